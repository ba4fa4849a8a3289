/*
 * Click handler for a button inside an alert dialog: it passes the activity to ImageUtils.shareApp
 * as the context to share from, then closes the dialog.
 */
package com.prironex.stylishnamemakerposter;

import android.app.AlertDialog;
import android.view.View;

import com.prironex.stylishnamemakerposter.utility.ImageUtils;

class DialogShareListener implements View.OnClickListener {
	final ScreenPhotoPaste paste;
	final AlertDialog dialog;

	DialogShareListener(ScreenPhotoPaste activity, AlertDialog dialog) {
		paste = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		ImageUtils.shareApp(paste);
		dialog.dismiss();
	}
}
