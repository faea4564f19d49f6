// Stand-in for Baidu face-liveness SDK (not served by any registry): how a liveness run ended.
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum {
    OK, DetectRemindCodeTimeout
}
