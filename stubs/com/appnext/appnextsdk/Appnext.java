package com.appnext.appnextsdk;

import android.content.Context;

/**
 * Stand-in for the Appnext ad SDK, which no registry here serves. It shows no ad: it only keeps
 * whether the ad bubble is shown, with the members the app calls.
 */
public class Appnext {
	private boolean bubbleVisible;

	public Appnext(Context context) {
	}

	public void setAppID(String id) {
	}

	public void showBubble() {
		bubbleVisible = true;
	}

	public void hideBubble() {
		bubbleVisible = false;
	}

	public boolean isBubbleVisible() {
		return bubbleVisible;
	}
}
