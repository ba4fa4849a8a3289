/*
 * Writes a bitmap as a lossless PNG into the app folder and, only on success, records its absolute
 * path in the static savedPath for later screens.
 */
package com.prironex.stylishnamemakerposter.utility;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public class ImageSaver {
    public static String savedPath;

    // PNG keeps the transparent background of the styled text
    public static boolean saveBitmap(Bitmap image, String name) {
        // ".png" is appended to the name, and an existing file of that name is overwritten.
        File imgFile = new File(ImageFileUtil.getAppDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(imgFile)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure savedPath keeps its previous value.
            return false;
        }
        savedPath = imgFile.getAbsolutePath();
        return true;
    }
}
