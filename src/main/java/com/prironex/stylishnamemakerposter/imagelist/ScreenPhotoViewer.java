/*
 * Shows one saved image at full size, read from the file named in the "path" extra, and on the
 * delete button asks for confirmation before DeleteClickListener acts. The path stays in a
 * package-visible field that the listeners, which are given this activity, can reach.
 */
package com.prironex.stylishnamemakerposter.imagelist;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.prironex.stylishnamemakerposter.R;

public class ScreenPhotoViewer extends Activity {
    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.screen_photo_viewer);
        imagePath = getIntent().getStringExtra("path");
        ((ImageView) findViewById(R.id.photo_view)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
    }

    /**
     * Takes a View, as a handler named in a layout's onClick must.
     */
    public void onDelete(View view) {
        new AlertDialog.Builder(this)
                .setMessage("Delete this photo ?")
                .setPositiveButton("Yes", new DeleteClickListener(this))
                .setNegativeButton("No", new DismissClickListener(this))
                .show();
    }
}
