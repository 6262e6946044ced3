// Stand-in for AndroidAutoSize's me.jessyan.autosize.utils.ScreenUtils (not served by any
// registry here).
package me.jessyan.autosize.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** The real screen size in pixels: [width, height]. */
    public static int[] getScreenSize(Context context) {
        int[] size = new int[2];
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
            size[0] = dm.widthPixels;
            size[1] = dm.heightPixels;
            return size;
        }
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        size[0] = point.x;
        size[1] = point.y;
        return size;
    }
}
