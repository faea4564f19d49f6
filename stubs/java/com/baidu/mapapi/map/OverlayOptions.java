// Stand-in for Baidu map SDK (not served by any registry): describes an overlay to add.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
