/*
 * Wraps one AdMob interstitial for an activity: loadAd creates and requests the ad, its listener
 * sets adLoaded, and callers check isAdReady before calling showAd.
 */
package com.prironex.stylishnamemakerposter;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdManager {
	
	/**
	 * Null until loadAd runs, so isAdReady and showAd may only be called after loadAd.
	 */
	InterstitialAd ad;
	private Context context;
	/**
	 * Set to true by InterstitialListener when the ad finishes loading.
	 */
	boolean adLoaded;

	public InterstitialAdManager(Context context) {
		this.context = context;
	}

	/**
	 * method to load the admob interstitial ad
	 */
	public void loadAd() {
		ad = new InterstitialAd(context);
		ad.setAdUnitId(context.getString(R.string.interstitial_add_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		ad.loadAd(adRequest);
		ad.setAdListener(new InterstitialListener(this));

	}
	
	public boolean isAdReady(){
		return ad.isLoaded();
	}
	public void showAd(){
		ad.show();
	}

}
