/*
 * Keeps a periodic UDP message going to ROUTERPORT through one shared instance. sendConnectionInfo
 * cancels any earlier schedule before starting a new one, so repeated calls never stack timers.
 * The first send comes 3 s after the call, then one every 50 s. Each send opens, binds, uses and
 * closes its own socket. Failures are swallowed and its boolean result is discarded by the task.
 */
package com.ixdabex.minicontrol.sendinfo;

import com.ixdabex.minicontrol.util.IxdaBexFinalClass;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 控制智能设备建立远程连接，网络维护
 */
public class SingleMaintainRouterConnection {

	private static SingleMaintainRouterConnection sendTarget = null;
	private static Timer timer;

	private SingleMaintainRouterConnection() {
	}

	/**
	 * Created on the first call and returned unchanged afterwards.
	 */
	public static SingleMaintainRouterConnection getRouterMaintainTarget() {
		if (null == sendTarget) {
			sendTarget = new SingleMaintainRouterConnection();
		}
		return sendTarget;
	}

	public void sendConnectionInfo() {
		// The timer field is static, so cancelling here stops any schedule started by an earlier
		// call.
		if (null != timer) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(new Task(), 3000, 50000);
		System.out.println("");
	}

	class Task extends TimerTask {

		@Override
		public void run() {
			String info = "";
			SingleMaintainRouterConnection.sendInfo(info.getBytes());

		}

	}

	// 发送数据给路由器48899端口
	private static boolean sendInfo(byte[] sendInfo) {
		boolean flag = false;
		DatagramSocket socket = null;
		try {
			InetAddress inetAddress = InetAddress.getByName("");
			socket = new DatagramSocket(null);
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(IxdaBexFinalClass.ROUTERPORT));
			DatagramPacket sendPacket = new DatagramPacket(sendInfo,
					sendInfo.length, inetAddress, IxdaBexFinalClass.ROUTERPORT);
			socket.send(sendPacket);
			System.out.println("Infomation sending finished!");
			flag = true;
		} catch (Exception e) {
		} finally {
			if (null != socket) {
				socket.close();
			}
		}
		return flag;
	}
}
