/*
 * Drives the pattern wheel, the custom sixteen-step mode dialogs and one raw frame send against
 * the LampStandIn held by LampTestBase, asserting on both the screens and the frames the lamp
 * records. Expected frames are in LampStandIn's decoded form: the command, the lamp sequence, then
 * each payload byte in hex, without the frame's final byte. Every test starts with one stored RGB
 * lamp set as the shared current lamp. Dialogs are reached through ShadowDialog's latest dialog,
 * so the order of the clicks that open them decides which dialog a step works on.
 */
package com.ixdabex.minicontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdabex.minicontrol.activity.DynamicSettingActivity;
import com.ixdabex.minicontrol.activity.PatternActivity;
import com.ixdabex.minicontrol.bean.DynamicSixteenMain;
import com.ixdabex.minicontrol.bean.RGBLamp;
import com.ixdabex.minicontrol.bean.RGBSixteenGrid;
import com.ixdabex.minicontrol.cusomewheelview.widget.WheelView;
import com.ixdabex.minicontrol.db.DynamicSixteenColorOperator;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;
import com.ixdabex.minicontrol.test.CommunicationTest;
import com.ixdabex.minicontrol.util.IxdaBexConvertUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Light patterns, custom 16-step modes, one frame exchange. */
public class PatternTest extends LampTestBase {

	@Before
	public void chooseRgbLamp() {
		storeLamps("three");
		// Screens take the target lamp from this static field, so it is set before any activity is
		// built.
		RGBEntityShare.RGBLAMP = new RGBLamp(LAMP);
	}

	@Test
	public void wheelStoppingOnADynamicModeSendsItAndShowsTheSpeedBar() throws Exception {
		PatternActivity pattern = Robolectric.buildActivity(PatternActivity.class).setup().get();
		View brightness = pattern.findViewById(R.id.pattern_layout_light_brightness);
		// A tap at half width shows 50%, yet this screen sends no brightness frame for it, which
		// the assert after the text check pins down.
		tap(brightness, brightness.getWidth() / 2, 5);
		assertEquals("50%", ((TextView) pattern.findViewById(R.id.pattern_brightness_value)).getText().toString());
		assertNoFrame("setbn");

		WheelView wheel = pattern.findViewById(R.id.pattern_layout_mode_id);
		int itemHeight = wheel.getChildAt(0).getHeight();
		// A drag up by eight item heights, lifted where it ended, leaves the wheel on item 9,
		// whose centre row reads the third dynamic mode.
		touch(wheel, MotionEvent.ACTION_DOWN, 10, 150);
		touch(wheel, MotionEvent.ACTION_MOVE, 10, 150 - 8 * itemHeight);
		touch(wheel, MotionEvent.ACTION_UP, 10, 150 - 8 * itemHeight);
		assertEquals(9, wheel.getCurrentItem());
		TextView centre = wheel.getChildAt(wheel.getChildCount() / 2).findViewById(R.id.light_type_text);
		assertEquals(pattern.getString(R.string.dynamic_mode3), centre.getText().toString());
		// LampStandIn stores the second payload byte, 09, as the lamp's mode. With a dynamic mode
		// chosen, the brightness bar is hidden and the speed bar is shown.
		assertEquals("setmd " + LAMP + " 01 09", awaitFrame("setmd"));
		assertEquals(View.GONE, brightness.getVisibility());

		View speed = pattern.findViewById(R.id.pattern_layout_flash_speed);
		assertEquals(View.VISIBLE, speed.getVisibility());
		// A tap at a quarter of the width gives speed 0x19, which is 25.
		tap(speed, speed.getWidth() / 4, 5);
		assertEquals("setsb " + LAMP + " 19", awaitFrame("setsb"));
	}

