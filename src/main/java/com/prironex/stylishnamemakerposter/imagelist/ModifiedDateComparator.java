package com.prironex.stylishnamemakerposter.imagelist;

import java.io.File;
import java.util.Comparator;

class ModifiedDateComparator implements Comparator {
    final ScreenPhotoList screenPhotoList;

    ModifiedDateComparator(ScreenPhotoList screenphotolist) {
        screenPhotoList = screenphotolist;
    }

    // Newest files first
    public int compare(Object obj, Object obj1) {
        int i;
        if (((File)obj).lastModified() > ((File)obj1).lastModified())
            i = -1;
        else
        if (((File)obj).lastModified() < ((File)obj1).lastModified())
            i = 1;
        else
            i = 0;
        return i;
    }
}
