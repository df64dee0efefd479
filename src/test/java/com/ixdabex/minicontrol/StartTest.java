package com.ixdabex.minicontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixdabex.minicontrol.activity.ControlChosseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void noStoredLampOpensTheLampList() throws Exception {
		Robolectric.buildActivity(InitResurceActivity.class).setup();
		Thread.sleep(3300);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ControlChosseActivity.class.getName(), next.getComponent().getClassName());
	}
}
