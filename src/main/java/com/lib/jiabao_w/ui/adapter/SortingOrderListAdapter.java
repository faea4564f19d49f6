/*
 * Binds sorting-order entries to rows by resetting the text colours and filling in the visiting
 * day. It also holds two helpers: one formats a timestamp given in seconds, the other returns a
 * desaturated copy of a bitmap.
 */
package com.lib.jiabao_w.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import cn.com.zenvifen.httpclient.network.model.SortOrderListResponse;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.jiabao_w.R;

import java.text.SimpleDateFormat;

public class SortingOrderListAdapter extends BaseQuickAdapter<SortOrderListResponse.DataBean.ListBean, BaseViewHolder> {
    RequestOptions imgOptions;

    public SortingOrderListAdapter() {
        super(R.layout.listview_sort_waste_item);
        imgOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortOrderListResponse.DataBean.ListBean item) {

        // Colours are reset on every bind so a recycled row shows the primary font colour whatever
        // the previous item had set.
        helper.setTextColor(R.id.txt_created_at_Time, ContextCompat.getColor(mContext, R.color.primary_font_color));
        helper.setTextColor(R.id.txtVisitTime, ContextCompat.getColor(mContext, R.color.primary_font_color));
        helper.setTextColor(R.id.txtWasteNames, ContextCompat.getColor(mContext, R.color.primary_font_color));
        helper.setTextColor(R.id.tv_VisitTime_title, ContextCompat.getColor(mContext, R.color.primary_font_color));
        helper.setTextColor(R.id.tv_WasteNames_title, ContextCompat.getColor(mContext, R.color.primary_font_color));

        helper.setText(R.id.txtVisitTime, item.getVisiting_day());

    }

    /**
     * Takes seconds; multiplying the long by 1000 gives the milliseconds SimpleDateFormat expects,
     * and the result is formatted in the device's default time zone.
     */
    private String modifyTime(long c_Time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = simpleDateFormat.format(c_Time * 1000);

        return format;
    }

    /**
     * 将彩色图转换为黑白图
     *
     * @param bmp 位图
     * @return 返回转换好的位图
     */
    public Bitmap toGrayscale(Bitmap bmp) {
        // Null input is returned unchanged instead of throwing.
        if (null == bmp) {
            return bmp;
        } else {
            Paint paint = new Paint();
            int w = bmp.getWidth();
            int h = bmp.getHeight();
            // The output matches the source size, but RGB_565 has no alpha channel, so any
            // transparency in the source is lost.
            Bitmap bpp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            Canvas c = new Canvas(bpp);

            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 makes the colour filter map each pixel to its luminance, which turns
            // the drawn image grey.
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            paint.setColorFilter(f);
            // Drawing at the origin copies the whole source through the filter into the new
            // bitmap; the source bitmap itself is left untouched.
            c.drawBitmap(bmp, 0, 0, paint);
            return bpp;
        }
    }
}