	/**
	 * Adds a mode in the dialogs: its first cell takes the plate's colour and both time bars. The
	 * cell dialog sets texts from its layout listeners and so asks for a new layout on every frame:
	 * frames run only as the looper's clock is moved on.
	 */
	private Dialog buildMode(DynamicSettingActivity activity, String name) throws Exception {
		ShadowChoreographer.setPaused(true);
		activity.findViewById(R.id.dynamic_sixteen_button).performClick();
		Dialog sixteen = ShadowDialog.getLatestDialog();
		// Each idle(0) lets the newly shown dialog lay out, so its views have sizes before tap and
		// touch use their width and height.
		idle(0);
		((GridView) sixteen.findViewById(R.id.dynamic_sixteen_color_gridview)).performItemClick(null, 0, 0);
		Dialog step = ShadowDialog.getLatestDialog();
		idle(0);
		View plate = step.findViewById(R.id.dynamic_sixteen_circleColorPlate);
		// pressed outside the disc, lifted on it: the release alone picks the colour
		touch(plate, MotionEvent.ACTION_DOWN, 0, 0);
		touch(plate, MotionEvent.ACTION_UP, plate.getWidth() / 2, plate.getHeight() / 2);
		View hold = step.findViewById(R.id.dynamic_sixteen_gradullyTime);
		// A mid-width tap on the hold bar gives 0x32, which is 50, and the left-edge tap on the
		// fade bar gives 00. Both values appear in the setem frames the tests expect.
		tap(hold, hold.getWidth() / 2, 5);
		View fade = step.findViewById(R.id.dynamic_sixteen_matinTime);
		tap(fade, 0, 5);
		// Saving the cell returns to the sixteen-step dialog. The mode is sent, and stored, only
		// when the caller presses that dialog's own save button.
		step.findViewById(R.id.dynamic_sixteen_saveButton).performClick();
		idle(0);
		((EditText) sixteen.findViewById(R.id.dynamic_scene_name_edit)).setText(name);
		return sixteen;
	}

