// Stand-in for Baidu face-liveness SDK (not served by any registry): the outcome of the licence initialisation.
package com.baidu.idl.face.platform.listener;

public interface IInitCallback {
    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
