/*
 * Stores the bar's progress as TextOnPhoto's shadow blur and reapplies the preview's shadow with
 * the stored offsets and colour, so the other shadow settings survive.
 */
package com.prironex.stylishnamemakerposter;

import android.widget.SeekBar;

class ShadowBlurSeekListener implements SeekBar.OnSeekBarChangeListener {
	final TextOnPhoto photo;

	ShadowBlurSeekListener(TextOnPhoto activity) {
		photo = activity;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		photo.shadowBlur = progress;
		TextOnPhoto.preview.setShadowLayer(photo.shadowBlur, photo.shadowX, photo.shadowY, photo.shadowColor);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
