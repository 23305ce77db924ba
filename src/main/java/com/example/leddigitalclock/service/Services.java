/*
 * Runs an animated clock as an Android live wallpaper. The service loads the two background
 * bitmaps through CommonUtilities and hands out a MyWallpaperEngine. The engine redraws on a
 * Handler loop every time_schedule*500 ms while visible. Each frame picks a background from the
 * preferences, reads the current time, measures the text to lay out the time, date, weekday,
 * seconds, AM/PM and battery level, and then draws them. The bitmaps live in the outer service and
 * are rescaled by the engine, while getDateForDisplay and utilTime build the displayed strings.
 */
package com.example.leddigitalclock.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.example.leddigitalclock.model.CommonPreference;
import com.example.leddigitalclock.model.CommonUtilities;

import java.util.Calendar;

public class Services extends WallpaperService {
   
	CommonPreference commonPref;
	Context mContext;
	CommonUtilities commonUtility;
	Bitmap wallpaper_bg,myphoto_bg;
	/**
	 * These arrays are indexed directly by Calendar values: months and short_months by MONTH (0 to
	 * 11), daysofweek by DAY_OF_WEEK-1 (Sunday is 1), and ampm by AM_PM (0 or 1).
	 */
	String months[] = {"January", "February", "March", "April", "May", "June","July", "August", "September", "October", "November", "December"};
	String short_months[] = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sept","Oct","Nov","Dec"};
	String daysofweek[] = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
	String ampm[] = {"AM","PM"};
	/**
	 * Recomputed at the start of every frame, so 120 only holds until the first draw.
	 */
	int clocksize = 120;
	/**
	 * Per-font scale indexed by the clock style preference, which also picks the font file, so
	 * style 0 loads style1.ttf. With size preference 40 and style 4, the clock size is
	 * (40+60)*0.70 = 70.
	 */
	float listSizeFactor[]={1.0f,0.95f,1.00f,1.00f,0.70f,0.95f,0.75f,0.75f,0.85f,0.95f,1.05f,0.70f,0.65f,0.80f,1.15f,0.90f,0.60f,0.90f,0.95f,0.90f};
	/**
	 * Multiplier on the 500 ms frame delay, so 1 gives two redraws per second.
	 */
	public static int time_schedule = 1;
	@Override
	public Engine onCreateEngine() {
		// The context, preferences and utilities are set before the engine is built, because every
		// draw reads them.
		mContext = this;
		commonPref = new CommonPreference(this);
		commonUtility = new CommonUtilities(mContext);
		// If either background cannot be loaded, the field stays null; draw later fills with a
		// colour and retries the load.
		try{
			this.wallpaper_bg = commonUtility.getWallpaperBackground();
			this.myphoto_bg = commonUtility.getMyPhotoBackground();
		}catch(NullPointerException e){}
		
		return new MyWallpaperEngine();
	}


	private class MyWallpaperEngine extends Engine {
		/**
		 * A Handler created this way posts to the looper of the thread that constructs the engine,
		 * so each draw runs there.
		 */
		private final Handler handler = new Handler();
		private final Runnable drawRunner = new Runnable() {
			@Override
			public void run() {
				draw();
			}
		};
		/**
		 * Starts true so the first draw posted from the constructor schedules the next frame.
		 */
		private boolean visible = true;
		private Paint paint = new Paint();
		private int width;
		private int height;
		
		public MyWallpaperEngine() {
			// create paint
			paint.setAntiAlias(true);
			
			// start draw
			handler.post(drawRunner);
			
		}

		
		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (visible) {
				handler.post(drawRunner);
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Clearing visible makes a draw already in progress stop rescheduling in its finally
			// block.
			this.visible = false;
			handler.removeCallbacks(drawRunner);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,int width, int height) {
			
			this.width = width;
			this.height = height;
			try{
				if(Services.this.wallpaper_bg != null){
					// Scales the stored bitmap in place, so each size change rescales the result
					// of the previous scaling.
					Services.this.wallpaper_bg = Bitmap.createScaledBitmap(Services.this.wallpaper_bg, width, height, true);
				}
				if(Services.this.myphoto_bg != null){
					Services.this.myphoto_bg = Bitmap.createScaledBitmap(Services.this.myphoto_bg, width, height, true);
				}
			}catch(NullPointerException e){}
			super.onSurfaceChanged(holder, format, width, height);
		}

