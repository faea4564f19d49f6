/*
 * A plain mutable holder of face-check thresholds, with one private field and a getter/setter pair
 * per value. Every field starts at Java's default of 0 or false until set. ConsoleConfigManager
 * fills in the values that are actually used.
 */
package com.lib.jiabao_w.modules.faceverify.model;

/**
 * Quality and liveness thresholds handed to the face SDK.
 */
public class ConsoleConfig {
    /**
     * The blur threshold; ConsoleConfigManager sets it to 0.5.
     */
    private float blur;
    /**
     * Paired with maxIllumination below; ConsoleConfigManager sets the two to 40 and 220.
     */
    private float illumination;
    private float maxIllumination;
    /**
     * Seven per-region occlusion thresholds from here to chinOcclu, covering the eyes, nose,
     * mouth, cheeks and chin; ConsoleConfigManager sets each of them to 0.5.
     */
    private float leftEyeOcclu;
    private float rightEyeOcclu;
    private float noseOcclu;
    private float mouthOcclu;
    private float leftCheekOcclu;
    private float rightCheekOcclu;
    private float chinOcclu;
    /**
     * The head-pose limits pitch, yaw and roll; ConsoleConfigManager sets them to 20, 18 and 20.
     */
    private int pitch;
    private int yaw;
    private int roll;
    /**
     * ConsoleConfigManager sets this to false.
     */
    private boolean faceVerifyRandom;
    /**
     * ConsoleConfigManager sets this to 0, which is also the field's default.
     */
    private int secType;

    public float getBlur() { return blur; }
    public void setBlur(float blur) { this.blur = blur; }
    public float getIllumination() { return illumination; }
    public void setIllumination(float illumination) { this.illumination = illumination; }
    public float getMaxIllumination() { return maxIllumination; }
    public void setMaxIllumination(float maxIllumination) { this.maxIllumination = maxIllumination; }
    public float getLeftEyeOcclu() { return leftEyeOcclu; }
    public void setLeftEyeOcclu(float leftEyeOcclu) { this.leftEyeOcclu = leftEyeOcclu; }
    public float getRightEyeOcclu() { return rightEyeOcclu; }
    public void setRightEyeOcclu(float rightEyeOcclu) { this.rightEyeOcclu = rightEyeOcclu; }
    public float getNoseOcclu() { return noseOcclu; }
    public void setNoseOcclu(float noseOcclu) { this.noseOcclu = noseOcclu; }
    public float getMouthOcclu() { return mouthOcclu; }
    public void setMouthOcclu(float mouthOcclu) { this.mouthOcclu = mouthOcclu; }
    public float getLeftCheekOcclu() { return leftCheekOcclu; }
    public void setLeftCheekOcclu(float leftCheekOcclu) { this.leftCheekOcclu = leftCheekOcclu; }
    public float getRightCheekOcclu() { return rightCheekOcclu; }
    public void setRightCheekOcclu(float rightCheekOcclu) { this.rightCheekOcclu = rightCheekOcclu; }
    public float getChinOcclu() { return chinOcclu; }
    public void setChinOcclu(float chinOcclu) { this.chinOcclu = chinOcclu; }
    public int getPitch() { return pitch; }
    public void setPitch(int pitch) { this.pitch = pitch; }
    public int getYaw() { return yaw; }
    public void setYaw(int yaw) { this.yaw = yaw; }
    public int getRoll() { return roll; }
    public void setRoll(int roll) { this.roll = roll; }
    public boolean isFaceVerifyRandom() { return faceVerifyRandom; }
    public void setFaceVerifyRandom(boolean faceVerifyRandom) { this.faceVerifyRandom = faceVerifyRandom; }
    public int getSecType() { return secType; }
    public void setSecType(int secType) { this.secType = secType; }
}
