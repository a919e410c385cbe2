/*
 * Runs the app end to end without assertions. It launches StartScreen from a launcher Intent,
 * prints its button labels and saves a screenshot. It then builds the wallpaper engine on a
 * HostSurface just as FishScreenTest.show does, and lets it draw for six seconds of real time. One
 * tap at 3.5 s and one tilt at 4.5 s happen during that loop. Afterwards it writes the last frame,
 * the frame count, the list sizes and the tilt offsets. NATIVE graphics mode makes drawing produce
 * real pixels, so the PNGs show the rendered screens.
 */
package com.talsabex.fishocean.lwp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Starts the app on Robolectric as its host: the launcher screen, then the live wallpaper on a
 * bitmap surface for about six seconds. Run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void run() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		StartScreen screen = Robolectric.buildActivity(StartScreen.class, launch).setup().get();
		for (int id : new int[] { R.id.setWallpaper, R.id.rateus, R.id.settings, R.id.moreapps, R.id.share, R.id.exit })
			System.out.println("button: " + ((Button) screen.findViewById(id)).getText());
		View window = screen.getWindow().getDecorView();
		// setup has laid out the decor view, so its measured size sets the screenshot size.
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		save(shot, "target/start-screen.png");

		FishScreen service = Robolectric.buildService(FishScreen.class).create().get();
		ShadowSensorManager sensors = shadowOf((SensorManager) service.getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		HostSurface surface = new HostSurface(service);
		FishScreen.FishEngine engine = HostSurface.engine(service, surface);
		engine.onCreate(surface);
		engine.onSurfaceCreated(surface);
		engine.onVisibilityChanged(true);

		// The main looper is paused under Robolectric: idleFor moves its clock 10 ms per pass and
		// runs the frames that are due, while HostSurface's 16 ms sleeps keep the loop near real
		// time.
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long start = System.currentTimeMillis();
		boolean tapped = false, tilted = false;
		while (System.currentTimeMillis() - start < 6000) {
			looper.idleFor(Duration.ofMillis(10));
			long now = System.currentTimeMillis() - start;
			// Each flag makes its event fire only once, on the first pass after its time.
			if (!tapped && now > 3500) {
				touch(engine, MotionEvent.ACTION_UP, surface);
				touch(engine, MotionEvent.ACTION_DOWN, surface);
				tapped = true;
			}
			if (!tilted && now > 4500) {
				sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
						.setSensor(accelerometer).setValues(new float[] { -2f, -3f, 9.8f }).build());
				tilted = true;
			}
		}
		save(surface.bitmap, "target/wallpaper.png");
		System.out.println("frames: " + surface.locks);
		System.out.println("fish: " + Update.fishArrayList.size() + ", fish2: " + Update.fish2ArrayList.size()
				+ ", swimmers: " + engine.update.swimmerArrayList.size() + ", bubbles: " + Update.bubbleArrayList.size());
		System.out.println("tilt offsets: ap " + FishScreen.ap + ", bp " + FishScreen.bp);
		// The engine is hidden first and only then destroyed, the same order the system uses.
		engine.onVisibilityChanged(false);
		engine.onDestroy();
		System.out.println("wrote target/start-screen.png and target/wallpaper.png");
	}

	private static void touch(FishScreen.FishEngine engine, int action, HostSurface surface) {
		long now = SystemClock.uptimeMillis();
		// The tap lands at the centre of the surface.
		engine.onTouchEvent(MotionEvent.obtain(now, now, action, surface.bitmap.getWidth() / 2f, surface.bitmap.getHeight() / 2f, 0));
	}

	private static void save(Bitmap bitmap, String path) throws Exception {
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality value of 100 has no effect here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
