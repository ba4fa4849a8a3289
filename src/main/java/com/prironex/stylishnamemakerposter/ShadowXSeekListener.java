/*
 * Stores the bar's progress as TextOnPhoto's horizontal shadow offset and reapplies the preview's
 * shadow with the stored blur, vertical offset and colour, so nothing else resets.
 */
package com.prironex.stylishnamemakerposter;

import android.widget.SeekBar;

class ShadowXSeekListener implements SeekBar.OnSeekBarChangeListener {
	final TextOnPhoto photo;

	ShadowXSeekListener(TextOnPhoto activity) {
		photo = activity;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		photo.shadowX = progress;
		TextOnPhoto.preview.setShadowLayer(photo.shadowBlur, photo.shadowX, photo.shadowY, photo.shadowColor);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
