package com.ixdabex.minicontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixdabex.minicontrol.activity.ControlChosseActivity;
import com.ixdabex.minicontrol.activity.DoubleColorAdvantageActivity;
import com.ixdabex.minicontrol.activity.DoubleColorLampActivity;
import com.ixdabex.minicontrol.activity.ScanWirelessRouterActivity;
import com.ixdabex.minicontrol.activity.SettingActivity;
import com.ixdabex.minicontrol.activity.SingleColorActivity;
import com.ixdabex.minicontrol.bean.DoubleColorLamp;
import com.ixdabex.minicontrol.bean.SingleColorLamp;
import com.ixdabex.minicontrol.sendinfo.SingleMaintainRouterConnection;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

/** Single- and two-colour lamps, settings, network setup, router keep-alive. */
public class OtherLampsTest extends LampTestBase {

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A press and a release 100 ms apart, as a finger gives them: some sends wait 80 ms after the last. */
	private static void press(View view) throws InterruptedException {
		touch(view, MotionEvent.ACTION_DOWN, 1, 1);
		Thread.sleep(100);
		touch(view, MotionEvent.ACTION_UP, 1, 1);
		Thread.sleep(100);
	}

	@Test
	public void singleColourBarAndButtonsSendPowerAndBrightness() throws Exception {
		RGBEntityShare.SINGLECOLORLAMP = new SingleColorLamp();
		RGBEntityShare.SINGLECOLORLAMP.setDeviceSequence(LAMP);
		SingleColorActivity single = Robolectric.buildActivity(SingleColorActivity.class).setup().get();
		assertEquals("setlt " + LAMP + " 01", awaitFrame("setlt"));
		press(single.findViewById(R.id.single_percent_zero));
		restartLamp();

		View bar = single.findViewById(R.id.single_color_progress);
		touch(bar, MotionEvent.ACTION_DOWN, 5, bar.getHeight() / 2);
		assertEquals("50%", text(single, R.id.single_color_percent));
		awaitFrame("seton " + LAMP + " 01");
		awaitFrame("setbn " + LAMP + " 32");
		touch(bar, MotionEvent.ACTION_UP, 5, bar.getHeight() / 4);
		awaitFrame("setbn " + LAMP + " 4b");

		press(single.findViewById(R.id.single_percent_zero));
		assertEquals("0%", text(single, R.id.single_color_percent));
		awaitFrame("seton " + LAMP + " 00");
		restartLamp();
		press(single.findViewById(R.id.single_hundred_percent));
		assertEquals("75%", text(single, R.id.single_color_percent));
		awaitFrame("seton " + LAMP + " 01");
		awaitFrame("setbn " + LAMP + " 4b");

		touch(bar, MotionEvent.ACTION_DOWN, 5, bar.getHeight());
		touch(bar, MotionEvent.ACTION_UP, 5, bar.getHeight());
		press(single.findViewById(R.id.single_hundred_percent));
		assertEquals("80%", text(single, R.id.single_color_percent));
		awaitFrame("setbn " + LAMP + " 50");

		View up = single.findViewById(R.id.single_color_bright_up);
		touch(up, MotionEvent.ACTION_DOWN, 1, 1);
		idle(700);
		touch(up, MotionEvent.ACTION_UP, 1, 1);
		int level = Integer.parseInt(text(single, R.id.single_color_percent).replace("%", ""));
		assertTrue(text(single, R.id.single_color_percent), level >= 83);
		SingleColorActivity again = Robolectric.buildActivity(SingleColorActivity.class).setup().get();
		press(again.findViewById(R.id.single_color_bright_up));
		assertEquals((level + 1) + "%", text(again, R.id.single_color_percent));

		single.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertTrue(single.isFinishing());
	}

