/*
 * Shows the SSID of a chosen router, takes a password and sends AT configuration commands for that
 * router through ConnectionRouter on a background thread. Only the four-argument constructor sets
 * routerInfo and the two handlers, which initView and the click listener read. With the other
 * constructors these stay null. onCreate inflates bind_router, then initView binds the views and
 * addButtonEvent wires the connect button. The dialog dismisses itself right after starting the
 * send thread.
 */
package com.ixdabex.minicontrol.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.bean.ManageWirelessNetBean;
import com.ixdabex.minicontrol.util.ConnectionRouter;

public class BindWrirelessRouter extends Dialog {
	TextView wifiRealyName;
	EditText input_router_pass;
	Button connectionButton;
	Handler handler;
	Context context;
	ManageWirelessNetBean routerInfo;
	Handler rowhandler;

	public BindWrirelessRouter(Context context) {
		super(context);
		this.context = context;
	}

	public BindWrirelessRouter(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public BindWrirelessRouter(Context context, int theme) {
		super(context, theme);
	}

	public BindWrirelessRouter(Context context, ManageWirelessNetBean routerInfo,
			Handler handler ,  Handler  rowhandler) {
		super(context);
		this.context = context;
        this.routerInfo = routerInfo;
        this.handler = handler;
        this.rowhandler = rowhandler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.bind_router);

		initView();
		addButtonEvent();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public void initView() {
		wifiRealyName = (TextView) findViewById(R.id.wifi_realy_name);
		input_router_pass = (EditText) findViewById(R.id.input_router_pass);
		connectionButton = (Button) findViewById(R.id.connection_router);
		// Appending "" turns a null SSID into the text "null" instead of failing.
		wifiRealyName.setText(routerInfo.getSsid() + "");
	}

	public void addButtonEvent() {
		connectionButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final String wifiPassword = input_router_pass.getText().toString()
						.trim();

				// trim() always returns a string, so in practice this check only guards against a
				// missing routerInfo.
				if (wifiPassword != null && routerInfo != null) {
					new Thread() {
						public void run() {
							String eleventCommand = "";

							String twelvesCommand = "";

							String firstCommand = "AT+WSSSID=" + routerInfo.getSsid() + "\r";

							String secondCommand = "AT+WSKEY=";
							String thirdCommand = "";
							String forthCommand = "";

							// Any security value other than NONE, compared ignoring case, builds
							// the key from wpapsk, aes and the password. For example, "X", "Y" and
							// "p" give "AT+WSKEY=X,Y,p\r". An open network gets
							// "AT+WSKEY=OPEN,NONE,\r" instead.
							if (!"NONE".equalsIgnoreCase(routerInfo.getSecurity())) {
								secondCommand = secondCommand + routerInfo.getWpapsk()
										+ "," + routerInfo.getAes() + "," + wifiPassword
										+ "\r";
							} else {
								secondCommand = secondCommand + "OPEN," + "NONE," + "\r";
							}
							// The whole batch of commands is sent three times, each pass after a
							// 300 ms sleep. Each pass posts one message to handler, so the caller
							// receives three messages per connect.
							for (int i = 0; i < 3; i++) {
								try {
									Thread.sleep(300);
									ConnectionRouter.sendInfo(eleventCommand.getBytes());
									ConnectionRouter.sendInfo(twelvesCommand.getBytes());
									ConnectionRouter.sendInfo(firstCommand.getBytes());
									ConnectionRouter.sendInfo(secondCommand.getBytes());
									ConnectionRouter.sendInfo(thirdCommand.getBytes());
									ConnectionRouter.sendInfo(forthCommand.getBytes());
									// receiverData is called twice per pass, and only the second
									// reply is logged.
									ConnectionRouter.receiverData();
									Log.e("", ConnectionRouter.receiverData());
									Message msg = new Message();
									Bundle bundle = new Bundle();
									// The bundle carries the routerConnection key with an empty
									// value, so a receiver can rely only on the key being present.
									bundle.putString("routerConnection", "");
									msg.setData(bundle);
									handler.sendMessage(msg);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					}.start();
				}
				// Dismissal does not wait for the thread, which keeps sending and posting messages
				// after the dialog has closed.
				BindWrirelessRouter.this.dismiss();
			}
		});
	}

	public void addSendInfoMethod(String password) {
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void openOptionsMenu() {
		super.openOptionsMenu();
	}

}
