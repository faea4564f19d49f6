// Stand-in for the Caysn AutoReplyPrint printer SDK (not served by any registry): no printer is driven. The callers
// use both the static form and the INSTANCE form, so each call exists as a static method and on INSTANCE.
// One printer is around (setPrinter changes it); ports to a non-empty address open, every call answers success,
// and each printed label page is recorded as its lines ("text" or "QR:text") for printed() to read.
package com.caysn.autoreplyprint;

import com.sun.jna.Pointer;
import com.sun.jna.WString;
import com.sun.jna.ptr.IntByReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoReplyPrint {
    public interface CP_OnBluetoothDeviceDiscovered_Callback {
        void CP_OnBluetoothDeviceDiscovered(String device_name, String device_address, Pointer private_data);
    }

    public static class CP_Label_TextStyle {
        public final int style;

        public CP_Label_TextStyle(boolean bold, boolean underline, boolean highlight, boolean strikethrough,
                                  int rotation, int widthScale, int heightScale) {
            style = (bold ? 1 : 0) | (underline ? 2 : 0) | (highlight ? 4 : 0) | (strikethrough ? 8 : 0)
                    | (rotation & 3) << 4 | (widthScale & 15) << 8 | (heightScale & 15) << 12;
        }
    }

    public static final Instance INSTANCE = new Instance();

    private static final Map<Pointer, List<String>> pages = new HashMap<>();
    private static final List<String> printed = new ArrayList<>();
    private static String printerName = "P58D-label";
    private static String printerAddress = "00:11:22:33:44:55";
    private static long nextHandle = 1;

    public static synchronized void setPrinter(String name, String address) {
        printerName = name;
        printerAddress = address;
    }

    public static synchronized List<String> printed() {
        return new ArrayList<>(printed);
    }

    public static void CP_Port_EnumBleDevice(int timeout, IntByReference cancel, CP_OnBluetoothDeviceDiscovered_Callback callback, Pointer privateData) {
        String name, address;
        synchronized (AutoReplyPrint.class) {
            name = printerName;
            address = printerAddress;
        }
        if (name != null) callback.CP_OnBluetoothDeviceDiscovered(name, address, privateData);
    }

    public static synchronized Pointer CP_Port_OpenBtBle(String address, int autoReplyMode) {
        if (address == null || address.isEmpty()) return Pointer.NULL;
        Pointer handle = new Pointer(nextHandle++);
        pages.put(handle, null);
        return handle;
    }

    public static synchronized boolean CP_Port_IsOpened(Pointer handle) {
        return handle != null && pages.containsKey(handle);
    }

    public static boolean CP_Port_IsConnectionValid(Pointer handle) {
        return CP_Port_IsOpened(handle);
    }

    public static synchronized boolean CP_Port_Close(Pointer handle) {
        return handle != null && pages.keySet().remove(handle);
    }

    public static boolean CP_Printer_ClearPrinterError(Pointer handle) {
        return CP_Port_IsOpened(handle);
    }

    public static boolean CP_Pos_ResetPrinter(Pointer handle) {
        return CP_Port_IsOpened(handle);
    }

    public static boolean CP_Pos_SetMultiByteMode(Pointer handle) {
        return CP_Port_IsOpened(handle);
    }

    public static boolean CP_Pos_SetMultiByteEncoding(Pointer handle, int encoding) {
        return CP_Port_IsOpened(handle);
    }

    public static synchronized boolean CP_Label_PageBegin(Pointer handle, int x, int y, int width, int height, int rotation) {
        if (!CP_Port_IsOpened(handle)) return false;
        pages.put(handle, new ArrayList<>());
        return true;
    }

    public static boolean CP_Label_DrawTextInGBK(Pointer handle, int x, int y, int font, int style, WString str) {
        return draw(handle, String.valueOf(str));
    }

    public static boolean CP_Label_DrawQRCode(Pointer handle, int x, int y, int version, int eccLevel, int unitWidth, int rotation, String str) {
        return draw(handle, "QR:" + str);
    }

    public static synchronized boolean CP_Label_PagePrint(Pointer handle, int copies) {
        List<String> page = handle == null ? null : pages.get(handle);
        if (page == null) return false;
        for (int i = 0; i < copies; i++) printed.add(String.join("\n", page));
        pages.put(handle, null);
        return true;
    }

    private static synchronized boolean draw(Pointer handle, String line) {
        List<String> page = handle == null ? null : pages.get(handle);
        if (page == null) return false;
        page.add(line);
        return true;
    }

    public static class Instance {
        public boolean CP_Port_IsOpened(Pointer h) { return AutoReplyPrint.CP_Port_IsOpened(h); }
        public boolean CP_Port_IsConnectionValid(Pointer h) { return AutoReplyPrint.CP_Port_IsConnectionValid(h); }
        public Pointer CP_Port_OpenBtBle(String address, int mode) { return AutoReplyPrint.CP_Port_OpenBtBle(address, mode); }
        public boolean CP_Port_Close(Pointer h) { return AutoReplyPrint.CP_Port_Close(h); }
        public boolean CP_Pos_ResetPrinter(Pointer h) { return AutoReplyPrint.CP_Pos_ResetPrinter(h); }
        public boolean CP_Pos_SetMultiByteMode(Pointer h) { return AutoReplyPrint.CP_Pos_SetMultiByteMode(h); }
        public boolean CP_Pos_SetMultiByteEncoding(Pointer h, int encoding) { return AutoReplyPrint.CP_Pos_SetMultiByteEncoding(h, encoding); }
        public boolean CP_Label_PageBegin(Pointer h, int x, int y, int width, int height, int rotation) { return AutoReplyPrint.CP_Label_PageBegin(h, x, y, width, height, rotation); }
        public boolean CP_Label_DrawTextInGBK(Pointer h, int x, int y, int font, int style, WString str) { return AutoReplyPrint.CP_Label_DrawTextInGBK(h, x, y, font, style, str); }
        public boolean CP_Label_DrawQRCode(Pointer h, int x, int y, int version, int eccLevel, int unitWidth, int rotation, String str) { return AutoReplyPrint.CP_Label_DrawQRCode(h, x, y, version, eccLevel, unitWidth, rotation, str); }
        public boolean CP_Label_PagePrint(Pointer h, int copies) { return AutoReplyPrint.CP_Label_PagePrint(h, copies); }
    }
}
