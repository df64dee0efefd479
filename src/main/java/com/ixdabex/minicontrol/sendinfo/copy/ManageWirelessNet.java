/*
 * Talks to a router over UDP on IxdaBexFinalClass.ROUTERPORT. getNetRouter sends a command and
 * waits up to 4 s for any reply. If one arrives, it sends two more commands and then collects scan
 * replies into ManageWirelessNetBean objects. As in the device sender, each send or receive opens
 * its own reuse-address socket, binds it to the port it sends to and closes it afterwards. Two
 * private methods assign the shared static timer, scheduling a repeated send every 32 s or every
 * 62 s.
 */
package com.ixdabex.minicontrol.sendinfo.copy;

import android.annotation.SuppressLint;
import android.os.StrictMode;
import android.util.Log;

import com.ixdabex.minicontrol.bean.ManageWirelessNetBean;
import com.ixdabex.minicontrol.util.IxdaBexFinalClass;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class ManageWirelessNet {
	
	/**
	 * This static field is shared by every instance and holds whichever timer was assigned last.
	 */
	static Timer timer;
	/**
	 * Returns null when the first reply never arrives. Otherwise it returns a list, which may be
	 * empty.
	 */
	public List<ManageWirelessNetBean> getNetRouter() {
		List<ManageWirelessNetBean> list = null ;
		String firstCommand = "";
		sendInfo(firstCommand.getBytes());
		String mantianConnection = receiverData();
		if (null != mantianConnection) {
			String secondCommand = "";
			String scanRouter = "";
			sendInfo(secondCommand.getBytes());
			sendInfo(scanRouter.getBytes());
			 // returnSearchDeviceType binds its socket only after both sends have closed theirs.
			 list =  returnSearchDeviceType();
		}
		return list ;
	}

	/**
	 * Maintain routing
	 */
	private void mantianConnection() {
		timer = new Timer();
		// The first run comes 32 s after scheduling, then one every 32 s on the timer's own
		// thread.
		timer.schedule(new Task(),32000,32000);
	}
	
	/**
	 * Disconnect the connection
	 */
	private void cancelConnection() {
		timer = new Timer();
		// Uses a 62 s initial delay and a 62 s period.
		timer.schedule(new Task1(),62000,62000);
	}
	
	 class Task extends TimerTask {  
		 public void run() {  
			String  info = "";
			sendInfo(info.getBytes());  
	     }  
	  }  
	 
	 class Task1 extends TimerTask {  
		 public void run() {  
			 String info1 = "";
			sendInfo(info1.getBytes());  
	     }  
	  }  
	
	private static boolean sendInfo(final byte[] sendInfo){
		boolean flag = false;
		DatagramSocket socket = null;
		try {   
			InetAddress inetAddress = InetAddress.getByName("");
			socket = new DatagramSocket(null );
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(IxdaBexFinalClass.ROUTERPORT));
			DatagramPacket sendPacket = new DatagramPacket(sendInfo, sendInfo.length, inetAddress , IxdaBexFinalClass.ROUTERPORT);  
			socket.send(sendPacket);  
			System.out.println("" );
			flag = true;
		} catch (Exception e) {
			flag = false;
		} catch (Throwable e) {
		}
		// The close sits after catch blocks that catch every Throwable, so it runs on both success
		// and failure.
		if (null != socket) {
			socket.close();
		}
		return flag;
	}
	
	public static List<ManageWirelessNetBean> returnSearchDeviceType(){
		
		//apply the StrictMode policies before using the network
		standard();
		List<ManageWirelessNetBean> listManageBean = new ArrayList<ManageWirelessNetBean>();
		DatagramSocket socket = null;
		try{
			InetAddress inetAddress = InetAddress.getByName("");
			socket = new DatagramSocket(null);
			//When the DataGramSocket is created, the socket opens by default.  
			socket.setReuseAddress(true);
			//Set up the socket reuse, should be ahead of the Datagram   
			socket.bind(new InetSocketAddress(IxdaBexFinalClass.ROUTERPORT));
			int n = 0;
			// n is reset to 0 after each packet, so the loop ends only when a receive times out
			// after 3 s (the exception is caught below) or when a reply yields fewer than two
			// parts. Rows collected so far are returned in both cases.
			while(0 == n){
				byte[] data = new byte[1024];
				DatagramPacket receicvePacket = new DatagramPacket(data, data.length, inetAddress,IxdaBexFinalClass.ROUTERPORT);  
				socket.setSoTimeout(3000);
				socket.receive(receicvePacket);
				n = receicvePacket.getLength();
				if (n>0) {
					Log.e("", "");
					String receiveData = new String(receicvePacket.getData(),receicvePacket.getOffset(),receicvePacket.getLength());  
					if (null != receiveData) {
						// Each received reply is answered with a send on a separate, newly bound
						// socket while this receiving socket stays open.
						sendInfo("".getBytes());
					}
					Log.e("", receiveData);
					String[] array = receiveData.split("");
					if (2 > array.length) {
						break;
					}
					// Only replies whose second part is longer than 55 characters are parsed.
					// Parts from index 2 up to length-4 become rows, so with 10 parts, indexes 2
					// to 6 are read and the last three are skipped.
					if (55 < array[1].length()) {
						for (int i = 2; i < array.length-3; i++) {
							 String[] router = array[i].split("");
							 Log.e(i+"",""+array[i]);
							 Log.e("\ufffd\ufffd\ufffd\ufffd\ufffd",""+array[i].split(""));
							 ManageWirelessNetBean wrireless = new ManageWirelessNetBean();
							 for (int j = 0; j < router.length; j++) {
								 // The length check sits inside the j loop, so the same fields are
								 // set router.length times. The j == 3 pass additionally splits
								 // field 3 into two values.
								 if (router.length > 8) {
									wrireless.setCh(router[0].trim());
									// The SSID is set only when it is shorter than 25 characters
									// after trimming and the pattern finds a match. Otherwise it
									// stays null.
									if (router[1].trim().length()<25) {
										Log.e("",String.valueOf(router[1].trim().length()));
										Pattern p = Pattern.compile ("");
											if (p.matcher(router[1]).find()) {
												wrireless.setSsid(router[1].trim());
											}
									}
									wrireless.setBssid(router[2].trim());
									wrireless.setSecurity(router[3].trim());
									if(!"".equalsIgnoreCase(router[3].trim())){
										if (j == 3) {
											String[] result = router[3].trim().split("");	
											if (2 == result.length ) {
												wrireless.setWpapsk(result[0]);
												wrireless.setAes(result[1]);
											}
										}
									}
									wrireless.setSiganlMode(router[4].trim());
									wrireless.setExtch(router[5].trim());
									wrireless.setNt(router[6].trim());
									wrireless.setWps(router[7].trim());
									wrireless.setDpid(router[8].trim());
								}
							 }
							// Rows with no SSID are dropped, including every row with fewer than
							// nine fields.
							if (null != wrireless.getSsid()) {
								listManageBean.add(wrireless);
							}
						}
					}
					n = 0 ;
				}
			}
		}catch (Exception e) {
		} catch (Throwable e) {
		}
		if (null != socket) {
			socket.close();
		}
		return listManageBean;
	}
	
	private static String receiverData(){
		String receiveData = null;
		DatagramSocket socket = null ;
		//apply the StrictMode policies before using the network
		standard();
		try {
			InetAddress inetAddress = InetAddress.getByName("");
			socket = new DatagramSocket(null);
			//When the DataGramSocket is created, the socket opens by default.  
			socket.setReuseAddress(true);
			//Set up the socket reuse, should be ahead of the Datagram   
			socket.bind(new InetSocketAddress(IxdaBexFinalClass.ROUTERPORT));
			int n = 0;
			// This 4 s timeout is set once and applies to every receive in the loop.
			socket.setSoTimeout(4000);
			while (0 == n){
				byte[] data = new byte[1024];
				// Only 64 bytes of the 1024-byte buffer are offered, so a longer datagram is cut
				// to its first 64 bytes.
				DatagramPacket receivePacket = new DatagramPacket(data, 64, inetAddress,IxdaBexFinalClass.ROUTERPORT);
				Log.e("","");
				socket.receive(receivePacket);
				Log.e("","");
				n = receivePacket.getLength();
				Log.e("","");
				// n is the received length, and the text starts at offset 0 because the packet was
				// built on data with no offset.
				receiveData = new String(data, 0, n);
				 System.out.println(""+receiveData);  
			}
		} catch (Exception e) {
		} catch (Throwable e) {
		}
		if (null != socket ) {
			socket.close();
		}
		return receiveData;
	}
	
	public static void standard(){
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads()
				.detectDiskWrites().detectNetwork().penaltyLog().build());   
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
	}
	
	
}
