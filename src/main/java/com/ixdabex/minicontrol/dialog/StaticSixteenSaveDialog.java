/*
 * Stores one chosen RGB color into one of the current lamp's saved static color slots. The color
 * comes from the four-argument constructor. onCreate loads the lamp's scenes from the database
 * into dbRsult and shows them in a grid. Tapping a cell builds list as a fresh copy of dbRsult
 * with only that cell recolored and flagged. The confirm button then passes list to
 * StaticSceneOperator.saveStaticSixteenColor, which writes just the flagged rows.
 */
package com.ixdabex.minicontrol.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.adapter.StaticSixteenColorSaveAdapter;
import com.ixdabex.minicontrol.bean.RGBStaticScene;
import com.ixdabex.minicontrol.db.StaticSceneOperator;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;

import java.util.ArrayList;
import java.util.List;

/**
 * 静态色彩选择保存界面
 * **/
public class StaticSixteenSaveDialog extends Dialog
{
    Context context;
    GridView gridView;
    Button cancleButton;
    Button confirmButton;
    StaticSixteenColorSaveAdapter adapter;
    /**
     * Holds the chosen color, which stays 0,0,0 unless the four-argument constructor sets it;
     * confirm treats all three at zero as no color chosen.
     */
    int redValue = 0;
    int greenValue = 0;
    int blueValue = 0;
    /**
     * Stays null until a grid cell is tapped; confirm reads null as no slot picked yet.
     */
    List<RGBStaticScene> list; // new data
    /**
     * Starts empty so the grid still gets an adapter when no lamp is shared.
     */
    List<RGBStaticScene> dbRsult =  new ArrayList<RGBStaticScene>();
    public StaticSixteenSaveDialog(Context context, int theme)
    {
        super(context, theme);
        this.context = context;
    }
    public StaticSixteenSaveDialog(Context context)
    {
        super(context);
        this.context = context;
    }
    public StaticSixteenSaveDialog(Context context, int redValue, int
            greenValue, int blueValue)
    {
        super(context);
        this.context = context;
        this.redValue = redValue;
        this.greenValue = greenValue;
        this.blueValue = blueValue;
    }
    public StaticSixteenSaveDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * get data from db result is dbRsult
     * **/
    public void searchDb()
    {
        // With no shared lamp, dbRsult keeps its empty list and the grid shows no slots.
        if(RGBEntityShare.RGBLAMP != null)
        {
            dbRsult = new StaticSceneOperator(context).
                    getCurrentLampSceneBySequence(RGBEntityShare.RGBLAMP.
                    getDeviceSequence());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dialog without title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.rgb_sixteen_save_layout);
        gridView = (GridView) findViewById(R.id.static_sixteen_color_save);
        cancleButton = (Button) findViewById(R.id.save_sixteen_color_cancle_button);
        confirmButton = (Button) findViewById(R.id.save_sixteen_color_save_button);
        // search db
        searchDb();
        // fill the gridview
        adapter = new StaticSixteenColorSaveAdapter(context,dbRsult);
        gridView.setAdapter(adapter);
        addGridViewOnclick();
        addButtonEvent();
    }
    public void addButtonEvent()
    {
        cancleButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                StaticSixteenSaveDialog.this.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The checks run in order. If no slot was tapped, a hint shows and the dialog
                // stays open. A black color shows a message and closes without saving. Otherwise
                // the flagged slot is saved and the dialog closes.
                if(list == null)
                {
                    Toast.makeText(context, R.string.click_icon, Toast.LENGTH_LONG).show();
                }
                else if(redValue == 0 && greenValue == 0 && blueValue == 0)
                {
                    Toast.makeText(context, R.string.request_color, Toast.LENGTH_LONG).show();
                    StaticSixteenSaveDialog.this.dismiss();
                }
                else
                {
                    new StaticSceneOperator(context).saveStaticSixteenColor(list);
                    Toast.makeText(context, R.string.save_succeed, Toast.LENGTH_SHORT).show();
                    StaticSixteenSaveDialog.this.dismiss();
                }
            }
        });
    }
    public void addGridViewOnclick()
    {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                System.out.println("" + redValue  + " " + greenValue + " " + blueValue);
                // The copy is rebuilt from dbRsult on every tap, so earlier taps are discarded.
                // For example, tapping slot 2 then slot 5 leaves only slot 5 recolored and
                // flagged, and slot 2 shows its stored color again.
                list = new ArrayList<RGBStaticScene>();
                for(RGBStaticScene scene:dbRsult)
                {
                    RGBStaticScene currentScene = new RGBStaticScene();
                    currentScene.setId(scene.getId());
                    currentScene.setDeviceSequence(scene.getDeviceSequence());
                    currentScene.setDeviceType(scene.getDeviceType());
                    currentScene.setRedColorValue(scene.getRedColorValue());
                    currentScene.setGreenColorValue(scene.getGreenColorValue());
                    currentScene.setBlueColorValue(scene.getBlueColorValue());
                    currentScene.setSaveState(scene.getSaveState());
                    currentScene.setUpdataFlag(false);
                    list.add(currentScene);
                }
                // update color
                list.get(position).setRedColorValue(redValue);
                list.get(position).setGreenColorValue(greenValue);
                list.get(position).setBlueColorValue(blueValue);
                list.get(position).setUpdataFlag(true);
                // The adapter is pointed at the new copy rather than dbRsult, so the grid previews
                // the unsaved color.
                adapter.setScenes(list);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
