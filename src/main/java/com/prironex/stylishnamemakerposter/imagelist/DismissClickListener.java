package com.prironex.stylishnamemakerposter.imagelist;

import android.content.DialogInterface;

class DismissClickListener
    implements android.content.DialogInterface.OnClickListener {

    final ScreenPhotoViewer viewer;

    DismissClickListener(ScreenPhotoViewer screenphotoviewer) {
        viewer = screenphotoviewer;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
