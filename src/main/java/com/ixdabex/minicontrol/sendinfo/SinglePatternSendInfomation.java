/*
 * Shared entry point that runs the GeneralSendInfo socket calls on new threads.
 * sendInfoForSixteenModeNumber blocks until its worker thread finishes and returns the reply, or
 * null. The synchronized methods let one call at a time use the shared field and the throttle
 * timestamps. specialSendInfoThread is not synchronized; it delays 200 ms before its send.
 */
package com.ixdabex.minicontrol.sendinfo;

public class SinglePatternSendInfomation {
	private static SinglePatternSendInfomation sendInfoTarget = null;
	private static long lastSendTime = 0;
	private static long currentTime = 0;
	String sixteenModeNumber = null;

	private SinglePatternSendInfomation() {
	}

	public static SinglePatternSendInfomation getSendInfoTarget() {
		if (null == sendInfoTarget) {
			sendInfoTarget = new SinglePatternSendInfomation();
		}
		return sendInfoTarget;
	}

	public synchronized String sendInfoForSixteenModeNumber(
			final byte[] sendByte) {
		sixteenModeNumber = null;
		// The socket work runs on a separate thread while this thread waits in join for the reply
		// or the timeout.
		Thread thread = new Thread() {

			public void run() {
				sixteenModeNumber = GeneralSendInfo
						.sendInfoForResult(sendByte);
			};
		};
		thread.start();
		try {
			thread.join();
		} catch (InterruptedException e) {
			// If interrupted, the method returns whatever the field holds, which may still be
			// null.
			e.printStackTrace();
		}

		return sixteenModeNumber;
	}

	public synchronized void sendInfoThread(final byte[] sendInfoBytes) {
		new Thread() {

			public void run() {
				GeneralSendInfo.sendInfoForResult(sendInfoBytes);
			};
		}.start();
	}

	public synchronized void generalSendInfo(final byte[] sendByte) {
		currentTime = System.currentTimeMillis();
		// Throttle: a send happens only if more than 80 ms have passed since the last accepted
		// send. Example: calls at 0, 50 and 90 ms send at 0 and 90, and the 50 ms call is dropped.
		if (80 < currentTime - lastSendTime) {
			lastSendTime = currentTime;
			new Thread() {

				public void run() {
					GeneralSendInfo.callAnotherMethodToSendInfo(sendByte);
				};
			}.start();
		}
	}

	public void specialSendInfoThread(final byte[] sendInfoBytes) {
		new Thread() {

			public void run() {
				try {
					Thread.sleep(200);
					GeneralSendInfo.sendInfoForResult(sendInfoBytes);
				} catch (Exception e) {
					
				}
			};
		}.start();
	}
}
