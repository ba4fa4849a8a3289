/*
 * View click handler tied to one alert dialog: clicking the view dismisses that dialog and does
 * nothing else.
 */
package com.prironex.stylishnamemakerposter;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final ScreenPhotoPaste paste;
	final AlertDialog dialog;

	DialogDismissListener(ScreenPhotoPaste activity, AlertDialog dialog) {
		paste = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
