/*
 * Sets the size of the text in TextOnPhoto's static preview to the bar's raw progress, in scaled
 * pixels, as TextView.setTextSize(float) takes it.
 */
package com.prironex.stylishnamemakerposter;

import android.widget.SeekBar;

class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final TextOnPhoto photo;

	FontSizeSeekListener(TextOnPhoto activity) {
		photo = activity;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		TextOnPhoto.preview.setTextSize(progress);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
