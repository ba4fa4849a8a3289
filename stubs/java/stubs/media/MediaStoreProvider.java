package stubs.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * Stand-in for the device's media provider, which Robolectric doesn't have. insert hands out a
 * content URI backed by a new file under external storage, openFile opens that file and query
 * answers its path in the _data column. The start and the tests register it under the media
 * authority, as the device does; the app's manifest doesn't name it.
 */
public class MediaStoreProvider extends ContentProvider {
    private final HashMap<Long, File> files = new HashMap<Long, File>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = ++lastId;
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Only DISPLAY_NAME is read; the platform provider stores the other values as columns,
        // while here they are ignored.
        files.put(id, new File(dir, id + "_" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) + ".jpg"));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = files.get(ContentUris.parseId(uri));
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection and sort order are ignored, and only the _data column is filled; other
        // requested columns stay null.
        MatrixCursor cursor = new MatrixCursor(projection);
        File file = files.get(ContentUris.parseId(uri));
        if (file != null) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                if (MediaStore.MediaColumns.DATA.equals(projection[i])) {
                    row[i] = file.getAbsolutePath();
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and only reports whether the id exists, unlike the platform provider,
        // which applies the values.
        return files.containsKey(ContentUris.parseId(uri)) ? 1 : 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        File file = files.remove(ContentUris.parseId(uri));
        return file != null && file.delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
