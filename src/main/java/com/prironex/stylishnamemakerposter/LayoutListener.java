/*
 * One-shot layout callback that starts loading the first image URI into the activity once the
 * canvas view has been laid out.
 */
package com.prironex.stylishnamemakerposter;

import android.view.ViewTreeObserver;

import com.prironex.stylishnamemakerposter.utility.ImageUtils;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	 final ScreenPhotoPaste paste;

	LayoutListener(ScreenPhotoPaste activity) {
		paste = activity;
	}

	 @SuppressWarnings("deprecation")
	public void onGlobalLayout() {
		// Removing itself first keeps later layout passes from loading the image again.
		paste.canvasView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		paste.loadImage(ImageUtils.imageUris[0]);
	}
}
