// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.CustomListener (the library is
// not served by any registry here): called once with the picker's custom layout, to wire its
// buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
