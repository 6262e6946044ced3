// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSizeConfig (the library is not served by
// any registry here). Holds only what the app's callers use: the width/height switch and the
// system display metrics the density is recomputed from.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeConfig {
    private static volatile AutoSizeConfig sInstance;

    private boolean isBaseOnWidth = true;
    private final float initDensity;
    private final int initDensityDpi;
    private final float initScaledDensity;

    private AutoSizeConfig() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        initDensity = dm.density;
        initDensityDpi = dm.densityDpi;
        initScaledDensity = dm.scaledDensity;
    }

    public static AutoSizeConfig getInstance() {
        if (sInstance == null) {
            synchronized (AutoSizeConfig.class) {
                if (sInstance == null) {
                    sInstance = new AutoSizeConfig();
                }
            }
        }
        return sInstance;
    }

    /** true adapts to the screen width, false to the screen height. */
    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        isBaseOnWidth = baseOnWidth;
        return this;
    }

    public boolean isBaseOnWidth() {
        return isBaseOnWidth;
    }

    public float getInitDensity() {
        return initDensity;
    }

    public int getInitDensityDpi() {
        return initDensityDpi;
    }

    public float getInitScaledDensity() {
        return initScaledDensity;
    }
}
