// Stand-in for Android-PickerView's com.bigkoo.pickerview.configure.PickerOptions (the library is
// not served by any registry here): what the builders collect for the picker views.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    /**
     * Left at 0 here with no default layout; the library falls back to its own options or time
     * layout.
     */
    public int layoutRes;
    public CustomListener customListener;
    public ViewGroup decorView;

    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int option1;

    /** Wheel text size in dp. */
    public int textSizeContent = 18;
    public int textSizeSubmitCancel = 17;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisibleCount = 7;
    public int outSideColor = 0x00000000;
    public boolean cancelable = true;
    public boolean cyclic;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