	/**
	 * Opens the edit popup on the list's first row and returns it. The list must already have a
	 * row.
	 */
	private static PopupWindow openEditMenu(ListView list) {
		list.getChildAt(0).findViewById(R.id.three_custom_edit).performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void modeBuiltInTheDialogsIsSentStoredListedEditedDeletedAndItsRowReused() throws Exception {
		DynamicSettingActivity activity = Robolectric.buildActivity(DynamicSettingActivity.class).setup().get();
		Dialog sixteen = buildMode(activity, "Sunset");
		sixteen.findViewById(R.id.dynamic_sixteen_color_save_button).performClick();
		// The payload ends with the first cell's colour e6 78 28, which is 230, 120, 40, the
		// colour the row's first swatch shows below.
		assertEquals("setem " + LAMP + " 00 01 32 00 e6 78 28", awaitFrame("setem"));
		idle(100);

		ListView list = activity.findViewById(R.id.three_color_dynamic_custom_listview);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getChildAt(0);
		assertEquals("Sunset", ((TextView) row.findViewById(R.id.three_custom_item_txt_name)).getText().toString());
		assertEquals(Color.rgb(230, 120, 40), ((ColorDrawable) row.findViewById(R.id.three_addcustom_ll_row1_column1).getBackground()).getColor());

		// Choosing the stored mode sends setmd with 02 00, whereas a wheel mode was sent as 01
		// followed by its number.
		list.performItemClick(row, 0, 0);
		assertEquals("setmd " + LAMP + " 02 00", awaitFrame("setmd"));

		openEditMenu(list).getContentView().findViewById(R.id.custom_sixteen_updata).performClick();
		Dialog edit = ShadowDialog.getLatestDialog();
		((EditText) edit.findViewById(R.id.dynamic_scene_name_edit)).setText("Dawn");
		restartLamp();
		// Editing resends the unchanged steps, so the frame matches the first save and only the
		// listed name changes, to Dawn.
		edit.findViewById(R.id.dynamic_sixteen_color_save_button).performClick();
		assertEquals("setem " + LAMP + " 00 01 32 00 e6 78 28", awaitFrame("setem"));
		idle(100);
		assertEquals("Dawn", ((TextView) list.getChildAt(0).findViewById(R.id.three_custom_item_txt_name)).getText().toString());

		openEditMenu(list).getContentView().findViewById(R.id.custom_sixteen_delete).performClick();
		idle(100);
		// Deleting the only mode empties the list.
		assertEquals(0, list.getAdapter().getCount());

		sixteen = buildMode(activity, "Aurora");
		restartLamp();
		sixteen.findViewById(R.id.dynamic_sixteen_color_save_button).performClick();
		// The new mode's frame again starts with 00, as the deleted mode's did, and the mode takes
		// the list's first row.
		assertEquals("setem " + LAMP + " 00 01 32 00 e6 78 28", awaitFrame("setem"));
		idle(100);
		assertEquals("Aurora", ((TextView) list.getChildAt(0).findViewById(R.id.three_custom_item_txt_name)).getText().toString());
	}

	@Test
	public void modeIsStoredOnlyWhenTheLampAnswersItsSave() throws Exception {
		DynamicSettingActivity activity = Robolectric.buildActivity(DynamicSettingActivity.class).setup().get();
		Dialog sixteen = buildMode(activity, "Sunset");
		lamp.close();
		// With the lamp's socket closed, no answer comes back. Nothing is stored, the dialog still
		// closes, and the app's port 5000 socket is released.
		sixteen.findViewById(R.id.dynamic_sixteen_color_save_button).performClick();
		idle(100);
		assertEquals(0, new DynamicSixteenColorOperator(activity).bySequenceSearchDB(LAMP).size());
		assertFalse(sixteen.isShowing());
		assertPort5000Free();

		restartLamp();
		sixteen = buildMode(activity, "Sunset");
		Thread.sleep(800);
		// LampStandIn sleeps replyDelay before each answer, so this answer comes 400 ms after the
		// save frame. The mode is still stored, so an answer that late is still waited for.
		lamp.replyDelay = 400;
		sixteen.findViewById(R.id.dynamic_sixteen_color_save_button).performClick();
		idle(100);
		assertEquals(1, new DynamicSixteenColorOperator(activity).bySequenceSearchDB(LAMP).size());
	}

	@Test
	public void twelfthModeIsRefused() throws Exception {
		// Fills the store directly with eleven modes of sixteen cells each, only the first cell
		// marked as holding data, so the activity lists eleven rows.
		for (int i = 0; i < 11; i++) {
			List<RGBSixteenGrid> cells = new ArrayList<RGBSixteenGrid>();
			for (int j = 0; j < 16; j++) {
				RGBSixteenGrid cell = new RGBSixteenGrid();
				cell.setDataState(j == 0);
				cells.add(cell);
			}
			DynamicSixteenMain mode = new DynamicSixteenMain();
			mode.setDeviceSequence(LAMP);
			mode.setCustomName("mode " + i);
			new DynamicSixteenColorOperator(RuntimeEnvironment.getApplication()).saveDynamicSixteenData(mode, cells);
		}
		DynamicSettingActivity activity = Robolectric.buildActivity(DynamicSettingActivity.class).setup().get();
		assertEquals(11, ((ListView) activity.findViewById(R.id.three_color_dynamic_custom_listview)).getAdapter().getCount());
		activity.findViewById(R.id.dynamic_sixteen_button).performClick();
		// With eleven modes listed, the add button shows the no_add toast instead of starting a
		// twelfth mode.
		assertEquals(activity.getString(R.string.no_add), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void oneFrameExchangeReturnsTheLampsAnswer() throws Exception {
		// The frame follows the layout LampStandIn parses: five command bytes, one byte at offset
		// 5 that it skips, the 12-byte sequence at offsets 6 to 17, payload from offset 18, and a
		// final byte it ignores. Here the payload is the single byte 40.
		byte[] frame = IxdaBexConvertUtil.HexString2Bytes(IxdaBexConvertUtil.toHexString("setbn") + "00"
				+ IxdaBexConvertUtil.toHexString(LAMP) + IxdaBexConvertUtil.integer2HexString(40) + "ff");
		// sendForResult returns the lamp's text answer, the command followed by ok. The lamp has
		// stored 40 as the brightness at index 2 of its state.
		assertEquals("setbn ok", CommunicationTest.sendForResult(frame, "localhost", 5000));
		assertEquals(40, lamp.state(LAMP)[2]);
		assertPort5000Free();
	}
}
