/*
 * Builds a date picker dialog from the pickerview library with a custom layout that holds a title,
 * a cancel button and a finish button. Pressing finish hands the chosen date to the
 * OnTimeSelectListener given by the caller. The selectable range ends at the current moment, so
 * future dates cannot be picked. Callers may set an initial date with setDate and then call show.
 */
package com.lib.jiabao_w.ui.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.tool.WithContextTool;

import java.util.Calendar;

public class SelectDateView {

    private TimePickerView mTimePickerView;


    /**
     * Short form that gives only a title; cancel and finish keep the text from the layout.
     */
    public SelectDateView(Context context, String title, OnTimeSelectListener listener) {
        this(context, listener, title, null, null);
    }

    /**
     * A null title, cancelString or submitString leaves the text that the layout already has.
     */
    public SelectDateView(Context context, OnTimeSelectListener listener, String title,
                          String cancelString, String submitString) {

        mTimePickerView = new TimePickerBuilder(context, listener)
                .setLayoutRes(R.layout.picker_view_select_date, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        TextView tvTitle = v.findViewById(R.id.tvTitle);
                        TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the dialog without reporting a date.
                                mTimePickerView.dismiss();
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the current wheel selection to the
                                // OnTimeSelectListener, and the dialog is dismissed only after
                                // that.
                                mTimePickerView.returnData();
                                mTimePickerView.dismiss();
                            }
                        });
                        if (title != null) {
                            tvTitle.setText(title);
                        }
                        // A null or empty cancelString disables the cancel button. With the short
                        // constructor cancelString is always null, so cancel is always disabled
                        // there and the dialog can only be closed by finishing.
                        if (cancelString != null) {
                            tvCancel.setText(cancelString);
                        }
                        tvCancel.setEnabled(!TextUtils.isEmpty(cancelString));
                        if (submitString != null) {
                            tvSubmit.setText(submitString);
                        }
                    }
                })
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.67f)
                .setDividerColor(WithContextTool.getColor(R.color.color_EEEEEE))
                .setTextColorCenter(WithContextTool.getColor(R.color.color_green))
                .setTextColorOut(WithContextTool.getColor((R.color.color_999999)))
                .setBackgroundId(WithContextTool.getColor((R.color.dialog_bg)))
                .setRangDate(null, Calendar.getInstance())
                .setBackgroundId(WithContextTool.getColor(R.color.dialog_bg))
                .build();
    }

    /**
     * Moves the wheels to this calendar's date before showing. A date later than now falls outside
     * the range set in the constructor.
     */
    public void setDate(Calendar calendar) {
        this.mTimePickerView.setDate(calendar);
    }


    public void show() {
        mTimePickerView.show();
    }
}
