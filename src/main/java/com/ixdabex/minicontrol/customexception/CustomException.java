/*
 * Defines a checked exception with an optional message.
 */
package com.ixdabex.minicontrol.customexception;

public class CustomException extends Exception{
	
	public CustomException(){}
	public CustomException(String s) {
		super(s);
	}
}
