/*
 * Covers where the start screen goes after its wait. With no stored lamp it opens the lamp list.
 * With a stored RGB lamp it sends setrs and opens the colour plate. With a stored lamp that never
 * answers, it opens the single-colour screen and leaves the state unreported.
 */
package com.ixdabex.minicontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import com.ixdabex.minicontrol.activity.ControlChosseActivity;
import com.ixdabex.minicontrol.shareentiety.HardwareReturnState;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends LampTestBase {

	@Test
	public void noStoredLampOpensTheLampList() throws Exception {
		Robolectric.buildActivity(InitResurceActivity.class).setup();
		// idle(3300) moves the clock past the start screen's wait before checking which activity
		// it started.
		idle(3300);
		assertEquals(ControlChosseActivity.class.getName(), nextStarted());
	}

	@Test
	public void storedRgbLampReportsItsStateAndOpensTheColourPlate() throws Exception {
		storeLamps("three");
		lamp.close();
		// The new LampStandIn answers for two lamps. Its setrs answer for LAMP (on 1, mode 0,
		// brightness 100, colours 254) is what fills HardwareReturnState.
		lamp = new lamp.LampStandIn(LAMP, OTHER_LAMP);
		Robolectric.buildActivity(InitResurceActivity.class).setup();
		assertEquals("setrs " + LAMP, awaitFrame("setrs"));
		idle(3300);
		assertEquals(MainActivity.class.getName(), nextStarted());
		assertTrue(HardwareReturnState.requestState);
		assertTrue(HardwareReturnState.onOffState);
		assertEquals(100, HardwareReturnState.brightNess);
		assertEquals(254, HardwareReturnState.redValue);
		assertEquals(LAMP, RGBEntityShare.RGBLAMP.getDeviceSequence());

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("254", ((Button) main.findViewById(R.id.circleRedColorButton)).getText().toString());
		assertEquals("100%", ((TextView) main.findViewById(R.id.horizotalProgressValue)).getText().toString());
		main.findViewById(R.id.clampOnOff).performClick();
		assertEquals("seton " + LAMP + " 00", awaitFrame("seton"));
	}

	@Test
	public void lampThatDoesNotAnswerLeavesTheStateUnreported() throws Exception {
		storeLamps("one");
		lamp.close();
		Robolectric.buildActivity(InitResurceActivity.class).setup();
		idle(3300);
		assertEquals(com.ixdabex.minicontrol.activity.SingleColorActivity.class.getName(), nextStarted());
		assertEquals(false, HardwareReturnState.requestState);
		assertPort5000Free();
	}
}
