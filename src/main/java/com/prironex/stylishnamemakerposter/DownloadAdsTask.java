/*
 * Runs TopAdsService's download on a background thread and stops the service once that call
 * returns, so the service lives only as long as one fetch.
 */
package com.prironex.stylishnamemakerposter;

import android.os.AsyncTask;

class DownloadAdsTask extends AsyncTask<Void, String, Void> {
	final TopAdsService service;

	DownloadAdsTask(TopAdsService service) {
		this.service = service;
	}

	@Override
	protected Void doInBackground(Void... params) {
		service.downloadFile("https://ads.example/admin/topapps/topapps.txt", "GoldTemp", "ads.txt");
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs on the main thread after doInBackground, whether or not the download worked,
		// because downloadFile catches its own IOException.
		service.stopSelf();
		super.onPostExecute(result);
	}
}
