/*
 * Drives a lamp's color and brightness screen: touches on a round color plate become RGB values by
 * sampling a scaled bitmap, and drags on a horizontal bar become a brightness percentage. Each
 * value is shown on screen, packed into a hex frame, converted to bytes and handed to the
 * SinglePatternSendInfomation target. onCreate wires views and listeners and restores the last
 * state held in HardwareReturnState, while onStart picks the lamp whose device sequence goes into
 * every color and brightness frame. A click listener opens other screens, shows a save dialog or
 * sends an on/off frame. Every key event goes through a two-press exit check, and destroying the
 * activity ends the process.
 */
package com.ixdabex.minicontrol;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdabex.minicontrol.activity.DynamicSettingActivity;
import com.ixdabex.minicontrol.activity.PatternActivity;
import com.ixdabex.minicontrol.activity.SettingActivity;
import com.ixdabex.minicontrol.activity.ThreeProgressActivity;
import com.ixdabex.minicontrol.activity.ThreeSingleSceneSendActivity;
import com.ixdabex.minicontrol.bean.RGBLamp;
import com.ixdabex.minicontrol.customCommponent.CustomCircle;
import com.ixdabex.minicontrol.customCommponent.CustomHorizontalProgress;
import com.ixdabex.minicontrol.dialog.StaticSixteenSaveDialog;
import com.ixdabex.minicontrol.sendinfo.SinglePatternSendInfomation;
import com.ixdabex.minicontrol.shareentiety.HardwareReturnState;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;
import com.ixdabex.minicontrol.util.IxdaBexConvertUtil;
import com.ixdabex.minicontrol.util.IxdabexUtil;
import com.ixdabex.minicontrol.util.SysApplication;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends Activity {

	/**
	 * Static, so the on/off state outlives this instance; setViewInitState seeds it from the
	 * hardware state and each on/off click flips it.
	 */
	private static boolean onOffFlag = false;
	private CustomHorizontalProgress vertical_progress;
	private int x = 0;
	private int y = 0;
	private int outsideRadius = 0;
	private int inSideRadius = 0;
	private int relativeWidth = 0;
	private Button redButton, greenButton, blueButton;
	private RelativeLayout colorPlate;
	private CustomCircle customCircle;
	Bitmap myBitmap;
	private Bitmap resBitmap;
	/**
	 * Width of the color plate in pixels, refreshed on every plate touch.
	 */
	private int straight = 0;
	/**
	 * Lamp whose device sequence is written into color and brightness frames; it is set in
	 * onStart, and while it is null those handlers build no frame.
	 */
	RGBLamp rgbLamp = null;
	/**
	 * Time of the last send, written by both the color plate and the brightness bar, so a
	 * brightness drag also delays the next color send by up to 50 ms.
	 */
	long lastSendTime = 0;
	long currentTime = 0;
	private Button circlePlatePublic, patternPublic, plateToProgress,
			sceneButton, dynamicPublic, setButton, onOff, plateSaveButton;

	private LinearLayout bottomLineLayout;
	private RelativeLayout bottomRelative;

	private TextView progreesValue;
	private Intent intent;
	private int redProgressValue = 0;
	private int greenProgressValue = 0;
	private int blueProgressValue = 0;
	private int brightProgressValue = 0;
	/**
	 * Last color picked on the plate; the save dialog reads these, so they stay 0 until the plate
	 * is touched, even when a hardware state was restored.
	 */
	private int redValue = 0;
	private int greenValue = 0;
	private int blueValue = 0;
	private Context context;

	/**
	 * Converts density-independent pixels to pixels, rounding to nearest: 250 dp at density 2.0
	 * gives 250 * 2.0 + 0.5 = 500.5, cast to 500.
	 */
	public static int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public int getScreenWidth() {
		Display display = getWindowManager().getDefaultDisplay();
		return display.getWidth();
	}

	boolean backFlag = false;
	long firstClickTime = 0;
	long secondClickTime = 0;
	/**
	 * Time of the last first key press, compared against a 2000 ms window in dispatchKeyEvent.
	 */
	long exit = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.circle_three_color);

		context = getApplicationContext();
		vertical_progress = (CustomHorizontalProgress) findViewById(R.id.vertical_progress);
		// The bar's listener is attached before progreesValue is looked up; this works because the
		// TextView is only read inside touch callbacks, which cannot fire before onCreate returns.
		horizontalProgreesListener();
		progreesValue = (TextView) findViewById(R.id.horizotalProgressValue);

		colorPlate = (RelativeLayout) findViewById(R.id.circleColorPlate);
		customCircle = (CustomCircle) findViewById(R.id.customCircle);
		colorPlateListner();

		// Plate width in pixels for a 250 dp plate; getBitmap scales to this value, so it must be
		// set before the bitmaps below are built.
		relativeWidth = MainActivity.dp2px(getApplicationContext(), 250f);

		initNativeWidget();
		resBitmap = getBitmap();
		plateToProgress = (Button) findViewById(R.id.plate_to_three_progress);
		// This is the bitmap sampled on touch, read with the plate view's own coordinates.
		myBitmap = getBitmap();

		ClickListener click = new ClickListener();
		plateToProgress.setOnClickListener(click);
		plateSaveButton.setOnClickListener(click);
		patternPublic.setOnClickListener(click);
		sceneButton.setOnClickListener(click);
		dynamicPublic.setOnClickListener(click);
		setButton.setOnClickListener(click);
		onOff.setOnClickListener(click);
		// Both layout hooks read buttons found in initNativeWidget, so they must run after it.
		setBottomCommponetHeiht();
		setViewInitState();
		SysApplication singleActivityInstance = SysApplication.getInstance();
		// Registered with the SysApplication instance, whose exit() is called on the second quick
		// key press.
		singleActivityInstance.addActivity(MainActivity.this);
	}

	public void setViewInitState() {
		// Views are filled from the hardware state only when one has been received; otherwise they
		// keep their layout defaults and onOffFlag keeps its static value.
		if (HardwareReturnState.requestState) {
			if(!HardwareReturnState.onOffState){
				onOff.setBackgroundResource(R.drawable.clamp_off);
			}
			onOffFlag = HardwareReturnState.onOffState;
			customCircle.transentThreeValue(HardwareReturnState.redValue, HardwareReturnState.greenValue,
					HardwareReturnState.blueValue);
			redButton.setText(HardwareReturnState.redValue + "");
			greenButton.setText(HardwareReturnState.greenValue + "");
			blueButton.setText(HardwareReturnState.blueValue + "");
			progreesValue.setText(HardwareReturnState.brightNess + "%");
		}
	}

	public void setBottomCommponetHeiht() {
		circlePlatePublic.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					boolean isFirst = true;

					@Override
					public void onGlobalLayout() {
						// The flag limits the resize to the first layout pass; setHeight requests
						// another layout, which would otherwise fire this listener again.
						if (isFirst) {
							isFirst = false;
							int width = circlePlatePublic.getMeasuredWidth();
							// Integer arithmetic runs first, then the 0.7 factor: width 160 gives
							// 160 * 60 / 80 = 120, times 0.7 = 84.0, cast to 84.
							int height = (int) (width * 60 / 80 * 0.7);
							circlePlatePublic.setHeight(height);
							patternPublic.setHeight(height);
							sceneButton.setHeight(height);
							dynamicPublic.setHeight(height);
							setButton.setHeight(height);
						}
					}
				});
		// 初始化滑动组建
		if (HardwareReturnState.requestState) {
			// The bar's position depends on its measured width, which is only known after layout,
			// so it is set from a layout listener.
			vertical_progress.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						boolean isFirst = true;

						@Override
						public void onGlobalLayout() {
							if (isFirst) {
								isFirst = false;
								int mWidth = vertical_progress
										.getMeasuredWidth();
								// Maps the stored percentage to a pixel offset: width 400 and
								// brightNess 50 give 400 / 100.0 * 50 = 200.
								double width = mWidth / 100.0
										* HardwareReturnState.brightNess;
								vertical_progress
										.setCurrentTransenValue((int) width);
							}
						}
					});
		}
	}

	public void initNativeWidget() {
		getScreenWidth();

		redButton = (Button) findViewById(R.id.circleRedColorButton);
		greenButton = (Button) findViewById(R.id.circleGreenColorButton);
		blueButton = (Button) findViewById(R.id.circleBlueColorButton);

		circlePlatePublic = (Button) findViewById(R.id.circle_plate_public);
		plateSaveButton = (Button) findViewById(R.id.color_plate_save);
		patternPublic = (Button) findViewById(R.id.pattern_public);
		sceneButton = (Button) findViewById(R.id.scene_public);
		dynamicPublic = (Button) findViewById(R.id.dynamic_public);
		setButton = (Button) findViewById(R.id.setting_public);
		onOff = (Button) findViewById(R.id.clampOnOff);
		circlePlatePublic.setBackgroundResource(R.drawable.three_color_public_on);
	}

	@SuppressLint("NewApi")
	public Bitmap getBitmap() {
		InputStream plate = getResources().openRawResource(R.drawable.color_plate);
		Bitmap innerBitmap = BitmapFactory.decodeStream(plate);
		try {
			// Decoding is already complete here, so a failure to close the stream does not affect
			// the result and is swallowed.
			plate.close();
		} catch (IOException e) {
		}

		int bmpWidth = innerBitmap.getWidth();
		int bmpHeight = innerBitmap.getHeight();

		// One factor is used for both axes to keep the aspect ratio: a 1000-pixel-wide source with
		// relativeWidth 500 is scaled by 0.5 in width and height.
		float scaleWidth = ((float) relativeWidth / bmpWidth);

		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleWidth);
		// With filter set to true, scaling interpolates between neighboring pixels.
		Bitmap newBitmap = Bitmap.createBitmap(innerBitmap, 0, 0, bmpWidth,
				bmpHeight, matrix, true);
		return newBitmap;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The lamp chosen on another screen arrives as the rgbColorLamp extra; without it the
		// shared RGBEntityShare.RGBLAMP is used.
		intent = getIntent();
		if (intent != null) {
			rgbLamp = (RGBLamp) intent.getSerializableExtra("rgbColorLamp");
			if (rgbLamp == null) {
				rgbLamp = RGBEntityShare.RGBLAMP;
			}
		}
		// Covers a null intent, where the block above is skipped.
		if (rgbLamp == null) {
			rgbLamp = RGBEntityShare.RGBLAMP;
		}
	}

	SinglePatternSendInfomation sendInfoTarget;
	private long exitTime = 0;

	@SuppressLint("NewApi")
	public void colorPlateListner() {
		colorPlate.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				// Plate size is read on each touch rather than cached, so it follows the view's
				// current layout.
				straight = colorPlate.getWidth();
				int straight2 = colorPlate.getHeight();
				int currentX = (int) event.getX();
				int currentY = (int) event.getY();
				// Clamping to at least 1 keeps negative coordinates, from a drag past the left or
				// top edge, away from getPixel, which throws for coordinates outside the bitmap.
				if (currentX <= 0) {
					currentX = 1;
				}
				if (currentY <= 0) {
					currentY = 1;
				}
				// For a 500 x 500 plate the center is (249, 249) and radius (int)(249 * 0.9756) =
				// 242; a touch at (249, 10) gives 0 + 239 * 239 = 57121, below 242 * 242 = 58564,
				// so it counts as inside.
				int cirX = straight / 2 - 1;
				int cirY = straight2 / 2 - 1;
				int radius = (int) ((straight / 2 - 1) * 0.9756);
				// Press and drag share a throttled path; release is handled separately below so
				// the color where the finger lifts is always handed off.
				if (action == MotionEvent.ACTION_DOWN
						|| action == MotionEvent.ACTION_MOVE) {
					if (((currentX - cirX) * (currentX - cirX)
							+ (currentY - cirY) * (currentY - cirY) - radius
								* radius) < 0) {
						// Sampling uses view coordinates directly, so the plate view and myBitmap
						// are expected to have the same size.
						int pexl = myBitmap.getPixel(currentX, currentY);
						redValue = Color.red(pexl);
						greenValue = Color.green(pexl);
						blueValue = Color.blue(pexl);
						redButton.setText(redValue + "");
						greenButton.setText(greenValue + "");
						blueButton.setText(blueValue + "");
						customCircle
								.transentThreeValue(redValue, greenValue,
										blueValue);
						// 发送照射的颜色数据
						if (rgbLamp != null) {
							String sequence = rgbLamp.getDeviceSequence();
							// Frame order: hex of "setch", "00", hex of the lamp's device
							// sequence, "03", then red, green, blue and a fourth value fixed at 0,
							// each through integer2HexString, and finally "ff"; the whole hex
							// string is then converted to bytes.
							String sendInfo = IxdaBexConvertUtil.toHexString("setch") + "00"
									+ IxdaBexConvertUtil.toHexString(sequence) + "03"
									+ IxdaBexConvertUtil.integer2HexString(redValue)
									+ IxdaBexConvertUtil.integer2HexString(greenValue)
									+ IxdaBexConvertUtil.integer2HexString(blueValue)
									+ IxdaBexConvertUtil.integer2HexString(0)
									+ "ff";
							byte[] sendBytes = IxdaBexConvertUtil
									.HexString2Bytes(sendInfo);
							if (sendInfoTarget == null) {
								sendInfoTarget = SinglePatternSendInfomation
										.getSendInfoTarget();
							}
							// At most one frame per 50 ms: after a send at 0 ms, moves at 30 and
							// 60 ms send only at 60, since 30 is not greater than 50.
							currentTime = System.currentTimeMillis();
							long intval = 50;
							if (currentTime - lastSendTime > intval) {
								sendInfoTarget.sendInfoThread(sendBytes);
								lastSendTime = currentTime;
							}
						}
					}
				}
				// Release repeats the pick but skips the throttle and uses specialSendInfoThread,
				// so the final color goes out even if a move frame went out moments earlier.
				if (action == MotionEvent.ACTION_UP) {
					if (((currentX - cirX) * (currentX - cirX)
							+ (currentY - cirY) * (currentY - cirY) - radius
								* radius) < 0) {
						int pexl = myBitmap.getPixel(currentX, currentY);
						redValue = Color.red(pexl);
						greenValue = Color.green(pexl);
						blueValue = Color.blue(pexl);
						redButton.setText(redValue + "");
						greenButton.setText(greenValue + "");
						blueButton.setText(blueValue + "");
						customCircle
								.transentThreeValue(redValue, greenValue,
										blueValue);
						// 发送照射的颜色数据
						if (rgbLamp != null) {
							String sequence = rgbLamp.getDeviceSequence();
							String sendInfo = IxdaBexConvertUtil.toHexString("setch") + "00"
									+ IxdaBexConvertUtil.toHexString(sequence) + "03"
									+ IxdaBexConvertUtil.integer2HexString(redValue)
									+ IxdaBexConvertUtil.integer2HexString(greenValue)
									+ IxdaBexConvertUtil.integer2HexString(blueValue)
									+ IxdaBexConvertUtil.integer2HexString(0)
									+ "ff";
							byte[] sendBytes = IxdaBexConvertUtil
									.HexString2Bytes(sendInfo);
							if (sendInfoTarget == null) {
								sendInfoTarget = SinglePatternSendInfomation
										.getSendInfoTarget();
							}
							currentTime = System.currentTimeMillis();
							sendInfoTarget.specialSendInfoThread(sendBytes);

						}
					}
				}
				// Returning true keeps this view receiving the move and up events of the gesture.
				return true;
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Each case opens another screen, shows the save dialog or sends an on/off frame.
			switch (v.getId()) {
			case R.id.scene_public:
				Intent scene_public = new Intent();
				scene_public.setClass(MainActivity.this,
						ThreeSingleSceneSendActivity.class);
				startActivity(scene_public);
				break;
			case R.id.pattern_public:
				Intent patternPublicIntent = new Intent();
				patternPublicIntent.setClass(MainActivity.this,
						PatternActivity.class);
				startActivity(patternPublicIntent);
				break;
			case R.id.dynamic_public:
				Intent dynamicIntent = new Intent();
				dynamicIntent.setClass(MainActivity.this,
						DynamicSettingActivity.class);
				startActivity(dynamicIntent);
				break;
			case R.id.setting_public:
				Intent setIntent = new Intent();
				setIntent.setClass(MainActivity.this, SettingActivity.class);
				startActivity(setIntent);
				break;
			case R.id.color_plate_save:
				// The dialog gets the last color picked on the plate, not the values restored from
				// the hardware state.
				StaticSixteenSaveDialog saveDialog = new StaticSixteenSaveDialog(MainActivity.this, redValue, greenValue, blueValue);
				saveDialog.show();
				break;
			case R.id.plate_to_three_progress:
				Intent threeProgressIntent = new Intent();
				threeProgressIntent.setClass(MainActivity.this,
						ThreeProgressActivity.class);
				startActivity(threeProgressIntent);
				break;
			case R.id.clampOnOff:
				// On/off frame: "seton", "00", the device sequence, then "01" for on or "00" for
				// off, and "ff". It addresses RGBEntityShare.RGBLAMP rather than rgbLamp, and the
				// flag and image flip even when no lamp is set.
				if (!onOffFlag) {
					onOff.setBackgroundResource(R.drawable.clmp_on);
					if (RGBEntityShare.RGBLAMP != null) {
						String sendBefor = IxdaBexConvertUtil.toHexString("seton") + "00"
								+ IxdaBexConvertUtil.toHexString(RGBEntityShare.RGBLAMP.getDeviceSequence())
								+ "01" + "ff";
						byte[] hexBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefor);
						sendInfoTarget = SinglePatternSendInfomation.getSendInfoTarget();
						sendInfoTarget.sendInfoThread(hexBytes);
					}
					onOffFlag = true;
				} else {
					onOff.setBackgroundResource(R.drawable.clamp_off);
					if (RGBEntityShare.RGBLAMP != null) {
						String sendBefor = IxdaBexConvertUtil.toHexString("seton") + "00"
								+ IxdaBexConvertUtil.toHexString(RGBEntityShare.RGBLAMP.getDeviceSequence())
								+ "00" + "ff";
						byte[] hexBytes = IxdaBexConvertUtil.HexString2Bytes(sendBefor);
						sendInfoTarget = SinglePatternSendInfomation.getSendInfoTarget();
						sendInfoTarget.sendInfoThread(hexBytes);
					}
					onOffFlag = false;
				}
				break;
			}
		}

	}

	public void horizontalProgreesListener() {
		// Fetched here because the bar's handlers call sendInfoThread on it without a null check.
		if (sendInfoTarget == null) {
			sendInfoTarget = SinglePatternSendInfomation.getSendInfoTarget();
		}
		vertical_progress.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					int currentX = (int) event.getX();
					// The touch x is passed to the bar, and the percentage is read back from it.
					vertical_progress.setCurrentTransenValue(currentX);
					// 设置progrees中的值
					brightProgressValue = vertical_progress
							.getCurrentProgressValue();
					// 设置文字
					progreesValue.setText(brightProgressValue + "%");
					// On press and drag a value of 100 is sent as 99, while the label still shows
					// 100%.
					if (100 == brightProgressValue) {
						brightProgressValue = 99;
					}
					if (rgbLamp != null) {

						// Brightness frame: hex of "setbn", "00", the device sequence, the
						// percentage through integer2HexString, and "ff".
						String sendInfo = IxdaBexConvertUtil
								.toHexString("setbn")
								+ "00"
								+ IxdaBexConvertUtil.toHexString(rgbLamp
										.getDeviceSequence())
								+ IxdaBexConvertUtil
										.integer2HexString(brightProgressValue)
								+ "ff";
						byte[] sendBytes = IxdaBexConvertUtil
								.HexString2Bytes(sendInfo);
						sendInfoTarget.sendInfoThread(sendBytes);

					}
				}
				if (action == MotionEvent.ACTION_MOVE) {
					int currentX = (int) event.getX();
					// 设置progrees中的值
					vertical_progress.setCurrentTransenValue(currentX);
					brightProgressValue = vertical_progress
							.getCurrentProgressValue();
					// 设置文字
					progreesValue.setText(brightProgressValue + "%");
					if (100 == brightProgressValue) {
						brightProgressValue = 99;
					}
					// Drag frames are not throttled; lastSendTime is still updated, which only
					// affects the color plate's 50 ms check.
					currentTime = System.currentTimeMillis();
					if (rgbLamp != null) {

						String sendInfo = IxdaBexConvertUtil
								.toHexString("setbn")
								+ "00"
								+ IxdaBexConvertUtil.toHexString(rgbLamp
										.getDeviceSequence())
								+ IxdaBexConvertUtil
										.integer2HexString(brightProgressValue)
								+ "ff";
						byte[] sendBytes = IxdaBexConvertUtil
								.HexString2Bytes(sendInfo);
						sendInfoTarget.sendInfoThread(sendBytes);
						lastSendTime = currentTime;

					}
				}
				if (action == MotionEvent.ACTION_UP) {
					int currentX = (int) event.getX();
					// 设置progrees中的值
					vertical_progress.setCurrentTransenValue(currentX);
					brightProgressValue = vertical_progress
							.getCurrentProgressValue();
					// 设置文字
					progreesValue.setText(brightProgressValue + "%");
					// 发送 --- progress
					if (100 == brightProgressValue) {
						// On release a frame is built only when the bar reads 100, and then the
						// unclamped 100 is sent; other release values rely on the frames already
						// sent on press and drag.
						if (rgbLamp != null) {

							String sendInfo = IxdaBexConvertUtil
									.toHexString("setbn")
									+ "00"
									+ IxdaBexConvertUtil.toHexString(rgbLamp
											.getDeviceSequence())
									+ IxdaBexConvertUtil
											.integer2HexString(brightProgressValue)
									+ "ff";
							byte[] sendBytes = IxdaBexConvertUtil
									.HexString2Bytes(sendInfo);
							sendInfoTarget.sendInfoThread(sendBytes);
							lastSendTime = currentTime;

						}
					}
				}
				return true;
			}
		});
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// only the key press counts, so one press and release does not exit
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return true;
		}

		// Any key press counts: the first shows a toast and starts a 2000 ms window, and a second
		// press inside it exits through SysApplication. Presses at 0 and 1500 ms exit; a second
		// press at 2500 ms only shows the toast again.
		if (System.currentTimeMillis() - exit > 2000) {
			Toast.makeText(getApplicationContext(),
					getApplicationContext().getText(R.string.input_again),
					Toast.LENGTH_SHORT).show();
			exit = System.currentTimeMillis();
			System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u05b4\ufffd\ufffd\ufffd\ufffd");
		} else {
			SysApplication singleActivityInstance = SysApplication.getInstance();
			singleActivityInstance.exit();
			singleActivityInstance.onLowMemory();
			System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ubd7delse \ufffd\ufffd\ufffd\ufffd");
		}
		// Every key event is consumed, so no key reaches the views or the default back handling.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The device type is set to 3 on every resume, so it is reapplied whenever this screen
		// returns to the front.
		IxdabexUtil.setDeviceType(3);
	}

	@Override
	protected void onDestroy() {
		System.out.println("destory \ufffd\ufffd\u05b4\ufffd\ufffd\ufffd\ufffd");
		super.onDestroy();
		// Ending the process after teardown clears static state such as onOffFlag, so the next
		// launch starts from its defaults.
		System.exit(0);
	}

}
