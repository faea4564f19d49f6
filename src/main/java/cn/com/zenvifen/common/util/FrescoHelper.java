package cn.com.zenvifen.common.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class FrescoHelper {

    /**
     * Shows the picture at the address; an empty address clears the view.
     */
    public static void loadResPic(Context context, SimpleDraweeView view, String url) {
        view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    /**
     * Shows the picture in a local file.
     */
    public static void loadFile(Context context, SimpleDraweeView view, String path) {
        view.setImageURI(Uri.fromFile(new File(path)));
    }
}
