/*
 * Handles a dialog button by deleting the file at the viewer's image path and closing the viewer,
 * but only when the deletion succeeds.
 */
package com.prironex.stylishnamemakerposter.imagelist;

import android.content.DialogInterface;

import java.io.File;

class DeleteClickListener implements DialogInterface.OnClickListener {

    final ScreenPhotoViewer viewer;

    DeleteClickListener(ScreenPhotoViewer viewer) {
        this.viewer = viewer;
    }

    public void onClick(DialogInterface dialog, int which) {
        if(viewer.imagePath != null) {
            File file = new File(viewer.imagePath);
            // A missing file or a failed delete leaves the viewer open with no message.
            if(file != null && file.exists() && file.delete())
                viewer.finish();
        }
    }
}
