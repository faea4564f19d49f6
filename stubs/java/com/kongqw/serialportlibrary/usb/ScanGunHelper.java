// Stand-in for kongqw AndroidSerialPort's USB scan-gun helper (not served by any registry): a scan gun types like
// a keyboard, so the key events handed in are collected and, at ENTER, the code is handed to the listener.
// A run or a test feeds a scan by dispatching key events to the screen (one ACTION_MULTIPLE event carrying
// the whole text, or one key per character), then ENTER.
package com.kongqw.serialportlibrary.usb;

import android.view.KeyEvent;

public class ScanGunHelper {
    public interface OnScanSuccessListener {
        void onSuccess(String barcode);
    }

    private static final ScanGunHelper instance = new ScanGunHelper();
    private final StringBuilder buffer = new StringBuilder();

    private ScanGunHelper() {
    }

    public static ScanGunHelper getInstance() {
        return instance;
    }

    public void analysisKeyEvent(KeyEvent event, OnScanSuccessListener listener) {
        if (event == null) return;
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN) {
            if (event.getCharacters() != null) buffer.append(event.getCharacters());
            return;
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) return;
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            String barcode = buffer.toString();
            buffer.setLength(0);
            if (listener != null && !barcode.isEmpty()) listener.onSuccess(barcode);
            return;
        }
        int c = event.getUnicodeChar(event.getMetaState());
        if (c != 0) buffer.append((char) c);
    }
}
