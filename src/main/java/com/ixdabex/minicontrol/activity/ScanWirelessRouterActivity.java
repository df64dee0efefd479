/*
 * Scans for wireless routers on a background thread and lists them, showing a progress bar while a
 * scan runs and a refresh icon once it ends. A scan can be started from onCreate, from the refresh
 * layout or from the refresh icon. Each scan stores its list in beanList and posts a Bundle whose
 * result key is "success" or "noValue" to handler, which runs on the main thread and sets the
 * adapter and the visibility. Separate empty messages with what 1 or 2 only raise a toast. The
 * handler is also passed to the list adapter.
 */
package com.ixdabex.minicontrol.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.adapter.DisplayWirelessRouterAdapter;
import com.ixdabex.minicontrol.bean.ManageWirelessNetBean;
import com.ixdabex.minicontrol.sendinfo.ManageWirelessNet;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理无线热点
 * 
 * @ClassName: ScanWirelessRouterActivity
 * 
 */
public class ScanWirelessRouterActivity extends Activity {

	private ListView displayRouter;
	Button home_backk;
	/**
	 * Written by the scan threads and read by handler when a success message arrives; each scan
	 * sets it to null first, so it holds only the latest result.
	 */
	List<ManageWirelessNetBean> beanList;
	DisplayWirelessRouterAdapter adapter;
	ListView wirelessRouterList;
	ProgressBar progressBar;
	RelativeLayout relativeLayout;
	private ImageView refresh;

	List<ManageWirelessNet> list = new ArrayList<ManageWirelessNet>();

	/**
	 * Created in a field initializer, so it binds to the looper of the thread that builds the
	 * activity, the main thread; every view change in this class happens in here, not on the scan
	 * threads.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what is 1 or 2 only on the empty messages from sendEmptyMessage; the data messages
			// keep the default 0, so they never toast here.
			if (msg.what == 1) {
				Toast.makeText(ScanWirelessRouterActivity.this,
						"search successed", Toast.LENGTH_SHORT).show();

			}
			if (msg.what == 2) {
				Toast.makeText(ScanWirelessRouterActivity.this,
						"search failed", Toast.LENGTH_SHORT).show();
			}

			// For the empty messages this bundle holds neither key, so both strings are null and
			// none of the branches below fire.
			Bundle bundle = msg.getData();
			String result = bundle.getString("result");
			String fail = bundle.getString("routerConnection");
			if (result != null && "success".equalsIgnoreCase(result)) {
				// Reads the shared field rather than anything in the message, so it sees whatever
				// the most recent scan stored.
				List<ManageWirelessNetBean> routers = beanList;
				if (routers != null) {
					System.out.println("beanlist.size" + routers.size());
				}

				// The workers post success only for a non-empty list, so this check normally
				// passes; if it fails, the spinner keeps showing.
				if (routers != null && routers.size() > 0) {
					adapter = new DisplayWirelessRouterAdapter(
							ScanWirelessRouterActivity.this, routers, handler);
					wirelessRouterList.setAdapter(adapter);
					refresh.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
				}
			}
			// When no routers are found, any earlier adapter stays in place; only the spinner is
			// swapped back for the refresh icon.
			if (result != null && "noValue".equalsIgnoreCase(result)) {
				refresh.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}
			// No message built in this file sets routerConnection, so these branches fire only for
			// messages from other holders of this handler, such as the adapter created with it
			// above.
			if (fail != null && "fail".equals(fail)) {
				Toast.makeText(getApplicationContext(), "fail",
						Toast.LENGTH_SHORT).show();
			}
			if (fail != null && "Password Error".equals(fail)) {
				Toast.makeText(getApplicationContext(), "password error",
						Toast.LENGTH_SHORT).show();

			}
			if (fail != null && "set failed".equals(fail)) {
				Toast.makeText(getApplicationContext(), "set failed",
						Toast.LENGTH_SHORT).show();
			}
			if (fail != null && "".equals(fail)) {
				Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wifimanager);
		init();
		// The spinner shows and the refresh icon hides until the handler gets a success or noValue
		// message.
		refresh.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		new Thread() {
			public void run() {
				beanList = null;
				// getNetRouter runs on this worker thread, not the main thread; whether its list
				// is non-empty decides which result value is posted.
				List<ManageWirelessNetBean> routers = new ManageWirelessNet().getNetRouter();
				beanList = routers;

				if (routers != null && routers.size() > 0) {

					Message message = new Message();
					Bundle bundle = new Bundle();
					bundle.putString("result", "success");
					message.setData(bundle);
					Log.e("scanrouter", "scanrouter");
					// Here the data message goes before the toast trigger; the refresh-layout path
					// sends them in the opposite order, and the refresh-icon path sends no toast
					// trigger.
					handler.sendMessage(message);
					handler.sendEmptyMessage(1);

				} else {
					Message message = new Message();
					Bundle bundle = new Bundle();
					bundle.putString("result", "noValue");
					message.setData(bundle);
					Log.e("scanrouter", "null");
					handler.sendMessage(message);
					handler.sendEmptyMessage(2);
				}

			}
		}.start();

	}

	private void init() {
		home_backk = (Button) findViewById(R.id.home_comebackk);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		relativeLayout = (RelativeLayout) findViewById(R.id.refresh_linout);
		refresh = (ImageView) findViewById(R.id.refresh_wifi);
		wirelessRouterList = (ListView) findViewById(R.id.wifi_list);
		home_backk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ScanWirelessRouterActivity.this.finish();
			}
		});
		// Tapping the refresh area runs the same scan as onCreate; the visibility switch after
		// start() runs on the main thread while the scan goes on.
		relativeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				new Thread() {
					public void run() {
						beanList = null;
						List<ManageWirelessNetBean> routers = new ManageWirelessNet().getNetRouter();
						beanList = routers;
						
						if (routers != null && routers.size() > 0) {

							Message message = new Message();
							Bundle bundle = new Bundle();
							bundle.putString("result", "success");
							message.setData(bundle);
							Log.e("scanrouter", "scanrouter");
							handler.sendEmptyMessage(1);
							handler.sendMessage(message);

						} else {
							Message message = new Message();
							Bundle bundle = new Bundle();
							bundle.putString("result", "noValue");
							message.setData(bundle);
							Log.e("scanrouter", "null");
							handler.sendEmptyMessage(2);
							handler.sendMessage(message);
						}

					}
				}.start();
				
				refresh.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);

			}
		});
		// Same scan as the refresh area, but only the data message is posted, so no success or
		// failure toast appears.
		refresh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				new Thread() {
					public void run() {
						beanList = null;
						List<ManageWirelessNetBean> routers = new ManageWirelessNet().getNetRouter();
						beanList = routers;
						if (routers != null && routers.size() > 0) {

							Message message = new Message();
							Bundle bundle = new Bundle();
							bundle.putString("result", "success");
							message.setData(bundle);
							Log.e("scanrouter", "scanrouter");
							handler.sendMessage(message);

						} else {
							Message message = new Message();
							Bundle bundle = new Bundle();
							bundle.putString("result", "noValue");
							message.setData(bundle);
							Log.e("scanrouter", "null");
							handler.sendMessage(message);
						}

					}
				}.start();
				refresh.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);


			}

		});
	}

}