		double sizeFactor,secondSizeFactor;
		public void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			// lockCanvas can return null when the surface is not ready. Drawing is then skipped,
			// but the finally block still schedules the next attempt.
			Canvas canvas = holder.lockCanvas();
			try {
				if (canvas != null) {
					
					
						// A one-shot flag set by the settings side: it is cleared first, then both
						// backgrounds are reloaded at the current surface size.
						if(commonPref.getSettingsPref()){
							commonPref.setSettingsPref(false);
							try{
								Services.this.wallpaper_bg = Bitmap.createScaledBitmap(commonUtility.getWallpaperBackground(),width,height,true);
								Services.this.myphoto_bg = Bitmap.createScaledBitmap(commonUtility.getMyPhotoBackground(),width,height,true);
							}catch(NullPointerException e){}
						}
						// Mode 0 is black, 1 a solid colour, 2 the wallpaper bitmap and 3 the
						// photo bitmap. In modes 2 and 3 a missing bitmap shows the colour for
						// this frame and triggers a reload for the next one.
						switch(commonPref.getBackgroundPref()){
							case 0:
								canvas.drawColor(Color.BLACK);
								break;
							case 1:
								canvas.drawColor(commonPref.getBackgroundColorPref());
								break;
							case 2:
								try{
									if(Services.this.wallpaper_bg != null){
										canvas.drawBitmap(Services.this.wallpaper_bg, 0, 0, paint);
									}else{
										canvas.drawColor(commonPref.getBackgroundColorPref());
										Services.this.wallpaper_bg = Bitmap.createScaledBitmap(commonUtility.getWallpaperBackground(),width,height,true);
										Services.this.myphoto_bg = Bitmap.createScaledBitmap(commonUtility.getMyPhotoBackground(),width,height,true);
									}	
								}catch(NullPointerException e){}
								break;
							case 3:
								try{
									if(Services.this.myphoto_bg != null){
										canvas.drawBitmap(Services.this.myphoto_bg, 0, 0, paint);
									}else{
										canvas.drawColor(commonPref.getBackgroundColorPref());
										Services.this.wallpaper_bg = Bitmap.createScaledBitmap(commonUtility.getWallpaperBackground(),width,height,true);
										Services.this.myphoto_bg = Bitmap.createScaledBitmap(commonUtility.getMyPhotoBackground(),width,height,true);
									}
								}catch(NullPointerException e){}
								break;
							default:
								canvas.drawColor(Color.BLACK);
						}
						
						Calendar cal = Calendar.getInstance();
						// HOUR runs 0 to 11, so noon and midnight come out as "00"; the 12-hour
						// branch below turns that into "12".
						String hour_str = utilTime(cal.get(Calendar.HOUR));
						String hour24_str = utilTime(cal.get(Calendar.HOUR_OF_DAY));
						String min_str = utilTime(cal.get(Calendar.MINUTE));
						String sec_str = utilTime(cal.get(Calendar.SECOND));
						int year = cal.get(Calendar.YEAR);
						int monthofyear = cal.get(Calendar.MONTH);
						int dayofmonth = cal.get(Calendar.DAY_OF_MONTH);
						String dayofweek = daysofweek[cal.get(Calendar.DAY_OF_WEEK)-1];
						String am_pm = ampm[cal.get(Calendar.AM_PM)];
						String battery_str = CommonUtilities.getBatteryPercentage(mContext)+"%";
						
						
							paint.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"style/style"+(commonPref.getClockStylePref()+1)+".ttf"));
							clocksize = (int)((commonPref.getClockSizePref()+60)*listSizeFactor[commonPref.getClockStylePref()]);							
							paint.setTextSize(getScaledTextSize(clocksize));
							
							paint.setTextAlign(Paint.Align.LEFT);
							paint.setColor(commonPref.getClockColorPref());
							if(commonPref.getGlowPref()){
								// The glow radius is a tenth of the clock size, so a 70 clock gets
								// the scaled value of 7.
								paint.setShadowLayer(getScaledTextSize(clocksize/10), 0.0f, 0.0f, commonPref.getClockColorPref());
							}else{
								paint.setShadowLayer(0.0f, 0.0f, 0.0f, commonPref.getClockColorPref());
							}
							
