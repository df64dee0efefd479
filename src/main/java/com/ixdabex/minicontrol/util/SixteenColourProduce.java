/*
 * Encodes the active grid rows of a custom mode into one command for the shared RGB lamp, sends
 * it, and reports whether the sender returned a result. The method reads RGBEntityShare.RGBLAMP
 * for the device sequence and returns false without sending when it is null. Rows are filtered by
 * isDataState and counted, and each active row's five values are appended in order; the count is
 * written before the frame data.
 */
package com.ixdabex.minicontrol.util;

import com.ixdabex.minicontrol.bean.RGBSixteenGrid;
import com.ixdabex.minicontrol.sendinfo.SinglePatternSendInfomation;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;

import java.util.List;

/**
 * @describe:用于处理表格中的数据，数据转变为 byte 并发送
 */
public class SixteenColourProduce {

    /**
     * @describe:数据的接受方法，返回的 list 中的数据进行转换处理，并进行发送
     * @param modeNumber,模式编号
     * @param list 表格中的数据
     * @return 发送结果不为 null 时返回 true
     */
    public static boolean bySixteenColourAndModeNumberToBytes(int modeNumber,List<RGBSixteenGrid> list){
        boolean isSuccessFlag = false;
        if (RGBEntityShare.RGBLAMP != null){
            // 格式为 setem + 00 + 设备序号 + 模式号 + 帧数 + 帧数据 + ff
            String lightInfo;
            lightInfo = IxdaBexConvertUtil.toHexString ( "setem" ) + "00" + IxdaBexConvertUtil.toHexString ( RGBEntityShare.RGBLAMP.getDeviceSequence () );
            lightInfo += IxdaBexConvertUtil.integer2HexString ( modeNumber );
            // Frame data is gathered separately because the count must precede it in the message
            // and is known only after the loop.
            StringBuffer rgbInfo = new StringBuffer();
            int lightNumber = 0;
            for (RGBSixteenGrid childSixt: list){
                // Rows whose data state is false are skipped and not counted; with three active
                // rows, the count is 3 and fifteen values are appended.
                if (childSixt.isDataState ()){
                    rgbInfo.append ( IxdaBexConvertUtil.integer2HexString ( childSixt.getMaintainTime () ) ); // 保持时间
                    rgbInfo.append ( IxdaBexConvertUtil.integer2HexString ( childSixt.getGradullyTime () ) );// 渐变时间
                    rgbInfo.append ( IxdaBexConvertUtil.integer2HexString ( childSixt.getRedValue () ) );   // 红数据
                    rgbInfo.append ( IxdaBexConvertUtil.integer2HexString ( childSixt.getGreenValue () ) ); // 绿数据
                    rgbInfo.append ( IxdaBexConvertUtil.integer2HexString ( childSixt.getBlueValue () ) );  // 蓝数据

                    lightNumber ++;
                }
            }
            // With no active rows nothing is sent and false is returned.
            if (lightNumber > 0 ){
                lightInfo += IxdaBexConvertUtil.integer2HexString(lightNumber);
                lightInfo +=  rgbInfo.toString ();
                lightInfo += "ff";

                // 个性模式内容
                SinglePatternSendInfomation sendInfomation = SinglePatternSendInfomation.getSendInfoTarget();
                String sendResult =  sendInfomation.sendInfoForSixteenModeNumber ( IxdaBexConvertUtil.HexString2Bytes ( lightInfo ) );
                System.out.println ( ""+sendResult );
                // Success means only that the sender returned a non-null string; its content is
                // not checked.
                if (sendResult != null){
                    isSuccessFlag = true;
                }

            }

        }


        return isSuccessFlag;
    }
}
