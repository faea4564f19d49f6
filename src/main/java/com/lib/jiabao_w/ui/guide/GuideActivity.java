package com.lib.jiabao_w.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.zenvifen.repository.datasource.local.UserLocalData;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.ui.login.LoginActivity;

/**
 * First-run guide: a few pages, then the start button on the last one goes on to login.
 */
public class GuideActivity extends MutualBaseActivity {

    /**
     * The array length sets the page count and which position counts as last.
     */
    private static final int[] PAGES = {R.mipmap.guide_page_1, R.mipmap.guide_page_2, R.mipmap.guide_page_3};

    private Button btnStart;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager vpGuide = findViewById(R.id.vp_guide);
        btnStart = findViewById(R.id.btn_start);
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is its own ImageView, so a view matches only the object
                // returned for it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                // The page must be added to the container before it is returned, or the pager has
                // nothing to show.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removing the view on destroy lets the pager drop pages that scroll out of range.
                container.removeView((View) object);
            }
        });
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages, only position 2 shows the button; moving back hides it again.
                btnStart.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // Sets the first page's state, since ViewPager does not call onPageSelected for the page
        // it starts on. A single page shows the button at once.
        btnStart.setVisibility(PAGES.length == 1 ? View.VISIBLE : View.GONE);
        btnStart.setOnClickListener(v -> {
            // Saved before leaving, so the flag is stored even though this activity then finishes.
            UserLocalData.getInstance(this).setIsfirst(true);
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing removes the guide from the back stack, so Back from login does not return
            // here.
            finish();
        });
    }
}
