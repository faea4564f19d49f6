/*
 * Hosts ScanCodeFragment as the whole content of the activity and passes key presses on to it.
 */
package com.lib.jiabao_w.ui.main;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.lib.jiabao_w.modules.qrcode.ScanCodeFragment;

/**
 * The capture screen the scanner's IntentIntegrator opens; ScanCodeFragment reads the codes.
 */
public class ScanCodeActivity extends AppCompatActivity {

    private ScanCodeFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start adds the fragment, and commitNow makes it available at once. After
        // recreation the fragment manager has already restored it, so it is looked up instead of a
        // second one being added.
        if (savedInstanceState == null) {
            fragment = new ScanCodeFragment();
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        } else {
            fragment = (ScanCodeFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events reach the fragment only once its scanner view exists. Otherwise, or when the
        // fragment declines the key, default handling applies.
        if (fragment.getBarcodeScannerView() != null && fragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
