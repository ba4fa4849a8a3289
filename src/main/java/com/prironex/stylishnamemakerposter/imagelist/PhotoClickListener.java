package com.prironex.stylishnamemakerposter.imagelist;

import android.view.View;

class PhotoClickListener
    implements android.view.View.OnClickListener {

    final ScreenPhotoList.PhotoAdapter adapter;
    final int position;

    PhotoClickListener(ScreenPhotoList.PhotoAdapter a1, int i) {
        adapter = a1;
        position = i;
    }

    public void onClick(View view) {
        adapter.screenPhotoList.onPhotoClick(position);
    }
}
