/*
 * Lists wireless networks from ManageWirelessNetBean entries and lets the user connect the device
 * to one of them. Each row gets its own Handler, created on the thread running getView, which
 * turns a routerConnection status string into the row's icon and hides its progress bar. For open
 * networks a background thread exchanges AT commands over ConnectionRouter and posts the outcome
 * to that Handler. For secured networks BindWrirelessRouter is shown with both the adapter's
 * Handler and the row's Handler. setList replaces the backing list; the view shows it only after
 * notifyDataSetChanged.
 */
package com.ixdabex.minicontrol.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.bean.ManageWirelessNetBean;
import com.ixdabex.minicontrol.dialog.BindWrirelessRouter;
import com.ixdabex.minicontrol.util.ConnectionRouter;

import java.util.List;

public class DisplayWirelessRouterAdapter extends BaseAdapter {
	Context context;
	List<ManageWirelessNetBean> list = null;
	Handler handler;

	public DisplayWirelessRouterAdapter(Context context, List<ManageWirelessNetBean> list,Handler handler) {
		this.context = context;
		this.list = list;
		this.handler = handler;
	}

	public List<ManageWirelessNetBean> getList() {
		return list;
	}

	public void setList(List<ManageWirelessNetBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int index) {
		return list.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.wrireless_router, null);
		final TextView text = (TextView) view.findViewById(R.id.wrireless_router_name);
		final ImageView lock = (ImageView) view.findViewById(R.id.connect_wireless_router_pic);
		Button button = (Button) view.findViewById(R.id.wireless_router_connection_button);
		final ProgressBar freenshing = (ProgressBar) view.findViewById(R.id.connection_router_refreshing);
		// A security value of none marks an open network; only then is the no-key icon shown when
		// the row is built.
		if ("none".equalsIgnoreCase(list.get(position).getSecurity())) {
			lock.setBackgroundResource(R.drawable.wifi_nokey);
			lock.setVisibility(View.VISIBLE);
		}
		// Views may only be changed on the UI thread, so the worker thread below reports through
		// this Handler instead of touching the icon itself.
		final Handler refreence = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				String info = msg.getData().getString("routerConnection");
				// The three failure strings share the failed icon; a value matching none of the
				// four branches leaves the row unchanged, with the progress bar still visible.
				if ("fail".equalsIgnoreCase(info)) {
					lock.setVisibility(View.VISIBLE);
					freenshing.setVisibility(View.GONE);
					lock.setBackgroundResource(R.drawable.failed);
				}
				if ("Password Error".equalsIgnoreCase(info)) {
					lock.setVisibility(View.VISIBLE);
					freenshing.setVisibility(View.GONE);
					lock.setBackgroundResource(R.drawable.failed);
				}
				if ("set failed".equalsIgnoreCase(info)) {
					lock.setVisibility(View.VISIBLE);
					freenshing.setVisibility(View.GONE);
					lock.setBackgroundResource(R.drawable.failed);
				}
				// The worker posts the empty value only after all three exchanges got a reply.
				if("".equalsIgnoreCase(info)){
					lock.setVisibility(View.VISIBLE);
					freenshing.setVisibility(View.GONE);
					lock.setBackgroundResource(R.drawable.ok);
				}
			}
		};
		if (list.size() > 0) {
			text.setText(list.get(position).getSsid());
		}
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Read at click time from the list the adapter holds then.
				final ManageWirelessNetBean sendInfo = list.get(position);
				if ("none".equalsIgnoreCase(sendInfo.getSecurity())) {
					System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0436\ufffd*********");
					new Thread() {
						@Override
						public void run() {
							String setSSID = "AT+WSSSID=" + sendInfo.getSsid() + "\r";
							String setPassWord = "AT+WSKEY=";
							setPassWord += "OPEN," + "NONE," + "\r";
							String SET_FAILED = "";
							String CONNECTION_FALED = "";
							String receiverData = null;
							// Up to three tries of send, then wait for a reply; a non-null reply
							// stops the loop early, and three null replies lead to the fail
							// status.
							for (int i = 0; i < 3; i++) {
								ConnectionRouter.sendInfo(setSSID.getBytes());
								receiverData = ConnectionRouter.receiverData();
								System.out.printf("", receiverData);
								if (receiverData != null) {
									break;
								}
							}
							if (receiverData != null) {
								receiverData = null;
								// Same three-try pattern for the open, no-key setting; no reply
								// here is reported as Password Error.
								for (int i = 0; i < 3; i++) {
									ConnectionRouter.sendInfo(setPassWord.getBytes());
									receiverData = ConnectionRouter.receiverData();
									if (receiverData != null) {
										break;
									}
								}
								
								System.out.println("receiverData"+receiverData);
								if (receiverData == null) {
									Message msg = new Message();
									Bundle bundle = new Bundle();
									bundle.putString("routerConnection", "Password Error");
									msg.setData(bundle);
									refreence.sendMessage(msg);
									return;
								}
								receiverData = null;
								// The third exchange sends the bytes of SET_FAILED with the same
								// three tries; no reply here is reported as set failed.
								for (int i = 0; i < 3; i++) {
									ConnectionRouter.sendInfo(SET_FAILED.getBytes());
									receiverData = ConnectionRouter.receiverData();
									if (receiverData != null) {
										break;
									}
								}
								System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"+receiverData);
								if (receiverData == null) {
									Message msg = new Message();
									Bundle bundle = new Bundle();
									bundle.putString("routerConnection", "set failed");
									msg.setData(bundle);
									refreence.sendMessage(msg);
									return;
								}
								// Success is posted before the final send of CONNECTION_FALED, and
								// the result of that last send is not checked.
								Message msg = new Message();
								Bundle bundle = new Bundle();
								bundle.putString("routerConnection", "");
								msg.setData(bundle);
								refreence.sendMessage(msg);
								if (receiverData != null) {
									ConnectionRouter.sendInfo(CONNECTION_FALED.getBytes());
								}
							}else{
								Message msg = new Message();
								Bundle bundle = new Bundle();
								bundle.putString("routerConnection", "fail");
								msg.setData(bundle);
								refreence.sendMessage(msg);
							}
						};
					}.start();
					// Shown right after the thread starts; the Handler hides the spinner again
					// when a matching status arrives.
					lock.setVisibility(View.GONE);
					freenshing.setVisibility(View.VISIBLE);
				} else {
					// Secured networks go through the dialog, which receives the row Handler as
					// well as the adapter's Handler.
					BindWrirelessRouter bind = new BindWrirelessRouter(context, sendInfo, handler,refreence);
					bind.show();
				}
			}
		});
		return view;
	}
}
