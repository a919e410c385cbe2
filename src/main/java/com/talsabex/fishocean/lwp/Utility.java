package com.talsabex.fishocean.lwp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens things outside the app: the store, the share chooser and the mail app. Callers may pass
 * the application context, so every Intent starts a new task.
 */
public class Utility {

	static void open(Context context, Intent intent) {
		// Starting an activity from a non-activity context needs this flag, and callers such as
		// App_Link pass the application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	static void market(Context context, String path) {
		open(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + path)));
	}

	static void search(Context context, int name) {
		// Uri.encode turns spaces into %20, so "Xperia Z" becomes search?q=Xperia%20Z, which is
		// what SettingsTest expects.
		market(context, "search?q=" + Uri.encode(context.getString(name)));
	}

	public static void rate(Context context) {
		market(context, "details?id=" + context.getPackageName());
	}

	public static void moreapps(Context context, String publisher) {
		// "pub:" limits the store search to one publisher, so "SAMPLE WORKS" gives
		// search?q=pub:SAMPLE%20WORKS.
		market(context, "search?q=pub:" + Uri.encode(publisher));
	}

	public static void share(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
				+ " https://play.google.com/store/apps/details?id=" + context.getPackageName());
		// The chooser Intent is the one that gets the new-task flag; the ACTION_SEND Intent
		// travels inside it as EXTRA_INTENT.
		open(context, Intent.createChooser(send, context.getString(R.string.share)));
	}

	public static void feedback(Context context) {
		// A bare "mailto:" names no recipient, so the user picks one, and only the subject is
		// filled in.
		Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		mail.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
		open(context, mail);
	}

	public static void firefly(Context context) {
		search(context, R.string.firefly);
	}

	public static void xperiaz(Context context) {
		search(context, R.string.xperiaz);
	}

	public static void birdsparallax(Context context) {
		search(context, R.string.birdsparallax);
	}

	public static void rainy_autumn(Context context) {
		search(context, R.string.rainy_autumn);
	}

	public static void applocker(Context context) {
		search(context, R.string.applocker);
	}
}
