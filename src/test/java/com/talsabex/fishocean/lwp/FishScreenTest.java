/*
 * Drives FishScreen's wallpaper engine under Robolectric the way the system would: show writes
 * string preferences into the "Fish" store, builds the service, adds a shadow accelerometer, and
 * takes the engine through onCreate, onSurfaceCreated and onVisibilityChanged(true) on a
 * HostSurface. Frames then run as tasks on the paused main looper, either one at a time with frame
 * or for a stretch of real time with framesFor. Most checked values are static fields of
 * FishScreen, Update and the sprite classes, so every test calls show before it reads them.
 */
package com.talsabex.fishocean.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

/** The wallpaper engine, driven as the system drives it, on a host surface. */
@RunWith(RobolectricTestRunner.class)
public class FishScreenTest {
	private HostSurface surface;
	private FishScreen.FishEngine engine;
	private ShadowSensorManager sensors;
	private Sensor accelerometer;

	/** Stores the given string preferences, then creates and shows the engine. */
	private void show(String... preferences) {
		// preferences must come as key, value pairs: index i is a key and i + 1 is its value.
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences("Fish", Context.MODE_PRIVATE).edit();
		for (int i = 0; i < preferences.length; i += 2)
			editor.putString(preferences[i], preferences[i + 1]);
		// commit writes synchronously, so the store holds these values before the service and
		// engine below are created.
		editor.commit();
		FishScreen service = Robolectric.buildService(FishScreen.class).create().get();
		sensors = shadowOf((SensorManager) service.getSystemService(Context.SENSOR_SERVICE));
		// Robolectric's sensor manager has no accelerometer until one is added; tilt sends its
		// events through this one.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		surface = new HostSurface(service);
		// HostSurface.engine overrides getSurfaceHolder, so the engine draws into surface.bitmap.
		engine = HostSurface.engine(service, surface);
		engine.onCreate(surface);
		engine.onSurfaceCreated(surface);
		engine.onVisibilityChanged(true);
	}

	private void framesFor(long realMillis) {
		// This loops on wall-clock time, not the looper's clock, because
		// HostSurface.unlockCanvasAndPost sleeps for real to pace posts 16 ms apart. Each pass
		// moves the paused looper on by 10 ms and runs whatever is due.
		long end = System.currentTimeMillis() + realMillis;
		while (System.currentTimeMillis() < end)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}

	private void frame() {
		// runOneTask runs only the next queued main-looper task, which these tests treat as a
		// single frame.
		shadowOf(Looper.getMainLooper()).runOneTask();
	}

	@Test
	public void startAppliesPreferencesAndScalesSprites() {
		show("background", "3", "fishdensity", "high", "bubbledensity", "low", "fishspeed", "fast");
		assertEquals(3, FishScreen.background);
		assertEquals("high", FishScreen.fishdensity);
		// The expected numbers follow from the stored choices: fishdensity high gives a fish
		// interval of 2500, bubbledensity low gives a bubble interval of 1500, and fishspeed fast
		// gives a Fish.value of 1.5.
		assertEquals(2500, Update.Elapsedtime);
		assertEquals(1500, Update.elapsedtimebubble);
		assertEquals(1.5f, Fish.value, 0);
		int w = surface.bitmap.getWidth(), h = surface.bitmap.getHeight();
		assertEquals(w, FishScreen.width);
		assertEquals(h, FishScreen.height);
		// Sprites are sized from the surface. On a 480x800 surface a red fish would be 120x61
		// (800/13 with integer division), and the background 640x1000, a third wider and a quarter
		// taller. That extra size is the room the tilt test shifts it within.
		assertEquals(w / 4, Assets.redfishbitmap[0].getWidth());
		assertEquals(h / 13, Assets.redfishbitmap[0].getHeight());
		assertEquals(w / 2, Assets.opswimmerbitmap[10].getWidth());
		assertEquals(w + w / 3, Assets.backgroundbitmap.getWidth());
		assertEquals(h + h / 4, Assets.backgroundbitmap.getHeight());
	}

	@Test
	public void framesSpawnDrawAndCull() {
		show("background", "3", "fishdensity", "high", "bubbledensity", "high");
		// 2800 ms of real time is longer than the 2500 ms fish interval set by high density, so
		// every list is expected to hold something by the end.
		framesFor(2800);
		assertFalse(Update.fishArrayList.isEmpty());
		assertFalse(Update.fish2ArrayList.isEmpty());
		assertFalse(Update.bubbleArrayList.isEmpty());
		// background 3 is forestbg1, a solid 0x0B3D91: most of the upper half shows it
		int shown = 0;
		// Samples a 30-pixel grid over the upper half and needs more than 40 matches, so sprites
		// may cover part of the grid.
		for (int x = 5; x < surface.bitmap.getWidth(); x += 30)
			for (int y = 5; y < surface.bitmap.getHeight() / 2; y += 30)
				if (surface.bitmap.getPixel(x, y) == 0xFF0B3D91)
					shown++;
		assertTrue(shown > 40);

		Fish gone = new Fish(0, true);
		// An x a full screen width left of 0 is off screen, so a single frame should remove this
		// fish.
		gone.w = -FishScreen.width;
		Update.fishArrayList.add(gone);
		frame();
		assertFalse(Update.fishArrayList.contains(gone));
	}

