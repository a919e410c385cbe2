package com.talsabex.fishocean.lwp;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by Back on the launcher screen: it leads to the maker's other apps and closes.
 */
public class App_Link extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utility.moreapps(getApplicationContext(), "SAMPLE WORKS");
		finish();
	}
}
