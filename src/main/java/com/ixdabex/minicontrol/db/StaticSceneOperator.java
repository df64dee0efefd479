/*
 * Reads and writes rows of the three_color_static table for one lamp, using the database helper
 * inherited from MiniSQLiteBase. getCurrentLampSceneBySequence turns every row matching a device
 * sequence into an RGBStaticScene with its check flag cleared. saveStaticSixteenColor writes back,
 * by id, the colors of only those scenes whose update flag is set, and marks them saved. Both
 * methods open a database into the shared sd field and close it before returning.
 */
package com.ixdabex.minicontrol.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdabex.minicontrol.bean.RGBStaticScene;

import java.util.ArrayList;
import java.util.List;

public class StaticSceneOperator extends MiniSQLiteBase
{
    /**
     * Holds the last database opened by either method; it is closed at the end of each call and
     * reopened on the next.
     */
    private SQLiteDatabase sd;
    public StaticSceneOperator(Context context)
    {
        super(context);
    }
    public List<RGBStaticScene> getCurrentLampSceneBySequence(String deviceSequence)
    {
        List<RGBStaticScene> staticScene = new ArrayList<RGBStaticScene>();
        sd = getReadableDatabase();
        String[] colums = {"id", "l_sequence", "l_type",
                "red_value", "green_value", "blue_value",
                "save_state"
        };
        String[] selectionArgs = { deviceSequence };
        // Columns are read by position below, so the order in colums must stay in step with the
        // getInt and getString indexes 0 to 6.
        Cursor cursor = sd.query("three_color_static", colums,
                "l_sequence = ?", selectionArgs, null, null, null, null);
        while(cursor.moveToNext())
        {
            RGBStaticScene currentScene = new RGBStaticScene();
            currentScene.setId(cursor.getInt(0));
            currentScene.setDeviceSequence(cursor.getString(1));
            System.out.println(currentScene.getDeviceSequence());
            currentScene.setDeviceType(cursor.getString(2));
            currentScene.setRedColorValue(cursor.getInt(3));
            currentScene.setGreenColorValue(cursor.getInt(4));
            currentScene.setBlueColorValue(cursor.getInt(5));
            currentScene.setSaveState(cursor.getString(6));
            // local flag
            currentScene.setCheck(false);
            staticScene.add(currentScene);
            System.out.println("");
        }
        cursor.close();
        sd.close();
        return staticScene;
    }

    /**
     * public method to perform update data
     * **/
    public boolean saveStaticSixteenColor(List<RGBStaticScene> list)
    {
        // Holds the row count of the most recent update only, so the return value reflects the
        // last flagged scene; with an empty list or no flagged scene it stays 0 and the method
        // returns false.
        int result = 0;
        for(RGBStaticScene scene:list)
        {
            if(scene.isUpdataFlag())
            {
                sd = getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("red_value", scene.getRedColorValue());
                values.put("green_value", scene.getGreenColorValue());
                values.put("blue_value", scene.getBlueColorValue());
                // save_state is set to "yes" for every scene written here, whatever it held
                // before.
                values.put("save_state", "yes");
                result = sd.update("three_color_static", values, "id = ?",
                        new String[]{scene.getId() + ""});
            }
        }
        if(sd != null)
        {
            sd.close();
        }
        if(result > 0)
        {
            return true;
        }
        return false;
    }
}