							String time_str = "00:00";
							if(commonPref.getTimeFormatPref()){
								time_str = hour24_str+":"+min_str;
							}else{
								if(hour_str.equals("00")){
									hour_str = "12";
								}
								time_str = hour_str+":"+min_str;
							}
							String date=getDateForDisplay(dayofmonth, monthofyear, year);
							
							// The text is measured at three sizes: the time at full size, the
							// weekday at a quarter and AM/PM at a fifth. The paint is left at the
							// fifth size until it is reset before the time is drawn.
							Rect bounds1 = new Rect();
							paint.getTextBounds(time_str, 0, time_str.length(), bounds1);
							
							paint.setTextSize(getScaledTextSize(clocksize/4));
							Rect bounds2 = new Rect();
							paint.getTextBounds(dayofweek, 0, dayofweek.length(), bounds2);
							
							paint.setTextSize(getScaledTextSize(clocksize/5));
							Rect bounds3 = new Rect();
							paint.getTextBounds(am_pm, 0, am_pm.length(), bounds3);

							// left is the horizontal room that remains after the time and the
							// seconds/AM-PM column, and smallest is one percent of it. With
							// density 2, clocksize 100, width 1080, a time 600 wide and AM/PM 40
							// wide: 1080-600-2*(50-20+40) = 340, so smallest is 3.
							int left = (this.width - Math.abs(bounds1.width()))-(2*(getScaledTextSize((clocksize/5)+5)-20+(Math.abs(bounds3.width()))));
							int smallest = left/100;
							// Half the time's width and height, used to centre the time text on
							// clockX and clockY.
							int start_index = Math.abs(bounds1.width())/2;
							int start_index1 = Math.abs(bounds1.height())/2;
							int leftbottom = (this.height - Math.abs(bounds1.height()))-(2*((getScaledTextSize((int)(secondSizeFactor/2.2)))+(Math.abs(bounds2.height()))));
							int smallest1 = leftbottom/100;
							

							// A position of 50 centres the clock, and each unit away from 50 moves
							// it by one step. At horizontal 30 with smallest 3, the clock sits 60
							// px left of centre, less the AM/PM width.
							if(commonPref.getClockPosHorPref() < 50){
								clockX = ((this.width / 2) - ((50-commonPref.getClockPosHorPref()) * smallest))-1*(int)Math.abs(bounds3.width());
							}else if(commonPref.getClockPosHorPref() > 50){
								clockX = ((this.width / 2) + ((commonPref.getClockPosHorPref()-50) * smallest));
							}else{
								clockX = (this.width / 2);
							}
							
							if(commonPref.getClockPosVerPref() < 50){
								clockY = ((this.height / 2) - ((50-commonPref.getClockPosVerPref()) * smallest1));
							}else if(commonPref.getClockPosVerPref() > 50){
								clockY = ((this.height / 2) + ((commonPref.getClockPosVerPref()-50) * smallest1));
							}else{
								clockY = (this.height / 2);
							}
									
							paint.setTextSize(getScaledTextSize(clocksize));
							// Putting the baseline half the text height below clockY centres the
							// digits vertically.
							canvas.drawText(time_str, clockX-start_index-20, clockY+start_index1,paint);
							
							
							paint.setTextSize(getScaledTextSize(clocksize/4));
							paint.setTextAlign(Paint.Align.LEFT);
							int sz=getScaledTextSize(clocksize/4);
							if(commonPref.getShowDatePref()){
								
								// The date sits below the time, 40 px under it plus one
								// quarter-size line. It still carries the glow, because the shadow
								// is only cleared further down.
								canvas.drawText(date, clockX-start_index, clockY+start_index1+40+sz, paint);
							}
							
							paint.setTextSize(getScaledTextSize(clocksize/4));
							paint.setTextAlign(Paint.Align.LEFT);
							paint.setColor(commonPref.getClockColorPref());
							paint.setShadowLayer(0.0f, 0.0f, 0.0f, commonPref.getClockColorPref());
							Log.d("Services", "draw: "+commonPref.getShowDatePref());
							if(commonPref.getShowDayofweekPref()){
								// The weekday goes above the time, one quarter-size line over its
								// top edge.
								canvas.drawText(dayofweek, clockX+10-start_index, clockY-start_index1-getScaledTextSize(clocksize/4), paint);
							}
							paint.setTextSize(getScaledTextSize(clocksize/5));
							
