/*
 * Shows a full-screen popup with two scrolling lists for picking a year and a month, and passes
 * the chosen pair to a listener when the finish view is tapped. The constructor inflates the
 * layout and binds the views. It also wires the cancel, backdrop and finish clicks, and fills the
 * year and month lists from the current Calendar. monthList is the same list object the month
 * adapter displays, so the year listener refills it in place and notifies that adapter rather than
 * replacing it. Months are stored zero-based as Calendar gives them and shown one higher; call
 * show() or show(View) after construction and dismiss() to close.
 */
package com.lib.jiabao_w.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.stetho.common.LogUtil;
import com.lib.jiabao_w.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectTime {

    private final View mParent;
    /**
     * Kept in a field so the year listener can tell the month list to redraw after monthList is
     * refilled.
     */
    private final YiRecyclerView.MyAdapter mAdapter;
    private PopupWindow mPopWnd;

    @BindView(R.id.recyclerview_year)
    YiRecyclerView mRecyclerviewYear;
    @BindView(R.id.recyclerview_month)
    YiRecyclerView mRecyclerviewMonth;
    @BindView(R.id.tv_cancel)
    ImageView mTvCancel;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    private List<Integer> yearList = new ArrayList<>();
    private List<Integer> monthList = new ArrayList<>();
    private OnFinishListener mOnFinishListener;

    public interface OnFinishListener {
        void onComplete(int year, int month);
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        mOnFinishListener = onFinishListener;
    }

    public SelectTime(Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_select_time, null);


        // Fills the annotated fields from the inflated popup view; this must come first because
        // the year and month lists are used further down in this constructor.
        ButterKnife.bind(this, view);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Tapping the topContent area closes the popup like a backdrop tap, since outside touches
        // are turned off below.
        view.findViewById(R.id.topContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the listener is called; with no listener set the
                // selection is simply dropped.
                dismiss();

                if(mOnFinishListener != null) {
                    // The selection index is looked up in the same list the adapter shows, e.g.
                    // selection 0 gives the previous year.
                    Integer year = yearList.get(mRecyclerviewYear.getSelection());
                    // zero-based month, as stored in monthList
                    Integer month = monthList.get(mRecyclerviewMonth.getSelection());
                    mOnFinishListener.onComplete(year, month);
                }
            }
        });

        // Full-screen window with the transparent background color; being focusable lets it
        // receive key events such as back.
        mPopWnd = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mPopWnd.setContentView(view);
        mPopWnd.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.bg_colorPrimaryTransparent)));
        mPopWnd.setFocusable(true);
        mPopWnd.setTouchable(true);
        mPopWnd.setOutsideTouchable(false);
        // The activity's content view, used by show() as the view whose window the popup attaches
        // to.
        mParent = ((ViewGroup) context.getWindow().getDecorView()).findViewById(android.R.id.content);


        Calendar instance = Calendar.getInstance();

        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        LogUtil.i("month:" + month);
        // Always two years, the previous one and the current one, in that order.
        yearList.add(year - 1);
        yearList.add(year);
        // Calendar.MONTH is zero-based, so when it returns 4 this adds 0 through 4, five entries
        // shown as 1 to 5.
        for(int i = 0; i < month + 1;i++) {
            monthList.add(i);
        }

        mRecyclerviewYear.setAdapterForThis(new YiRecyclerView.MyAdapter(context, yearList) {
            @Override
            public void setData(TextView textView, int position) {
                textView.setText(String.valueOf(yearList.get(position)) + "年");
            }
        }, yearList.size());


        mRecyclerviewYear.setOnCenterItemChangeListener(new YiRecyclerView.OnCenterItemChangeListener() {
            @Override
            public void onCenterItemChange(int position) {
                LogUtil.e("setOnCenterItem:%s", position);

                Calendar instance = Calendar.getInstance();
                int year2 = instance.get(Calendar.YEAR);
                Integer year = yearList.get(position);
                // Cleared in place because mAdapter holds this same list; a new list would not
                // reach the adapter.
                monthList.clear();

                // past years offer all twelve months, the current year only up to now
                if(year2 != year) {
                    for(int i = 0; i < 12;i++){
                        monthList.add(i);
                    }
                }
                else {
                    int month = instance.get(Calendar.MONTH);


                    for(int i = 0; i <= month;i++){
                        monthList.add(i);
                    }
                }
                // mAdapter is assigned further down in the constructor, so this callback depends
                // on firing only after construction has finished.
                mAdapter.notifyDataSetChanged();
                // Moves the month list toward its end, the latest month on offer.
                mRecyclerviewMonth.scrollToPosition(monthList.size());
            }
        });


        mAdapter = new YiRecyclerView.MyAdapter(context, monthList) {
            @Override
            public void setData(TextView textView, int position) {
                // Adds one to the stored zero-based value, so 0 is shown as 1 with the month
                // suffix.
                textView.setText(String.valueOf(monthList.get(position)+1) + "月");
            }
        };
        mRecyclerviewMonth.setAdapterForThis(mAdapter, monthList.size());
    }

    public void show() {
        mPopWnd.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
    }

    public void show(View anchor) {
        mPopWnd.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        mPopWnd.dismiss();
    }
}
