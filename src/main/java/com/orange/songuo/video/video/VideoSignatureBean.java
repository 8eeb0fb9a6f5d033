/*
 * Holds the upload signature from the signature request; the presenter reads the package-private
 * field directly rather than through getSignature.
 */
package com.orange.songuo.video.video;

public class VideoSignatureBean {

    String signature;

    @Override
    public String toString() {
        return "VideoSignatureBean{" +
                "signature='" + signature + '\'' +
                '}';
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
