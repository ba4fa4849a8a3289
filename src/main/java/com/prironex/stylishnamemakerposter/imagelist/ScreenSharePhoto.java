/*
 * Shows the image just saved and shares it. The picture is decoded from the file path in the
 * "savedpath" extra, while sharing sends the intent's data URI as EXTRA_STREAM, so both must be
 * set by whoever starts this screen.
 */
package com.prironex.stylishnamemakerposter.imagelist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.prironex.stylishnamemakerposter.R;

/**
 * Shows the poster just saved, with its MediaStore URI as data and its file as "savedpath".
 */
public class ScreenSharePhoto extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.screen_share_photo);
        ((ImageView) findViewById(R.id.photo_view))
                .setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("savedpath")));
    }

    /**
     * The type is a generic image type, and the chooser lets the user pick the receiving app each
     * time; without intent data the stream extra is null.
     */
    public void onShare(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, getIntent().getData());
        startActivity(Intent.createChooser(intent, "Share via"));
    }
}
