/*
 * Applies the colour picked in the colour dialog as the preview's shadow colour, keeping the
 * stored blur and offsets; cancelling leaves everything as it was.
 */
package com.prironex.stylishnamemakerposter;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextShadowColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final TextOnPhoto photo;

	TextShadowColorListener(TextOnPhoto activity) {
		photo = activity;
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		photo.shadowColor = color;
		TextOnPhoto.preview.setShadowLayer(photo.shadowBlur, photo.shadowX, photo.shadowY, photo.shadowColor);
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}
}
