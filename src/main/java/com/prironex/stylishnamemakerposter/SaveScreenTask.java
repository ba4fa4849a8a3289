/*
 * Saves the canvas view's rendered bitmap in the background, both as a file through ImageFileUtil
 * and as a MediaStore image, then opens ScreenSharePhoto on the saved picture. The MediaStore
 * result moves between threads in the activity's pendingPath field, first as a content URI string
 * and then as a file path. A progress dialog covers the work, and an interstitial ad is shown
 * afterwards if one is ready.
 */
package com.prironex.stylishnamemakerposter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.prironex.stylishnamemakerposter.imagelist.ScreenSharePhoto;
import com.prironex.stylishnamemakerposter.utility.ImageFileUtil;
import com.prironex.stylishnamemakerposter.utility.ImageUtils;

class SaveScreenTask extends AsyncTask<Void, String, Void> {
    final ScreenPhotoPaste paste;
    final ProgressDialog dialog;

    SaveScreenTask(ScreenPhotoPaste activity, ProgressDialog dialog) {
        paste = activity;
        this.dialog = dialog;
    }

    @Override
    protected void onPreExecute() {
        ImageFileUtil.ensureCameraDir();
        // Runs on the UI thread, so every canvas object is unlocked and the dialog is showing
        // before doInBackground reads the bitmap.
        for (int i = 0; i < paste.canvasView.getObjectList().size(); i++) {
            paste.canvasView.getObjectList().get(i).setLocked(false);
        }
        dialog.show();
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (paste.canvasView.getsavebitmap() != null) {
            // The file name is the current time in milliseconds as a string, so saves made at
            // different moments get different names.
            ImageFileUtil.saveBitmap(paste.canvasView.getsavebitmap(), paste.canvasView.getsavebitmap()
                    .getWidth(), paste.canvasView.getsavebitmap().getHeight(), "" + System.currentTimeMillis());
            // insertImage returns the new image's content URI as a string, or null if the insert
            // fails; onPostExecute checks that value.
            paste.pendingPath = MediaStore.Images.Media.insertImage(paste.getContentResolver(), paste.canvasView
                    .getsavebitmap(), paste.getString(R.string.app_name), null);
        }
        return null;

    }

    protected void onPostExecute(Void result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // A null or empty value means nothing was inserted, so no share screen opens, though the
        // ad may still show.
        if (paste.pendingPath != null && paste.pendingPath.length() > 0) {
            Uri uri = Uri.parse(paste.pendingPath);
            // The parsed URI is kept as the intent data, while pendingPath is replaced by the file
            // path resolved from it and sent as the "savedpath" extra.
            paste.pendingPath = ImageUtils.getPathFromUri(paste, uri);
            Intent intent = new Intent(paste, ScreenSharePhoto.class);
            intent.setData(uri);
            intent.putExtra("savedpath", paste.pendingPath);
            paste.startActivity(intent);
        }
        if (paste.adManager.isAdReady()) {
            paste.adManager.showAd();
        }
        super.onPostExecute(result);

    }

}
