/*
 * Checks the RGB lamp's screens against LampStandIn: the colour plate and brightness bar, the back
 * key, saving the plate colour into one of sixteen scene slots and sending it from the scene grid,
 * and the red slider's scaling. Each test starts with one stored RGB lamp set as the shared
 * current lamp. Expected frames use the lamp's decoded form with hex payload bytes. The two tests
 * that open a second screen restart the lamp between the screens.
 */
package com.ixdabex.minicontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.ixdabex.minicontrol.activity.SavePlateStaticSceneActivity;
import com.ixdabex.minicontrol.activity.ThreeProgressActivity;
import com.ixdabex.minicontrol.activity.ThreeSingleSceneSendActivity;
import com.ixdabex.minicontrol.bean.RGBLamp;
import com.ixdabex.minicontrol.bean.RGBStaticScene;
import com.ixdabex.minicontrol.db.StaticSceneOperator;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;
import com.ixdabex.minicontrol.util.TransObjectFlag;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The RGB lamp's colour plate, saved scenes, sliders. */
public class RgbLampTest extends LampTestBase {
	/** The colour of the plate image under its centre. */
	private static final String PLATE_COLOUR = "e6 78 28";

	@Before
	public void chooseRgbLamp() {
		storeLamps("three");
		RGBEntityShare.RGBLAMP = new RGBLamp(LAMP);
	}

	private MainActivity openPlate() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Touches the middle of the plate, the point both plate tests read PLATE_COLOUR from.
	 */
	private static void touchPlateCentre(View plate) {
		tap(plate, plate.getWidth() / 2, plate.getHeight() / 2);
	}

