/*
 * Applies the tapped font sample to the shared preview text and records which font is now current.
 */
package com.prironex.stylishnamemakerposter;

import android.graphics.Typeface;
import android.view.View;

class FontClickListener implements View.OnClickListener {
    final TextOnPhoto photo;

    FontClickListener(TextOnPhoto activity) {
        photo = activity;
    }

    public void onClick(View v) {
        // The view id is the index into fontPaths; a path containing "system" is a file from
        // /system/fonts, and any other path is an asset name.
        if (photo.fontPaths.get(v.getId()).contains("system")) {
            TextOnPhoto.preview.setTypeface(Typeface.createFromFile(photo.fontPaths.get(v.getId())));
        } else {
            TextOnPhoto.preview.setTypeface(Typeface.createFromAsset(photo.getAssets(), photo.fontPaths
                    .get(v.getId())));
        }
        // The style buttons rebuild the typeface from fontIndex, so it must follow the last font
        // picked.
        photo.fontIndex = v.getId();
    }
}
