package com.ixdabex.minicontrol.sendinfo.copy;

/**
 * 
 * @describe : This class is mainly used to send information
 * 
 */

public class SinglePatternSendInfomation {

	private static SinglePatternSendInfomation sendInfoTarget = null;
	
	private static long lastSendTime = 0;
	
	private static long currentTime = 0;
	
	String sixteenModeNumber = null;

	private SinglePatternSendInfomation() {

	}
	
	public static SinglePatternSendInfomation getSendInfoTarget(){
		if (null == sendInfoTarget) {
			sendInfoTarget = new SinglePatternSendInfomation();
		}
		return sendInfoTarget;
	}
	
	/**
	 * 
	 * @function : sendInfoForSixteenModeNumber
	 * @function overview : sends the bytes and returns the reply received,
	 * 				or null when none comes
	 * 
	 */
	public synchronized String sendInfoForSixteenModeNumber(final byte[] sendByte) {

		Thread thread = new Thread(){
			public void run() {
				sixteenModeNumber = GeneralSendInfo.sendInfoForResult(sendByte);
			};
		};
		thread.start();
		try {
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return sixteenModeNumber;
	}

	/****************************************************************************
	 * 1. function : sendInfoThread
	 * 2. fuction overview : sends the bytes on a new thread, ignoring the reply
	 ****************************************************************************/
	public synchronized void sendInfoThread(final byte[] sendInfoBytes) {

		new Thread() {
			public void run() {
				GeneralSendInfo.sendInfoForResult(sendInfoBytes);
			};
		}.start();
	}

	/****************************************************************************
	 * 1. function : generalSendInfo
	 * 2. fuction overview : sends the bytes only if more than 80 ms have passed
	 *                       since the last send
	 ****************************************************************************/
	public synchronized void generalSendInfo(final byte[] sendByte) {

		currentTime = System.currentTimeMillis();
		if (80 < (currentTime - lastSendTime)) {
			lastSendTime = currentTime;
			new Thread(){
				public void run() {
					GeneralSendInfo.callAnotherMethodToSendInfo(sendByte);
				};
			}.start();
		}
	}
	
	public void specialSendInfoThread(final byte[] sendInfoBytes) {
		new Thread(){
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
