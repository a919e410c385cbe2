/*
 * Decodes every sprite and backdrop drawable once, in the constructor, resizes each to a fraction
 * of the screen size held in w and h, and stores the results in static Bitmap fields that Draw
 * reads by index. For most sprite sets a second array holds a horizontally mirrored copy, made
 * with a Matrix pre-scaled by (-1, 1), so a sprite can face either way without flipping at draw
 * time. Background and foreground are chosen by FishScreen.background and FishScreen.foreground;
 * recycleBg can later swap in a smaller background without building a new instance.
 */
package com.talsabex.fishocean.lwp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class Assets {
	/**
	 * Each loader runs once here. The fish and swimmer loaders each pre-scale their own flip
	 * matrix, so a second call would multiply in another (-1, 1) and its new copies would come out
	 * unmirrored; inSampleSize 1 decodes at full resolution before scaling.
	 */
	public Assets(Context context) {
		this.context = context;
		options = new BitmapFactory.Options();
		options.inSampleSize = 1;

		flipMatrix = new Matrix();
		flipMatrix2 = new Matrix();
		flipMatrix3 = new Matrix();
		flipMatrix4 = new Matrix();
		flipMatrix5 = new Matrix();
		getfish();
		getbackground();
		getbubble();
		getanimfish1();
		getanimfish2();
		swimmer();

	}

	/**
	 * Static so the static recycleBg can index it; FishScreen.background, FishScreen.foreground
	 * and recycleBg's loadId must each be 0 to 4.
	 */
	static Integer[] background = { R.drawable.forestbg5,
			R.drawable.forestbg2, R.drawable.forestbg4, R.drawable.forestbg1,
			R.drawable.forestbg3 };

	static Integer[] foreground = { R.drawable.fg5,
		R.drawable.fg1, R.drawable.fg4, R.drawable.fg3,
		R.drawable.fg2};

	/**
	 * Each resource list's length must match its static Bitmap array below (9, 10, 11, 8, 8, 6,
	 * 11, 5 in file order): the loaders loop over the list, so a longer list overruns the array
	 * and a shorter one leaves trailing null frames.
	 */
	Integer[] redfish = { R.drawable.fish1, R.drawable.fish2, R.drawable.fish3,
			R.drawable.fish4, R.drawable.fish5, R.drawable.fish6,
			R.drawable.fish7, R.drawable.fish8, R.drawable.fish9 };

	Integer[] greenfish = { R.drawable.blue_anim1, R.drawable.blue_anim2,
			R.drawable.blue_anim3, R.drawable.blue_anim4, R.drawable.blue_anim5,
			R.drawable.blue_anim6, R.drawable.blue_anim7, R.drawable.blue_anim8,
			R.drawable.blue_anim9, R.drawable.blue_anim10, };

	Integer[] animfish1 = { R.drawable.fishr1, R.drawable.fishr2,
			R.drawable.fishr3, R.drawable.fishr4, R.drawable.fishr5,
			R.drawable.fishr6, R.drawable.fishr7, R.drawable.fishr8,
			R.drawable.fishr9, R.drawable.fishr10, R.drawable.fishr11 };
	Integer[] animfish2 = { R.drawable.fishanim1, R.drawable.fishanim2,
			R.drawable.fishanim3, R.drawable.fishanim4, R.drawable.fishanim5,
			R.drawable.fishanim6, R.drawable.fishanim7, R.drawable.fishanim8 };

	Integer[] blue = { R.drawable.blue1, R.drawable.blue2, R.drawable.blue3,
			R.drawable.blue4, R.drawable.blue5, R.drawable.blue6,
			R.drawable.blue7, R.drawable.blue8 };

	Integer[] wheel = { R.drawable.wheel1, R.drawable.wheel2, R.drawable.wheel3,
			R.drawable.wheel4, R.drawable.wheel5, R.drawable.wheel6 };
	Integer[] swimmer = { R.drawable.swimmer1, R.drawable.swimmer2,
			R.drawable.swimmer3, R.drawable.swimmer4, R.drawable.swimmer5,
			R.drawable.swimmer6, R.drawable.swimmer7, R.drawable.swimmer8,
			R.drawable.swimmer9, R.drawable.swimmer10, R.drawable.swimmer11 };

	Integer[] bubble = { R.drawable.bubble1, R.drawable.bubble2,
			R.drawable.bubble3, R.drawable.bubble4, R.drawable.bubble5 };
	Context context;
	public static Bitmap backgroundbitmap, foregroundbitmap;
	public static Bitmap[] redfishbitmap = new Bitmap[9],
			greenfishbitmap = new Bitmap[10],
			opgreenfishbitmap = new Bitmap[10], fishbitmap1 = new Bitmap[11],
			fishbitmap2 = new Bitmap[8], opfishbitmap1 = new Bitmap[11],
			swimmerbitmap = new Bitmap[11], opswimmerbitmap = new Bitmap[11],
			bluefish = new Bitmap[8],
			opbluefish = new Bitmap[8], opfishbitmap2 = new Bitmap[8];
	public static Bitmap[] opredfishbitmap = new Bitmap[9],
			bubblebitmap = new Bitmap[5], wheelbitmap = new Bitmap[6];
	/**
	 * Set once when the class is first loaded, so every size below follows the screen size
	 * FishScreen held then.
	 */
	public static int w = FishScreen.width,
			h = FishScreen.height;
	// horizontal mirror matrices for the reversed sprites
	Matrix flipMatrix, flipMatrix2, flipMatrix3, flipMatrix4, flipMatrix5;
	BitmapFactory.Options options, options2;

	/**
	 * Swimmer frames are the largest sprites, half the screen wide and a third high, e.g. 540 by
	 * 640 on a 1080 by 1920 screen.
	 */
	private void swimmer() {
		flipMatrix5.preScale(-1, 1);
		for (int i = 0; i < swimmer.length; i++) {
			swimmerbitmap[i] = BitmapFactory.decodeResource(
					context.getResources(), swimmer[i], options);
			swimmerbitmap[i] = Bitmap.createBitmap(swimmerbitmap[i]);
			swimmerbitmap[i] = Bitmap.createScaledBitmap(swimmerbitmap[i],
					w / 2, h / 3, true);
			opswimmerbitmap[i] = Bitmap.createBitmap(swimmerbitmap[i], 0, 0,
					swimmerbitmap[i].getWidth(), swimmerbitmap[i].getHeight(),
					flipMatrix5, true);
		}
	}

	/**
	 * Frames are w/4 by h/13, e.g. 270 by 147 on 1080 by 1920, integer division dropping the
	 * fraction of 147.69.
	 */
	private void getanimfish2() {

		flipMatrix2.preScale(-1, 1);
		for (int i = 0; i < animfish2.length; i++) {
			fishbitmap2[i] = BitmapFactory.decodeResource(
					context.getResources(), animfish2[i], options);
			fishbitmap2[i] = Bitmap.createBitmap(fishbitmap2[i]);
			fishbitmap2[i] = Bitmap.createScaledBitmap(fishbitmap2[i],
					w / 4, h / 13, true);
			opfishbitmap2[i] = Bitmap.createBitmap(fishbitmap2[i], 0, 0,
					fishbitmap2[i].getWidth(), fishbitmap2[i].getHeight(),
					flipMatrix2, true);
		}

	}

	/**
	 * Loads animfish1 with the decoded and mirrored roles swapped, as noted below, then the blue
	 * set in the usual order, each with its own flip matrix and the same w/4 by h/13 size.
	 */
	private void getanimfish1() {
		flipMatrix3.preScale(-1, 1);
		for (int i = 0; i < animfish1.length; i++) {
			// The roles are swapped here: opfishbitmap1 holds the art as decoded and fishbitmap1
			// holds the mirror. Draw relies on this when it picks by heading.
			opfishbitmap1[i] = BitmapFactory.decodeResource(
					context.getResources(), animfish1[i], options);
			opfishbitmap1[i] = Bitmap.createBitmap(opfishbitmap1[i]);
			opfishbitmap1[i] = Bitmap.createScaledBitmap(opfishbitmap1[i],
					w / 4, h / 13, true);
			fishbitmap1[i] = Bitmap.createBitmap(opfishbitmap1[i], 0, 0,
					opfishbitmap1[i].getWidth(), opfishbitmap1[i].getHeight(),
					flipMatrix3, true);
		}

		flipMatrix4.preScale(-1, 1);
		for (int i = 0; i < blue.length; i++) {
			bluefish[i] = BitmapFactory.decodeResource(context.getResources(),
					blue[i], options);
			bluefish[i] = Bitmap.createBitmap(bluefish[i]);
			bluefish[i] = Bitmap.createScaledBitmap(bluefish[i],
					w / 4, h / 13, true);
			opbluefish[i] = Bitmap.createBitmap(bluefish[i], 0, 0,
					bluefish[i].getWidth(), bluefish[i].getHeight(),
					flipMatrix4, true);
		}

	}

	/**
	 * Neither set gets mirrored copies. Bubbles come out as squares of h/20 (96 px at height 1920)
	 * and wheel frames as squares of w/3 (360 px at width 1080).
	 */
	private void getbubble() {
		for (int i = 0; i < bubble.length; i++) {
			bubblebitmap[i] = BitmapFactory.decodeResource(
					context.getResources(), bubble[i], options);
			bubblebitmap[i] = Bitmap.createBitmap(bubblebitmap[i]);
			bubblebitmap[i] = Bitmap.createScaledBitmap(bubblebitmap[i],
					h / 20, h / 20, true);
		}
		for (int i = 0; i < wheel.length; i++) {
			wheelbitmap[i] = BitmapFactory.decodeResource(
					context.getResources(), wheel[i], options);
			wheelbitmap[i] = Bitmap.createBitmap(wheelbitmap[i]);
			wheelbitmap[i] = Bitmap.createScaledBitmap(wheelbitmap[i],
					w / 3, w / 3, true);
		}

	}

	/**
	 * Reads FishScreen.background and FishScreen.foreground at call time, so a later call picks up
	 * new indices. Both layers are scaled a third wider and a quarter taller than the screen, e.g.
	 * 1440 by 2400 for 1080 by 1920, leaving slack that Draw's accelerometer offsets move across.
	 */
	public void getbackground() {
		Bitmap temp = BitmapFactory.decodeResource(context.getResources(),
				background[FishScreen.background], options);
		Bitmap temp2 = BitmapFactory.decodeResource(context.getResources(),
				foreground[FishScreen.foreground], options);
		backgroundbitmap = Bitmap.createBitmap(temp);
		backgroundbitmap = Bitmap.createScaledBitmap(backgroundbitmap,
				w + w / 3, h + h / 4,
				true);
		foregroundbitmap = Bitmap.createBitmap(temp2);
		foregroundbitmap = Bitmap.createScaledBitmap(foregroundbitmap,
				w + w / 3, h + h / 4,
				true);
	}

	/**
	 * Both loops share flipMatrix, pre-scaled once before the first loop; Draw shows redfish
	 * frames for id 2 and greenfish frames for id 1.
	 */
	private void getfish() {
		flipMatrix.preScale(-1, 1);
		for (int i = 0; i < redfish.length; i++) {
			redfishbitmap[i] = BitmapFactory.decodeResource(
					context.getResources(), redfish[i], options);
			redfishbitmap[i] = Bitmap.createBitmap(redfishbitmap[i]);
			redfishbitmap[i] = Bitmap.createScaledBitmap(redfishbitmap[i],
					w / 4, h / 13, true);
			opredfishbitmap[i] = Bitmap.createBitmap(redfishbitmap[i], 0, 0,
					redfishbitmap[i].getWidth(), redfishbitmap[i].getHeight(),
					flipMatrix, true);
		}
		for (int i = 0; i < greenfish.length; i++) {
			greenfishbitmap[i] = BitmapFactory.decodeResource(
					context.getResources(), greenfish[i], options);
			greenfishbitmap[i] = Bitmap.createBitmap(greenfishbitmap[i]);
			greenfishbitmap[i] = Bitmap.createScaledBitmap(greenfishbitmap[i],
					w / 4, h / 13, true);
			opgreenfishbitmap[i] = Bitmap.createBitmap(greenfishbitmap[i], 0, 0,
					greenfishbitmap[i].getWidth(),
					greenfishbitmap[i].getHeight(), flipMatrix, true);
		}
	}

	/**
	 * Replaces only the background, decoding at half resolution (inSampleSize 2) and scaling to
	 * exactly w by h, so unlike getbackground it leaves no margin beyond the screen; loadId must
	 * be 0 to 4 and the foreground stays as it was.
	 */
	public static void recycleBg(int recycleId, int loadId, Context context) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inSampleSize = 2;
		Bitmap temp = BitmapFactory.decodeResource(context.getResources(),
				background[loadId], option);
		backgroundbitmap = Bitmap.createScaledBitmap(temp,
				w, h, true);
	}
}
