/*
 * Shadow colour picker handler: on OK it stores the colour, rebuilds the paint's shadow layer from
 * the activity's current blur radius and offsets, and gives the paint to the canvas.
 */
package com.prironex.stylishnamemakerposter;

import yuku.ambilwarna.AmbilWarnaDialog;

class ShadowColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final ScreenPhotoPaste paste;

	ShadowColorListener(ScreenPhotoPaste activity) {
		paste = activity;
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		paste.shadowColor = color;
		paste.textPaint.setShadowLayer(paste.blurRadius, paste.shadowDx, paste.shadowDy, paste.shadowColor);
		paste.canvasView.setTextPaint(paste.textPaint);
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}
}
