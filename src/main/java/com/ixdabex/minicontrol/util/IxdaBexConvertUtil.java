package com.ixdabex.minicontrol.util;

/**
 * 协议帧的十六进制转换：字符转为两位十六进制，数值转为两位十六进制，十六进制文本转回字节
 */
public class IxdaBexConvertUtil {

	/**
	 * @param str 要发送的字符，例如 "setch" 得到 "7365746368"
	 */
	public static String toHexString(String str) {
		StringBuilder hex = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			hex.append(integer2HexString(str.charAt(i)));
		}
		return hex.toString();
	}

	/**
	 * @param value 0..255 的数值，例如 10 得到 "0a"
	 */
	public static String integer2HexString(int value) {
		String hex = Integer.toHexString(value & 0xff);
		return hex.length() < 2 ? "0" + hex : hex;
	}

	/**
	 * @param hexString 每两位十六进制为一个字节，例如 "0aff" 得到 {10, -1}
	 */
	public static byte[] HexString2Bytes(String hexString) {
		byte[] bytes = new byte[hexString.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hexString.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
