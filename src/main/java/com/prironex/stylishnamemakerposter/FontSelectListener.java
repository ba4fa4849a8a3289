/*
 * Sets the font on the activity's shared text paint from the tapped view, then passes the updated
 * paint to the canvas view.
 */
package com.prironex.stylishnamemakerposter;

import android.graphics.Typeface;
import android.view.View;

class FontSelectListener implements View.OnClickListener {
	final ScreenPhotoPaste paste;

	FontSelectListener(ScreenPhotoPaste activity) {
		paste = activity;
	}

	
	public void onClick(View v) {
		// The clicked view's id must be a valid index into fontPaths; a path containing "system"
		// is loaded as a file, and any other as an asset name.
		if (paste.fontPaths.get(v.getId()).contains("system")) {
			paste.textPaint.setTypeface(Typeface.createFromFile(paste.fontPaths.get(v.getId())));
		} else {
			paste.textPaint.setTypeface(Typeface.createFromAsset(paste.getAssets(),
					paste.fontPaths.get(v.getId())));
		}
		paste.fontIndex = v.getId();
		paste.canvasView.setTextPaint(paste.textPaint);
	}
}
