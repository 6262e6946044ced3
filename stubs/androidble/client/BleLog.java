// Stand-in for Android-BLE's BleLog (the library is not served by any registry here): logcat
// output that follows the options' logBleEnable switch.
package client;

import android.util.Log;

public final class BleLog {
    static boolean enabled = true;

    private BleLog() {
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
