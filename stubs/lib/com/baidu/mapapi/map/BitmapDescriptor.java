// Stand-in for the Baidu Map SDK's BitmapDescriptor (com.baidu.mapapi.map): an icon for markers and info windows.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final View view;

    BitmapDescriptor(Bitmap bitmap, View view) {
        this.bitmap = bitmap;
        this.view = view;
    }

    /** The bitmap it was made from (null when made from a resource or a view). */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Stand-in getter: the view it was made from (kept instead of a snapshot), or null. */
    public View getView() {
        return view;
    }
}
