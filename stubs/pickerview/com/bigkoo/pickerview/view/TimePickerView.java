// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (the library is not
// served by any registry here): the wheels year, month, day, hour, min and second of the custom
// layout (those the type switches off are hidden), kept inside the range dates: the months of the
// first and last year and the days of each month follow the wheels above them.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[6];
    /** Lowest value shown by each wheel; its item i is min[i] + index. */
    private final int[] min = new int[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : yearsFromNow(-100);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : yearsFromNow(100);
        for (int i = 0; i < 6; i++) {
            final int level = i;
            wheels[i] = wheel(IDS[i]);
            if (wheels[i] == null) {
                continue;
            }
            wheels[i].setLabel(options.labels[i]);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(index -> onWheel(level, index));
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static Calendar yearsFromNow(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return c;
    }

    /** Shows the given date, clamped into the range. */
    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        refresh(0);
    }

    private void onWheel(int level, int index) {
        int value = min[level] + index;
        if (FIELDS[level] == Calendar.DAY_OF_MONTH) {
            current.set(Calendar.DAY_OF_MONTH, value);
        } else {
            // Keeps the day valid when the month gets shorter, e.g. 31 March to February.
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[level], value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        refresh(level + 1);
    }

    /** Refills the wheels from level on for the current date and range. */
    private void refresh(int from) {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int value = current.get(field);
            int lo = atStart ? start.get(field) : current.getActualMinimum(field);
            int hi = atEnd ? end.get(field) : current.getActualMaximum(field);
            if (i == 0) {
                lo = start.get(field);
                hi = end.get(field);
            }
            if (i >= from && wheels[i] != null) {
                min[i] = lo;
                List<Integer> values = new ArrayList<>();
                for (int v = lo; v <= hi; v++) {
                    values.add(field == Calendar.MONTH ? v + 1 : v);
                }
                wheels[i].setItems(values);
                wheels[i].setCurrentItem(value - lo);
            }
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
        }
    }

    /** Hands the selected date to the builder's listener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), null);
        }
    }
}
