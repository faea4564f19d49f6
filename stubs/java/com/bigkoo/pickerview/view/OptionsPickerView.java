// Stand-in for Android-PickerView (not served by any registry): one to three linked wheels of options.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView[] wheels = new WheelView[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 3; i++) {
            wheels[i] = i < layoutWheels.size() ? layoutWheels.get(i)
                    : layoutWheels.isEmpty() ? addWheel() : new WheelView(context);
            wheels[i].setCyclic(false);
        }
        wheels[0].setOnItemSelectedListener(index -> {
            if (mPickerOptions.restoreItem) {
                wheels[1].setCurrentItem(0);
                wheels[2].setCurrentItem(0);
            }
            fill2();
            changed();
        });
        wheels[1].setOnItemSelectedListener(index -> {
            if (mPickerOptions.restoreItem) {
                wheels[2].setCurrentItem(0);
            }
            fill3();
            changed();
        });
        wheels[2].setOnItemSelectedListener(index -> changed());
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheels[1].setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        wheels[0].setAdapter(new ArrayWheelAdapter<>(items1));
        wheels[0].setCurrentItem(mPickerOptions.option1);
        fill2();
        wheels[1].setCurrentItem(mPickerOptions.option2);
        fill3();
        wheels[2].setCurrentItem(mPickerOptions.option3);
    }

    private void fill2() {
        int i1 = wheels[0].getCurrentItem();
        List<T> list = items2 != null && i1 < items2.size() ? items2.get(i1) : null;
        wheels[1].setAdapter(new ArrayWheelAdapter<>(list));
        fill3();
    }

    private void fill3() {
        int i1 = wheels[0].getCurrentItem();
        int i2 = wheels[1].getCurrentItem();
        List<List<T>> level = items3 != null && i1 < items3.size() ? items3.get(i1) : null;
        List<T> list = level != null && i2 < level.size() ? level.get(i2) : null;
        wheels[2].setAdapter(new ArrayWheelAdapter<>(list));
    }

    private void changed() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(
                    wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem());
        }
    }

    @Override
    public void returnData() {
        // The listener gets the panel's content view here, not the view given to show(View,
        // boolean); the library hands back that view, as TimePickerView in this stub does.
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(
                    wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), contentContainer);
        }
    }
}
