/*
 * Exit button handler for a dialog: it shows the interstitial ad if one has finished loading, then
 * finishes the activity in either case.
 */
package com.prironex.stylishnamemakerposter;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
	final ScreenPhotoPaste paste;

	ExitClickListener(ScreenPhotoPaste activity) {
		paste = activity;
	}

	
	public void onClick(DialogInterface dialog, int which) {
		if (paste.adManager.isAdReady()) {
			paste.adManager.showAd();
		}
		paste.finish();
	}

}
