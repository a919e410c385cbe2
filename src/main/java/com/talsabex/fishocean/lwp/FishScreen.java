/*
 * Runs an Android live wallpaper. Its engine loads the saved settings into public static fields
 * and turns them into speed and timing values held in static fields of other classes. While the
 * wallpaper is visible, it redraws the surface in a loop posted on a Handler. Each frame locks the
 * canvas, runs update.updatedata() then draw.draw(), posts the canvas, and schedules the next
 * frame. Accelerometer readings become clamped tilt offsets ap and bp, and touches are copied into
 * Update's touch fields; Settings overwrites the same static fields when the user changes a
 * setting.
 */
package com.talsabex.fishocean.lwp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.Random;

public class FishScreen extends WallpaperService {

	
	/**
	 * Name of the preferences file; Settings points its preference manager at this same name, so
	 * both classes read and write one store.
	 */
	public static final String name = "Fish";
	static public float offset;
	/**
	 * width and height come from the default display in the engine constructor and set the limits
	 * for the tilt offsets in onSensorChanged.
	 */
	static public int direction=1,foreground,background=1,width,height;
	static public String fishdirection;
	/**
	 * screendpi is chosen by setScreendpi from the display density and scales the accelerometer
	 * values into pixel offsets.
	 */
	static public float a, aa,screendpi;
	static public float b, bb;
	static public boolean backgroundaccelerometor,foregroundaccelerometor;
	/**
	 * Time of the last accepted accelerometer reading, used to drop readings that arrive within 10
	 * ms of it.
	 */
	static public long time;
	static public String fishspeed="normal",fishdensity="normal",bubblespeed="normal",bubbledensity="normal",wheelspeed="slow",swimmerdirection,swimmerspeed="normal";
	/**
	 * istouch stays false until the first ACTION_UP, so the first touch down after start is not
	 * recorded.
	 */
	static public boolean istouch=false,randombubble,randomfish;
	@Override
	public Engine onCreateEngine() {
		return new FishEngine();
	}
	Random random=new Random();	
	Sensor sensor; 
	SensorManager sensorManager;
	 /**
	  * After each accepted reading, ap lies in [-width/3, 0] and bp in [-height/4, 0]; both start
	  * at 0.
	  */
	 static public float ap=0f, bp=0f; 
	 static public int bubbletype,fishtype; 
	 static public float xAxis,yAxis;
	 static public boolean wheelshow=true,swimmershow=true;
@SuppressWarnings("deprecation")
class FishEngine extends Engine implements SensorEventListener {
Update update; 
Draw draw;
boolean visible;
final Handler handler= new Handler();
SharedPreferences preferences;
/**
 * Screen size, settings and screendpi are set before Update and Draw are created. Draw gets
 * Update's lists, so both work on the same object lists.
 */
public FishEngine() {
	super();
	WindowManager wm=(WindowManager)getSystemService(WINDOW_SERVICE);
	width=wm.getDefaultDisplay().getWidth();
	height=wm.getDefaultDisplay().getHeight();
	setSharedPreferences();
	setScreendpi(getApplicationContext());
	update = new Update();
	draw = new Draw(getApplicationContext(),update.fishArrayList,update.fish2ArrayList, update.bubbleArrayList,update.swimmerArrayList,update.sbArrayList,this); 
	}

/**
 * Draws one frame and reschedules itself through runnable, which forms the render loop.
 */
protected void draweverything() {
	Canvas c=null;
	SurfaceHolder holder = getSurfaceHolder();
	// The finally block unlocks the canvas and reschedules even if updating or drawing throws.
	try{
		c=holder.lockCanvas();
		if (c != null){
			update.updatedata();
			draw.draw(c);
		}
	}finally {
		if (c!= null)
			holder.unlockCanvasAndPost(c);
	
		// Removing any pending callback first keeps at most one frame queued, for example when
		// onVisibilityChanged starts a frame while one is already posted.
		handler.removeCallbacks(runnable);
		if(visible){
			// A 1 ms delay runs frames as fast as updating and drawing allow. The loop stops once
			// visible is false.
			handler.postDelayed(runnable, 1);

				}
		}
	}


Runnable runnable=new Runnable() {
	@Override
	public void run() {
		draweverything();
	}
};

/**
 * List settings are stored as strings; the numeric ones go through Integer.parseInt, which throws
 * on a non-numeric value. The second argument of each get call is the value used when the key is
 * absent.
 */
public void setSharedPreferences(){
					  preferences=getSharedPreferences(name,Context.MODE_PRIVATE);
						background=Integer.parseInt(preferences.getString("background", "1"));
						foreground=Integer.parseInt(preferences.getString("foreground", "0"));
						fishdirection=preferences.getString("fishdirection", "both");
						fishspeed=preferences.getString("fishspeed", "normal");
						fishdensity=preferences.getString("fishdensity", "normal");
						fishtype=Integer.parseInt(preferences.getString("fishtype", "0"));
						randomfish=preferences.getBoolean("randomfish", true);
						swimmerdirection=preferences.getString("swimmerdirection", "both");
						bubblespeed=preferences.getString("bubblespeed", "normal");
						bubbledensity=preferences.getString("bubbledensity", "normal");
						bubbletype=Integer.parseInt(preferences.getString("bubbletype", "0"));
						wheelspeed=preferences.getString("wheelspeed", "slow");
						randombubble=preferences.getBoolean("randombubble", true);
						backgroundaccelerometor=preferences.getBoolean("backgroundaccelerometor", true);
						foregroundaccelerometor=preferences.getBoolean("foregroundaccelerometor", true);
						wheelshow=preferences.getBoolean("wheelshow", true);
						swimmerspeed=preferences.getString("swimmerspeed", "normal");
						swimmershow=preferences.getBoolean("swimmershow", true);
						}


/**
 * Maps density buckets to a scale factor, for example density 2.75 gives 3, 3.0 gives 4.5, and
 * anything below 1.0 gives 1.
 */
private void setScreendpi(Context context) { 
	  float density = context.getResources().getDisplayMetrics().density; 
	 if (density >= 4.5) { 
		 screendpi=5;
	 }else if (density >= 3.0) { 
		 screendpi=4.5f;
	 } else if (density >= 2.0) { 
		 screendpi=3;
	 } else if (density >= 1.5) { 
		 screendpi=2;
	 } else if (density >= 1.0) { 
		 screendpi=1;
	 } else{ 
		 screendpi=1;
	 } 
}



@Override
public void onCreate(SurfaceHolder surfaceHolder) {
	// speed and setElapsedtime read the settings that the constructor loaded.
	speed();
	setElapsedtime();
	super.onCreate(surfaceHolder);
	setTouchEventsEnabled(true);
	}

/**
 * Registers for the first accelerometer listed, if the device has one, and resets time so the
 * throttle counts from registration.
 */
private void accelerometor(){
	sensorManager=(SensorManager)getSystemService(SENSOR_SERVICE);
	if(sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size()!=0){ 
		sensor=sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
		sensorManager.registerListener(this, sensor,SensorManager.SENSOR_DELAY_UI); 
		time=System.currentTimeMillis();
		}
	}

/**
 * For example, fishdensity "high" sets 2500. A string that matches none of the three choices
 * leaves the earlier value in place.
 */
public void setElapsedtime() {
	if(fishdensity.equals("high"))
		Update.Elapsedtime=2500;
	else if(fishdensity.equals("normal"))
		Update.Elapsedtime=3000;
	 else if(fishdensity.equals("low"))
		Update.Elapsedtime=4000;
	if(bubbledensity.equals("high"))
		Update.elapsedtimebubble=1000;
	else if(bubbledensity.equals("normal"))
		Update.elapsedtimebubble=1200;
	else if(bubbledensity.equals("low"))
		Update.elapsedtimebubble=1500;
	if(wheelspeed.equals("fast"))
		Draw.time=20;
	else if(wheelspeed.equals("normal"))
		Draw.time=40;
	else if(wheelspeed.equals("slow"))
		Draw.time=70;
}
@Override
public void onSurfaceChanged(SurfaceHolder holder, int format, int width,int height) {
		super.onSurfaceChanged(holder, format, width, height);
		}

@Override
public void onSurfaceCreated(SurfaceHolder holder) {
	super.onSurfaceCreated(holder);
}

@Override
public void onSurfaceDestroyed(SurfaceHolder holder) {
	// Empties the object lists before the surface goes away.
	clear();
	super.onSurfaceDestroyed(holder);
}
@Override
public void onDestroy() {
	super.onDestroy();
	clear();
	handler.removeCallbacks(runnable);
}

/**
 * Only the bubble and fish lists are emptied; both are static in Update.
 */
private void clear(){
	Update.bubbleArrayList.clear();
	Update.fishArrayList.clear();
}


@Override
public void onVisibilityChanged(boolean visible) {
	super.onVisibilityChanged(visible);
	// draweverything reads visible to decide whether to reschedule, so it must be set before
	// draweverything is called below.
	this.visible=visible;
		// On becoming visible, listens to the accelerometer, has Draw's assets call
		// getbackground() and starts the frame loop.
		if(visible){
	accelerometor();
	draw.assets.getbackground();
	draweverything();
		}
		else{
		// On hiding, picks a new Bubble.dir from 0 to 2, stops the loop and stops listening to the
		// sensor.
		Bubble.dir=random.nextInt(3);
		handler.removeCallbacks(runnable);
		sensorManager.unregisterListener(this);
		}
	
}

/**
 * Any value other than "fast" or "normal" counts as the slowest choice, so fishspeed "slow" gives
 * Fish.value 1.
 */
public void speed(){
	if(fishspeed.equals("fast"))
		Fish.value=1.5f;
	else if(fishspeed.equals("normal"))
		Fish.value=1.2f;
	else
		Fish.value=1;
	
	if(bubblespeed.equals("fast"))
		Bubble.value=1.5f;
	else if(bubblespeed.equals("normal"))
		Bubble.value=1.2f;
	else
		Bubble.value=1;
	
	if(swimmerspeed.equals("fast"))
		Swimmer.value=1.5f;
	else if(swimmerspeed.equals("normal"))
		Swimmer.value=1.1f;
	else
		Swimmer.value=0.8f;
	
}

@Override
public void onTouchEvent(MotionEvent event) {
		// A down is only recorded after an earlier up has set istouch.
		if (event.getAction() == MotionEvent.ACTION_DOWN && istouch) {
			// Both touch slots in Update receive the same point.
			Update.touch=true;
			Update.touchX = event.getX();
			Update.touchY = event.getY();
			Update.touch2=true;
			Update.touchX2 = event.getX();
			Update.touchY2 = event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_UP)
			istouch=true;
	}

@Override
public void onAccuracyChanged(Sensor sensor, int accuracy) {
	
}

@Override
public void onSensorChanged(SensorEvent event) {
	
// Holds the engine's monitor while reading the values and updating ap, bp and time.
synchronized (this) { 
	// Readings within 10 ms of the last accepted one are dropped.
	if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER&&System.currentTimeMillis()-time>10){
		
		xAxis = event.values[0];
		yAxis = event.values[1];

			// tilt offsets, clamped to a quarter of the height and a third of the width
			ap = xAxis*20.0f*screendpi;
			bp = yAxis*20.0f*screendpi;
			if(bp>0)
				bp=0;
				if(bp<-height/4)
					bp=-height/4;
			if(ap>0)
				ap=0;
				if(ap<-width/3)
					ap=-width/3;
				
			// Only accepted readings move the throttle timestamp.
			time=System.currentTimeMillis();}
	}
}
}

}
