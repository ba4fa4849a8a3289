/*
 * Uses the bar's progress as the text paint's alpha and hands the paint back to the canvas view,
 * so 255 is opaque and 0 invisible.
 */
package com.prironex.stylishnamemakerposter;

import android.widget.SeekBar;

class OpacityListener implements SeekBar.OnSeekBarChangeListener {
	final ScreenPhotoPaste paste;

	OpacityListener(ScreenPhotoPaste activity) {
		paste = activity;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		paste.textPaint.setAlpha(progress);
		paste.canvasView.setTextPaint(paste.textPaint);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
