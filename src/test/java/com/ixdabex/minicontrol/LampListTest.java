package com.ixdabex.minicontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdabex.minicontrol.activity.ControlChosseActivity;
import com.ixdabex.minicontrol.activity.DoubleColorLampActivity;
import com.ixdabex.minicontrol.db.DeviceListOperator;
import com.ixdabex.minicontrol.db.StaticSceneOperator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Find and bind lamps; the lamp list, rename, choose type. */
public class LampListTest extends LampTestBase {

	private ControlChosseActivity openList() {
		return Robolectric.buildActivity(ControlChosseActivity.class).setup().get();
	}

	private Dialog search(ControlChosseActivity activity) throws InterruptedException {
		activity.findViewById(R.id.control_lamp_seach_device).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		idle(4000);
		return dialog;
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void searchListsEveryLampAndConfirmStoresThem() throws Exception {
		ControlChosseActivity activity = openList();
		Dialog dialog = search(activity);
		assertEquals("setsc", awaitFrame("setsc"));
		ListView found = dialog.findViewById(R.id.display_search_device);
		assertEquals(2, found.getAdapter().getCount());
		assertEquals(OTHER_LAMP, ((TextView) row(found, 1).findViewById(R.id.consol_device_sequence)).getText().toString());

		dialog.findViewById(R.id.search_choose_all).performClick();
		found = dialog.findViewById(R.id.display_search_device);
		assertTrue(((CheckBox) row(found, 0).findViewById(R.id.consol_divece_check)).isChecked());
		dialog.findViewById(R.id.search_confirm_button).performClick();
		idle(0);

		assertFalse(dialog.isShowing());
		ListView lamps = activity.findViewById(R.id.control_three_color_lamp);
		assertEquals(2, lamps.getAdapter().getCount());
		DeviceListOperator stored = new DeviceListOperator(activity);
		assertEquals(2, stored.getThreeColorLampList().size());
		assertEquals(2, stored.getDoubleColorLampList().size());
		assertEquals(2, stored.getSingleColorListLamp().size());
		stored.close();
		assertEquals(16, new StaticSceneOperator(activity).getCurrentLampSceneBySequence(OTHER_LAMP).size());
	}

	@Test
	public void refreshSearchesAgainAndCancelCloses() throws Exception {
		Dialog dialog = search(openList());
		awaitFrame("setsc");
		lamp.close();
		dialog.findViewById(R.id.add_device_refresh).performClick();
		Thread.sleep(1000);
		// while the search runs on its own thread, the list shown keeps the lamps it has
		assertEquals(2, ((ListView) dialog.findViewById(R.id.display_search_device)).getAdapter().getCount());
		idle(3000);
		assertEquals(0, ((ListView) dialog.findViewById(R.id.display_search_device)).getAdapter().getCount());
		dialog.findViewById(R.id.search_cancle_button).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void noLampAnsweringGivesAnEmptyList() throws Exception {
		lamp.close();
		Dialog dialog = search(openList());
		assertEquals(0, ((ListView) dialog.findViewById(R.id.display_search_device)).getAdapter().getCount());
		assertPort5000Free();
	}

	/** Renames the lamp in the given row of the stored list and returns the name that row shows then. */
	private String rename(ControlChosseActivity activity, int position, String name) throws Exception {
		ListView lamps = activity.findViewById(R.id.control_three_color_lamp);
		row(lamps, position).findViewById(R.id.updata_device_name_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.user_input_device_name)).setText(name);
		dialog.findViewById(R.id.user_confirm).performClick();
		idle(0);
		lamps = activity.findViewById(R.id.control_three_color_lamp);
		return ((TextView) row(lamps, position).findViewById(R.id.display_device_name)).getText().toString();
	}

	@Test
	public void renameStoresTheNameAndTheListShowsIt() throws Exception {
		storeLamps("three");
		ControlChosseActivity activity = openList();
		assertEquals("Kitchen", rename(activity, 1, " Kitchen "));
		assertEquals(activity.getString(R.string.updata_succeed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyNameIsRefused() throws Exception {
		storeLamps("three");
		ControlChosseActivity activity = openList();
		assertEquals("Living room", rename(activity, 0, "  "));
		assertEquals(activity.getString(R.string.jugle_device_name), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void choosingATypeSendsItAndOpensThatLampsScreen() throws Exception {
		storeLamps("three");
		ControlChosseActivity activity = openList();
		ListView lamps = activity.findViewById(R.id.control_three_color_lamp);
		row(lamps, 1).findViewById(R.id.two_color_lamp).performClick();
		assertEquals("setlt " + OTHER_LAMP + " 02", awaitFrame("setlt"));
		assertEquals(DoubleColorLampActivity.class.getName(), nextStarted());
		DeviceListOperator stored = new DeviceListOperator(activity);
		assertEquals(OTHER_LAMP, stored.searchLastControllDevice().getDeviceSequence());
		stored.close();
	}
}
