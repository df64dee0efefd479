/*
 * Talks UDP on IxdaBexFinalClass.ROUTERPORT to find a device and list the wireless networks it
 * reports. getNetRouter sends a query and waits up to 4 s for one reply. If a reply comes, it
 * sends two more commands, then collects scan replies into ManageWirelessNetBean objects until a 3
 * s silence. Every socket is bound to ROUTERPORT with address reuse and closed after use, and
 * exceptions are swallowed. Two TimerTask classes resend a fixed payload on a fixed period,
 * scheduled through the static timer field.
 */
package com.ixdabex.minicontrol.sendinfo;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class ManageWirelessNet {
	/**
	 * Static, so both scheduling methods write the same field; each call replaces the reference
	 * with a new Timer.
	 */
	static Timer timer;

	/**
	 * Returns null when the first query gets no reply. Otherwise it returns a list, which may be
	 * empty.
	 */
	public List<ManageWirelessNetBean> getNetRouter() {
		List<ManageWirelessNetBean> list = null;
		// 广播查询命令
		String firstCommand = "";
		sendInfo(firstCommand.getBytes());
		String ipMark = receiverData();

		if (null != ipMark) {
			// 初始化查询连接信息,连接路由器
			String secondCommand = "";
			String scanRouter = "";
			sendInfo(secondCommand.getBytes());
			sendInfo(scanRouter.getBytes());
			list = returnSearchDeviceType();
		}

		return list;
	}

	class Task extends TimerTask {

		@Override
		public void run() {
			String info = "";
			ManageWirelessNet.sendInfo(info.getBytes());

		}

	}

	class Task1 extends TimerTask {

		@Override
		public void run() {
			String info1 = "";
			ManageWirelessNet.sendInfo(info1.getBytes());
		}

	}

	private void mantianConnection() {
		timer = new Timer();
		// First run after 32 s, then every 32 s.
		timer.schedule(new Task(), 32000, 32000);
	}

	private void cancelConnection() {
		timer = new Timer();
		// First run after 62 s, then every 62 s.
		timer.schedule(new Task1(), 62000, 62000);
	}

	private static boolean sendInfo(byte[] sendInfo) {
		DatagramSocket socket = null;
		boolean flag = false;
		try {
			InetAddress inetAddress = InetAddress.getByName("");
			socket = new DatagramSocket(null);
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(IxdaBexFinalClass.ROUTERPORT));
			DatagramPacket sendPacket = new DatagramPacket(sendInfo,
					sendInfo.length, inetAddress, IxdaBexFinalClass.ROUTERPORT);
			socket.send(sendPacket);
			System.out.println("");
			flag = true;
		} catch (Exception e) {
			// The socket is closed after the try block, on both the success path and the failure
			// path.
			flag = false;
		} finally {

		}
		if (null != socket) {
			socket.close();
		}
		return flag;
	}

	// 查询局域网设备类型
	public static List<ManageWirelessNetBean> returnSearchDeviceType() {
		DatagramSocket socket = null;
		standard();
		// Created before the try, so a failure returns an empty list rather than null.
		List<ManageWirelessNetBean> listManageBean = new ArrayList<ManageWirelessNetBean>();
		try {
			InetAddress inetAddress = InetAddress.getByName("");
			socket = new DatagramSocket(null);
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(IxdaBexFinalClass.ROUTERPORT));
			int n = 0;
			while (0 == n) {
				byte[] data = new byte[1024];
				DatagramPacket receicvePacket = new DatagramPacket(data,
						data.length, inetAddress, IxdaBexFinalClass.ROUTERPORT);
				// Each receive waits at most 3 s. The timeout exception is the normal way out of
				// the loop and returns the beans gathered so far.
				socket.setSoTimeout(3000);
				socket.receive(receicvePacket);
				// 获取包长度
				n = receicvePacket.getLength();
				if (n > 0) {
					Log.e("", "");
					String receiveData = new String(receicvePacket.getData(),
							receicvePacket.getOffset(),
							receicvePacket.getLength());
					if (null != receiveData) {
						String retunSearchCommandAgain = "";
						// Every received datagram triggers another search command, which keeps the
						// device replying.
						sendInfo(retunSearchCommandAgain.getBytes());
					}
					Log.e("", receiveData);
					String[] array = receiveData.split("");
					// Too few fields in a reply stops collecting, while earlier beans are kept.
					if (array.length < 2) {
						break;
					}
					// Only replies whose second field is longer than 55 characters are parsed.
					// Entries from index 2 up to, but not including, the last three are treated as
					// router rows.
					if (55 < array[1].length()) {
						for (int i = 2; i < array.length - 3; i++) {
							String[] router = array[i].split("");
							Log.e(i + "", "" + array[i]);
							Log.e("\ufffd\ufffd\ufffd\ufffd\ufffd", "" + array[i].split(""));
							ManageWirelessNetBean wrireless = new ManageWirelessNetBean();
							for (int j = 0; j < router.length; j++) {
								// A row needs at least 9 fields, in this order: channel, SSID,
								// BSSID, security, signal mode, extension channel, nt, WPS and
								// dpid. Shorter rows add nothing.
								if (router.length > 8) {
									wrireless.setCh(router[0].trim());
									// The SSID is set only when its trimmed length is under 25 and
									// the pattern matches. Otherwise the bean stays without one
									// and is not added.
									if (router[1].trim().length() < 25) {
										Log.e("", router[1].trim().length()
												+ "");
										Pattern p = Pattern.compile("");
										Matcher m = p.matcher(router[1]);
										if (m.find()) {
											wrireless.setSsid(router[1].trim());
										}
									}
									wrireless.setBssid(router[2].trim());
									wrireless.setSecurity(router[3].trim());
									// Encryption is split only on the j == 3 pass. A two-part
									// result fills wpapsk and aes.
									if (!"".equalsIgnoreCase(router[3].trim())
											&& j == 3) {
										String[] result = router[3].trim()
												.split("");
										if (result.length == 2) {
											wrireless.setWpapsk(result[0]);
											wrireless.setAes(result[1]);
										}
									}
									wrireless.setSiganlMode(router[4].trim());
									wrireless.setExtch(router[5].trim());
									wrireless.setNt(router[6].trim());
									wrireless.setWps(router[7].trim());
									wrireless.setDpid(router[8].trim());
								}
							}
							if (wrireless.getSsid() != null)
								listManageBean.add(wrireless);
						}
						// Resetting n keeps the loop receiving until a timeout or a short reply
						// ends it.
						n = 0;
					} else
						n = 0;
				}
			}
		} catch (Exception e) {
		} finally {

		}
		if (null != socket) {
			socket.close();
		}
		return listManageBean;
	}

	// 接受控制器48899端口返回的数据
	private static String receiverData() {
		String receiveData = null;
		DatagramSocket socket = null;
		standard();
		try {
			InetAddress inetAddress = InetAddress.getByName("");
			socket = new DatagramSocket(null);
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(IxdaBexFinalClass.ROUTERPORT));
			// One 4 s timeout covers the whole wait. A timeout makes the method return null.
			socket.setSoTimeout(4000);
			int n = 0;
			while (0 == n) {
				byte[] data = new byte[1024];
				// Only 0x40 (64) bytes are accepted, so a longer datagram is truncated to its
				// first 64 bytes.
				DatagramPacket receivePacket = new DatagramPacket(data, 0x40,
						inetAddress, IxdaBexFinalClass.ROUTERPORT);
				Log.e("", "");
				socket.receive(receivePacket);
				Log.e("", "");
				n = receivePacket.getLength();
				Log.e("", "");
				receiveData = new String(receivePacket.getData(), 0, n);
				System.out.println("" + receiveData);
			}
		} catch (Exception e) {
		} finally {

		}
		if (null != socket) {
			socket.close();
		}
		return receiveData;
	}

	// 设置严格模式策略
	public static void standard() {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
				.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
				.build());
	}
}