	@Test
	public void twoColourButtonsAndAdvancedBarsSendTheirFrames() throws Exception {
		RGBEntityShare.DOUBLECOLORLAMP = new DoubleColorLamp();
		RGBEntityShare.DOUBLECOLORLAMP.setDeviceSequence(LAMP);
		DoubleColorLampActivity lampScreen = Robolectric.buildActivity(DoubleColorLampActivity.class).setup().get();
		assertEquals("setlt " + LAMP + " 02", awaitFrame("setlt"));
		press(lampScreen.findViewById(R.id.double_warm_color_hundred_percent));
		assertEquals("100", text(lampScreen, R.id.double_color_cold_warm_percent));
		awaitFrame("seton " + LAMP + " 01");
		assertEquals("setch " + LAMP + " 02 64 64 00 00", awaitFrame("setch"));
		press(lampScreen.findViewById(R.id.double_color_brightness_up));
		assertEquals("setbn " + LAMP + " 01", awaitFrame("setbn"));

		press(lampScreen.findViewById(R.id.double_light_zero_percent));
		assertEquals("0%", text(lampScreen, R.id.double_color_bright_percent));
		awaitFrame("seton " + LAMP + " 00");
		restartLamp();
		press(lampScreen.findViewById(R.id.double_light_hundred_percent));
		assertEquals("1%", text(lampScreen, R.id.double_color_bright_percent));
		awaitFrame("seton " + LAMP + " 01");
		awaitFrame("setbn " + LAMP + " 01");

		restartLamp();
		View coldWarm = lampScreen.findViewById(R.id.double_color_cold_warm_adjust);
		touch(coldWarm, MotionEvent.ACTION_DOWN, 5, coldWarm.getHeight() / 4);
		assertEquals("75", text(lampScreen, R.id.double_color_cold_warm_percent));
		assertEquals("setch " + LAMP + " 02 4b 4b 00 00", awaitFrame("setch"));
		touch(coldWarm, MotionEvent.ACTION_UP, 5, coldWarm.getHeight() / 4);

		lampScreen.findViewById(R.id.circle_plate_public).performClick();
		assertEquals(DoubleColorAdvantageActivity.class.getName(), nextStarted());
		DoubleColorAdvantageActivity advanced = Robolectric.buildActivity(DoubleColorAdvantageActivity.class).setup().get();
		restartLamp();
		View warm = advanced.findViewById(R.id.double_color_warm_progress);
		tap(warm, warm.getWidth() / 2, 5);
		assertEquals("setch " + LAMP + " 02 32 32 01 00", awaitFrame("setch " + LAMP + " 02 32"));
		View cold = advanced.findViewById(R.id.double_color_cold_progress);
		tap(cold, 0, 5);
		awaitFrame("setch " + LAMP + " 02 00 00 02 00");
		View brightness = advanced.findViewById(R.id.double_color_brightness_progress);
		tap(brightness, brightness.getWidth() / 2, 5);
		assertEquals("50%", text(advanced, R.id.double_color_bright_percent));
		awaitFrame("setbn " + LAMP + " 32");
	}

	@Test
	public void settingsOpenTheListsAndTheLastLampsScreens() {
		storeLamps("two");
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.set_control_lamp).performClick();
		assertEquals(ControlChosseActivity.class.getName(), nextStarted());
		settings.findViewById(R.id.set_set_network).performClick();
		assertEquals(ScanWirelessRouterActivity.class.getName(), nextStarted());
		settings.findViewById(R.id.pattern_public).performClick();
		assertEquals(DoubleColorLampActivity.class.getName(), nextStarted());
	}

	@Test
	public void settingsWithNoLampGoToTheRgbScreens() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.circle_plate_public).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted());
	}

	@Test
	public void routerKeepAliveReachesPort48899ThreeSecondsAfterTheCall() throws Exception {
		DatagramSocket router = new DatagramSocket(null);
		router.setReuseAddress(true);
		router.bind(new InetSocketAddress("127.0.0.1", 48899));
		router.setSoTimeout(8000);
		DatagramPacket keepAlive = new DatagramPacket(new byte[64], 64);
		try {
			long start = System.currentTimeMillis();
			SingleMaintainRouterConnection.getRouterMaintainTarget().sendConnectionInfo();
			router.receive(keepAlive);
			assertTrue(System.currentTimeMillis() - start >= 2900);
		} finally {
			router.close();
		}
		assertEquals(48899, keepAlive.getPort());
		assertEquals(0, keepAlive.getLength());
		Thread.sleep(100);
		new DatagramSocket(48899).close();
	}

	@Test
	public void networkScanEndsInSearchFailedWithTheRefreshIconBack() throws Exception {
		ScanWirelessRouterActivity scan = Robolectric.buildActivity(ScanWirelessRouterActivity.class).setup().get();
		View refresh = scan.findViewById(R.id.refresh_wifi);
		idle(4600);
		assertEquals("search failed", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, refresh.getVisibility());
		assertEquals(View.GONE, scan.findViewById(R.id.progressBar1).getVisibility());

		refresh.performClick();
		assertEquals(View.VISIBLE, scan.findViewById(R.id.progressBar1).getVisibility());
		idle(4600);
		assertEquals(View.VISIBLE, refresh.getVisibility());

		scan.findViewById(R.id.home_comebackk).performClick();
		assertTrue(scan.isFinishing());
	}
}
