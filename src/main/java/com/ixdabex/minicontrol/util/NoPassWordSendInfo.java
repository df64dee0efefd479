/*
 * Declares an empty class with no fields or methods.
 */
package com.ixdabex.minicontrol.util;

public class NoPassWordSendInfo {
}
