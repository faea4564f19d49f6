/*
 * Shows images full screen in a pager. The list of paths is read from the intent, and a missing
 * list becomes empty. An inline PagerAdapter creates one ImageView per page and loads it with
 * Glide. The page-change listener and the initial setup keep tvIndex in the form current/total.
 */
package com.lib.jiabao_w.ui.register;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;

import java.util.ArrayList;

/**
 * Pages through images full screen (extras "imgPathList", local paths or URLs, and "position", the
 * one shown first); a tap closes it.
 */
public class ViewPageImgActivity extends MutualBaseActivity {

    private ArrayList<String> imgPathList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_view_page_img);
        imgPathList = getIntent().getStringArrayListExtra("imgPathList");
        // With no extra, the pager simply has zero pages.
        if (imgPathList == null) {
            imgPathList = new ArrayList<>();
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        TextView tvIndex = findViewById(R.id.tv_index);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgPathList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own ImageView, returned from instantiateItem, so
                // comparing by identity is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                // Glide is tied to this activity, so its loads follow the activity's lifecycle.
                Glide.with(ViewPageImgActivity.this).load(imgPathList.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes a page the pager no longer keeps, so off-screen pages do not pile up in
                // the container.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The label is 1-based: index 2 of five images reads "3/5".
                tvIndex.setText((position + 1) + "/" + imgPathList.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position);
        // The label is also written directly here, which covers position 0, where setCurrentItem
        // changes no page and so fires no onPageSelected.
        tvIndex.setText((position + 1) + "/" + imgPathList.size());
    }
}
