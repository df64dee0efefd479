/*
 * Sends UDP datagrams to the controller on IxdaBexFinalClass.PORT and can wait for one reply. Each
 * send and each receive opens its own socket bound to that same port with address reuse, and
 * closes it in finally. Exceptions are swallowed, so a failure shows only as false or null.
 * sendInfoForResult sends and then reads a text reply. sendInfoForInitialzeValue sends and then
 * reads a "setrs" status frame, whose six numbers are copied into the static fields of
 * HardwareReturnState.
 */
package com.ixdabex.minicontrol.sendinfo;

import android.annotation.SuppressLint;
import android.os.StrictMode;

import com.ixdabex.minicontrol.shareentiety.HardwareReturnState;
import com.ixdabex.minicontrol.util.IxdaBexFinalClass;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

@SuppressLint("NewApi")
public class GeneralSendInfo {

	/**
	 * The receive runs only after a successful send. The result is null if the send failed or if
	 * no datagram arrives before the timeout.
	 */
	public static String sendInfoForResult(byte[] sendInfo) {
		String receiveData = null;
		boolean flag = sendInfo(sendInfo);
		if (flag) {
			receiveData = receiverData();
		}
		return receiveData;
	}

	public static boolean sendInfoForInitialzeValue(byte[] sendInfo) {
		// The send result is ignored here, so the return value reflects only whether a non-empty
		// reply arrived.
		sendInfo(sendInfo);
		return requestDeviceInitiazedata();
	}

	public static boolean callAnotherMethodToSendInfo(byte[] sendBytes) {
		return sendInfo(sendBytes);
	}

	// 发送数据给控制器5000端口
	private static boolean sendInfo(byte[] sendInfo) {
		boolean flag = false;
		DatagramSocket socket = null;
		try {
			InetAddress inetAddress = InetAddress.getByName("");
			// The socket is created unbound so that setReuseAddress takes effect before bind.
			// Without it, a second socket on PORT could fail to bind while another is still open.
			socket = new DatagramSocket(null);
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(IxdaBexFinalClass.PORT));
			DatagramPacket sendPacket = new DatagramPacket(sendInfo,
					sendInfo.length, inetAddress, IxdaBexFinalClass.PORT);
			socket.send(sendPacket);
			System.out.println("Infomation sending finished!");
			// Set only once send returns without throwing; any exception leaves it false.
			flag = true;
		} catch (Exception e) {
		} finally {
			if (null != socket) {
				socket.close();
			}
		}
		return flag;
	}

	// 接受控制器5000端口返回的数据
	private static String receiverData() {
		String receiveData = null;
		DatagramSocket socket = null;
		// Sets the StrictMode policies for the calling thread before any network call.
		standard();
		try {
			InetAddress inetAddress = InetAddress.getByName("");
			socket = new DatagramSocket(null);
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(IxdaBexFinalClass.PORT));
			int n = 0;
			// The loop repeats only on a zero-length datagram. A timeout throws
			// SocketTimeoutException, which exits through the catch and leaves receiveData null.
			while (0 == n) {
				byte[] data = new byte[1024];
				DatagramPacket receicvePacket = new DatagramPacket(data,
						data.length, inetAddress, IxdaBexFinalClass.PORT);
				socket.setSoTimeout(500);
				socket.receive(receicvePacket);
				// 获取包长度
				n = receicvePacket.getLength();
				if (n > 0) {
					receiveData = new String(receicvePacket.getData(),
							receicvePacket.getOffset(),
							receicvePacket.getLength());
					System.out.println("" + receiveData);
				}
			}
		} catch (Exception e) {
		} finally {
			if (null != socket) {
				socket.close();
			}
		}
		return receiveData;
	}

	// 接受控制器5000端口返回的数据
	public static boolean requestDeviceInitiazedata() {
		boolean flag = false;
		DatagramSocket socket = null;
		// Starts empty, so the parsing below is skipped whenever nothing was received.
		String deviceState = "";
		standard();
		try {
			InetAddress inetAddress = InetAddress.getByName("");
			socket = new DatagramSocket(null);
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(IxdaBexFinalClass.PORT));
			byte[] data = new byte[1024];

			DatagramPacket receiverPacket = new DatagramPacket(data,
					data.length, inetAddress, IxdaBexFinalClass.PORT);
			// Waits at most 900 ms for the status frame.
			socket.setSoTimeout(900);
			socket.receive(receiverPacket);
			if (receiverPacket.getLength() > 0) {
				deviceState = new String(receiverPacket.getData(),
						receiverPacket.getOffset(), receiverPacket.getLength());
				flag = true;
			}
		} catch (Exception e) {
		} finally {
			if (null != socket) {
				socket.close();
			}
		}
		// 检查是否是通讯协议中的规定返回帧
		if (deviceState.length() > 0) {
			// Example: "setrs 1 3 80 255 0 128" splits into 7 tokens and gives on/off true, mode
			// 3, brightness 80 and RGB 255, 0, 128. Any other token count or first word leaves
			// HardwareReturnState untouched.
			String[] stateInfo = deviceState.split(" ");
			if (stateInfo.length == 7 && "setrs".equalsIgnoreCase(stateInfo[0])) {
				// Parsing runs outside the try block, so a non-numeric token throws
				// NumberFormatException to the caller.
				int initOnOffState = Integer.parseInt(stateInfo[1]);
				int initModelState = Integer.parseInt(stateInfo[2]);
				int initBrightState = Integer.parseInt(stateInfo[3]);
				int initRedValue = Integer.parseInt(stateInfo[4]);
				int initGreenValue = Integer.parseInt(stateInfo[5]);
				int initBlueValue = Integer.parseInt(stateInfo[6]);
				HardwareReturnState.requestState = true;
				// Zero means off; any other value, including negatives, means on.
				if (0 == initOnOffState) {
					HardwareReturnState.onOffState = false;
				} else {
					HardwareReturnState.onOffState = true;
				}
				HardwareReturnState.modeNumber = initModelState;
				HardwareReturnState.brightNess = initBrightState;
				HardwareReturnState.redValue = initRedValue;
				HardwareReturnState.greenValue = initGreenValue;
				HardwareReturnState.blueValue = initBlueValue;
			}
		}
		// True means bytes arrived, even when they were not a valid setrs frame.
		return flag;
	}

	// 设置严格模式策略
	public static void standard() {
		// The thread policy only logs disk and network access. The VM policy logs leaked SQLite
		// objects and also ends the process.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
				.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
				.build());
	}
}
