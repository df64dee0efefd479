package com.ixdabex.minicontrol.util;

/**
 * @describe:用于 intent 传递对象的标记，用于后面 object 的转换
 */
public class TransObjectFlag {

    // 传递 Context 给 intent
    public static final String CONTEXT = "com.shenzhen.ixdabex.minicontrol.MainActivity";
    // 用于传递 RGBLamp 参数，来进行大小颜色值的设定。
    public static final String RGBCOLORVALUE = "com.shenzhen.ixdabex.minicontrol.bean.RGBLamp";
}
