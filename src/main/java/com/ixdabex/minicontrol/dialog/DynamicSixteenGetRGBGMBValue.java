/*
 * Shows a dialog that edits one RGBSixteenGrid entry. Touching a circular colour plate samples a
 * pixel from a scaled bitmap and writes its red, green and blue into that entry; when a lamp is
 * held in RGBEntityShare, it also sends the colour to the lamp at once. Two horizontal bars set
 * the entry's two time values as percentages, shown as seconds, and a vertical brightness bar,
 * hidden at start, sets brightness. onCreate wires everything: it finds the views, hooks layout
 * listeners that place the bars from the entry, builds the plate bitmap and attaches listeners.
 * Save posts the entry and its index to the caller's Handler, and cancel only dismisses.
 */
package com.ixdabex.minicontrol.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdabex.minicontrol.R;
import com.ixdabex.minicontrol.bean.RGBSixteenGrid;
import com.ixdabex.minicontrol.customCommponent.CustomCircle;
import com.ixdabex.minicontrol.customCommponent.CustomHorizontalWaneRectangle;
import com.ixdabex.minicontrol.customCommponent.CustomWaneRectangle;
import com.ixdabex.minicontrol.sendinfo.SinglePatternSendInfomation;
import com.ixdabex.minicontrol.shareentiety.RGBEntityShare;
import com.ixdabex.minicontrol.util.IxdaBexConvertUtil;
import com.ixdabex.minicontrol.util.UICaculateToll;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class DynamicSixteenGetRGBGMBValue extends  Dialog {
	
	/**
	 * Pixel width the colour-plate bitmap is scaled to. onCreate sets it to 250dp before getBitmap
	 * runs, because getBitmap divides it by the source width to get the scale.
	 */
	private int  relativeWidth=0;
	private RelativeLayout colorPlate;
	private Button blueValue;
	private Button greenValue;
	private Button redValue;
	private CustomCircle circle;
	private CustomWaneRectangle brightProgress;
	private TextView percentBrightness;
	private CustomHorizontalWaneRectangle maintainProgress;
	private CustomHorizontalWaneRectangle gradullyProgress;
	private int currentBrightValue;
	private int currentMatainTime;
	private  int currentGraduallyTime;
	private Button cancleButton;
	private Button   saveButton;
	/**
	 * True when the default locale's language is Chinese, as decided by judgleLanguagle. It picks
	 * the suffix shown on the two time labels.
	 */
	boolean languagleFlag=false;
	private int redColorValue;
	private int greenColorValue;
	private int blueColorValue;
	TextView gradullyText;
	TextView mainTainText;
	Bitmap turllyColorPlate;
	public boolean updataFlag=false;
	int graduWidth=0;
	int mainTainWidth=0;
	Handler updataHandler;
	Context context;
	/**
	 * The entry being edited, held by reference. Every touch writes straight into the caller's
	 * object, so those edits remain even when the dialog is cancelled.
	 */
	RGBSixteenGrid dynamicValue;
	/**
	 * Index of the entry, returned with it under "index" on save.
	 */
	private int numberal;
	/**
	 * Sender fetched from SinglePatternSendInfomation on the first colour send, then reused.
	 */
	private SinglePatternSendInfomation sendInfoTarget;
	
	public DynamicSixteenGetRGBGMBValue(Context context, Handler updataHandler,
										RGBSixteenGrid dynamicValue,int numberal) {
		super(context); 
		this.updataHandler = updataHandler;
		this.context=context;
		this.dynamicValue=dynamicValue;
		this.numberal=numberal;
	}
	
	/**
	 * Same as the other constructor, but it also sets updataFlag.
	 */
	public DynamicSixteenGetRGBGMBValue(Context context, Handler updataHandler,
										RGBSixteenGrid dynamicValue,int numberal,boolean updataFlag) {
		super(context); 
		this.updataHandler = updataHandler;
		this.context=context;
		this.dynamicValue=dynamicValue;
		this.numberal=numberal;
		this.updataFlag=updataFlag;
	}
	
	/**
	 * Compares the language code with "zh" ignoring case, so any Chinese region counts. It stores
	 * the result and also returns it.
	 */
	public   boolean   judgleLanguagle(){
		
		String languagle = Locale.getDefault().getLanguage();		
		if ("zh".equalsIgnoreCase(languagle)) {
			this.languagleFlag=true;			
		}else{
			this.languagleFlag=false;			
		}		
		return languagleFlag;		
	}
	
	/**
	 * Must run after setContentView, because findViewById searches the layout set there. The
	 * brightness bar and its label start hidden, but their listeners are still attached.
	 */
	public void initView(){
		redValue=(Button)findViewById(R.id.dynamic_sixteen_rgb_RedColorButton);
		greenValue=(Button) findViewById(R.id.dynamic_sixteen_rgb_GreenColorButton);
		blueValue=(Button)findViewById(R.id.dynamic_sixteen_rgb_BlueColorButtosns);
		
		circle=(CustomCircle)findViewById(R.id.dynamic_sixteen_rgb_circle);
		colorPlate=(RelativeLayout) findViewById(R.id.dynamic_sixteen_circleColorPlate);
		
		percentBrightness=(TextView) findViewById(R.id.dynamic_sixteen_bright_percent);
		brightProgress=(CustomWaneRectangle) findViewById(R.id.dynamic_sixteen_brightness);
		
		maintainProgress=(CustomHorizontalWaneRectangle)findViewById(R.id.dynamic_sixteen_matinTime);
		gradullyProgress=(CustomHorizontalWaneRectangle)findViewById(R.id.dynamic_sixteen_gradullyTime);
		
		cancleButton=(Button)findViewById(R.id.dynamic_sixteen_canelButton);
		saveButton=(Button)findViewById(R.id.dynamic_sixteen_saveButton);
		gradullyText=(TextView) findViewById(R.id.dynamic_sixteen_realy_matain_time);
		mainTainText=(TextView) findViewById(R.id.dynamic_sixteen_gradully_time);
		
		brightProgress.setVisibility(View.GONE);
		percentBrightness.setVisibility(View.GONE);
		
	}
	/**
	 * Places each bar from the stored percentage once the view has been measured, since
	 * getMeasuredWidth is zero before layout. The listeners are never removed, so every later
	 * layout pass re-applies the values from dynamicValue, which the touch handlers keep current.
	 */
	public void setProgressValue(){
		brightProgress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Hands the stored brightness to the bar, then shows the percent the bar reports
				// back.
				brightProgress.buttonClickOrLongClick(dynamicValue.getBrightValue(),false);
				percentBrightness.setText(brightProgress.getCurrentPercent()+"");
			}
		});
		
		   maintainProgress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			   @Override
			   public void onGlobalLayout() {
				   // The maintain bar pairs with the entry's gradully time and with gradullyText.
				   // The stored percent times width times 0.01 gives a pixel position: width 400
				   // and value 25 give 100.
				   int width=maintainProgress.getMeasuredWidth();
				   mainTainWidth=width;
				   double tempSetWidth=dynamicValue.getGradullyTime()*width*0.01;
				   maintainProgress.setCurrentValue((int)tempSetWidth,false,false,false);
				   int currentPercent=maintainProgress.getCurrentPercent();
				   // Converts the percent to seconds at a tenth each and truncates the string,
				   // because the double can carry noise: 3 gives 0.30000000000000004, cut to
				   // "0.3", and 57 gives "5.7".
				   double dispGraduTime=currentPercent*0.1;
				   String dispGradu=String.valueOf(dispGraduTime);
				   String disp;
				   // Below 100 there is one digit before the point, so three characters keep one
				   // decimal. At 100 or more, two characters are kept: 100 gives 10.0, shown as
				   // "10".
				   if(100!=currentPercent&&100>=currentPercent){
					   disp=dispGradu.substring(0, 3); 
				   }else{
					   disp=dispGradu.substring(0, 2);
				   }
				   // The suffix depends on languagleFlag. This label uses "SEC", while the touch
				   // handlers write "sec".
				   if(languagleFlag){
					   gradullyText.setText(disp+" \ufffd\ufffd");
				   }else{
					   gradullyText.setText(disp+" SEC");
				   }
			   }
		   });
		   gradullyProgress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				// Mirrors the maintain bar, but stores and shows the entry's maintain time in
				// mainTainText, and passes true as the last flag.
				int width=gradullyProgress.getMeasuredWidth();
				graduWidth=width;
				double tempSetWidth=dynamicValue.getMaintainTime()*width*0.01;
				gradullyProgress.setCurrentValue((int)tempSetWidth,false,false,true);
				int currentPercent=gradullyProgress.getCurrentPercent();
				double dispGraduTime=currentPercent*0.1;
				String dispGradu=String.valueOf(dispGraduTime);
				String disp;
				if(100!=currentPercent&&100>=currentPercent){
					disp=dispGradu.substring(0, 3);
				}else{
					disp=dispGradu.substring(0, 2);
				}
				if(languagleFlag){
					mainTainText.setText(disp+" \ufffd\ufffd");
				}else{
					mainTainText.setText(disp+" sec");
				}
				
			}
		});
	}
	   
	/**
	 * Cancel only closes the dialog and posts nothing. Save sends the entry back before closing.
	 */
	public void  addButtonEvent(){
		cancleButton.setOnClickListener(new  View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DynamicSixteenGetRGBGMBValue.this.dismiss();
			}
		});
		saveButton.setOnClickListener(new   View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The message carries the entry as a Serializable under "currentSixtValeu", plus
				// its index. Its what stays 0, so the Handler can tell it apart only by this data.
				Message message=new Message();
				Bundle bundle=new Bundle();
				bundle.putSerializable("currentSixtValeu", dynamicValue);
				bundle.putInt("index", numberal);
				message.setData(bundle);
				updataHandler.sendMessage(message);
				DynamicSixteenGetRGBGMBValue.this.dismiss();
			}
		});
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features can only be requested before
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.dynamic_sixteen_rgb_bgm_layout);
		languagleFlag=judgleLanguagle();
		initView();
		// These listeners fire after layout, so they run after the rest of onCreate has finished.
		setProgressValue();
		// Has to precede getBitmap, whose scale factor is relativeWidth divided by the bitmap
		// width.
		relativeWidth=UICaculateToll.dpToPx(context, 250.0f);
		turllyColorPlate=getBitmap();
		addButtonEvent();
		componentEventLisner();
	}
	
	
	 /**
	  * Each bar gets its own ClickListner, which tells the bars apart by view id.
	  */
	 public void componentEventLisner(){
		 this.colorPlateListner();
		 brightProgress.setOnTouchListener(new ClickListner());
		 maintainProgress.setOnTouchListener(new ClickListner());
		 gradullyProgress.setOnTouchListener(new ClickListner());
	 }
	 
	 /**
	  * Samples a colour on DOWN, MOVE and UP alike, storing it, showing it and sending it on each
	  * event; touches outside the circle change nothing.
	  */
	 public  void  colorPlateListner(){
		 colorPlate.setOnTouchListener(new   View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action=event.getAction();
					if(action==MotionEvent.ACTION_DOWN||action==MotionEvent.ACTION_MOVE){
						int checkX=(int)event.getX();
						int checkY=(int)event.getY();
						// Coordinates at or below zero are clamped to 1, so getPixel never gets a
						// negative index.
						if(checkX<=0){
							checkX=1;
						}
						if(checkY<=0){
							checkY=1;
						}
						// The centre is half the plate size minus one, and the radius is 0.9756 of
						// that half width, which leaves out the outer rim. Example: a 500-pixel
						// plate gives centre 249 and radius (int)(249*0.9756)=242; the point
						// (249,10) has 239²=57121 < 242²=58564, so it counts as inside.
						int cirX=colorPlate.getWidth()/2-1;
						int cirY=colorPlate.getHeight()/2-1;
						
						int radius=(int) ((colorPlate.getWidth()/2-1)*0.9756);
						if(((checkX-cirX)*(checkX-cirX)+(checkY-cirY)*(checkY-cirY)-radius*radius)<0){
							// Reads the scaled bitmap at the plate's own touch coordinates. This
							// relies on the plate view and the bitmap having the same pixel size.
							int pexl=turllyColorPlate.getPixel(checkX, checkY);
							redColorValue=Color.red(pexl);
							greenColorValue=Color.green(pexl);
							blueColorValue=Color.blue(pexl);
							dynamicValue.setRedValue(redColorValue);
							dynamicValue.setGreenValue(greenColorValue);
							dynamicValue.setBlueValue(blueColorValue);
							
							redValue.setText(redColorValue+"");
							greenValue.setText(greenColorValue+"");
							blueValue.setText(blueColorValue+"");
							circle.transentThreeValue(redColorValue, greenColorValue, blueColorValue);
							// Sends a live preview only when RGBEntityShare.RGBLAMP is set. The
							// command is built as hex text from the "setch" tag, "00", the device
							// sequence, "03", the three colour values, a zero value and "ff", then
							// converted to bytes.
							if (RGBEntityShare.RGBLAMP!=null){
								String sendInfo = IxdaBexConvertUtil.toHexString("setch") + "00"
										+ IxdaBexConvertUtil.toHexString(RGBEntityShare.RGBLAMP.getDeviceSequence()) + "03"
										+ IxdaBexConvertUtil.integer2HexString(redColorValue) + IxdaBexConvertUtil.integer2HexString(greenColorValue)
										+ IxdaBexConvertUtil.integer2HexString(blueColorValue) + IxdaBexConvertUtil.integer2HexString(0) + "ff";
								byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendInfo);
								// The sender is fetched only once, on the first send.
								if (sendInfoTarget==null) {
									sendInfoTarget = SinglePatternSendInfomation.getSendInfoTarget();
								}
								sendInfoTarget.sendInfoThread(sendBytes);
							}

						}
					}
					// Repeats the DOWN/MOVE handling so the final lift point is also sampled and
					// sent.
					if(action==MotionEvent.ACTION_UP){
						int checkX=(int)event.getX();
						int checkY=(int)event.getY();
						if(checkX<=0){
							checkX=1;
						}
						if(checkY<=0){
							checkY=1;
						}
						int cirX=colorPlate.getWidth()/2-1;
						int cirY=colorPlate.getHeight()/2-1;
						int radius=(int) ((colorPlate.getWidth()/2-1)*0.9756);

						if(((checkX-cirX)
								*(checkX-cirX)+(checkY-cirY)*(checkY-cirY)-radius*radius)<0){
							int pexl=turllyColorPlate.getPixel(checkX, checkY);
							redColorValue=Color.red(pexl);
							greenColorValue=Color.green(pexl);
							blueColorValue=Color.blue(pexl);
							dynamicValue.setRedValue(redColorValue);
							dynamicValue.setGreenValue(greenColorValue);
							dynamicValue.setBlueValue(blueColorValue);
							redValue.setText(redColorValue+"");
							greenValue.setText(greenColorValue+"");
							blueValue.setText(blueColorValue+"");
							circle.transentThreeValue(redColorValue, greenColorValue, blueColorValue);
							if (RGBEntityShare.RGBLAMP!=null){
								String sendInfo = IxdaBexConvertUtil.toHexString("setch") + "00"
										+ IxdaBexConvertUtil.toHexString(RGBEntityShare.RGBLAMP.getDeviceSequence()) + "03"
										+ IxdaBexConvertUtil.integer2HexString(redColorValue) + IxdaBexConvertUtil.integer2HexString(greenColorValue)
										+ IxdaBexConvertUtil.integer2HexString(blueColorValue) + IxdaBexConvertUtil.integer2HexString(0) + "ff";
								byte[] sendBytes = IxdaBexConvertUtil.HexString2Bytes(sendInfo);
								if (sendInfoTarget==null) {
									sendInfoTarget = SinglePatternSendInfomation.getSendInfoTarget();
								}
								sendInfoTarget.sendInfoThread(sendBytes);
							}
						}
					}
		         	// Returning true consumes DOWN, which is what keeps MOVE and UP coming to this
		         	// view.
		         	return true;
				}
			});
	 }
	 /**
	  * Decodes color_plate and scales both axes by one factor, so the width becomes relativeWidth
	  * and the aspect ratio is kept. For example, a 600-pixel source and relativeWidth 750 give a
	  * scale of 1.25. An IOException on close is ignored because decoding has already finished.
	  */
	 @SuppressLint("NewApi")
	public Bitmap getBitmap(){
         InputStream plate = context.getResources().openRawResource(R.drawable.color_plate);
         Bitmap innerBitmap = BitmapFactory.decodeStream(plate);
         try {
             plate.close();
         } catch (IOException e) {
         }
         int bmpWidth = innerBitmap.getWidth();
         int bmpHeight = innerBitmap.getHeight();
         float scale = (float) relativeWidth / bmpWidth;
         Matrix matrix = new Matrix();
         matrix.postScale(scale, scale);
         Bitmap newBitmap = 
                 Bitmap.createBitmap(innerBitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
         return newBitmap;
	 }
	 /**
	  * Shared touch handler for the three bars. On DOWN, MOVE and UP it moves the touched bar to
	  * the finger, reads back the bar's percent, stores it in dynamicValue and refreshes the
	  * label; the UP branch repeats the same steps.
	  */
	 class ClickListner implements View.OnTouchListener{

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				
				int action=event.getAction();
		          if(action==MotionEvent.ACTION_DOWN||action==MotionEvent.ACTION_MOVE){
		          switch (view.getId()) {
		          case R.id.dynamic_sixteen_brightness:
		              // Brightness uses the Y coordinate because that bar is vertical. The stored
		              // value is the percent the bar reports, not the raw Y.
		              float brightPointY=event.getY();
		              brightProgress.setCurrentHeight((int)brightPointY);
		              currentBrightValue=brightProgress.getCurrentPercent();
		              percentBrightness.setText(currentBrightValue+"");//获取百分比
		              dynamicValue.setBrightValue(currentBrightValue);
		              break;
		          case R.id.dynamic_sixteen_matinTime:
		                  // The maintain bar stores into the gradully time and updates
		                  // gradullyText, the same pairing setProgressValue uses.
		                  float matainPointX=event.getX();
		                  maintainProgress.setCurrentValue((int)matainPointX,false,false,false);                                 
		                  currentGraduallyTime=maintainProgress.getCurrentPercent();
		                  dynamicValue.setGradullyTime(currentGraduallyTime);

		                  double dispGraduTime=currentGraduallyTime*0.1;
		                  String dispGradu=String.valueOf(dispGraduTime);
		                  String disp;
		                  if(100!=currentGraduallyTime&&100>=currentGraduallyTime){
		                          disp=dispGradu.substring(0, 3); 
		                  }else{
		                         disp=dispGradu.substring(0, 2);
		                  }
		                  if(languagleFlag){
		                          gradullyText.setText(disp+" \ufffd\ufffd");
		                  }else{
		                        gradullyText.setText(disp+" sec");     
		                  }
		                  
		                break;
		          case R.id.dynamic_sixteen_gradullyTime:
		              // The gradully bar stores into the maintain time and updates mainTainText.
		              // Its seconds formatting follows the one traced in setProgressValue.
		              float gradullyPointX=event.getX();
		              gradullyProgress.setCurrentValue((int)gradullyPointX, false, false, true);
		              currentMatainTime=gradullyProgress.getCurrentPercent();
		              dynamicValue.setMaintainTime(currentMatainTime);
		              
		              double dispMatainTime=currentMatainTime*0.1;
		              String dispMantain=String.valueOf(dispMatainTime);
		              String dispM;
		              if(100>=currentMatainTime&&100!=currentMatainTime){
		                      dispM=dispMantain.substring(0, 3);
		              }else{
		                    dispM=dispMantain.substring(0, 2);
		              }
		              if(languagleFlag){
		                      mainTainText.setText(dispM+" \ufffd\ufffd");
		              }else{
		                      mainTainText.setText(dispM+" sec");
		              }                        
		            break;            
		          default:
		            break;
		          }
		          }
		          if(action==MotionEvent.ACTION_UP){
		            switch (view.getId()) {
		            case R.id.dynamic_sixteen_brightness:
		                float brightPointY=event.getY();
		                brightProgress.setCurrentHeight((int)brightPointY);
		                currentBrightValue=brightProgress.getCurrentPercent();
		                percentBrightness.setText(currentBrightValue+"");//获取百分比 
		                dynamicValue.setBrightValue(currentBrightValue);
		                break;
		            case R.id.dynamic_sixteen_matinTime:
		                    float matainPointX=event.getX();
		                    maintainProgress.setCurrentValue((int)matainPointX,false,false,false);
		                   
		                    currentGraduallyTime=maintainProgress.getCurrentPercent();
		                    dynamicValue.setGradullyTime(currentGraduallyTime);
		                   
		                    double dispGraduTime=currentGraduallyTime*0.1;
		                    String dispGradu=String.valueOf(dispGraduTime);
		                    String disp;
		                    if(100!=currentGraduallyTime&&100>=currentGraduallyTime){
		                            disp=dispGradu.substring(0, 3); 
		                    }else{
		                           disp=dispGradu.substring(0, 2);
		                    }
		                    if(languagleFlag){
		                            gradullyText.setText(disp+" \ufffd\ufffd");
		                    }else{
		                          gradullyText.setText(disp+" sec");     
		                    }
		                    
		                  break;
		            case R.id.dynamic_sixteen_gradullyTime:
		                float gradullyPointX=event.getX();
		                gradullyProgress.setCurrentValue((int)gradullyPointX, false, false, true);
		                currentMatainTime=gradullyProgress.getCurrentPercent();
		                dynamicValue.setMaintainTime(currentMatainTime);
		                
		                double dispMatainTime=currentMatainTime*0.1;
		                String dispMantain=String.valueOf(dispMatainTime);
		                String dispM;
		                if(100>=currentMatainTime&&100!=currentMatainTime){
		                        dispM=dispMantain.substring(0, 3);
		                }else{
		                       dispM=dispMantain.substring(0, 2);
		                }
		                if(languagleFlag){
		                        mainTainText.setText(dispM+" \ufffd\ufffd");
		                }else{
		                        mainTainText.setText(dispM+" sec");
		                }                        
		              break;            
		            default:
		              break;
		            }
		            }               
		          
				// Returns true so each bar keeps receiving the rest of the gesture.
				return true;
			}
	    	
	    }
}
