/*
 * Sends raw UDP datagrams to the device port and waits for a text reply on a chosen port.
 * sendForResult chains the two calls: sendCommand sends the bytes, then receiveData binds its own
 * socket and blocks until one non-empty datagram arrives or three seconds pass. Each call opens
 * and closes its own socket, so no socket state is shared between them.
 */
package com.ixdabex.minicontrol.test;

import android.annotation.SuppressLint;
import android.os.StrictMode;

import com.ixdabex.minicontrol.util.IxdaBexFinalClass;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

@SuppressLint("NewApi")
public class CommunicationTest {

	
	/**
	 * @param sendInfo 发送给硬件的信息内容
	 * @param port     发送给硬件的目标端口
	 * @param address  发送给硬件的目标ip地址
	 * @return 返回硬件返回的信息内容
	 */
	public static String sendForResult(byte[] sendInfo,String address,int port){
		// The send result is ignored; the caller only sees the reply text, which is empty when
		// nothing arrives before the timeout.
		sendCommand(sendInfo) ;
		return  receiveData(address,port,null);
	}
	
	/**
	 * @param sendInfo
	 * 向硬件发送数据，不需要返回数据
	 */
	public static boolean sendCommand(byte[] sendInfo) {
		boolean sendInfoFlag = true;;
		DatagramSocket sendSocket = null;
		try {
			InetAddress serverAddress = InetAddress.getByName("");
			// Creating the socket unbound lets SO_REUSEADDR be set before bind, so this port can
			// be bound while another socket also uses it.
			sendSocket = new DatagramSocket(null);
			sendSocket.setReuseAddress(true);
			sendSocket.bind(new InetSocketAddress(IxdaBexFinalClass.PORT));
			System.out.println();
			DatagramPacket sendPacket = new DatagramPacket(sendInfo,sendInfo.length, serverAddress, IxdaBexFinalClass.PORT);
			sendSocket.send(sendPacket);
			System.out.println("");
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("");
			sendInfoFlag = false;
		} finally {
			if (sendSocket != null) {
				sendSocket.close();
			}
		}
		return sendInfoFlag;
	}
	
	
	/**
	 * @param address  硬件的ip地址
	 * @param port  硬件的端口号
	 * @param return_parm
	 * @return 返回硬件返回来的消息内容
	 */
	public static String receiveData(String address,int port,String return_parm) {
		DatagramSocket receiveSocket=null;
		String receiveData = "";
		int n=0;
		CommunicationTest.standard();
		try {
			InetAddress serverAddress = InetAddress.getByName(address);
			receiveSocket = new DatagramSocket(null);
			receiveSocket.setReuseAddress(true);
			receiveSocket.bind(new InetSocketAddress(port));
			// Loops only while the received length is zero; the first non-empty datagram ends it,
			// and a timeout throws out of the loop into the silent catch.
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
		}
		catch(Throwable e){
			
		} finally {
			if (receiveSocket != null) {
				receiveSocket.close();
			}
		}
		return receiveData;
	}

	
	/**
	 * 相关的准则
	 */
	public static void standard() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
	}
}
