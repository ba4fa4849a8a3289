/*
 * Stores the bar's progress as the vertical shadow offset, rebuilds the text paint's shadow from
 * all four stored values, then hands the paint back to the canvas view so it redraws.
 */
package com.prironex.stylishnamemakerposter;

import android.widget.SeekBar;

class ShadowYListener implements SeekBar.OnSeekBarChangeListener {
	final ScreenPhotoPaste paste;

	ShadowYListener(ScreenPhotoPaste activity) {
		paste = activity;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		paste.shadowDy = progress;
		paste.textPaint.setShadowLayer(paste.blurRadius, paste.shadowDx, paste.shadowDy, paste.shadowColor);
		paste.canvasView.setTextPaint(paste.textPaint);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
