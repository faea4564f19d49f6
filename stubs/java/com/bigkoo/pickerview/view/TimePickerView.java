// Stand-in for Android-PickerView (not served by any registry): wheels for the year, month, day, hour, minute and second that setType turns on.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[6];
    private final Calendar current = Calendar.getInstance();
    private final int startYear;
    private final int endYear;

    public TimePickerView(PickerOptions options) {
        super(options);
        startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        for (int i = 0; i < 6; i++) {
            boolean shown = i < options.type.length && options.type[i];
            WheelView wheel = !layoutWheels.isEmpty() ? (i < layoutWheels.size() ? layoutWheels.get(i) : null)
                    : shown ? addWheel() : null;
            if (wheel != null && !shown) {
                wheel.setVisibility(View.GONE);
            }
            if (wheel != null && shown) {
                wheel.setCyclic(false);
                wheel.setOnItemSelectedListener(index -> {
                    readWheels();
                    fillWheels();
                    if (mPickerOptions.timeSelectChangeListener != null) {
                        mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
                    }
                });
                wheels[i] = wheel;
            }
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis(date != null ? date.getTimeInMillis() : System.currentTimeMillis());
        clamp();
        fillWheels();
    }

    private void readWheels() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int index = wheels[i].getCurrentItem();
            int value = i == 0 ? startYear + index : i == 2 ? index + 1 : index;
            if (i < 2) {
                int day = current.get(Calendar.DAY_OF_MONTH);
                current.set(Calendar.DAY_OF_MONTH, 1);
                current.set(FIELDS[i], value);
                current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else {
                current.set(FIELDS[i], Math.min(value, current.getActualMaximum(FIELDS[i])));
            }
        }
        clamp();
    }

    private void clamp() {
        if (mPickerOptions.startDate != null && current.before(mPickerOptions.startDate)) {
            current.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && current.after(mPickerOptions.endDate)) {
            current.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
    }

    private void fillWheels() {
        int[] first = {startYear, 1, 1, 0, 0, 0};
        // The month and day wheels always list the full year and month here, and a pick outside
        // the range date is snapped back by clamp; the library instead trims the months and days
        // at the range ends so that they cannot be picked.
        int[] last = {endYear, 12, current.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            List<String> items = new ArrayList<>();
            String label = i < mPickerOptions.labels.length && mPickerOptions.labels[i] != null ? mPickerOptions.labels[i] : "";
            for (int v = first[i]; v <= last[i]; v++) {
                items.add(v + label);
            }
            if (wheels[i].getMaxValue() != items.size() - 1 || !items.get(0).equals(wheels[i].getDisplayedValues()[0])) {
                wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
            }
            int value = current.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheels[i].setCurrentItem(value - first[i]);
        }
    }

    @Override
    public void returnData() {
        readWheels();
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), clickView != null ? clickView : contentContainer);
        }
    }
}
