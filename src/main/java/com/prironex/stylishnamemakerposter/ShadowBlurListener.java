/*
 * Gives the shadow blur bar its own class while inheriting the blur bar's whole behaviour
 * unchanged.
 */
package com.prironex.stylishnamemakerposter;

// The shadow blur bar sets the same blurRadius as the blur bar
class ShadowBlurListener extends BlurSeekListener {

	ShadowBlurListener(ScreenPhotoPaste activity) {
		super(activity);
	}
}
