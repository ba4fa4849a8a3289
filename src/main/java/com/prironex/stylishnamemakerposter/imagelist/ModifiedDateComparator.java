/*
 * Orders files by last-modified time so that newer files sort ahead of older ones.
 */
package com.prironex.stylishnamemakerposter.imagelist;

import java.io.File;
import java.util.Comparator;

class ModifiedDateComparator implements Comparator<File> {
    final ScreenPhotoList screenPhotoList;

    ModifiedDateComparator(ScreenPhotoList screenPhotoList) {
        this.screenPhotoList = screenPhotoList;
    }

    // Newest files first
    public int compare(File first, File second) {
        int i;
        // Example: a file modified at 2000 ms compared with one at 1000 ms yields -1, so it sorts
        // first; equal times yield 0.
        if (first.lastModified() > second.lastModified())
            i = -1;
        else
        if (first.lastModified() < second.lastModified())
            i = 1;
        else
            i = 0;
        return i;
    }
}
