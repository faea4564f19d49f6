// Stand-in for Baidu location SDK (not served by any registry): receives position fixes.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
