/*
 * Reacts to an image loader request made for the activity. A modal progress dialog shows while the
 * image loads, and a loaded bitmap becomes both the activity's photo and the canvas background. A
 * null result closes the activity instead.
 */
package com.prironex.stylishnamemakerposter;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
	final ScreenPhotoPaste paste;

	ImageLoadListener(ScreenPhotoPaste activity) {
		paste = activity;
	}

	/**
	 * Created in onLoadingStarted; the failed and complete callbacks dismiss it, so they depend on
	 * the start callback having run first.
	 */
	private ProgressDialog loadingDialog;

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		loadingDialog = new ProgressDialog(paste);
		loadingDialog.setMessage("Loading Image...");
		// Not cancelable, so the back key cannot close it while the image loads.
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		loadingDialog.dismiss();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		loadingDialog.dismiss();
		if (loadedImage != null) {
			paste.photoBitmap = loadedImage;
			paste.canvasView.setBGBitmap(loadedImage);
			// Redraws the canvas so the new background shows at once.
			paste.canvasView.invalidate();
		} else {
			paste.finish();
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
