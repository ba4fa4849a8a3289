package com.prironex.stylishnamemakerposter;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {
	final InterstitialAdManager manager;
	InterstitialListener(InterstitialAdManager manager) {
		super();
		this.manager=manager;
	}
	
	@Override
	public void a() {
		if (manager.ad.a()) {
			
			
		}
	}

	@Override
	public void b() {
		manager.adLoaded=true;
		super.b();
	}

}
