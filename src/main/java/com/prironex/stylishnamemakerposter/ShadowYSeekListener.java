/*
 * Stores the bar's progress as TextOnPhoto's vertical shadow offset and reapplies the preview's
 * shadow with the stored blur, horizontal offset and colour, so nothing else resets.
 */
package com.prironex.stylishnamemakerposter;

import android.widget.SeekBar;

class ShadowYSeekListener implements SeekBar.OnSeekBarChangeListener {
	final TextOnPhoto photo;

	ShadowYSeekListener(TextOnPhoto activity) {
		photo = activity;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		photo.shadowY = progress;
		TextOnPhoto.preview.setShadowLayer(photo.shadowBlur, photo.shadowX, photo.shadowY, photo.shadowColor);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
