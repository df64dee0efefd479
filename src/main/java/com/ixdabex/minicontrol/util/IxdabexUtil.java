/*
 * Sends device search commands over UDP, collects device sequences from replies, and builds lamp
 * control messages. Search sends the hex-encoded setsc keyword from port 5000, then a fresh socket
 * on the same port gathers every reply until three seconds pass with none. Control messages are
 * built as hex text (keyword, 00, hex device sequence, value, end flag), converted to bytes and
 * handed to a SinglePatternSendInfomation object's sendInfoThread. The socket methods call
 * standard() first, applying StrictMode to the calling thread and the VM.
 */
package com.ixdabex.minicontrol.util;

import android.annotation.SuppressLint;
import android.os.StrictMode;

import com.ixdabex.minicontrol.bean.Device;
import com.ixdabex.minicontrol.sendinfo.SinglePatternSendInfomation;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class IxdabexUtil {
    /**
     * 广播搜索设备的命令
     * @return 搜索到的设备列表
     */
    public static List<Device> sendCommandForSearchDevice(){
        // The send result is ignored; the search proceeds even if sending failed.
        sendCommand(IxdaBexFinalClass.SETSC);
        return returnSearchDeviceType();
    }

    public static List<Device> returnSearchDeviceType() {
        standard();
        List<Device> list=new ArrayList<Device>();
        DatagramSocket receiveSocket = null;
        try {
            InetAddress serverAddress = InetAddress.getByName(IxdaBexFinalClass.ADDRESS);
            receiveSocket = new DatagramSocket(null);
            receiveSocket.setReuseAddress(true);
            receiveSocket.bind(new InetSocketAddress(IxdaBexFinalClass.PORT));
            int n = 0;
            // Each packet sets n back to 0, so the loop only ends when receive times out and the
            // exception is caught; every reply received before that is kept in list.
            while (n == 0) {
                byte[] message = new byte[1024];
                DatagramPacket receicvePacket = new DatagramPacket(message, message.length, serverAddress, IxdaBexFinalClass.PORT);
                receiveSocket.setSoTimeout(3000);
                receiveSocket.receive(receicvePacket);
                n = receicvePacket.getLength();
                if (n > 0) {
                    String re = new String(receicvePacket.getData(), receicvePacket.getOffset(), receicvePacket.getLength());
                    System.out.println(""+re);
                    System.out.println(""+re.length());
                    // Replies shorter than 14 characters cannot hold a sequence and are skipped.
                    if (re.length() < 14) { n = 0; continue; }
                    // Takes the 12 characters before the last two; for a 20-character reply that
                    // is indexes 6 through 17.
                    String deviceSequence = re.substring(re.length() - 14, re.length() - 2);
                    Device device = new Device();
                    device.setDeviceSequence(deviceSequence);
                    list.add(device);
                    n=0;
                }
            }
        } catch (Exception e) {

        }catch(Throwable e){

        }finally{
            if(receiveSocket!=null){
                receiveSocket.close();
            }
        }
        // Returns an empty list when no device answered or the socket could not be set up.
        return list;
    }





    /**
     * @param address  硬件的ip地址
     * @param port  硬件的端口号
     * @param return_parm
     * @return 返回硬件返回来的消息内容
     */
    public static String receiveData(String address, int port, String return_parm) {
        // Unlike returnSearchDeviceType, the address and port come from the caller and only one
        // reply is returned.
        DatagramSocket receiveSocket=null;
        String receiveData = "";
        int n=0;
        IxdabexUtil.standard();
        try {
            InetAddress serverAddress = InetAddress.getByName(address);
            receiveSocket = new DatagramSocket(null);
            receiveSocket.setReuseAddress(true);
            receiveSocket.bind(new InetSocketAddress(port));
            // Ends on the first non-empty datagram; a timeout returns an empty string instead.
            while(n==0){
                byte[] message = new byte[1024];
                DatagramPacket receicvePacket = new DatagramPacket(message,message.length,serverAddress, port);
                receiveSocket.setSoTimeout(3000);
                receiveSocket.receive(receicvePacket);
                n = receicvePacket.getLength();
                if (n > 0) {
                    receiveData = new String(receicvePacket.getData(),receicvePacket.getOffset(), receicvePacket.getLength());
                }
            }
        } catch (Exception e) {
        }catch(Throwable e){
        }finally{
            if(receiveSocket!=null){
                receiveSocket.close();
            }
        }
        return receiveData;
    }


    /**
     * Casts each char to its low 8 bits and appends -1, so the array is one byte longer than the
     * string; for example "ab" becomes 97, 98, -1.
     */
    public static byte[] StringToByte(String parm){
        byte[] conveser=new byte[parm.length()+1];
        int i=0;
        for(;i<parm.length();i++){
            conveser[i]=(byte) parm.charAt(i);
        }
        conveser[i]=-1;
        return conveser;
    }


    /**
     * @param sendInfo
     * 向硬件发送数据，不需要返回数据
     */
    public static boolean sendCommand(String sendInfo) {
        standard();
        boolean sendInfoFlag = false;
        DatagramSocket  sendSocket = null;
        try {
            InetAddress serverAddress = InetAddress.getByName(IxdaBexFinalClass.ADDRESS);
            sendSocket = new DatagramSocket(null);
            sendSocket.setReuseAddress(true);
            sendSocket.bind(new InetSocketAddress(IxdaBexFinalClass.PORT));
            // Only the keyword is hex-encoded; ENDFLAG is already hex text, and the joined string
            // is then turned into raw bytes.
            String sendBefore=IxdaBexConvertUtil.toHexString(sendInfo)+IxdaBexFinalClass.ENDFLAG;
            byte[] sendInfomations=IxdaBexConvertUtil.HexString2Bytes(sendBefore);
            DatagramPacket sendPacket = new DatagramPacket(sendInfomations,sendInfomations.length, serverAddress, IxdaBexFinalClass.PORT);
            sendSocket.send(sendPacket);
            // Set only after send returns, so true means the datagram was handed to the socket,
            // not that a device received it.
            sendInfoFlag = true;
        } catch (Exception e) {
            sendInfoFlag = false;
            e.printStackTrace();
        }finally{
            if(sendSocket!=null){
                sendSocket.close();
            }
        }
        return sendInfoFlag;
    }
    public static void standard() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
    }



    /**
     * Created lazily on the first on/off send and reused afterwards.
     */
    static SinglePatternSendInfomation sendInfoTarget;
    /**
     * @param deviceSequence
     * @param onOffFlag
     * 点击开关关机按钮，发送灯泡的序列号和开关机状态
     */
    public static void sendingClampOnOffFlag(String deviceSequence,String onOffFlag){
        // onOffFlag goes in unconverted, so it must already be hex text such as ON "01" or OFF
        // "00".
        String sendBefor=IxdaBexConvertUtil.toHexString(IxdaBexFinalClass.SETON)+"00"+IxdaBexConvertUtil.toHexString(deviceSequence)+onOffFlag+IxdaBexFinalClass.ENDFLAG;
        final byte[] onOffSendInfomationBytes=IxdaBexConvertUtil.HexString2Bytes(sendBefor);
        if(sendInfoTarget==null){
            sendInfoTarget=SinglePatternSendInfomation.getSendInfoTarget();
        }
        sendInfoTarget. sendInfoThread(onOffSendInfomationBytes);
    }

    /**
     * colorNumber 1, 2 and 3 select the single-color, double-color and RGB lamp; any other number,
     * or a null lamp for that number, sends nothing. The number itself becomes the last value
     * before ENDFLAG.
     */
    public static void setDeviceType(int colorNumber) {
        if(1==colorNumber) {
            if(RGBEntityShare.SINGLECOLORLAMP!=null){
                // 点击单色灯泡
                String sendIfo=IxdaBexConvertUtil.toHexString("setlt")+"00"+IxdaBexConvertUtil.toHexString(RGBEntityShare.SINGLECOLORLAMP.getDeviceSequence())+IxdaBexConvertUtil.integer2HexString(1)+IxdaBexFinalClass.ENDFLAG;
                SinglePatternSendInfomation sendTarget=SinglePatternSendInfomation.getSendInfoTarget();
                sendTarget.sendInfoThread(IxdaBexConvertUtil.HexString2Bytes(sendIfo));
            }
        }else if(2==colorNumber){
            if(RGBEntityShare.DOUBLECOLORLAMP!=null){
                // 点击暖色灯泡、冷色灯泡
                String sendIfo=IxdaBexConvertUtil.toHexString("setlt")+"00"+IxdaBexConvertUtil.toHexString(RGBEntityShare.DOUBLECOLORLAMP.getDeviceSequence())+IxdaBexConvertUtil.integer2HexString(2)+IxdaBexFinalClass.ENDFLAG;
                SinglePatternSendInfomation sendTarget=SinglePatternSendInfomation.getSendInfoTarget();
                sendTarget.sendInfoThread(IxdaBexConvertUtil.HexString2Bytes(sendIfo));
            }
        }else if(3==colorNumber){
            if(RGBEntityShare.RGBLAMP!=null){
                // 彩色灯泡
                String sendIfo=IxdaBexConvertUtil.toHexString("setlt")+"00"+IxdaBexConvertUtil.toHexString(RGBEntityShare.RGBLAMP.getDeviceSequence())+IxdaBexConvertUtil.integer2HexString(3)+IxdaBexFinalClass.ENDFLAG;
                SinglePatternSendInfomation sendTarget=SinglePatternSendInfomation.getSendInfoTarget();
                sendTarget.sendInfoThread(IxdaBexConvertUtil.HexString2Bytes(sendIfo));
            }
        }
    }
}
