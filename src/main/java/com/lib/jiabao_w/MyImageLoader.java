package com.lib.jiabao_w;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a local path or a URL into an image view.
 */
public class MyImageLoader {

    private MyImageLoader() {
    }

    public static void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
