/*
 * Passes the brush size bar's raw progress to the canvas view as the brush size, with no scaling,
 * on every change whether the user made it or not.
 */
package com.prironex.stylishnamemakerposter;

import android.widget.SeekBar;

class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
	final ScreenPhotoPaste paste;

	BrushSizeListener(ScreenPhotoPaste activity) {
		paste = activity;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		paste.canvasView.setbrushsize(progress);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
