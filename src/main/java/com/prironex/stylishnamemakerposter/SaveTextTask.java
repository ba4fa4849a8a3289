/*
 * Captures the preview text as a bitmap in the background and saves it with ImageSaver. On success
 * the activity returns RESULT_OK with the saved path under "text_path" and closes. On failure it
 * shows a toast and stays open.
 */
package com.prironex.stylishnamemakerposter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.prironex.stylishnamemakerposter.utility.ImageSaver;

class SaveTextTask extends AsyncTask<Void, String, Void> {
	final TextOnPhoto photo;
	final ProgressDialog dialog;
	/**
	 * Reset in onPreExecute and read in onPostExecute; it stays false when captureBitmap returns
	 * null.
	 */
	private boolean saved;

	SaveTextTask(TextOnPhoto activity, ProgressDialog dialog) {
		photo = activity;
		this.dialog = dialog;
	}

	protected void onPreExecute() {
		saved = false;
		dialog.show();
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (photo.captureBitmap() != null) {
			// File names are "GSText_" followed by the current time in milliseconds.
			saved = ImageSaver.saveBitmap(photo.captureBitmap(), "GSText_"
					+ System.currentTimeMillis());
		}
		return null;

	}

	protected void onPostExecute(Void result) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (photo.adManager.isAdReady()) {
			photo.adManager.showAd();
		}
		if (saved) {
			Intent intent = new Intent();
			intent.putExtra("text_path", ImageSaver.savedPath);
			photo.setResult(Activity.RESULT_OK, intent);
			photo.finish();
		} else {
			Toast.makeText(photo.getApplicationContext(), "Unable to Save...", Toast.LENGTH_LONG).show();
		}
		super.onPostExecute(result);

	}
}
