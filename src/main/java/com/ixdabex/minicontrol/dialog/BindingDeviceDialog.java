/*
 * Searches for devices, lists them with checkboxes and saves the list through DeviceListOperator.
 * getData hides the refresh button, shows the progress bar and runs
 * IxdabexUtil.sendCommandForSearchDevice on a worker thread. The result returns through
 * searchHandle, which refills the shared list, restores the button and rebuilds the adapter. The
 * select-all, save and cancel buttons all act on that same list. Only the two-argument constructor
 * sets context and updataHandle, which the adapter and the save listener use.
 */
package com.ixdabex.minicontrol.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.adapter.DisplaySearchDeviceAdapter;
import com.ixdabex.minicontrol.bean.Device;
import com.ixdabex.minicontrol.db.DeviceListOperator;
import com.ixdabex.minicontrol.util.IxdabexUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * bind user device dialog
 * 
 */
public class BindingDeviceDialog extends Dialog
{
    /**
     * Refilled in place by searchHandle and read by every button listener, so all of them see the
     * latest search result.
     */
    List<Device> list = new ArrayList<Device>();
    ProgressBar referenshBar;
    ImageButton searchDeviceButton;
    Context context;
    ListView listView;
    Button checkAll;
    Button cancelButton;
    Button saveButton;
    DisplaySearchDeviceAdapter displayAdapter;
    Handler updataHandle;
    public BindingDeviceDialog(Context context, int theme)
    {
        super(context, theme);
    }

    public BindingDeviceDialog(Context context, Handler updataHandle)
    {
        super(context);
        this.context = context;
        this.updataHandle =  updataHandle;
    }

    public BindingDeviceDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.search_device);

        initView();
        addEvent();
        // A search starts as soon as the dialog is created, so the list fills without a tap on
        // refresh.
        getData();
    }

    public void addEvent()
    {
        this.searchDeviceButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) 
            {
                getData();
            }
        });
        checkAll.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // select all
                for (int i = 0; i < list.size(); i++)
                {
                    list.get(i).setChecked(true);
                }
                // A new adapter is set rather than notifying the old one, so every row is redrawn
                // with its checked state.
                displayAdapter = new DisplaySearchDeviceAdapter(list, context);
                listView.setAdapter(displayAdapter);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
              DeviceListOperator operator = new DeviceListOperator(context);
              // The whole list, including unchecked entries, is passed to saveDevices; which
              // entries are stored is decided there.
              operator.saveDevices(list);
              operator.close();
              BindingDeviceDialog.this.dismiss();
              
              // After dismissing, the dialog sends updataHandle a message whose data holds
              // result=success, so the caller can refresh.
              Message msg = new Message();
              Bundle data = new Bundle();
              data.putString("result", "success");
              msg.setData(data);
              updataHandle.sendMessage(msg);
              
              Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clearing drops the search result, so nothing from this search remains in the
                // list after cancel.
                list.clear();
                BindingDeviceDialog.this.dismiss();
            }
        });
    }

    public void initView()
    {
        searchDeviceButton = (ImageButton) findViewById(R.id.add_device_refresh);
        referenshBar = (ProgressBar) findViewById(R.id.add_device_refreshing);
        listView =  (ListView) findViewById(R.id.display_search_device);
        checkAll =  (Button) findViewById(R.id.search_choose_all);
        cancelButton = (Button) findViewById(R.id.search_cancle_button);
        saveButton = (Button) findViewById(R.id.search_confirm_button);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    
    /**
     * The handler is bound to the looper of the thread that constructs the dialog, so
     * handleMessage runs there and may update the views.
     */
    private Handler searchHandle = new Handler()
    {
        public void handleMessage(android.os.Message msg) 
        {
         super.handleMessage(msg);
         String result = msg.getData().getString("result");
         // A failed search arrives as an empty message with no result key, so the list keeps its
         // old contents. The button and progress bar are still reset, and the adapter is still
         // rebuilt.
         if("success".equals(result))
         {
             list.clear();
             list.addAll((List<Device>) msg.obj);
             if(list.size() > 0)
             {
                 for(int i = 0; i<list.size(); i++)
                 {
                     Device device = list.get(i);
                 }
             }
         }
         searchDeviceButton.setVisibility(View.VISIBLE);
         referenshBar.setVisibility(View.GONE);
         displayAdapter = new DisplaySearchDeviceAdapter(list, context);
         listView.setAdapter(displayAdapter);
        };
    };
    
    public void getData()
    {
        searchDeviceButton.setVisibility(View.GONE);
        referenshBar.setVisibility(View.VISIBLE);
        new Thread(new Runnable()
        {
            public void run() {
                try 
                {
                    Thread.sleep(500);
                    Message msg = new Message();
                    msg.obj = IxdabexUtil.sendCommandForSearchDevice();
                    Bundle b = new Bundle();
                    b.putString("result", "success");
                    msg.setData(b);
                    searchHandle.sendMessage(msg);
                } catch (Exception e)
                {
                    // Any exception, including one thrown by the search call, sends what=0 with no
                    // data, which searchHandle treats as a failed search.
                    searchHandle.sendEmptyMessage(0);
                }
            };
        }).start();
    }
}
