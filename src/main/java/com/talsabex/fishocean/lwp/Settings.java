/*
 * Preferences screen for the wallpaper. It edits the same "Fish" store and copies every value
 * straight into FishScreen's static fields, then recomputes the speed and timing statics, so a
 * running wallpaper picks up changes without reloading. onCreate loads the preference XML,
 * registers this activity as the change listener and wires each link preference to a Utility
 * method; onDestroy unregisters it. A bubble from the imported SDK is shown in onCreate, onResume
 * and onPause, and the back key hides it first.
 */
package com.talsabex.fishocean.lwp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.appnext.appnextsdk.Appnext;

public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener{
	/**
	 * Created in onCreate and then used by onResume, onPause and onBackPressed.
	 */
	Appnext appnext;
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
				appnext = new Appnext(this);
				appnext.setAppID("YOUR_APPNEXT_APP_ID"); 
				appnext.showBubble();
		
		context=this;
		// Installs a process-wide default handler for uncaught exceptions and passes it this
		// activity.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		// This must run before addPreferencesFromResource so that edits are saved into the "Fish"
		// file the engine reads.
		getPreferenceManager().setSharedPreferencesName(FishScreen.name);
		addPreferencesFromResource(R.xml.prefs); 
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		PreferenceManager.setDefaultValues(getApplicationContext(), R.xml.prefs, false); 
		// Each link key must exist in prefs.xml, since findPreference returns null for an unknown
		// key and the listener call on it would throw.
		Preference firefly=findPreference("firefly");
		firefly.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Utility.firefly(context);
				// Returning true marks the click as handled.
				return true;
			}
		});			
			
			Preference xperiaz=findPreference("xperiaz");
			xperiaz.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					
				@Override
				public boolean onPreferenceClick(Preference preference) {
					Utility.xperiaz(context);
					return true;
				}
			});
			Preference birdsparallax=findPreference("birdsparallax");
birdsparallax.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					
				@Override
				public boolean onPreferenceClick(Preference preference) {
					Utility.birdsparallax(context);
					return true;
				}
			});
			
			Preference rainy_autumn=findPreference("rainy_autumn");
			rainy_autumn.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					
				@Override
				public boolean onPreferenceClick(Preference preference) {
					Utility.rainy_autumn(context);
					return true;
				}
			});
			Preference applocker=findPreference("applocker");
applocker.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					
				@Override
				public boolean onPreferenceClick(Preference preference) {
					Utility.applocker(context);
					return true;
				}
			});
Preference moreapps=findPreference("moreapps");
moreapps.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// moreapps takes a second string argument besides the context.
				Utility.moreapps(context, "SAMPLE WORKS");
			return true;
			}
		});
Preference rate=findPreference("rate");
rate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Utility.rate(context);
				return true;
			}
		});	
	Preference feedback=findPreference("feedback");
		feedback.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
						
					@Override
					public boolean onPreferenceClick(Preference preference) {
						Utility.feedback(context);
						return true;
					}
				});	
	Preference share=findPreference("share");
	share.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
		@Override
		public boolean onPreferenceClick(Preference preference) {
			Utility.share(context);
			return true;
		}
	});	

		 }
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,String key) {
					FishScreen.background=Integer.parseInt(sharedPreferences.getString("background", "0"));
							FishScreen.foreground=Integer.parseInt(sharedPreferences.getString("foreground", "0"));
							FishScreen.fishdirection=sharedPreferences.getString("fishdirection", "both");
							FishScreen.swimmerdirection=sharedPreferences.getString("swimmerdirection", "both");
							FishScreen.fishspeed=sharedPreferences.getString("fishspeed", "normal");
							FishScreen.fishdensity=sharedPreferences.getString("fishdensity", "normal");
							FishScreen.fishtype=Integer.parseInt(sharedPreferences.getString("fishtype", "0"));
							// Copies the fish type into Update as well, as is done for the bubble
							// type after the booleans.
							Update.fishtypeid=FishScreen.fishtype;
							FishScreen.randomfish=sharedPreferences.getBoolean("randomfish", true);
							FishScreen.bubblespeed=sharedPreferences.getString("bubblespeed", "normal");
							FishScreen.bubbledensity=sharedPreferences.getString("bubbledensity", "normal");
							FishScreen.bubbletype=Integer.parseInt(sharedPreferences.getString("bubbletype", "0"));
							FishScreen.wheelspeed=sharedPreferences.getString("wheelspeed", "slow");
							FishScreen.swimmerspeed=sharedPreferences.getString("swimmerspeed", "normal");
							FishScreen.randombubble=sharedPreferences.getBoolean("randombubble", true);
							FishScreen.backgroundaccelerometor=sharedPreferences.getBoolean("backgroundaccelerometor", true);
							FishScreen.foregroundaccelerometor=sharedPreferences.getBoolean("foregroundaccelerometor", true);
							FishScreen.wheelshow=sharedPreferences.getBoolean("wheelshow", true);
								FishScreen.swimmershow=sharedPreferences.getBoolean("swimmershow", true);
								Update.bubbleid=FishScreen.bubbletype;
							setElapsedtime();
							speed();
	}

	/**
	 * Uses the same mapping as the engine's speed method, reading FishScreen's static strings.
	 */
	public void speed(){
		if(FishScreen.fishspeed.equals("fast"))
			Fish.value=1.5f;
		else if(FishScreen.fishspeed.equals("normal"))
			Fish.value=1.2f;
		else
			Fish.value=1;
		
		if(FishScreen.bubblespeed.equals("fast"))
			Bubble.value=1.5f;
		else if(FishScreen.bubblespeed.equals("normal"))
			Bubble.value=1.2f;
		else
			Bubble.value=1;
		
		if(FishScreen.swimmerspeed.equals("fast"))
			Swimmer.value=1.5f;
		else if(FishScreen.swimmerspeed.equals("normal"))
			Swimmer.value=1.1f;
		else
			Swimmer.value=0.8f;
		
	}
	
	/**
	 * The wheel values here (10, 50, 100) differ from the engine's (20, 40, 70), so Draw.time
	 * depends on which one last ran.
	 */
	public void setElapsedtime() {
		if(FishScreen.fishdensity.equals("high"))
			Update.Elapsedtime=2500;
		else if(FishScreen.fishdensity.equals("normal"))
			Update.Elapsedtime=3000;
		 else if(FishScreen.fishdensity.equals("low"))
			Update.Elapsedtime=4000;
		if(FishScreen.bubbledensity.equals("high"))
			Update.elapsedtimebubble=1000;
		else if(FishScreen.bubbledensity.equals("normal"))
			Update.elapsedtimebubble=1200;
		else if(FishScreen.bubbledensity.equals("low"))
			Update.elapsedtimebubble=1500;
		if(FishScreen.wheelspeed.equals("fast"))
			Draw.time=10;
		else if(FishScreen.wheelspeed.equals("normal"))
			Draw.time=50;
		else if(FishScreen.wheelspeed.equals("slow"))
			Draw.time=100;
	}
	
	/**
	 * Holds this activity for the click listeners built in onCreate.
	 */
	private Settings context;
	
	@Override
	public void onResume() {
			 appnext.showBubble();
		
		super.onResume();
	}
	
	@Override
	public void onBackPressed() {
			// The first back press only hides a visible bubble; the next one leaves the screen.
			if (appnext.isBubbleVisible()) {
				appnext.hideBubble();
			} else {
					super.onBackPressed();
			}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		appnext.showBubble();
	}
	
	@Override
	public void onDestroy() {
		// Unregistering stops change callbacks once this activity is destroyed.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
}
