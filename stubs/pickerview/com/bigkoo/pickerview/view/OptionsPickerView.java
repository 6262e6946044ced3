// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (the library is
// not served by any registry here), for the one-column use the app makes: wheel options1 of the
// custom layout holds the items; options2 and options3 stay hidden.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView options1;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        options1 = wheel("options1");
        for (String unused : new String[]{"options2", "options3"}) {
            WheelView other = wheel(unused);
            if (other != null) {
                other.setVisibility(View.GONE);
            }
        }
        if (options1 != null) {
            options1.setLabel(options.labels[0]);
        }
    }

    public void setPicker(List<? extends T> optionsItems) {
        if (options1 != null) {
            options1.setItems(optionsItems);
            options1.setCurrentItem(mPickerOptions.option1);
        }
    }

    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        if (options1 != null) {
            options1.setCurrentItem(option1);
        }
    }

    /** Hands the selected index to the builder's listener. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int selected = options1 == null ? mPickerOptions.option1 : options1.getCurrentItem();
            mPickerOptions.optionsSelectListener.onOptionsSelect(selected, 0, 0, null);
        }
    }
}
