// Stand-in for Baidu face-liveness SDK (not served by any registry): the liveness actions.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth
}
