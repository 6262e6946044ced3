// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSizeCompat (not served by any registry
// here): rescales a Resources' DisplayMetrics so that the design size (in dp) fills the screen.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.utils.ScreenUtils;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /**
     * @param sizeInDp    design width (baseOnWidth) or height in dp, e.g. 375
     * @param isBaseOnWidth true to fit the width, false to fit the height
     */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        if (resources == null || sizeInDp <= 0) {
            return;
        }
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        int screenSize = isBaseOnWidth ? system.widthPixels : system.heightPixels;
        float targetDensity = screenSize / sizeInDp;
        float targetScaledDensity = targetDensity
                * (config.getInitScaledDensity() / config.getInitDensity());
        int targetDensityDpi = (int) (targetDensity * DisplayMetrics.DENSITY_DEFAULT);

        DisplayMetrics dm = resources.getDisplayMetrics();
        dm.density = targetDensity;
        dm.densityDpi = targetDensityDpi;
        dm.scaledDensity = targetScaledDensity;
    }

    /** Puts the DisplayMetrics back to the system values. */
    public static void cancelAdapt(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics dm = resources.getDisplayMetrics();
        dm.density = config.getInitDensity();
        dm.densityDpi = config.getInitDensityDpi();
        dm.scaledDensity = config.getInitScaledDensity();
    }
}
