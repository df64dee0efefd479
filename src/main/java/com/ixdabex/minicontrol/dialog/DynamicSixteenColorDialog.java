/*
 * A Dialog subclass with only the three standard Dialog constructors, each passed straight to the
 * superclass; it adds no layout, fields or behavior of its own.
 */
package com.ixdabex.minicontrol.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DynamicSixteenColorDialog extends Dialog
{

    public DynamicSixteenColorDialog(Context context, int theme)
    {
        super(context, theme);
    }

    public DynamicSixteenColorDialog(Context context)
    {
        super(context);
    }

    public DynamicSixteenColorDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

}
