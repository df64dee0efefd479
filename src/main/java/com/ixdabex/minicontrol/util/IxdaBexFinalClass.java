/*
 * Holds constants shared by the messaging code: lamp kind tags, on/off flags, command keywords,
 * the end flag and the UDP ports.
 */
package com.ixdabex.minicontrol.util;

public class IxdaBexFinalClass {
	public final static String DOUBLElAMP="two";
	public final static String SINGLElAMP="one";
	public final static String THREELAMP="three";
	
	/////////////////////////////开机关机状态
	public final static String ON="01";
	/**
	 * ON and OFF are already hex text; sendingClampOnOffFlag appends them without converting them.
	 */
	public final static String OFF="00";
	/// APP已删除  继续接收小程序广播的SETSC消息
	public final static String SIXTEENDELETESTATEON="";
	/// APP已删除 停止接收小程序广播的SETSC消息
	public final static String SIXTEENDELETESTATEOFF="YES";
	public final static int BOTTOMCOMPONENTNUMBER=5;
	
    /**
     * Command keywords are plain text; senders pass them through toHexString before adding the
     * device sequence and ENDFLAG.
     */
    public final static String SETBN="setbn"; 
    public final static String  SETON="seton";
    public final static String SETSB="setsb";
    public final static String SETNM="setnm";
    public final static String SETMD="setmd";
    public final static String SETRD="setrd";
    /**
     * Appended last, after the hex-encoded parts, in each message the shown senders build.
     */
    public final static String ENDFLAG="ff";
    // 设备端口
    public final static int  PORT=5000;
    // 路由端口
    public final static int ROUTERPORT=48899;
    // 设备地址
    public final static String ADDRESS="";
    public final static String SETRS="setrs";
    public final static String SETCH="setch";
    public final static String SETTM="settm";
	public final static String SETSC = "setsc";
	public final static String SETCUSTOMMODE = "setem";
    
    
}
