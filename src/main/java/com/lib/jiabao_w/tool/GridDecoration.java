/*
 * Adds horizontal spacing between grid columns, choosing left and right offsets from the item's
 * column (position modulo spanCount); only 3 and 5 columns get offsets.
 */
package com.lib.jiabao_w.tool;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

public class GridDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;

    public GridDecoration(int spanCount){
        this.spanCount=spanCount;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // NO_POSITION is -1, and -1 % spanCount is negative in Java, so such a view matches no
        // branch and keeps the zero offsets from super.
        int position = parent.getChildAdapterPosition(view);
        // Each item loses about 8.3 dp in total, keeping the three widths nearly equal, while both
        // gaps come to 8.3 + 4.2 = 12.5 dp and 4.1 + 8.4 = 12.5 dp.
        if (spanCount ==3){
            if (position% spanCount ==0){
                outRect.left=0;
                outRect.right= ConvertUtils.dp2px(8.3f);
            }else if ((position% spanCount ==1)){
                outRect.left= ConvertUtils.dp2px(4.2f);
                outRect.right=ConvertUtils.dp2px(4.1f);
            }else if ((position% spanCount ==2)){
                outRect.left= ConvertUtils.dp2px(8.4f);
                outRect.right=ConvertUtils.dp2px(0);
            }
        }else if (spanCount ==5){
            // Columns 0 to 3 keep a 5 dp gap on their right; the last column sits flush.
            if (position% spanCount ==0){
                outRect.left=0;
                outRect.right= ConvertUtils.dp2px(5f);
            }else if ((position% spanCount ==1)){
                outRect.right=ConvertUtils.dp2px(5f);
            }else if ((position% spanCount ==2)){
                outRect.right=ConvertUtils.dp2px(5f);
            }else if ((position% spanCount ==3)){
                outRect.right=ConvertUtils.dp2px(5f);
            }else if ((position% spanCount ==4)){
                outRect.right=ConvertUtils.dp2px(0f);
            }
        }
    }
}
