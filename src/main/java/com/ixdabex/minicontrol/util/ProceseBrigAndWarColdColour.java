/*
 * Builds hex-string commands for the shared two-colour lamp, one for brightness and one for
 * cold/warm colour temperature, then converts them to bytes and hands them to the shared sender.
 * Both methods do nothing when RGBEntityShare.DOUBLECOLORLAMP is null. Both are static
 * synchronized, so they lock on the class and never build or send at the same time. The flag
 * argument picks between the sender's two send methods.
 */
package com.ixdabex.minicontrol.util;

import com.ixdabex.minicontrol.sendinfo.SinglePatternSendInfomation;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;

/**
 * @describe:  用于亮度，双色温冷暖的处理
 */
public class ProceseBrigAndWarColdColour {

    /**
     * Fetched once when the class is loaded and shared by both methods.
     */
    private static SinglePatternSendInfomation sendInfTarget = SinglePatternSendInfomation.getSendInfoTarget();   // 发送数据


    /**
     * @发送 byte 数据到目标设备
     * @param nowProgress,要发送的亮度物理进度
     * @param flag,true 时调用 sendInfoThread，否则调用 specialSendInfoThread
     */
    public static synchronized void sendBrightByBrightValue(int nowProgress,boolean flag){
        // Without a lamp there is no device sequence to address, so the call silently sends
        // nothing.
        if (RGBEntityShare.DOUBLECOLORLAMP != null  ){
            String lightInfo;
            lightInfo = IxdaBexConvertUtil.toHexString ( "setbn" ) + "00" + IxdaBexConvertUtil.toHexString ( RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence () );
            // The message so far is the encoded "setbn", a literal 00 and the encoded device
            // sequence; the progress value and the ff terminator close it.
            lightInfo += IxdaBexConvertUtil.integer2HexString ( nowProgress );
            lightInfo += "ff";
            // 将字符串转换为 bytes 发送
            byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes ( lightInfo );
            // 调用传送
            if (flag)
            sendInfTarget.sendInfoThread ( sendBytes );
            else
                sendInfTarget.specialSendInfoThread ( sendBytes );

        }
    }

    /**
     * @describe：向目标设备的传送对应的色温数据到设备。
     * @param redProgress，要发送的红色数据
     * @param singleWarmFlag,true 时发送 01，false 时发送 02
     * @param flag,true 时调用 sendInfoThread，否则调用 specialSendInfoThread
     */
    public static synchronized void sendColdAndWarmValue(int redProgress,boolean singleWarmFlag,boolean flag){
        if (RGBEntityShare.DOUBLECOLORLAMP != null  ){
            String lightInfo;
            lightInfo = IxdaBexConvertUtil.toHexString ( "setch" ) + "00" + IxdaBexConvertUtil.toHexString ( RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence () );
            lightInfo += "02";
            // The same redProgress is appended twice after the fixed 02.
            lightInfo += IxdaBexConvertUtil.integer2HexString ( redProgress )+IxdaBexConvertUtil.integer2HexString ( redProgress );

            // Only the byte after the two values differs: 01 when singleWarmFlag is true, 02
            // otherwise; 00 and ff follow in both branches.
            if (singleWarmFlag){
                lightInfo += "01";
                lightInfo += "00";
                lightInfo += "ff";
            }else {
                lightInfo += "02";
                lightInfo += "00";
                lightInfo += "ff";
            }
            // 将字符串转换为 bytes 发送
            byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes ( lightInfo );

            // 调用传送
            if (flag)
                sendInfTarget.sendInfoThread ( sendBytes );
            else
                sendInfTarget.specialSendInfoThread ( sendBytes );
        }

    }

}
