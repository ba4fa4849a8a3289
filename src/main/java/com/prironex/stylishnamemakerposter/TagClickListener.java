/*
 * Clicking a tagged view turns off the canvas's solid background and loads the image whose URI
 * string is stored as that view's tag.
 */
package com.prironex.stylishnamemakerposter;

import android.graphics.Color;
import android.view.View;

class TagClickListener implements View.OnClickListener {
	final ScreenPhotoPaste paste;

	TagClickListener(ScreenPhotoPaste activity) {
		paste = activity;
	}

	public void onClick(View v) {
		paste.canvasView.setSolidBackground(false, Color.BLACK);
		paste.loadImage(v.getTag().toString());
	}
}
