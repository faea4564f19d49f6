/*
 * Full-width dialog that shows the signed-in user's avatar, name, phone and a QR code built from
 * the stored user ID. All of these values are read from SpEditor string entries keyed AVATAR,
 * NAME, PHONE and ID. Construction starts a background download of the avatar into the bitmap
 * field. onCreate separately loads the avatar into the circular view through ImageLoader and
 * renders the QR code locally with QRCodeUtil.
 */
package com.lib.jiabao_w.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.tool.QRCodeUtil;
import com.lib.jiabao_w.utils.SystemUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pkmmte.view.CircularImageView;
import com.obrinia.common.util.SpEditor;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AccountQRDialog extends Dialog {
    //头像
    CircularImageView circularImageViewAvatar;

    private Context context;
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.mipmap.ic_rabbit)
            .error(R.mipmap.ic_rabbit);
    private Bitmap bitmap;

    public AccountQRDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        // The stored AVATAR value is treated as a path and appended to a fixed host. The download
        // starts here, before onCreate, on its own thread.
        String url = "https://apis.app.example" + SpEditor.getInstance(getContext()).loadStringInfo("AVATAR");
        returnBitMap(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_account_qr);
        // The window attributes are changed after setContentView so that the dialog spans the
        // screen width and its height follows the content.
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wlp);

        circularImageViewAvatar = findViewById(R.id.circularImageViewAvatar);
        TextView tvName = findViewById(R.id.tvName);
        ImageView imgCode = findViewById(R.id.imgCode);
        ImageView imgClose = findViewById(R.id.imgClose);
        TextView txtPhone = findViewById(R.id.txtPhone);

        // Name and phone are set only when the stored string is non-empty; otherwise the text from
        // the layout stays.
        if (SpEditor.getInstance(getContext()).loadStringInfo("NAME").length() > 0) {
            tvName.setText(SpEditor.getInstance(getContext()).loadStringInfo("NAME"));
        }
        if (SpEditor.getInstance(getContext()).loadStringInfo("PHONE").length() > 0) {
            txtPhone.setText(SpEditor.getInstance(getContext()).loadStringInfo("PHONE"));
        }

        // One placeholder covers loading, an empty URI and failure. The result is cached in memory
        // and on disk so that reopening the dialog does not fetch the image again.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_rabbit)
                .showImageForEmptyUri(R.mipmap.ic_rabbit)
                .showImageOnFail(R.mipmap.ic_rabbit)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // Unlike the download started in the constructor, this passes the raw stored AVATAR value
        // without the host prefix.
        String imgUrl = SpEditor.getInstance(getContext()).loadStringInfo("AVATAR");
        ImageLoader.getInstance().displayImage(imgUrl, circularImageViewAvatar, options);

        RequestOptions requestOptionsPic = new RequestOptions()
                .placeholder(R.mipmap.ic_logo)
                .error(R.mipmap.ic_logo);
        String id = SpEditor.getInstance(getContext()).loadStringInfo("ID");

        // Without a stored ID, no QR code is drawn and imgCode keeps its layout content. The code
        // encodes a page address with the ID as the userid query parameter, drawn 320dp square and
        // converted to pixels for the screen density.
        if (!TextUtils.isEmpty(id)) {
            Bitmap bitmap = QRCodeUtil.createQRCodeBitmap("http://www.app.example/resources/app/index.html?" +
                    "userid=" + id, SystemUtils.dip2px(context, 320.0F), SystemUtils.dip2px(context, 320.0F));
            imgCode.setImageBitmap(bitmap);
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * Opens an HTTP connection on a new thread, decodes the response body with BitmapFactory and
     * stores the result in the bitmap field. The method itself returns at once with whatever the
     * field held at call time, so the downloaded image is reachable only later, through the field.
     * A malformed or empty URL, or an IOException, is printed and leaves the field as it was.
     * decodeStream yields null for data it cannot decode.
     */
    public Bitmap returnBitMap(final String url) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    if (myFileUrl!=null && !TextUtils.isEmpty(url)){
                        HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        AccountQRDialog.this.bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        return bitmap;
    }
}
