/*
 * Applies the blur bar's value as the radius of the editor text paint's shadow, keeping the stored
 * offsets and colour, and hands the paint back to the canvas view so the change shows.
 */
package com.prironex.stylishnamemakerposter;

import android.widget.SeekBar;

class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
	final ScreenPhotoPaste paste;

	BlurSeekListener(ScreenPhotoPaste activity) {
		paste = activity;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The blur bar and the shadow blur bar share blurRadius
		paste.blurRadius = progress;
		// setShadowLayer replaces the whole shadow, so the current offsets and colour are passed
		// back unchanged; a radius of 0 removes the shadow, as Paint does.
		paste.textPaint.setShadowLayer(paste.blurRadius, paste.shadowDx, paste.shadowDy, paste.shadowColor);
		paste.canvasView.setTextPaint(paste.textPaint);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
