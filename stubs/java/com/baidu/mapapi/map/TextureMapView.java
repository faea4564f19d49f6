// Stand-in for Baidu map SDK (not served by any registry): the map view. It draws no map: child 0 is a plain
// surface, child 1 the logo (as in the SDK), and shown info windows are added as children; getMap() keeps the rest.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class TextureMapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private boolean zoomControlsShown = true;
    private boolean customStyleEnabled;
    private String customStylePath;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(new View(context));
        addView(new ImageView(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public BaiduMap getMap() { return map; }

    public void showZoomControls(boolean show) { this.zoomControlsShown = show; }
    public void setMapCustomStyleEnable(boolean enable) { this.customStyleEnabled = enable; }
    public void setMapCustomStylePath(String path) { this.customStylePath = path; }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
