/*
 * Launches StartScreen with Robolectric and checks what its buttons, Back and the rate prompt
 * start. started reads the next Intent from the application's started-activity queue and gives
 * null when none is left. assertOpens checks a store-view Intent and its new-task flag;
 * SettingsTest uses both helpers. The apprater launch count stays stored across launches within
 * one test, which is how the third-launch rule is driven.
 */
package com.talsabex.fishocean.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher screen, its rate prompt and the App_Link screen that Back opens. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	static final String STORE_PAGE = "market://details?id=com.talsabex.fishocean.lwp";
	/**
	 * Uri.encode turns the space in the publisher name into %20.
	 */
	static final String MAKERS_APPS = "market://search?q=pub:SAMPLE%20WORKS";

	private StartScreen launch() {
		// Without the reset, the latest dialog could come from an earlier launch, and ratePrompt
		// would report a prompt that this launch never showed.
		ShadowAlertDialog.reset();
		return Robolectric.buildActivity(StartScreen.class).setup().get();
	}

	static Intent started() {
		// getNextStartedActivity removes the Intent it returns, so a second call after a single
		// start gives null.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private Intent click(StartScreen screen, int id) {
		screen.findViewById(id).performClick();
		return started();
	}

	static void assertOpens(String uri, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
		// This is the flag that Utility.open adds to every Intent it starts.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	/** Dialog buttons hand their click to the main looper. */
	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// idle runs the queued click, without which the dialog's listener would not yet have run
		// when the asserts check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensWithSixButtonsCountsTheLaunchAndShowsTheBubble() {
		StartScreen screen = launch();
		int[] ids = { R.id.setWallpaper, R.id.rateus, R.id.settings, R.id.moreapps, R.id.share, R.id.exit };
		String[] words = { "Set Wallpaper", "Rate Us", "Settings", "More Apps", "Share", "Exit" };
		for (int i = 0; i < ids.length; i++)
			assertEquals(words[i], ((Button) screen.findViewById(ids[i])).getText().toString());
		// A first launch sets launch_count to 1, below the threshold of 3, so no rate prompt
		// appears here.
		assertEquals(1, screen.getSharedPreferences("apprater", Context.MODE_PRIVATE).getInt("launch_count", 0));
		assertTrue(screen.appnext.isBubbleVisible());
	}

	@Test
	public void setWallpaperOpensTheChooserAndCloses() {
		StartScreen screen = launch();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, click(screen, R.id.setWallpaper).getAction());
		// The toast text is matched exactly, including the space before the colon.
		assertEquals("Opt for : 3D Fish Ocean Live Wallpaper", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void rateOpensThisAppsStorePage() {
		assertOpens(STORE_PAGE, click(launch(), R.id.rateus));
	}

	@Test
	public void settingsOpensSettingsAndCloses() {
		StartScreen screen = launch();
		assertEquals(Settings.class.getName(), click(screen, R.id.settings).getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void moreAppsOpensTheMakersApps() {
		assertOpens(MAKERS_APPS, click(launch(), R.id.moreapps));
	}

	@Test
	public void shareOffersTheStoreLink() {
		Intent chooser = click(launch(), R.id.share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.talsabex.fishocean.lwp"));
	}

	@Test
	public void exitAsksAndOnlyYesCloses() {
		StartScreen screen = launch();
		screen.findViewById(R.id.exit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you wanna Exit !", shadowOf(dialog).getMessage().toString());
		// Negative only closes the dialog, so the second Exit click builds a new dialog, fetched
		// again as the latest.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(screen.isFinishing());
		screen.findViewById(R.id.exit).performClick();
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void backHidesTheBubbleThenOpensAppLink() {
		StartScreen screen = launch();
		screen.onBackPressed();
		assertFalse(screen.appnext.isBubbleVisible());
		// The first Back starts nothing, which started shows by returning null.
		assertNull(started());
		assertFalse(screen.isFinishing());
		screen.onBackPressed();
		Intent link = started();
		assertEquals(App_Link.class.getName(), link.getComponent().getClassName());
		assertTrue(screen.isFinishing());

		// App_Link is built from the very Intent StartScreen started; on create it must open the
		// maker's apps and finish.
		App_Link appLink = Robolectric.buildActivity(App_Link.class, link).setup().get();
		assertOpens(MAKERS_APPS, started());
		assertTrue(appLink.isFinishing());
	}

	private AlertDialog ratePrompt() {
		launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dialog counts only while it is showing, since getLatestAlertDialog can return one that
		// was already dismissed.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	@Test
	public void ratePromptFromTheThirdLaunchUntilDeclined() {
		// Launches 1 and 2 are below LAUNCHES_UNTIL_PROMPT. Launch 3 prompts, and Later leaves
		// dontshowagain unset, so launch 4 prompts again. No thanks sets it, so launch 5 shows
		// nothing, and no store page was opened at any point.
		assertNull(ratePrompt());
		assertNull(ratePrompt());
		press(ratePrompt(), DialogInterface.BUTTON_NEUTRAL);
		press(ratePrompt(), DialogInterface.BUTTON_NEGATIVE);
		assertNull(started());
		assertNull(ratePrompt());
	}

	@Test
	public void ratingFromThePromptOpensTheStoreAndStopsAsking() {
		ratePrompt();
		ratePrompt();
		// Rate on the third launch both sets dontshowagain and opens the store page, so the fourth
		// launch shows no prompt.
		press(ratePrompt(), DialogInterface.BUTTON_POSITIVE);
		assertOpens(STORE_PAGE, started());
		assertNull(ratePrompt());
	}
}
