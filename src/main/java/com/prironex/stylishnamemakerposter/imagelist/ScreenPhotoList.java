/*
 * Shows the app's saved image files as a grid of thumbnails, and a tapped cell leads to
 * ScreenPhotoViewer. onResume rebuilds the list from the app folder, sorts it and installs a fresh
 * adapter. The adapter reads that same list by position, so the list must not change without a new
 * adapter. Each cell gets a PhotoClickListener holding the adapter and its position.
 */
package com.prironex.stylishnamemakerposter.imagelist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.prironex.stylishnamemakerposter.R;
import com.prironex.stylishnamemakerposter.utility.ImageFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The posters saved by the editor, newest first.
 */
public class ScreenPhotoList extends Activity {
    /**
     * Filled only in onResume; a grid position indexes straight into it.
     */
    private final ArrayList<File> photos = new ArrayList<File>();
    private GridView photoGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.screen_photo_list);
        photoGrid = (GridView) findViewById(R.id.photo_grid);
    }

    // Lists again on each return, so a photo deleted in the viewer is gone
    @Override
    protected void onResume() {
        super.onResume();
        photos.clear();
        // listFiles gives null when the folder is missing or unreadable, and the grid is then
        // empty.
        File[] files = ImageFileUtil.getAppDir().listFiles();
        if (files != null) {
            for (File file : files) {
                // Only names ending in the app's image extension count, so other files in the
                // folder are left out.
                if (file.getName().endsWith(ImageFileUtil.IMAGE_EXTENSION)) {
                    photos.add(file);
                }
            }
        }
        Collections.sort(photos, new ModifiedDateComparator(this));
        photoGrid.setAdapter(new PhotoAdapter(this));
    }

    /**
     * Sends the absolute path as the "path" extra, which ScreenPhotoViewer reads.
     */
    void onPhotoClick(int position) {
        Intent intent = new Intent(this, ScreenPhotoViewer.class);
        intent.putExtra("path", photos.get(position).getAbsolutePath());
        startActivity(intent);
    }

    class PhotoAdapter extends BaseAdapter {
        final ScreenPhotoList screenPhotoList;

        PhotoAdapter(ScreenPhotoList screenPhotoList) {
            this.screenPhotoList = screenPhotoList;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every call builds a new ImageView and decodes the file again.
            ImageView view = new ImageView(screenPhotoList);
            int size = (int) getResources().getDimension(R.dimen.bg_item_size);
            // Each cell is twice the background item size in both directions.
            view.setLayoutParams(new AbsListView.LayoutParams(size * 2, size * 2));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 decodes a quarter of the width and height, e.g. a 1080x1920
            // poster becomes 270x480, a sixteenth of the pixels; an unreadable file decodes to
            // null and leaves the cell empty.
            options.inSampleSize = 4;
            view.setImageBitmap(BitmapFactory.decodeFile(photos.get(position).getAbsolutePath(), options));
            view.setOnClickListener(new PhotoClickListener(this, position));
            return view;
        }
    }
}
