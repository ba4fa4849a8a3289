/*
 * Holds app-wide constants and shared state: the preference file and key, the asset lists of
 * backgrounds and gradients and a static bitmap, along with helpers for recycling, MediaStore path
 * lookup and sharing the app.
 */
package com.prironex.stylishnamemakerposter.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageUtils {
    /**
     * DemoDialogListener writes the flag under this file and key, and isDemoSeen reads it.
     */
    public static final String PREFS = "poster";
    public static final String KEY_DEMO_SEEN = "demo_seen";

    public static String[] backgroundPaths = { "assets://backgrounds/bg1.png",
            "assets://backgrounds/bg2.png", "assets://backgrounds/bg3.png" };

    public static String[] gradientPaths = { "assets://gradients/gradient1.png",
            "assets://gradients/gradient2.png", "assets://gradients/gradient3.png" };

    // The editor starts on the first of these
    public static String[] imageUris = backgroundPaths;

    /**
     * Static, so it lives as long as the process and is shared by every screen.
     */
    public static Bitmap currentBitmap;

    public static boolean isDemoSeen(Context context) {
        // false until the flag is written, as on a first launch.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_DEMO_SEEN, false);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Null and already recycled bitmaps are skipped, so a second call is harmless.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    // The file path MediaStore keeps for an image URI, or null where it has none
    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;
        // Only the first row is read, and the cursor is closed whenever the query returned one.
        Cursor cursor = context.getContentResolver().query(uri,
                new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
