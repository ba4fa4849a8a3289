/*
 * Confirm button of a text-entry dialog: it sends the typed text to the canvas view as a string,
 * then closes the dialog.
 */
package com.prironex.stylishnamemakerposter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class TextConfirmListener implements View.OnClickListener {
	final ScreenPhotoPaste paste;
	final AlertDialog dialog;
	final EditText input;

	TextConfirmListener(ScreenPhotoPaste activity, EditText input, AlertDialog dialog) {
		paste = activity;
		this.input = input;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		paste.canvasView.setText(input.getText().toString());
		dialog.dismiss();
	}
}
