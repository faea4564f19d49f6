/*
 * Builds an options picker dialog from the pickerview library with a custom layout holding a
 * title, a finish button and a cancel button. It uses the same styling as the date picker. The
 * caller gets the built picker through getPickerView, supplies the options there and shows it. The
 * OnOptionsSelectListener receives the chosen indexes when finish is pressed.
 */
package com.lib.jiabao_w.ui.common;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.tool.WithContextTool;

public class SelectViewCreate {


    /**
     * Assigned once build returns. The click handlers read it only when a button is tapped, which
     * is after construction.
     */
    OptionsPickerView pickerView;

    public SelectViewCreate(Activity activity, String title, OnOptionsSelectListener onOptionsSelectListener) {

        // setSelectOptions(1) preselects index 1 of the first column, so the second entry is
        // highlighted when the dialog opens, not the first one.
        pickerView = new OptionsPickerBuilder(activity, onOptionsSelectListener)
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        final TextView tvTitle = v.findViewById(R.id.tvTitle);
                        // The title is set even when it is null, unlike the date picker, which
                        // keeps the layout text in that case.
                        tvTitle.setText(title);
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reports the selected indexes to onOptionsSelectListener before
                                // the dialog closes.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker without calling the listener.
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setSelectOptions(1)
                .setLineSpacingMultiplier(2.67f)
                .setDividerColor(WithContextTool.getColor(R.color.color_EEEEEE))
                .setTextColorCenter(WithContextTool.getColor(R.color.color_green))
                .setTextColorOut(WithContextTool.getColor((R.color.color_999999)))
                .setBackgroundId(WithContextTool.getColor((R.color.dialog_bg)))
                .build();


    }


    /**
     * Callers fill the options on this instance and call show on it, because this class exposes no
     * other way to do either.
     */
    public OptionsPickerView getPickerView() {
        return pickerView;
    }
}
