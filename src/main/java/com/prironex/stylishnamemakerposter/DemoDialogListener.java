/*
 * Records in the app's private preferences that the demo has been seen, then closes the dialog;
 * ImageUtils.isDemoSeen reads the same file and key.
 */
package com.prironex.stylishnamemakerposter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.prironex.stylishnamemakerposter.utility.ImageUtils;

class DemoDialogListener implements View.OnClickListener {
	final ScreenPhotoPaste paste;
	final AlertDialog dialog;

	DemoDialogListener(ScreenPhotoPaste activity, AlertDialog dialog) {
		paste = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		// apply writes to disk in the background, but the value in memory changes at once, so a
		// check made right after sees true.
		paste.getSharedPreferences(ImageUtils.PREFS, Context.MODE_PRIVATE).edit()
				.putBoolean(ImageUtils.KEY_DEMO_SEEN, true).apply();
		dialog.dismiss();
	}
}
