/*
 * Opens the app's SQLite database MINILED.db at version 1 and creates its whole schema the first
 * time the file is opened. A lamps table keyed by l_sequence is the parent of per-type tables for
 * single-, double- and three-colour lamps, and each of those has its own timer-plan table. The
 * custom colour tables sixteen_pic and sixteen_value hang off three_color_lamps, and
 * next_time_control_device hangs off lamps. DynamicSixteenColorOperator and OperateTableData
 * extend this class, so both use the same file and schema, while insertSomeData adds sample rows
 * and is not called from onCreate.
 */
package com.ixdabex.minicontrol.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MiniSQLiteBase extends SQLiteOpenHelper {

	/**
	 * File name passed to SQLiteOpenHelper; every subclass opens this same file.
	 */
	private static final String DBNAME = "MINILED.db";
	/**
	 * Schema version, compared on open with the version stored in the file.
	 */
	private static final int VESION = 1;

	public MiniSQLiteBase(Context context) {
		super(context, DBNAME, null, VESION);
	}

	/**
	 * Runs once, on the first getReadableDatabase or getWritableDatabase call when the file is
	 * absent. A table whose single primary key is an id declared integer makes that id an alias of
	 * the SQLite rowid, so inserts that omit id, as in DynamicSixteenColorOperator, get a number
	 * assigned.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 设备表
		String lamps = "create table lamps( l_sequence varchar(50), l_name varchar(50),l_type varchar(20), color_number varchar(20),primary key(l_sequence));";

		// 单颜色 工厂默认值
		String singleLamp = "create table single_color_lamps( l_sequence varchar(50), l_type varchar(50),lamp_name varchar(50),on_off_state varchar(10),progress_value int,primary key (l_sequence),foreign key (l_sequence) references lamps(l_sequence) on delete cascade)";

		// 单颜色定时任务
		String singleLampPlan = "create table single_lamp_plans(id integer,l_sequence varchar(50),on_off_state varchar(10),lamp_name varchar(50),bright_value integer,red_value  integer,plan_hour  integer,plan_minute integer,plan_date integer,primary key (id),foreign key (l_sequence) references single_color_lamps(l_sequence) on delete cascade);";
		//双颜色灯表
		String doubleColorLamps = "create table double_color_lamps(l_sequence varchar(50),l_type varchar(50),on_off_state varchar(10),lamp_name varchar(50),double_bright_progress integer,double_cold_warm_progress integer,single_cold_progress integer,single_warm_progress integer,single_bright_progress integer,primary key (l_sequence),foreign key (l_sequence) references lamps(l_sequence) on delete cascade);";
		//双颜色定时
		String coldWarmPlan = "create table cold_warm_plans(id integer,l_sequence varchar(50), on_off_state varchar(10),blue_value integer,red_value integer,plan_hour integer,plan_minute integer,plan_date integer,plan_bright_progress integer,primary key (id),foreign key(l_sequence) references double_color_lamps(l_sequence) on delete cascade);";
		
		//三颜色表
		String threeColorLamps = "create table three_color_lamps(l_sequence varchar(50),l_type varchar(50),on_off_state varchar(10),red_color_desk integer ,green_color_desk integer, blue_colr_desk integer , red_progress integer,green_progress integer ,blue_progress integer ,lamp_name varchar(50),primary key (l_sequence) ,foreign key (l_sequence) references lamps(l_sequence) on delete cascade );";
		
		//三颜色定时
		String threeColorPlan = "create table three_color_plan(id integer ,l_sequence varchar(50),on_off_state varchar(10),plan_hour integer,plan_minute integer,plan_date integer,plan_bright_progress integer,plan_speed_progress integer,plan_modle_number integer,primary key(id),foreign key (l_sequence) references three_color_lamps(l_sequence) on delete cascade);";
		
		//三基色静态
		String threeColorStaticValue = "create table three_color_static(id integer, l_sequence varchar(50),l_type varchar(50),red_value integer,green_value integer, blue_value integer,save_state varchar(10),primary key(id),foreign key (l_sequence) references three_color_lamps(l_sequence));";
		//自定义变色 主表
		String sixteenColorMain = "create table sixteen_pic(id integer, l_sequence varchar(50), custom_name varchar(50),modeNumber integer, saveState varchar(20), primary key (id),foreign key (l_sequence) references three_color_lamps(l_sequence) on delete cascade);";
		// 自定义变色 子表
		String sixteenValue = "create table sixteen_value(id integer, six_line_id integer, maintain_time integer, gradually_time integer,red_value integer,green_value integer,blue_value integer, save_state integer,primary key (id),foreign key(six_line_id) references sixteen_pic(id));";
		//表搜索的下次执行操作
		String nextControlLamp = "create table next_time_control_device(id integer,l_sequence varchar(50),color_number varchar(20) ,next_control_time varchar(50),primary key (id),foreign key(l_sequence) references lamps(l_sequence) on delete cascade);";
		// 执行创建语句
		db.execSQL(lamps);
		db.execSQL(singleLamp);
		db.execSQL(singleLampPlan);
		db.execSQL(doubleColorLamps);
		db.execSQL(coldWarmPlan);
		
		// three_color_plan and three_color_static both reference three_color_lamps by l_sequence,
		// and only three_color_plan declares on delete cascade.
		db.execSQL(threeColorLamps);
		db.execSQL(threeColorPlan);
		db.execSQL(threeColorStaticValue);
		
		// sixteen_pic references three_color_lamps by l_sequence, and sixteen_value references
		// sixteen_pic by id; only the first link declares on delete cascade. SQLite enforces these
		// clauses only when foreign-key support is switched on for the connection, which this
		// class does not do.
		db.execSQL(sixteenColorMain);//自定义变色主表
		db.execSQL(sixteenValue);//自定义变色16段子表
		
		// Holds one next_control_time per lamp, stored as text.
		db.execSQL(nextControlLamp);//下次执行的操作
	}

	/**
	 * Seeds sample data: eight lamps rows, one three_color_lamps row, nine three_color_static
	 * rows, two double_color_lamps rows and two single_color_lamps rows. It closes the handle it
	 * is given, so a caller cannot use that handle afterwards.
	 */
	public void insertSomeData(SQLiteDatabase db) {
		String insertDataToLamp = "insert into lamps( l_sequence,l_name,l_type,color_number)values('654321','threeColor','WF323','three');";

		String insertDataToThreeColor = "insert into three_color_lamps(l_sequence,l_type,on_off_state,red_color_desk,green_color_desk, blue_colr_desk,red_progress,green_progress,blue_progress)values('654321','WF323','1',100,100,100,80,80,80);";
		db.execSQL(insertDataToLamp);
		db.execSQL(insertDataToThreeColor);
		// The loop index is not used in the statement, and ids come from the rowid, so the two
		// loops add 4 and 5 identical rows.
		for (int i = 0; i < 4; i++) {
			String insertStaticTable = "insert into three_color_static (l_sequence,l_type,red_value,green_value,blue_value,save_state)values('654321','WF323',123,224,100,'0');";
			db.execSQL(insertStaticTable);
		}
		for (int i = 4; i <= 8; i++) {
			String insertStaticTable = "insert into three_color_static (l_sequence,l_type,red_value,green_value,blue_value,save_state)values('654321','WF323',12,159,80,'0');";
			db.execSQL(insertStaticTable);
		}
		
		// These rows leave color_number null.
		String insertLamps = "insert into lamps (l_sequence,l_name,l_type) values('123456','zigbee1','WF320');";
		 String insertLamps1 = "insert into lamps (l_sequence,l_name,l_type) values('122456','zigbee2','WF322');";
		 String insertLamps2 = "insert into lamps (l_sequence,l_name,l_type) values('133456','zigbee3','WF323');";
		 String insertLamps3 = "insert into lamps (l_sequence,l_name,l_type) values('135456','zigbee4','WF325');";
		 String insertLamps4 = "insert into lamps (l_sequence,l_name,l_type) values('134456','zigbee5','WF322');";
		 String insertLamps5 = "insert into lamps (l_sequence,l_name,l_type) values('155456','zigbee6','WF325');";
		 String insertLamps6 = "insert into lamps (l_sequence,l_name,l_type) values('133356','zigbee7','WF323');";
		 db.execSQL(insertLamps);
		 db.execSQL(insertLamps1);
		 db.execSQL(insertLamps2);
		 db.execSQL(insertLamps3);
		 db.execSQL(insertLamps4);
		 db.execSQL(insertLamps5);
		 db.execSQL(insertLamps6);
		 // Each double- and single-colour row reuses an l_sequence inserted into lamps just above,
		 // so the lamps rows come first and the references match.
		 String insertDoubleLamp0 = "insert into double_color_lamps(l_sequence ,lamp_name,l_type) values('122456','zigbee2','WF322');";
		 String insertDoubleLamp1 = "insert into double_color_lamps(l_sequence ,lamp_name,l_type) values('134456','zigbee5','WF322');";
		 db.execSQL(insertDoubleLamp0);
		 db.execSQL(insertDoubleLamp1);
		 String insertSingleLamp0 = "insert into single_color_lamps(l_sequence,l_type,lamp_name) values('135456','WF325','zigbee4');";
		 String insertSingleLamp1 = "insert into single_color_lamps(l_sequence,l_type,lamp_name) values('155456','WF325','zigbee6');";
		 db.execSQL(insertSingleLamp0);
		 db.execSQL(insertSingleLamp1);
		 db.close();
	}
	/**
	 * Called only when the stored version is below VESION; it changes nothing, so existing tables
	 * keep their old layout.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
