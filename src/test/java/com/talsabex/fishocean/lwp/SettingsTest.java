/*
 * Opens the Settings activity with Robolectric and works its preferences directly. KEYS lists
 * every key the screen must show. Values are set through ListPreference and CheckBoxPreference,
 * then the static fields of FishScreen, Update, Draw and the sprite classes are checked. Link
 * entries are clicked through their OnPreferenceClickListener, and the started Intent is taken
 * from the application's queue with helpers shared with StartScreenTest.
 */
package com.talsabex.fishocean.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The Settings screen: its preferences, the wallpaper fields they drive, its links and crashes. */
@SuppressWarnings("deprecation")
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	static final String[] KEYS = { "background", "foreground", "backgroundaccelerometor",
			"foregroundaccelerometor", "fishtype", "randomfish", "fishdirection", "fishspeed", "fishdensity",
			"bubbletype", "randombubble", "bubblespeed", "bubbledensity", "swimmershow", "swimmerdirection",
			"swimmerspeed", "wheelshow", "wheelspeed", "firefly", "xperiaz", "birdsparallax", "rainy_autumn",
			"applocker", "moreapps", "rate", "feedback", "share" };

	private Settings open() {
		return Robolectric.buildActivity(Settings.class).setup().get();
	}

	@Test
	public void showsEveryPreferenceOfTheFishStore() {
		Settings settings = open();
		for (String key : KEYS)
			assertNotNull(key, settings.findPreference(key));
		assertEquals("Fish", settings.getPreferenceManager().getSharedPreferencesName());
		// Right after the screen opens, the store already holds "1" for background, so the
		// defaults are written when Settings opens.
		assertEquals("1", settings.getSharedPreferences("Fish", Context.MODE_PRIVATE).getString("background", null));
	}

	@Test
	public void changesReachTheWallpaperAndItsTimings() {
		Settings settings = open();
		String[][] choices = { { "background", "4" }, { "fishtype", "2" }, { "bubbletype", "3" },
				{ "fishspeed", "fast" }, { "bubblespeed", "slow" }, { "swimmerspeed", "fast" },
				{ "fishdensity", "high" }, { "bubbledensity", "low" }, { "wheelspeed", "fast" },
				{ "fishdirection", "left" } };
		for (String[] choice : choices)
			((ListPreference) settings.findPreference(choice[0])).setValue(choice[1]);
		((CheckBoxPreference) settings.findPreference("wheelshow")).setChecked(false);

		assertEquals(4, FishScreen.background);
		assertEquals(2, Update.fishtypeid);
		assertEquals(3, Update.bubbleid);
		assertEquals("left", FishScreen.fishdirection);
		assertFalse(FishScreen.wheelshow);
		assertEquals(1.5f, Fish.value, 0);
		// bubblespeed slow gives Bubble.value 1, while the fast fish and swimmer speeds give 1.5;
		// wheelspeed fast gives Draw.time 10.
		assertEquals(1f, Bubble.value, 0);
		assertEquals(1.5f, Swimmer.value, 0);
		assertEquals(2500, Update.Elapsedtime);
		assertEquals(1500, Update.elapsedtimebubble);
		assertEquals(10, Draw.time);
	}

	@Test
	public void linkEntriesOpenTheirTargets() {
		Settings settings = open();
		String[][] apps = { { "firefly", "Firefly" }, { "xperiaz", "Xperia Z" },
				{ "birdsparallax", "Birds Parallax" }, { "rainy_autumn", "Rainy Autumn" }, { "applocker", "App Locker" } };
		for (String[] app : apps) {
			assertEquals(app[1], settings.findPreference(app[0]).getTitle().toString());
			StartScreenTest.assertOpens("market://search?q=" + app[1].replace(" ", "%20"), click(settings, app[0]));
		}
		StartScreenTest.assertOpens(StartScreenTest.MAKERS_APPS, click(settings, "moreapps"));
		StartScreenTest.assertOpens(StartScreenTest.STORE_PAGE, click(settings, "rate"));
		Intent mail = click(settings, "feedback");
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertEquals("3D Fish Ocean Live Wallpaper", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(Intent.ACTION_CHOOSER, click(settings, "share").getAction());
	}

	private Intent click(Settings settings, String key) {
		Preference preference = settings.findPreference(key);
		// The listener must return true to mark the click as handled, and it must have started an
		// activity, or started() returns null.
		assertTrue(preference.getOnPreferenceClickListener().onPreferenceClick(preference));
		return StartScreenTest.started();
	}

	@Test
	public void backHidesTheBubbleThenLeaves() {
		Settings settings = open();
		// The first Back only hides the ad bubble and keeps the screen open; the second finishes
		// it.
		settings.onBackPressed();
		assertFalse(settings.appnext.isBubbleVisible());
		assertFalse(settings.isFinishing());
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void crashesAreLoggedThenPassedOn() {
		final Throwable[] passed = new Throwable[1];
		// The handler set here plays the previous default that ExceptionHandler keeps. Opening
		// Settings must install its own handler on top, which the test then reaches through
		// getDefaultUncaughtExceptionHandler.
		Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> passed[0] = throwable);
		open();
		RuntimeException crash = new RuntimeException("fish tank broke");
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		// The log tag is the activity's simple class name, and the logged text is the stack trace,
		// which carries the exception's message.
		assertTrue(ShadowLog.getLogsForTag("Settings").get(0).msg.contains("fish tank broke"));
		assertSame(crash, passed[0]);
	}
}
