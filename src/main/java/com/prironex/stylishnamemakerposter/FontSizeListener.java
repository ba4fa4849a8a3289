/*
 * Sets the text paint's size to the bar's progress and hands the paint back to the canvas view,
 * which is how the editor's text changes size.
 */
package com.prironex.stylishnamemakerposter;

import android.widget.SeekBar;

class FontSizeListener implements SeekBar.OnSeekBarChangeListener {
	final ScreenPhotoPaste paste;

	FontSizeListener(ScreenPhotoPaste activity) {
		paste = activity;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		paste.textPaint.setTextSize(progress);
		paste.canvasView.setTextPaint(paste.textPaint);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
