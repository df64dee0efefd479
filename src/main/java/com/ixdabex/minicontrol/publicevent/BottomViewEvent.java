/*
 * Click listener: a click on the view whose id is circle_plate_public builds an empty Intent and
 * passes it to the private startActivity method below.
 */
package com.ixdabex.minicontrol.publicevent;

import android.content.Intent;
import android.view.View;

import com.ixdabex.minicontrol.R;

public class BottomViewEvent implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.circle_plate_public:
			Intent intent = new Intent();
			startActivity(intent);
		default:
			break;
		}
	}

	private void startActivity(Intent intent) {
		
	}

}