	@Test
	public void aFishTurningUpwardPastTheRightEdgeSwimsOnAndIsCulled() {
		show();
		Fish fish = new Fish(0, true);
		Fish2 fish2 = new Fish2(0, true);
		// Heading 0 and turn 3, just inside the right edge, set up a fish that turns while
		// crossing the edge. The 5000 direct updatedata calls, with no drawing, give it time to
		// swim out and be culled.
		fish.heading = fish2.heading = 0;
		fish.turn = fish2.turn = 3;
		fish.w = fish2.w = FishScreen.width - 0.1f;
		fish.h = fish2.h = FishScreen.height / 2;
		Update.fishArrayList.add(fish);
		Update.fish2ArrayList.add(fish2);
		for (int i = 0; i < 5000; i++)
			engine.update.updatedata();
		assertFalse(Update.fishArrayList.contains(fish));
		assertFalse(Update.fish2ArrayList.contains(fish2));
	}

	@Test
	public void aNewEngineSpawnsTheNewlyStoredTypes() {
		show();
		engine.onVisibilityChanged(false);
		// Random picks are switched off so that the spawned ids can be expected to equal the
		// stored fishtype and bubbletype.
		RuntimeEnvironment.getApplication().getSharedPreferences("Fish", Context.MODE_PRIVATE).edit()
				.putBoolean("randomfish", false).putBoolean("randombubble", false).commit();
		// show only calls putString on the same store, so the two booleans written above stay in
		// place.
		show("fishtype", "2", "bubbletype", "3");
		// Zeroing the start times makes both spawn intervals count as elapsed, so the single frame
		// below should add a fish, a fish2 and a bubble.
		engine.update.starttime = 0;
		engine.update.bstarttime = 0;
		frame();
		assertEquals(2, Update.fishArrayList.get(Update.fishArrayList.size() - 1).id);
		assertEquals(2, Update.fish2ArrayList.get(Update.fish2ArrayList.size() - 1).id);
		assertEquals(3, Update.bubbleArrayList.get(Update.bubbleArrayList.size() - 1).id);
	}

	@Test
	public void tapScaresTheFishAndSwimmerNearIt() {
		show();
		// The engine's window flags are read by reflection; with FLAG_NOT_TOUCHABLE set, the
		// engine would get no taps.
		int flags = ReflectionHelpers.getField(engine, "mWindowFlags");
		assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		// near sits at (200, 200), 10 pixels off the tap at (190, 210) on each axis, while far at
		// (10, 400) is well away, so only near and the swimmer should be scared.
		Fish near = new Fish(0, true), far = new Fish(0, true);
		near.heading = 0;
		near.turn = 1;
		near.w = 200;
		near.h = 200;
		far.w = 10;
		far.h = 400;
		Update.fishArrayList.add(near);
		Update.fishArrayList.add(far);
		Swimmer swimmer = new Swimmer(0, true);
		swimmer.w = 200;
		swimmer.h = 200;
		engine.update.swimmerArrayList.add(swimmer);

		long now = System.currentTimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 190, 210, 0));
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 190, 210, 0));
		frame();
		float step = Fish.screenvalue;
		assertTrue(near.touch);
		// Expected moves are worked in steps of Fish.screenvalue: one frame after the tap, near
		// has moved step + 3 * step right of 200, and the next frame adds 3 more steps, for 7 in
		// all.
		assertEquals(200 + step + 3 * step, near.w, 0.001f);
		assertFalse(far.touch);
		assertTrue(swimmer.touch);
		frame();
		assertEquals(200 + 7 * step, near.w, 0.001f);
	}

	@Test
	public void tiltShiftsTheBackgroundWithinItsMargin() throws Exception {
		show();
		final float[] at = new float[2];
		surface.canvas = new Canvas(surface.bitmap) {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				if (bitmap == Assets.backgroundbitmap) {
					at[0] = left;
					at[1] = top;
				}
				super.drawBitmap(bitmap, left, top, paint);
			}
		};
		// A y of -30 goes past the margin, so the offsets are expected to stop at ap 0 and bp
		// minus a quarter of the height, which is exactly the extra height of the background.
		tilt(2f, -30f);
		assertEquals(0, FishScreen.ap, 0);
		assertEquals(-(FishScreen.height / 4), FishScreen.bp, 0);
		// A small tilt of (-3, -1) is expected to give -60 and -20 in dpi units, that is 20 dpi
		// per unit of tilt on each axis.
		tilt(-3f, -1f);
		float dpi = FishScreen.screendpi;
		assertEquals(-60 * dpi, FishScreen.ap, 0);
		assertEquals(-20 * dpi, FishScreen.bp, 0);
		// The overridden canvas records where the background was drawn, so this frame must place
		// it at the new ap and bp.
		frame();
		assertEquals(FishScreen.ap, at[0], 0);
		assertEquals(FishScreen.bp, at[1], 0);
	}

	private void tilt(float x, float y) throws InterruptedException {
		// The sleep keeps consecutive sensor events at least 20 ms apart in real time.
		Thread.sleep(20);
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { x, y, 9.8f }).build());
	}

	@Test
	public void hiddenStopsFramesAndDestroyClearsTheLists() {
		show();
		Update.fishArrayList.add(new Fish(0, true));
		Update.bubbleArrayList.add(new Bubble(0));
		// Once the engine is hidden, 100 ms of looper time must not lock the canvas again, and the
		// engine must no longer be listening to the sensor manager.
		engine.onVisibilityChanged(false);
		int locks = surface.locks;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(locks, surface.locks);
		assertFalse(sensors.hasListener(engine));
		// The lists are static, so onDestroy is expected to empty them.
		engine.onDestroy();
		assertTrue(Update.fishArrayList.isEmpty());
		assertTrue(Update.bubbleArrayList.isEmpty());
	}
}
