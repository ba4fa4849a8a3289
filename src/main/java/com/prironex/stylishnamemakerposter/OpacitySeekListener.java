/*
 * Sets the opacity of the preview text by writing the bar's progress into the top byte of the text
 * colour while keeping its red, green and blue.
 */
package com.prironex.stylishnamemakerposter;

import android.widget.SeekBar;

class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
	final TextOnPhoto photo;

	OpacitySeekListener(TextOnPhoto activity) {
		photo = activity;
	}

	/**
	 * For progress 128 and a colour of 0xFF336699, the new colour is 0x80336699.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The alpha of the text colour, so that the saved image keeps it
		TextOnPhoto.preview.setTextColor((progress << 24) | (TextOnPhoto.preview.getCurrentTextColor() & 0xFFFFFF));
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
