/*
 * Attached to one photo row, it forwards a tap to the owning list screen's onPhotoClick with the
 * position captured when the listener was built.
 */
package com.prironex.stylishnamemakerposter.imagelist;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {

    final ScreenPhotoList.PhotoAdapter adapter;
    final int position;

    PhotoClickListener(ScreenPhotoList.PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        adapter.screenPhotoList.onPhotoClick(position);
    }
}
