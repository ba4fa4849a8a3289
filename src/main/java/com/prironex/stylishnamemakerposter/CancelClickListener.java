/*
 * Button handler for a dialog that cancels the dialog it was clicked in and leaves the activity as
 * it is.
 */
package com.prironex.stylishnamemakerposter;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final ScreenPhotoPaste paste;

	CancelClickListener(ScreenPhotoPaste activity) {
		paste = activity;
	}

	
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
