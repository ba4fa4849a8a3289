package com.prironex.stylishnamemakerposter.imagelist;

import android.content.DialogInterface;

import java.io.File;

class DeleteClickListener
    implements android.content.DialogInterface.OnClickListener {

    final ScreenPhotoViewer viewer;

    DeleteClickListener(ScreenPhotoViewer screenphotoviewer) {
        viewer = screenphotoviewer;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        if(viewer.imagePath != null) {
            File file = new File(viewer.imagePath);
            if(file != null && file.exists() && file.delete())
                viewer.finish();
        }
    }
}
