/*
 * Implements a vertical wheel-style picker on a RecyclerView. setAdapterForThis installs a
 * LinearLayoutManager, a MyAdapter that pads the real list with two blank rows at each end, and a
 * YiScrollListener. On every scroll step the listener rebinds all rows and records whether the
 * third or fourth attached child sits nearer the vertical centre. When scrolling stops, it
 * smooth-scrolls the nearer one onto the centre line. Each bound row measures its own distance
 * from the centre after layout and sets its text colour, scale and boldness from that distance, so
 * rows fade and shrink away from the middle.
 */
package com.lib.jiabao_w.widget;

import android.animation.ArgbEvaluator;
import android.animation.FloatEvaluator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao_w.R;

import java.util.List;

public class YiRecyclerView extends RecyclerView {
    /**
     * This is static, so each row sets it to its own parent before styling itself against it.
     */
    private static RecyclerView mRecyclerView;
    /**
     * Index of the centred item in the caller's list, i.e. its adapter position minus the two
     * leading blanks; it starts at 2 and changes only in onScrolled.
     */
    private int centerItemPosition = 2;
    private OnCenterItemChangeListener onCenterItemChangeListener;
    /**
     * Default LinearLayoutManager, so the list is vertical.
     */
    private LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());

    public YiRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnCenterItemChangeListener(OnCenterItemChangeListener onCenterItemChangeListener) {
        this.onCenterItemChangeListener = onCenterItemChangeListener;
    }

    public YiRecyclerView(Context context) {
        this(context, null);
    }

    public YiRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * position is an adapter position, so it counts the two leading blank rows.
     */
    public void setAdapterForThis(MyAdapter mAdapter, int position) {
        setLayoutManager(mLayoutManager);
        setAdapter(mAdapter);
        addOnScrollListener(new YiScrollListener(mAdapter));
        // Only brings that adapter row into view; it is not snapped to the centre here.
        scrollToPosition(position);
    }

    public int getSelection() {
        return centerItemPosition;
    }

    /**
     * Both callbacks measure the children at layout indices 2 and 3, the third and fourth attached
     * rows, against the list's centre line, so they need at least four attached children.
     */
    public class YiScrollListener extends RecyclerView.OnScrollListener {
        private MyAdapter myAdapter;
        public YiScrollListener(MyAdapter myAdapter) {
            this.myAdapter = myAdapter;
        }

        @Override
        public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, int newState) {
            if (newState == SCROLL_STATE_IDLE) {
                //如果当前滚动暂停了
                //获取中心的Rect
                Rect rectCenter = new Rect();
                recyclerView.getGlobalVisibleRect(rectCenter);
                //获取中心线的Y值
                float center = rectCenter.top + rectCenter.height() * 1.0f / 2;
                //获取索引为2和3的child
                View child2 = recyclerView.getChildAt(2);
                View child3 = recyclerView.getChildAt(3);
                //获取child2对应的Rect
                Rect rectChild2 = new Rect();
                child2.getGlobalVisibleRect(rectChild2);
                //获取child3对应的Rect
                Rect rectChild3 = new Rect();
                child3.getGlobalVisibleRect(rectChild3);
                //获取child2的中心线
                float center2 = rectChild2.top + (rectChild2.bottom + 0.0F - rectChild2.top) / 2;
                //获取child3的中心线
                float center3 = rectChild3.top + (rectChild3.bottom + 0.0F - rectChild3.top) / 2;
                float centerlength2 = Math.abs(center2 - center);
                float centerlength3 = Math.abs(center3 - center);
                // Example: the list spans y 100 to 600, so its centre is 350; child2 spans 250 to
                // 350 (centre 300) and child3 spans 350 to 450 (centre 400). Both distances are
                // 50, neither branch matches, and no snap scroll is issued.
                if (centerlength2 < centerlength3) {
                    //向下滚动length2
                    recyclerView.smoothScrollBy(0, (int) -centerlength2);
                } else if (centerlength2 > centerlength3) {
                    //向上滚动length3
                    recyclerView.smoothScrollBy(0, (int) centerlength3);
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Rebinding every row on each scroll step reruns setView for each holder, which is
            // what restyles rows as they move.
            myAdapter.notifyDataSetChanged();
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            //获取第一个可见的itemPosition
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            //获取中心的Rect
            Rect rectCenter = new Rect();
            recyclerView.getGlobalVisibleRect(rectCenter);
            //获取中心线的Y值
            float center = rectCenter.top + rectCenter.height() * 1.0f / 2;

            //获取索引为2和3的child
            View child2 = recyclerView.getChildAt(2);
            View child3 = recyclerView.getChildAt(3);
            //获取child2对应的Rect
            Rect rectChild2 = new Rect();
            child2.getGlobalVisibleRect(rectChild2);
            //获取child3对应的Rect
            Rect rectChild3 = new Rect();
            child3.getGlobalVisibleRect(rectChild3);
            //获取child2的中心线
            float center2 = rectChild2.top + (rectChild2.bottom + 0.0F - rectChild2.top) / 2;
            //获取child3的中心线
            float center3 = rectChild3.top + (rectChild3.bottom + 0.0F - rectChild3.top) / 2;
            float centerlength2 = Math.abs(center2 - center);
            float centerlength3 = Math.abs(center3 - center);

            // These are the adapter positions taken for child 2 and child 3; subtracting 2 removes
            // the leading blanks. For example, with firstVisible 5, child 2 is adapter row 7,
            // which is list index 5.
            int firstCenter = firstVisibleItemPosition + 2;
            int secondCenter = firstVisibleItemPosition + 3;
            // A tie selects child 3 here, whereas the snap in onScrollStateChanged does nothing on
            // a tie.
            if (centerlength2 < centerlength3) {
                if (centerItemPosition != firstCenter - 2) {
                    centerItemPosition = firstCenter - 2;
                    // The listener is notified only when the centre index actually changes, not on
                    // every scroll step.
                    if (onCenterItemChangeListener != null) {
                        onCenterItemChangeListener.onCenterItemChange(centerItemPosition);
                    }
                }
            } else {
                if (centerItemPosition != secondCenter - 2) {
                    centerItemPosition = secondCenter - 2;
                    if (onCenterItemChangeListener != null) {
                        onCenterItemChangeListener.onCenterItemChange(centerItemPosition);
                    }
                }
            }
        }
    }

    public interface OnCenterItemChangeListener {//中心item改变监听器
        void onCenterItemChange(int position);
    }


    /**
     * Subclasses supply only setData. With the list at the top, the first real item sits at
     * adapter position 2, matching the child index 2 used by the scroll listener.
     */
    public abstract static class MyAdapter extends Adapter<MyViewHolder> {
        private List list;
        private Activity mActivity;

        public MyAdapter(Activity mActivity, List list) {
            this.list = list;
            this.mActivity = mActivity;
        }

        public abstract void setData(TextView textView, int position);

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            MyViewHolder holder = new MyViewHolder(
                    LayoutInflater.from(mActivity).inflate(R.layout.itemview_select_time_date, viewGroup, false)
            );
            return holder;
        }

        @Override
        public int getItemCount() {
            // Example: a 3-item list gives a count of 7; positions 0, 1, 5 and 6 are blank, and 2
            // to 4 map to list indices 0 to 2.
            return list.size() + 4;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
            // Only schedules the styling, which runs after the next layout pass; the text is set
            // below.
            myViewHolder.setView(i);
            if (i != 0 && i != 1 && i != list.size() + 3 && i != list.size() + 2) {
                setData(myViewHolder.tvDate, i - 2);
            } else {
                // Blank padding rows are cleared explicitly because recycled holders may still
                // carry text from a real item.
                myViewHolder.tvDate.setText("");
            }
        }
    }

    private static class MyViewHolder extends ViewHolder {
        TextView tvDate;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
        }

        public void setView(final int position) {
            // Each bind adds a one-shot global layout listener that removes itself on its first
            // run, so the styling uses the row's position after layout.
            final ViewTreeObserver vto = itemView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // removeGlobalOnLayoutListener is the older name, used below API level 16.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    ViewParent viewParent = itemView.getParent();
                    if (viewParent != null) {
                        mRecyclerView = (RecyclerView) viewParent;
                    }
                    //获取中心的Rect
                    Rect rectCenter = new Rect();
                    mRecyclerView.getGlobalVisibleRect(rectCenter);

                    //获取中心线的Y值
                    float center = rectCenter.top + rectCenter.height() * 1.0f / 2;
                    //获取当前itemView的中心线的Y坐标
                    Rect rect = new Rect();
                    itemView.getGlobalVisibleRect(rect);//这个方法重点,获取对于root的view的Rect
                    float center2 = rect.top + (rect.bottom + 0.0F - rect.top) / 2;
                    //获取当前itemView的高度
                    int top = itemView.getTop();
                    int bottom = itemView.getBottom();
                    float itemHeight = bottom - top + 0.0F;//这里得出的是总高度
                    //当前contentview的中线本身就是跟recyclerview的中线重合，为了方便计算，contentview的中线减去recyclerview的中线
                    float getLength1 = Math.abs(center2 - center);
                    // length1 is 1 at the centre and drops by 1/3 per item height of distance.
                    // Example: with an item height of 100, a row 150 px away gives 1 - 150/300 =
                    // 0.5. Beyond three item heights it goes negative, no branch below matches,
                    // and color stays 0 (fully transparent).
                    float length1 = 1 - getLength1 / (itemHeight * 3);//用这个计算，预留一个item做折半动画

                    int color=0;
                    Typeface myTypeface = null;
                    ArgbEvaluator argbEvaluator = new ArgbEvaluator();

                    // Bold applies only within 0.15 item heights of the centre; the lower bands
                    // reset the typeface to normal.
                    if (length1 >= 0.95F && length1 <= 1f) {
                        //最靠近中心时加粗
                        myTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
                        color = (int) argbEvaluator.evaluate((length1 - 2 / 3f) * 3, 0xFFBFBFBF, 0xFF333333);
                    }

                    // Each band spans a third of length1, and (length1 - band floor) * 3 maps it
                    // to 0..1 for the colour blend. Example: 0.5 gives (0.5 - 1/3) * 3 = 0.5,
                    // halfway between 0xFFB4B4B4 and 0xFFBFBFBF.
                    if (length1 >= 2 / 3f && length1 <= 1f) {
                        color = (int) argbEvaluator.evaluate((length1 - 2 / 3f) * 3, 0xFFBFBFBF, 0xFF333333);
                    } else if (length1 >= 1 / 3f && length1 < 2 / 3f) {
                        color = (int) argbEvaluator.evaluate((length1 - 1 / 3f) * 3, 0xFFB4B4B4, 0xFFBFBFBF);
                        myTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
                    } else if (length1 >= 0 && length1 < 1 / 3f) {
                        myTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
                        // The lowest band also fades the alpha, from 0x55 at three item heights
                        // away up to fully opaque.
                        color = (int) argbEvaluator.evaluate(length1 * 3, 0x55B4B4B4, 0xFFB4B4B4);
                    }

                    tvDate.setTextColor(color);
                    //放大缩小
                    FloatEvaluator floatEvaluator = new FloatEvaluator();
                    // Scale runs linearly from 0.7 at length1 = 0 to 1.0 at the centre; for
                    // example, length1 0.5 gives 0.85.
                    Float valueFloat = floatEvaluator.evaluate(length1, 0.7d, 1);
                    tvDate.setScaleX(valueFloat);
                    tvDate.setScaleY(valueFloat);

                    final Typeface finalMyTypeface = myTypeface;
                    // The typeface is applied from a runnable posted to the view's queue, so it
                    // runs after this layout callback returns.
                    tvDate.post(new Runnable() {
                        @Override
                        public void run() {
                            tvDate.setTypeface(finalMyTypeface);
                        }
                    });
                }
            });
        }

    }
}
