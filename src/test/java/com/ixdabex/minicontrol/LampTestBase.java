package com.ixdabex.minicontrol;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.ixdabex.minicontrol.bean.Device;
import com.ixdabex.minicontrol.db.DeviceListOperator;
import com.ixdabex.minicontrol.shareentiety.HardwareReturnState;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramSocket;
import java.time.Duration;
import java.util.Arrays;

import lamp.LampStandIn;

/** Starts the lamp stand-in as two lamps for each test and gives the tests a few helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class LampTestBase {
	protected static final String LAMP = "000000000001";
	protected static final String OTHER_LAMP = "000000000002";
	protected LampStandIn lamp;

	@Before
	public void startLamp() throws Exception {
		lamp = new LampStandIn(LAMP, OTHER_LAMP);
		RGBEntityShare.RGBLAMP = null;
		RGBEntityShare.DOUBLECOLORLAMP = null;
		RGBEntityShare.SINGLECOLORLAMP = null;
		HardwareReturnState.requestState = false;
	}

	@After
	public void stopLamp() throws Exception {
		lamp.close();
		System.gc();
		System.runFinalization();
	}

	/** A new stand-in with no frames yet; what the lamp keeps starts over too. */
	protected void restartLamp() throws Exception {
		lamp.close();
		lamp = new LampStandIn(LAMP, OTHER_LAMP);
	}

	/** The first frame the lamp got that starts with the given text, waiting up to 3 s for it. */
	protected String awaitFrame(String start) throws InterruptedException {
		for (int i = 0; i < 60; i++) {
			for (String frame : lamp.frames()) {
				if (frame.startsWith(start)) {
					return frame;
				}
			}
			Thread.sleep(50);
		}
		fail("no frame " + start + " in " + lamp.frames());
		return null;
	}

	/** The lamp gone, a socket that does not reuse addresses takes port 5000: the app left none bound there. */
	protected void assertPort5000Free() throws Exception {
		lamp.close();
		Thread.sleep(800);
		new DatagramSocket(5000).close();
	}

	protected void assertNoFrame(String start) throws InterruptedException {
		Thread.sleep(400);
		for (String frame : lamp.frames()) {
			if (frame.startsWith(start)) {
				fail("unexpected frame " + frame);
			}
		}
	}

	/**
	 * Waits, then runs what the main looper has for the next 200 ms of its clock: a bounded time,
	 * since a screen whose layout listeners set texts lays itself out again on every frame.
	 */
	protected static void idle(long millis) throws InterruptedException {
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	protected static void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	protected static void tap(View view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	protected static String nextStarted() {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	protected static String nextStarted(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** Stores both lamps as the search would, and the first as last controlled with that colour number. */
	protected static void storeLamps(String colorNumber) {
		new DeviceListOperator(RuntimeEnvironment.getApplication())
				.saveDevices(Arrays.asList(new Device(LAMP), new Device(OTHER_LAMP)));
		Device last = new Device(LAMP);
		last.setColorNumber(colorNumber);
		new DeviceListOperator(RuntimeEnvironment.getApplication()).saveLastControllDevice(last);
	}
}
