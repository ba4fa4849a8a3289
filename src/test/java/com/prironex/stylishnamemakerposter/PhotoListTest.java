/*
 * Exercises the saved-poster path and the photo list and viewer screens. Each test drives one
 * screen through the click helpers, takes the Intent that screen started and builds the next
 * screen from it with Robolectric. poster writes real JPEG files with chosen modification times,
 * so order and deletion can be checked against the disk.
 */
package com.prironex.stylishnamemakerposter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import com.prironex.stylishnamemakerposter.imagelist.ScreenPhotoList;
import com.prironex.stylishnamemakerposter.imagelist.ScreenPhotoViewer;
import com.prironex.stylishnamemakerposter.imagelist.ScreenSharePhoto;
import com.prironex.stylishnamemakerposter.utility.ImageFileUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics give real bitmap encoding and drawing, which the JPEG files and the drawable
 * checks depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoListTest extends AppTest {

    @Before
    public void setUpMediaStore() {
        registerMediaStore();
    }

    static File poster(String name, long modified) throws Exception {
        File file = new File(ImageFileUtil.getAppDir(), name + ImageFileUtil.IMAGE_EXTENSION);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The time is set after the stream is closed, because writing would change it again, and
        // the list's order rests on these values.
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void savedPosterGoesToTheFolderAndMediaStoreAndIsShared() {
        ScreenPhotoPaste paste = PosterEditorTest.editor("Add text");
        click(paste, "Save");
        // The next screen is started some time after the click, so the test polls for it rather
        // than reading it at once.
        waitFor(() -> shadowOf(paste).peekNextStartedActivity() != null);
        Intent saved = next(paste);
        assertEquals(ScreenSharePhoto.class.getName(), saved.getComponent().getClassName());
        File[] posters = ImageFileUtil.getAppDir().listFiles();
        assertEquals(1, posters.length);
        assertTrue(posters[0].getName().endsWith(".jpeg"));
        // The savedpath extra must name a file with content, not just a name.
        assertTrue(new File(saved.getStringExtra("savedpath")).length() > 0);
        ScreenSharePhoto share = Robolectric.buildActivity(ScreenSharePhoto.class, saved).setup().get();
        assertNotNull(((ImageView) share.findViewById(R.id.photo_view)).getDrawable());
        click(share, "Share");
        // The started Intent wraps the real send request in EXTRA_INTENT, as a chooser does, so
        // the inner Intent is the one checked.
        Intent send = next(share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(saved.getData(), send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void listShowsNewestFirstOpensTheViewerAndListsAgain() throws Exception {
        // The later time, 2,000,000 ms against 1,000,000 ms, must put newer at position 0.
        File older = poster("older", 1_000_000L);
        File newer = poster("newer", 2_000_000L);
        Menu_Screen menu = menu();
        click(menu, "My photos");
        ActivityController<ScreenPhotoList> list = Robolectric.buildActivity(ScreenPhotoList.class, next(menu)).setup();
        GridView grid = list.get().findViewById(R.id.photo_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // getView with no recycled view builds a fresh cell, and clicking it starts the viewer
        // with that file's absolute path in the path extra.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals(newer.getAbsolutePath(), next(list.get()).getStringExtra("path"));
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals(older.getAbsolutePath(), next(list.get()).getStringExtra("path"));
        assertTrue(newer.delete());
        // Pausing and resuming makes the list read the folder again, so the deleted file drops the
        // count from 2 to 1 on the same grid's adapter.
        list.pause().resume();
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void viewerDeletesOnlyAfterYes() throws Exception {
        File photo = poster("photo", 1_000_000L);
        ScreenPhotoViewer viewer = Robolectric.buildActivity(ScreenPhotoViewer.class,
                new Intent().putExtra("path", photo.getAbsolutePath())).setup().get();
        assertNotNull(((ImageView) viewer.findViewById(R.id.photo_view)).getDrawable());
        click(viewer, "Delete");
        // No must leave both the file and the screen in place; only Yes removes the file and
        // finishes the viewer.
        clickInDialog("No");
        assertTrue(photo.exists());
        assertFalse(viewer.isFinishing());
        click(viewer, "Delete");
        clickInDialog("Yes");
        assertFalse(photo.exists());
        assertTrue(viewer.isFinishing());
    }
}
