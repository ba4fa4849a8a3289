/*
 * Handles the text screen's colour picker: colorForText decides whether the chosen colour goes to
 * the preview's text or to its background, and pickedColor keeps it as the next starting colour.
 */
package com.prironex.stylishnamemakerposter;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener{
	final TextOnPhoto photo;

	TextColorPickListener(TextOnPhoto activity) {
		photo=activity;
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		if(photo.colorForText) {
			TextOnPhoto.preview.setTextColor(color);
		}
		else {
			TextOnPhoto.preview.setBackgroundColor(color);
		}
		photo.pickedColor=color;
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {

	}

}
