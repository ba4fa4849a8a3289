/*
 * Turns on the canvas's solid background when a colour swatch is tapped, using the colour that the
 * swatch carries.
 */
package com.prironex.stylishnamemakerposter;

import android.view.View;

class ColorClickListener implements View.OnClickListener {
	final ScreenPhotoPaste paste;

	ColorClickListener(ScreenPhotoPaste activity) {
		paste = activity;
	}

	// The swatch's id is its colour
	public void onClick(View v) {
		paste.canvasView.setSolidBackground(true, v.getId());
	}
}
