/*
 * Renames one device. It reads a name from an edit field, writes it into the Device passed in and
 * stores it through DeviceListOperator.updataDeviceNameBySequence. On success it tells the
 * caller's handler and closes; on failure it stays open for another try. Only the three-argument
 * constructor sets context, device and handler, all of which the confirm listener needs.
 */
package com.ixdabex.minicontrol.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.bean.Device;
import com.ixdabex.minicontrol.db.DeviceListOperator;

public class UserUpdataDeviceNameDialog extends Dialog
{
    EditText deviceName;
    Button cancleButton;
    Button confirmButton;
    Context context;
    Device device;
    Handler handler;
    public UserUpdataDeviceNameDialog(
            Context context,Device device, Handler handler)
    {
        super(context);
        this.context = context;
        this.device = device;
        this.handler = handler;
    }

    public UserUpdataDeviceNameDialog(Context context)
    {
        super(context);
    }

    public UserUpdataDeviceNameDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) 
    {
        super(context, cancelable, cancelListener);
    }

    public UserUpdataDeviceNameDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.updata_device_name_dialog);
        initView();
    }
    public void initView()
    {
        deviceName = (EditText) findViewById(R.id.user_input_device_name);
        cancleButton = (Button) findViewById(R.id.user_cancle);
        confirmButton = (Button)findViewById(R.id.user_confirm);
        // Listeners are attached only after the views are found, because they use the bound
        // buttons and field.
        addCompponentEvent();
    }
    public void addCompponentEvent()
    {
        cancleButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) 
            {
                UserUpdataDeviceNameDialog.this.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) 
            {
                // The input is trimmed, so a name made only of spaces counts as empty.
                if(deviceName.getText().toString().trim().length() > 0)
                {
                    // The Device object is changed before the database call, so the caller's
                    // instance holds the new name even when the update affects no rows.
                    device.setDeviceName(deviceName.getText().toString().trim());
                    DeviceListOperator deviceDbOperator = new DeviceListOperator(context);
                    int affectedNumber = deviceDbOperator.
                            updataDeviceNameBySequence(device);
                    // A count of zero from updataDeviceNameBySequence is reported as a failure,
                    // and the dialog stays open for a new attempt.
                    if(affectedNumber > 0)
                    {
                        Toast.makeText(context, context.getApplicationContext().
                                getString(R.string.updata_succeed), Toast.LENGTH_SHORT).show();
                        // update succeed send  refresh handler
                        Message msg = new Message();
                        Bundle data = new Bundle();
                        data.putString("result", "success");
                        msg.setData(data);
                        handler.sendMessage(msg);
                        UserUpdataDeviceNameDialog.this.dismiss();
                    }else
                    {
                        Toast.makeText(context, context.getApplicationContext().
                                getString(R.string.updata_fail), Toast.LENGTH_SHORT).show();
                    }
                }else
                {
                    Toast.makeText(context, context.getApplicationContext().
                            getString(R.string.jugle_device_name), Toast.LENGTH_SHORT).show();
                    // An empty name only shows a hint and closes the dialog, without touching the
                    // device or the database.
                    UserUpdataDeviceNameDialog.this.dismiss();
                }
            }
        });
    }
}
