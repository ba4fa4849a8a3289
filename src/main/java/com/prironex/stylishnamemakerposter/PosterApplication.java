/*
 * Initialises the shared image loader once per process, with its default settings, in onCreate
 * before any activity starts; the tests destroy it after each case.
 */
package com.prironex.stylishnamemakerposter;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the image loader before any screen displays an image.
 */
public class PosterApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
