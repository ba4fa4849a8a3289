/*
 * Handles a dialog button by only dismissing the dialog; the click leaves the viewer open.
 */
package com.prironex.stylishnamemakerposter.imagelist;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final ScreenPhotoViewer viewer;

    DismissClickListener(ScreenPhotoViewer viewer) {
        this.viewer = viewer;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
