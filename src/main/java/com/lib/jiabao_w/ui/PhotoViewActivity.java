/*
 * Starts from actionStart, which puts the image URL in the "url" extra. initView reads that extra
 * back and loads it with Glide.
 */
package com.lib.jiabao_w.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;

/**
 * Shows one photo full screen; a tap closes it.
 */
public class PhotoViewActivity extends MutualBaseActivity {

    private static final String EXTRA_URL = "url";

    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ImageView ivPhoto = findViewById(R.id.iv_photo);
        // A missing extra gives Glide a null URL, so it shows nothing.
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_URL)).into(ivPhoto);
        // The whole image is the close target; no other control is laid out here.
        ivPhoto.setOnClickListener(v -> finish());
    }
}
