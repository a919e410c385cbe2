package com.talsabex.fishocean.lwp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Counts launches and, from the third on, asks the user to rate the app until the user rates it
 * or declines.
 */
public class AppRater {
	static final int LAUNCHES_UNTIL_PROMPT = 3;

	public static void app_launched(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false))
			return;
		int launches = prefs.getInt("launch_count", 0) + 1;
		prefs.edit().putInt("launch_count", launches).apply();
		if (launches < LAUNCHES_UNTIL_PROMPT)
			return;
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("Rate " + context.getString(R.string.app_name));
		dialog.setMessage("If you enjoy this wallpaper, please take a moment to rate it.");
		dialog.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				prefs.edit().putBoolean("dontshowagain", true).apply();
				Utility.rate(context);
			}
		});
		// Later only closes the dialog, so the next launch asks again.
		dialog.setNeutralButton("Later", null);
		dialog.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				prefs.edit().putBoolean("dontshowagain", true).apply();
			}
		});
		dialog.show();
	}
}
