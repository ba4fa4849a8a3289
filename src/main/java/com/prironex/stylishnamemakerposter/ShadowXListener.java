/*
 * Stores the bar's progress as the horizontal shadow offset, rebuilds the text paint's shadow from
 * all four stored values, then hands the paint back to the canvas view so it redraws.
 */
package com.prironex.stylishnamemakerposter;

import android.widget.SeekBar;

class ShadowXListener implements SeekBar.OnSeekBarChangeListener {
	final ScreenPhotoPaste paste;

	ShadowXListener(ScreenPhotoPaste activity) {
		paste = activity;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		paste.shadowDx = progress;
		paste.textPaint.setShadowLayer(paste.blurRadius, paste.shadowDx, paste.shadowDy, paste.shadowColor);
		paste.canvasView.setTextPaint(paste.textPaint);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