	/**
	 * Reads a view's solid background colour. The cast fails with ClassCastException if the
	 * background is not a ColorDrawable.
	 */
	private static int background(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void plateTouchSendsThePixelsColourAndTheBarTheBrightness() throws Exception {
		MainActivity main = openPlate();
		// Opening the plate sends setlt with type 03, which LampStandIn keeps as the lamp type at
		// index 7.
		assertEquals("setlt " + LAMP + " 03", awaitFrame("setlt"));
		touchPlateCentre(main.findViewById(R.id.circleColorPlate));
		// The red button shows 230, the colour's first byte e6. The setch payload is 03, then the
		// three colour bytes, then a trailing 00; LampStandIn keeps bytes 1 to 3 as red, green and
		// blue.
		assertEquals("230", ((Button) main.findViewById(R.id.circleRedColorButton)).getText().toString());
		assertEquals("setch " + LAMP + " 03 " + PLATE_COLOUR + " 00", awaitFrame("setch"));

		View bar = main.findViewById(R.id.vertical_progress);
		// A tap at half the bar's width shows 50% and is sent as 0x32, which is 50.
		tap(bar, bar.getWidth() / 2, 5);
		assertEquals("50%", ((TextView) main.findViewById(R.id.horizotalProgressValue)).getText().toString());
		assertEquals("setbn " + LAMP + " 32", awaitFrame("setbn"));

		// Two presses toggle the lamp: the first sends 01, the second 00, and both frames must
		// arrive.
		main.findViewById(R.id.clampOnOff).performClick();
		main.findViewById(R.id.clampOnOff).performClick();
		awaitFrame("seton " + LAMP + " 01");
		awaitFrame("seton " + LAMP + " 00");

		main.findViewById(R.id.scene_public).performClick();
		assertEquals(ThreeSingleSceneSendActivity.class.getName(), nextStarted());
	}

	@Test
	public void twoKeyPressesWithinTwoSecondsCloseTheApp() {
		MainActivity main = openPlate();
		// The first back press only shows the input_again toast. The second, with no clock moved
		// between them, finishes the activity.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(main.getString(R.string.input_again), ShadowToast.getTextOfLatestToast());
		assertTrue(!main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void plateColourSavedInASlotIsSentFromTheScenes() throws Exception {
		MainActivity main = openPlate();
		touchPlateCentre(main.findViewById(R.id.circleColorPlate));
		main.findViewById(R.id.color_plate_save).performClick();
		Dialog save = ShadowDialog.getLatestDialog();
		GridView slots = save.findViewById(R.id.static_sixteen_color_save);
		// The save dialog offers 16 slots. Slot 2 is picked before confirming, and the success
		// toast confirms the plate colour went in.
		assertEquals(16, slots.getAdapter().getCount());
		slots.performItemClick(null, 2, 2);
		save.findViewById(R.id.save_sixteen_color_save_button).performClick();
		assertEquals(main.getString(R.string.save_succeed), ShadowToast.getTextOfLatestToast());
		restartLamp();

		ThreeSingleSceneSendActivity scenes = Robolectric.buildActivity(ThreeSingleSceneSendActivity.class).setup().get();
		GridView grid = scenes.findViewById(R.id.static_scene_send_gridview);
		// A fresh scene screen reads the stored slot back. Its tile shows 230, 120, 40, and
		// tapping it fills the value buttons, green reading 120, and moves the check mark to slot
		// 2 alone.
		assertEquals(Color.rgb(230, 120, 40), background(grid.getAdapter().getView(2, null, grid).findViewById(R.id.static_scene_item_back)));
		grid.performItemClick(null, 2, 2);
		assertEquals("120", ((Button) scenes.findViewById(R.id.static_scene_green_value)).getText().toString());
		assertEquals(View.VISIBLE, grid.getAdapter().getView(2, null, grid).findViewById(R.id.static_scene_item_checked_flag).getVisibility());
		assertEquals(View.GONE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.static_scene_item_checked_flag).getVisibility());
		scenes.findViewById(R.id.static_scene_send_info).performClick();
		// Sending the slot gives the same setch frame as touching the plate did.
		assertEquals("setch " + LAMP + " 03 " + PLATE_COLOUR + " 00", awaitFrame("setch"));

		scenes.findViewById(R.id.static_scene_power_on_off).performClick();
		// The first power press on this screen sends 00.
		assertEquals("seton " + LAMP + " 00", awaitFrame("seton"));
	}

	@Test
	public void unsavedSceneClearsTheChoiceAndSendsNothing() throws Exception {
		ThreeSingleSceneSendActivity scenes = Robolectric.buildActivity(ThreeSingleSceneSendActivity.class).setup().get();
		GridView grid = scenes.findViewById(R.id.static_scene_send_gridview);
		// Slot 0 was never saved, so choosing it empties the value buttons and the send button
		// then sends no setch frame.
		grid.performItemClick(null, 0, 0);
		assertEquals("", ((Button) scenes.findViewById(R.id.static_scene_red_value)).getText().toString());
		scenes.findViewById(R.id.static_scene_send_info).performClick();
		assertNoFrame("setch");
	}

	@Test
	public void confirmWithNoSlotTappedOrNoColourIsRefused() {
		MainActivity main = openPlate();
		main.findViewById(R.id.color_plate_save).performClick();
		Dialog save = ShadowDialog.getLatestDialog();
		// Confirming with no slot tapped gives the click_icon toast. With slot 4 tapped but the
		// plate never touched, it gives request_color, and slot 4's save state stays empty.
		save.findViewById(R.id.save_sixteen_color_save_button).performClick();
		assertEquals(main.getString(R.string.click_icon), ShadowToast.getTextOfLatestToast());
		((GridView) save.findViewById(R.id.static_sixteen_color_save)).performItemClick(null, 4, 4);
		save.findViewById(R.id.save_sixteen_color_save_button).performClick();
		assertEquals(main.getString(R.string.request_color), ShadowToast.getTextOfLatestToast());
		List<RGBStaticScene> slots = new StaticSceneOperator(main).getCurrentLampSceneBySequence(LAMP);
		assertEquals("", slots.get(4).getSaveState());
	}

	@Test
	public void redBarSendsPercentTimesTwoPointFiveFourKeepingTheReportedGreenAndBlue() throws Exception {
		ThreeProgressActivity sliders = Robolectric.buildActivity(ThreeProgressActivity.class).setup().get();
		// The slider screen first asks the lamp for its state. idle then gives the screen time
		// before the bar is touched.
		awaitFrame("setrs " + LAMP);
		idle(300);
		View red = sliders.findViewById(R.id.red_progress);
		TextView redPercent = sliders.findViewById(R.id.three_color_progress_red_percent);
		// Touching half-way down the vertical bar gives 50%, and 50 × 2.54 = 127 = 0x7f is sent
		// with green and blue 00.
		touch(red, MotionEvent.ACTION_DOWN, 10, red.getHeight() / 2);
		assertEquals("50", redPercent.getText().toString());
		assertEquals("127", ((Button) sliders.findViewById(R.id.three_color_progress_RedColorButton)).getText().toString());
		assertEquals("setch " + LAMP + " 03 7f 00 00 00", awaitFrame("setch"));
		// Lifting at a quarter of the height from the top gives 75%, and 75 × 2.54 = 190.5 goes
		// out as 190 = 0xbe.
		touch(red, MotionEvent.ACTION_UP, 10, red.getHeight() / 4);
		assertEquals("75", redPercent.getText().toString());
		awaitFrame("setch " + LAMP + " 03 be 00 00 00");

		restartLamp();
		ThreeProgressActivity again = Robolectric.buildActivity(ThreeProgressActivity.class).setup().get();
		// After the restart, the new screen shows the reported green 254 as 100%, since 100 × 2.54
		// = 254. The next red change sends 7f with green and blue kept at fe.
		assertEquals("254", ((Button) again.findViewById(R.id.three_color_progress_GreenColorButton)).getText().toString());
		assertEquals("100", ((TextView) again.findViewById(R.id.three_color_progress_green_percent)).getText().toString());
		idle(300);
		View againRed = again.findViewById(R.id.red_progress);
		touch(againRed, MotionEvent.ACTION_DOWN, 10, againRed.getHeight() / 2);
		assertEquals("setch " + LAMP + " 03 7f fe fe 00", awaitFrame("setch"));
	}

	@Test
	public void plateColourGoesIntoTheTappedSlot() {
		RGBLamp plate = new RGBLamp(LAMP);
		plate.setPlateRValue(10);
		plate.setPlateGValue(20);
		plate.setPlateBValue(30);
		Intent intent = new Intent().putExtra(TransObjectFlag.RGBCOLORVALUE, plate);
		// The plate colour reaches this screen only through the intent extra. Tapping slot 5
		// paints that same view with 10, 20, 30.
		SavePlateStaticSceneActivity activity = Robolectric.buildActivity(SavePlateStaticSceneActivity.class, intent).setup().get();
		GridView grid = activity.findViewById(R.id.static_scene_gridview);
		assertEquals(16, grid.getAdapter().getCount());
		View slot = grid.getAdapter().getView(5, null, grid);
		grid.performItemClick(slot, 5, 5);
		assertEquals(Color.rgb(10, 20, 30), background(slot));
	}
}
