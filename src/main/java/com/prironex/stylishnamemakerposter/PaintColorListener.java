/*
 * Colour picker handler for the text colour: on OK it sets the paint colour, keeps it in textColor
 * and sends the paint to the canvas; cancel changes nothing.
 */
package com.prironex.stylishnamemakerposter;

import yuku.ambilwarna.AmbilWarnaDialog;

class PaintColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final ScreenPhotoPaste paste;

	PaintColorListener(ScreenPhotoPaste activity) {
		paste = activity;
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		paste.textPaint.setColor(color);
		paste.textColor = color;
		paste.canvasView.setTextPaint(paste.textPaint);
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}
}
