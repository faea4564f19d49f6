/*
 * Item decoration base with an empty onDraw; subclasses add offsets or onDrawOver drawing as
 * needed.
 */
package com.lib.jiabao_w.tool;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class NoDrawItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }
}
