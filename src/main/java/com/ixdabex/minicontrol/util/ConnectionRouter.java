/*
 * Sends one UDP datagram to the router port and separately waits for one text reply on the device
 * port. Each method creates, binds with address reuse, and closes its own socket, so the two share
 * no state. sendInfo reports only success or failure, while receiverData returns the first
 * non-empty datagram as text, or null.
 */
package com.ixdabex.minicontrol.util;

import android.annotation.SuppressLint;
import android.os.StrictMode;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

@SuppressLint("NewApi")
public class ConnectionRouter {
	
	/**
	 * @param sendInfo
	 * 向硬件发送数据，不需要返回数据
	 */
	public static boolean sendInfo(byte[] sendInfo) {
		boolean sendInfoFlag = true;
		DatagramSocket sendSocket = null;
		try {
			InetAddress serverAddress = InetAddress.getByName("");
			sendSocket = new DatagramSocket(null);
			sendSocket.setReuseAddress(true);
			sendSocket.bind(new InetSocketAddress(IxdaBexFinalClass.ROUTERPORT));
			DatagramPacket sendPacket = new DatagramPacket(sendInfo,sendInfo.length, serverAddress, IxdaBexFinalClass.ROUTERPORT);
			sendSocket.send(sendPacket);
			Log.e("Infomation sending finished!","发送消息完毕");
		} catch (Exception e) {
			// Any exception is reduced to false with no logging, so callers cannot tell which step
			// failed.
			sendInfoFlag = false;
		}  finally{
			if(sendSocket!=null){
				sendSocket.close();
			}
		}
		return sendInfoFlag;
	}
	
	

	/**
	 * @return 返回硬件返回来的消息内容
	 */
	public static String receiverData() {
		Log.e("2222222","");
		DatagramSocket receiveSocket = null;
		String receiveData=null;
		int n=0;
		standard();
		try {
			Log.e("333333333","");
			InetAddress serverAddress = InetAddress.getByName("");
			Log.e("4444444444","");
			receiveSocket = new DatagramSocket(null);
			Log.e("555555","");
			receiveSocket.setReuseAddress(true);
			Log.e("66666","");
			// Listens on the device PORT, not ROUTERPORT, so replies must be addressed to port
			// 5000.
			receiveSocket.bind(new InetSocketAddress(IxdaBexFinalClass.PORT));
			Log.e("77777","");
			while(n==0){
			byte[] message = new byte[1024];
			DatagramPacket receicvePacket = new DatagramPacket(message,message.length,serverAddress, IxdaBexFinalClass.PORT);
			Log.e("8888","");
			// After four seconds without a datagram, receive throws SocketTimeoutException, which
			// the empty catch turns into a null return.
			receiveSocket.setSoTimeout(4000);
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
	 * Sets the thread policy for the calling thread only, and a VM-wide policy whose penaltyDeath
	 * ends the process when a leaked SQLite object is detected.
	 */
	public static void standard() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites()
				.detectNetwork()// 这里可以替换为detectAll() 就包括了磁盘读写和网络I/O
				.penaltyLog() // 打印logcat，当然也可以定位到dropbox，通过文件保存相应的log
				.build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
				.detectLeakedSqlLiteObjects() // 探测SQLite数据库操作
				.penaltyLog() // 打印logcat
				.penaltyDeath().build());
	}
	
	
}
