/*
 * Builds the hex setrs request for one device sequence and sends it from a new background thread,
 * so the caller does not wait on the network.
 */
package com.ixdabex.minicontrol.util;

import com.ixdabex.minicontrol.sendinfo.GeneralSendInfo;

/**
 * 当APP打开时，发送初始化设备的状态信息
 */
public class IxdabexInitDeviceState {
	/**
	 * @param deviceSequence
	 * 初始化设备打开时的状态，发送起始的信息，失败时最多尝试三次
	 */
	public static void initDeviceDataState(final String deviceSequence){
		// 设置起始消息
		String beforSendHex=IxdaBexConvertUtil.toHexString(IxdaBexFinalClass.SETRS)+"00"+IxdaBexConvertUtil.toHexString(deviceSequence)+IxdaBexFinalClass.ENDFLAG;
		// Conversion runs on the caller's thread; the array is final so the anonymous thread can
		// capture it.
		final byte[] sendInfoHexBytes=IxdaBexConvertUtil.HexString2Bytes(beforSendHex);
		new Thread() {
			public void run() {
				for (int i = 0; i < 3; i++) {
					boolean sendResult = GeneralSendInfo.sendInfoForInitialzeValue(sendInfoHexBytes);
					if (sendResult) {
						break;
					}
				}
			}
		}.start();
	}
	
}
