/*
 * Holds one process-wide ConsoleConfig, filled with fixed face-quality thresholds in the private
 * constructor. getInstance creates it lazily with double-checked locking on a volatile field.
 * Every caller receives the same mutable config object.
 */
package com.lib.jiabao_w.modules.faceverify.manager;

import android.content.Context;

import com.lib.jiabao_w.modules.faceverify.model.ConsoleConfig;

/**
 * The face-check thresholds: the face SDK's recommended "normal" quality level.
 */
public class ConsoleConfigManager {

    private static volatile ConsoleConfigManager instance;
    private final ConsoleConfig config;

    private ConsoleConfigManager() {
        config = new ConsoleConfig();
        config.setBlur(0.5f);
        config.setIllumination(40f);
        config.setMaxIllumination(220f);
        config.setLeftEyeOcclu(0.5f);
        config.setRightEyeOcclu(0.5f);
        config.setNoseOcclu(0.5f);
        config.setMouthOcclu(0.5f);
        config.setLeftCheekOcclu(0.5f);
        config.setRightCheekOcclu(0.5f);
        config.setChinOcclu(0.5f);
        config.setPitch(20);
        config.setYaw(18);
        config.setRoll(20);
        config.setFaceVerifyRandom(false);
        config.setSecType(0);
    }

    public static ConsoleConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ConsoleConfigManager.class) {
                if (instance == null) {
                    // The second null check inside the lock stops two threads that both passed the
                    // first check from building two instances. volatile makes the fully built
                    // object visible to threads that skip the lock.
                    instance = new ConsoleConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the shared object itself, so a setter call by one caller is seen by all others.
     */
    public ConsoleConfig getConfig() {
        return config;
    }
}
