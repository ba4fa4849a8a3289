/*
 * Static paths and helpers for the app's files on external storage: a camera folder, and an app
 * folder where bitmaps are saved as full-quality JPEG files.
 */
package com.prironex.stylishnamemakerposter.utility;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class ImageFileUtil {
    public static String APP_FOLDER_NAME = "StylishTextMaker-Poster";

    public static String IMAGE_EXTENSION = ".jpeg";

    public static String CAMERA_FOLDER = "DCIM/CAMERA";
    public static void ensureCameraDir() {
        File camera = new File(Environment.getExternalStorageDirectory() + "/" + CAMERA_FOLDER);
        if(!camera.exists()) {
            // mkdirs creates any missing parent folders as well.
            camera.mkdirs();
        }
    }

    /**
     * Writes the image into the app folder as name plus the extension, replacing any file with
     * that name; returns false if opening or writing fails.
     */
    public static boolean saveBitmap(Bitmap image, int w, int h, String name) {
        // Create a file on the SD card
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + APP_FOLDER_NAME + "/");

        if (!dir.exists()) {
            dir.mkdirs();
        }

        File imgFile = new File(dir, name + IMAGE_EXTENSION);

        // try-with-resources closes the stream whether the write succeeds or fails.
        try (FileOutputStream out = new FileOutputStream(imgFile)) {
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static File getAppDir() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + APP_FOLDER_NAME + "/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

}
