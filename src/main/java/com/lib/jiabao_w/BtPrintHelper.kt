/*
 * Prints one-copy recycling labels through the AutoReplyPrint library to a Bluetooth LE printer at
 * strBT4Address. printPos queues printTicket on a single background thread. printTicket reuses the
 * shared hPrinter handle while the library reports it valid; otherwise it closes and reopens the
 * port, then draws and prints the label. onClose releases the handle and resets it to NULL.
 */
package com.lib.jiabao_w

import android.text.TextUtils
import android.util.Log
import com.caysn.autoreplyprint.AutoReplyPrint
import com.lib.CategoryInfo
import com.sun.jna.Pointer
import com.sun.jna.WString
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object BtPrintHelper {
    /**
     * When this is empty, no printer has been chosen and printTicket returns false.
     */
    internal var strBT4Address = ""
    /**
     * Holds the shared port handle, which is Pointer.NULL when no port has been opened or after
     * onClose.
     */
    private var hPrinter = Pointer.NULL
    /**
     * With one worker thread, labels queued through printPos print one after another in submission
     * order.
     */
    private val esLabel: ExecutorService = Executors.newSingleThreadExecutor()

    fun printPos(response: CategoryInfo, serial: String) {
        esLabel.submit(Runnable { printTicket(response, serial) })
    }

    /**
     * 连接远程设备
     */
    fun connectDevice() {
        Log.e("okeee", "发起连接")
        Thread(ConnectDeviceRunnable).start()
    }

    /**
     * 打印标签
     */
    fun printTicket(item: CategoryInfo, serial: String?): Boolean {
        Log.e("okeee", "发起打印")
        if (TextUtils.isEmpty(strBT4Address)) {
            Log.e("ok", "未找到指定蓝牙打印机")
            return false

        }

        // 先查询连接状态，连接无效时重新打开
        if (!AutoReplyPrint.INSTANCE.CP_Port_IsConnectionValid(hPrinter)) {
            // 确保开启前是已经关闭的
            AutoReplyPrint.INSTANCE.CP_Port_Close(hPrinter)
            hPrinter = AutoReplyPrint.INSTANCE.CP_Port_OpenBtBle(strBT4Address, 1)
        }

        if (AutoReplyPrint.INSTANCE.CP_Port_IsOpened(hPrinter)) {
            // 复位打印机以准备打印
            AutoReplyPrint.INSTANCE.CP_Pos_ResetPrinter(hPrinter)
            // 设置多字节模式
            AutoReplyPrint.INSTANCE.CP_Pos_SetMultiByteMode(hPrinter)
            // 设置多字节编码
            AutoReplyPrint.INSTANCE.CP_Pos_SetMultiByteEncoding(hPrinter, 0)
            // 定义一个页面
            AutoReplyPrint.INSTANCE.CP_Label_PageBegin(hPrinter, 0, 0, 384, 300, 0)
            // 在标签中绘制文本
            val textStyle = AutoReplyPrint.CP_Label_TextStyle(true, false, false, false, 0, 2, 2).style
            // The page is 384 by 300 units. The item number is drawn large at the top, and the QR
            // code of serial sits below it at x 0. The detail lines stack at x 180 every 35 units
            // (100, 135, 170, 205, 240), and a footer follows at 275.
            AutoReplyPrint.INSTANCE.CP_Label_DrawTextInGBK(hPrinter, 70, 20, 24, textStyle,  WString(item.number.toString()))
            AutoReplyPrint.INSTANCE.CP_Label_DrawQRCode(hPrinter, 0, 90, 0, 3, 8, 0, serial)
            AutoReplyPrint.INSTANCE.CP_Label_DrawTextInGBK(hPrinter, 180, 100, 24, 0,WString("品类：${item.secondName}"))
            AutoReplyPrint.INSTANCE.CP_Label_DrawTextInGBK(hPrinter, 180, 135, 24, 0,WString("重量：${item.weight}公斤"))
            AutoReplyPrint.INSTANCE.CP_Label_DrawTextInGBK(hPrinter, 180, 170, 24, 0,WString("用户：${item.name}"))
            AutoReplyPrint.INSTANCE.CP_Label_DrawTextInGBK(hPrinter, 180, 205, 24, 0,WString("手机：${item.phone}"))
            AutoReplyPrint.INSTANCE.CP_Label_DrawTextInGBK(hPrinter, 180, 240, 24, 0,WString("${item.time}"))
            AutoReplyPrint.INSTANCE.CP_Label_DrawTextInGBK(hPrinter, 0,275, 24, 0,WString("温馨提示: 请将此标签贴至对应包裹上"))
            // 开始打印标签（这里需要指定打印份数）
            AutoReplyPrint.INSTANCE.CP_Label_PagePrint(hPrinter, 1)
        }

        // The result reports whether the port is open after the attempt, not whether the label
        // printed. If opening failed, nothing was drawn and false is returned.
        return AutoReplyPrint.INSTANCE.CP_Port_IsOpened(hPrinter)
    }

    /**
     * It only closes when a handle exists, so calling it again after the reset does nothing.
     */
    fun onClose() {
        if (hPrinter != Pointer.NULL) {
            // 关闭端口
            AutoReplyPrint.INSTANCE.CP_Port_Close(hPrinter)
            // 重置成NULL
            hPrinter = Pointer.NULL
        }
    }


}