							if(commonPref.getShowSecondsPref()){
								// Seconds share the time's baseline to its right, while AM/PM uses
								// the same x near the top of the digits.
								canvas.drawText(sec_str, clockX+start_index-20+getScaledTextSize((clocksize/5)+5),clockY+start_index1, paint);
							}
							
							if(!commonPref.getTimeFormatPref()){
								canvas.drawText(am_pm, clockX+start_index-20+getScaledTextSize((clocksize/5)+5),clockY-start_index1+getScaledTextSize(clocksize/6), paint);
							}
							if(commonPref.getShowBatteryInfoPref()){
								canvas.drawText(battery_str,clockX-start_index-70,clockY+start_index1-20+getScaledTextSize(clocksize/4), paint);
							}
							
						
					}
				}finally {
					try{
						if (canvas != null) {
							holder.unlockCanvasAndPost(canvas);
						}
					}catch (IllegalArgumentException ex){}
					   
					// Removing pending frames before posting keeps a frame already posted by
					// onVisibilityChanged from running alongside this one, so only one loop runs.
					this.handler.removeCallbacks(this.drawRunner);
					
					// Once hidden or destroyed, nothing is posted and the loop ends until
					// visibility returns.
					if (!visible) {
						return;
					}
					this.handler.postDelayed(this.drawRunner, time_schedule * 500);
				}
		}
		
		/**
		 * Kept from the last frame, but recomputed on every draw before use.
		 */
		private int clockX,clockY;
	}
	/**
	 * monthofyear is the 0-based Calendar month, so the numeric formats add 1. With day 5 and
	 * month index 2, format 4 gives "03/05/" followed by the year, and format 5 gives "05/03/"
	 * followed by the year.
	 */
	public String getDateForDisplay(int dayofmonth, int monthofyear, int currentyear) {
		
		int format=commonPref.getDateFormatPref();
		switch(format){
		case 0:
			return  dayofmonth+" "+months[monthofyear]+" "+currentyear;
		case 1:
			return months[monthofyear]+" "+dayofmonth+", "+currentyear;
		case 2:
			return  dayofmonth+" "+short_months[monthofyear]+" "+currentyear;
		case 3:
			return short_months[monthofyear]+" "+dayofmonth+", "+currentyear;
		case 4:
			return utilTime((monthofyear+1))+"/"+utilTime(dayofmonth)+"/"+currentyear;
		case 5:
			return utilTime(dayofmonth)+"/"+utilTime((monthofyear+1))+"/"+currentyear;
		case 6:
			return currentyear+"/"+utilTime((monthofyear+1))+"/"+utilTime(dayofmonth);
		case 7:
			return utilTime((monthofyear+1))+"-"+utilTime(dayofmonth)+"-"+currentyear;
		case 8:
			return utilTime(dayofmonth)+"-"+utilTime((monthofyear+1))+"-"+currentyear;
		case 9:
			return currentyear+"-"+utilTime((monthofyear+1))+"-"+utilTime(dayofmonth);
		case 10:
			return utilTime((monthofyear+1))+"."+utilTime(dayofmonth)+"."+currentyear;
		case 11:
			return utilTime(dayofmonth)+"."+utilTime((monthofyear+1))+"."+currentyear;
		case 12:
			return currentyear+"."+utilTime((monthofyear+1))+"."+utilTime(dayofmonth);
		default: 
			return  dayofmonth+" "+months[monthofyear]+" "+currentyear;
		}
	}
	/**
	 * Pads one-digit values to two digits: 7 becomes "07" and 12 stays "12".
	 */
	public static String utilTime(int time) {
	    if (time < 10)
	        return "0" + String.valueOf(time);

	    return String.valueOf(time);
	}
	
	/**
	 * Converts density-independent units to pixels, rounding to the nearest pixel: 25 at density
	 * 2.0 gives 50.5, then 50. Callers pass int expressions such as clocksize/4, which are
	 * truncated first, so 70/4 becomes 17.
	 */
	public int getScaledTextSize(float f2){
	    return (int)(0.5f + (f2 * this.getResources().getDisplayMetrics().density));
	}
	

}
