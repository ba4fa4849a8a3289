/*
 * Ad callbacks for one InterstitialAdManager: when the ad finishes loading, it sets the manager's
 * adLoaded flag before passing the event to the base listener.
 */
package com.prironex.stylishnamemakerposter;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {
	final InterstitialAdManager manager;
	InterstitialListener(InterstitialAdManager manager) {
		super();
		this.manager=manager;
	}
	
	@Override
	public void onAdClosed() {
		if (manager.ad.isLoaded()) {
			
			
		}
	}

	@Override
	public void onAdLoaded() {
		manager.adLoaded=true;
		super.onAdLoaded();
	}

}
