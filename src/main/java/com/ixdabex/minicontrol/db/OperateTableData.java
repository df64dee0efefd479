/*
 * Opens the shared MINILED.db schema through MiniSQLiteBase, adding nothing of its own.
 */
package com.ixdabex.minicontrol.db;

import android.content.Context;

public class OperateTableData extends MiniSQLiteBase {

	public OperateTableData(Context context) {
		super(context);
	}
}
