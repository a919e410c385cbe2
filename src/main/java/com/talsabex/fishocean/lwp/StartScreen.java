/*
 * Launcher screen with six buttons, all routed through one onClick switch on the view id. The
 * buttons open the live wallpaper chooser, rate, open Settings, show more apps, share, or ask
 * before exiting. onCreate also calls AppRater.app_launched and shows the SDK bubble. The back key
 * hides that bubble if it is visible, or else opens App_Link and finishes.
 */
package com.talsabex.fishocean.lwp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.appnext.appnextsdk.Appnext;

public class StartScreen extends Activity implements View.OnClickListener{

	Context context;
Appnext appnext;
	BitmapFactory.Options option;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		AppRater.app_launched(this);
		appnext=new Appnext(this);
		appnext.setAppID("YOUR_APPNEXT_APP_ID");
		appnext.showBubble();
		// Set to the activity here, then replaced with the application context at the end of
		// onCreate, so moreapps and share receive the application context.
		context=this;
		
		Button set_Wallpaper = findViewById(R.id.setWallpaper);
		set_Wallpaper.setOnClickListener(this);

		Button rate_Button = findViewById(R.id.rateus);
		rate_Button.setOnClickListener(this);

		Button settings = findViewById(R.id.settings);
		settings.setOnClickListener(this);

		Button exit_App = findViewById(R.id.exit);
		exit_App.setOnClickListener(this);

		Button more_Apps = findViewById(R.id.moreapps);
		more_Apps.setOnClickListener(this);

		Button share_App = findViewById(R.id.share);
		share_App.setOnClickListener(this);

		context = getApplicationContext();
	}   

	public void showNotification(String s) {
		Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setWallpaper:
			Intent intent = new Intent();
			// Opens the system live wallpaper chooser, shows a toast naming the entry to pick, and
			// closes this screen.
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			startActivity(intent);
			showNotification("Opt for : 3D Fish Ocean Live Wallpaper");
			finish();
			break;

		case R.id.rateus:
			Utility.rate(getApplicationContext());
			break;

		case R.id.settings:
			Intent launchPreferencesIntent = new Intent()
					.setClass(this, Settings.class);
			// The activity finishes right after starting Settings, so no result comes back to it.
			startActivityForResult(launchPreferencesIntent, 1);
			finish();
			break;

		case R.id.moreapps:
			Utility.moreapps(context, "SAMPLE WORKS");
			break;

		case R.id.share:
	Utility.share(context);
			break;

		case R.id.exit:
			// There is no break here, so control falls into default, which only breaks.
			show_Alert();
		
		default:
			break;
		}

	}

	/**
	 * Shows a confirm dialog; YES finishes the activity, and NO only dismisses the dialog.
	 */
	private void show_Alert() {
		 appnext.showBubble();
			
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("3D Fish Ocean LWP");
		alertDialog.setMessage("Do you wanna Exit !");
		alertDialog.setIcon(R.drawable.fish_ic_launcher);
		alertDialog.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		alertDialog.setNegativeButton("NO",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		alertDialog.show();
	}

	@Override
	public void onResume() {
		
		super.onResume(); 
	}

	@Override 
	public void onBackPressed() {
		// Back first hides a visible bubble; otherwise it moves to App_Link and closes this
		// screen.
		if (appnext.isBubbleVisible()) {
			appnext.hideBubble();
		} else {
		 Intent i=new Intent(getApplicationContext(), App_Link.class);
			startActivity(i);
			finish();
		}
}
	
	@Override
	public void onPause() {
	
		super.onPause();
	}

	@Override
	public void onDestroy() {
	
		super.onDestroy();
	}
}
