package com.prironex.stylishnamemakerposter;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
	final ScreenPhotoPaste paste;

	ExitClickListener(ScreenPhotoPaste activity) {
		paste = activity;
	}

	
	public void onClick(DialogInterface dialog, int which) {
		if (paste.fontLoader.isAdReady()) {
			paste.fontLoader.showAd();
		}
		paste.finish();
	}

}
