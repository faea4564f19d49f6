// Stand-in for Baidu face-liveness SDK (not served by any registry): one captured face image, plain and secured, in base64.
package com.baidu.idl.face.platform.model;

public class ImageInfo {
    private final String base64;
    private final String secBase64;

    public ImageInfo(String base64, String secBase64) {
        this.base64 = base64;
        this.secBase64 = secBase64;
    }

    public String getBase64() { return base64; }
    public String getSecBase64() { return secBase64; }
}
