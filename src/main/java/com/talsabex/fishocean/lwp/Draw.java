/*
 * Paints one wallpaper frame per draw call from the shared sprite lists and the static bitmaps in
 * Assets, whose constructor it runs to decode everything. Layers go back to front: background,
 * optional wheel, Fish, optional swimmer with its bubbles, foreground, Fish2, then rising bubbles,
 * so the foreground covers Fish and swimmers but not Fish2 or bubbles. Each animated item keeps a
 * timestamp and gets its counter() call only once enough milliseconds have passed, so sprite
 * animation does not speed up with a faster draw loop. One Matrix is reused for every sprite and
 * reset with setTranslate before each use.
 */
package com.talsabex.fishocean.lwp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.ArrayList;

public class Draw {
	Context context;
	Assets assets;
	WallpaperService.Engine engine;
	SurfaceHolder holder;
	Matrix matrix;
	/**
	 * Static and overwritten by each new Draw, so these point at the lists handed to the most
	 * recent instance.
	 */
	public static ArrayList<Fish> fishArrayList;
	public static ArrayList<Fish2> fish2ArrayList;
	public static ArrayList<Bubble> bubbleArrayList;
	ArrayList<Swimmer> swimmerArrayList;
	static ArrayList<BubbleSwim> sbArrayList;
	Paint paint;
	/**
	 * Wheel frame index, kept in 0 to 5 by counter() to match the six wheel bitmaps; static, so
	 * shared by every Draw.
	 */
	static int counter;
	static long time=100;
	long lastwheelframe;
	public Draw(Context context, ArrayList<Fish> fish,
			ArrayList<Fish2> fish2, ArrayList<Bubble> bubble,
			ArrayList<Swimmer> swimmer,
			ArrayList<BubbleSwim> bubblesb,
			FishScreen.FishEngine engine) {
		this.context = context;
		this.engine = engine;
		assets = new Assets(context);
		fishArrayList = fish;
		fish2ArrayList = fish2;
		bubbleArrayList = bubble;
		sbArrayList = bubblesb;
		swimmerArrayList = swimmer;
		holder = engine.getSurfaceHolder();
		matrix = new Matrix();
		paint = new Paint();
		lastwheelframe=System.currentTimeMillis();
	}

	public void draw(Canvas canvas) {

		drawbackground(canvas);
		if (FishScreen.wheelshow)
			drawwheel(canvas);
		drawfish(canvas);
		if (FishScreen.swimmershow) {
			drawswimmer(canvas);
			drawsb(canvas);
		}
		
		drawforeground(canvas);
		drawfish2(canvas);
		drawbubble(canvas);
	}

	/**
	 * Draws bubblebitmap[0] at half size with its top-left at (x, y), since preScale after
	 * setTranslate scales about that corner; the shared paint carries each bubble's alpha.
	 */
	private void drawsb(Canvas canvas) {
		for (BubbleSwim bubble : sbArrayList) {
			paint.setAlpha(bubble.alpha);
			matrix.setTranslate(bubble.x, bubble.y);
			matrix.preScale(0.5f, 0.5f);
			canvas.drawBitmap(Assets.bubblebitmap[0], matrix, paint);
		}
	}

	private void drawswimmer(Canvas canvas) {
		for (Swimmer f : swimmerArrayList) {
			// Calls f.counter() at most once per 100 ms per swimmer, timed by f.time.
			if ((System.currentTimeMillis() - f.time) > 100L) {
				f.counter();
				f.time = System.currentTimeMillis();
			}
			matrix.setTranslate(f.w, f.h);
			// Rotating about (f.w, f.h) after the translation turns the sprite around its own
			// top-left corner rather than the canvas origin.
			matrix.postRotate(f.angle, f.w, f.h);
			// heading 1 draws frames as decoded, any other heading the mirrored ones; f.counter
			// must be 0 to 10.
			if (f.heading == 1)
				canvas.drawBitmap(Assets.swimmerbitmap[f.counter], matrix, null);
			else

				canvas.drawBitmap(Assets.opswimmerbitmap[f.counter], matrix, null);
		}
	}

	private void drawwheel(Canvas canvas) {
		if(System.currentTimeMillis()-lastwheelframe>time){
		counter();
		lastwheelframe=System.currentTimeMillis();
		}
		// Example: on 1080 by 1920 the wheel's top-left is at (648, 1344) and, being w/3 = 360
		// square, it reaches x 1008.
		canvas.drawBitmap(Assets.wheelbitmap[counter], FishScreen.width * 0.6f,
				FishScreen.height * 0.7f, null);
		
	}
	/**
	 * Steps 0 to 5, then wraps to 0.
	 */
	private void counter(){
		if(counter<5)counter++;
		else counter=0;
		
	}

	private void drawfish2(Canvas canvas) {
		for (Fish2 f : fish2ArrayList) {
			// Fish2 frames step at most every 50 ms, twice the swimmer rate.
			if ((System.currentTimeMillis() - f.time) > 50L) {
				f.counter();
				f.time = System.currentTimeMillis();
			}
			matrix.setTranslate(f.w, f.h);
			matrix.postRotate(f.angle, f.w, f.h);
			// heading == 1 selects the mirrored set for ids 0, 2 and 3 but the decoded set for ids 1
			// and 4. f.counter must stay below that species' frame count (8, 10, 9, 11, 8). Ids
			// outside 0..4 are not drawn.
			switch (f.id) {
			case 0:
				if (f.heading == 1)
					canvas.drawBitmap(Assets.opbluefish[f.counter], matrix, null);
				else
					canvas.drawBitmap(Assets.bluefish[f.counter], matrix, null);
				break;
			case 1:
				if (f.heading == 1)
					canvas.drawBitmap(Assets.greenfishbitmap[f.counter], matrix, null);
				else
					canvas.drawBitmap(Assets.opgreenfishbitmap[f.counter],
							matrix, null);
				break;
			case 2:
				if (f.heading == 1)
					canvas.drawBitmap(Assets.opredfishbitmap[f.counter], matrix, null);
				else
					canvas.drawBitmap(Assets.redfishbitmap[f.counter], matrix, null);
				break;
			case 3:
				if (f.heading == 1)
					canvas.drawBitmap(Assets.fishbitmap1[f.counter], matrix, null);
				else
					canvas.drawBitmap(Assets.opfishbitmap1[f.counter], matrix, null);
				break;
			case 4:
				if (f.heading == 1)
					canvas.drawBitmap(Assets.fishbitmap2[f.counter], matrix, null);
				else
					canvas.drawBitmap(Assets.opfishbitmap2[f.counter], matrix, null);
				break;
			default:
				break;

			}

		}

	}

	private void drawbubble(Canvas canvas) {
		for (Bubble bubble : bubbleArrayList) {
			// bubble.id is the bubblebitmap index, so ids 0 to 4 draw and any other id is skipped;
			// bubbles are never rotated.
			switch (bubble.id) {
			case 0:
				matrix.setTranslate(bubble.w, bubble.h);
				canvas.drawBitmap(Assets.bubblebitmap[0], matrix, null);
				break;
			case 1:
				matrix.setTranslate(bubble.w, bubble.h);
				canvas.drawBitmap(Assets.bubblebitmap[1], matrix, null);
				break;
			case 2:
				matrix.setTranslate(bubble.w, bubble.h);
				canvas.drawBitmap(Assets.bubblebitmap[2], matrix, null);
				break;
			case 3:
				matrix.setTranslate(bubble.w, bubble.h);
				canvas.drawBitmap(Assets.bubblebitmap[3], matrix, null);
				break;
			case 4:
				matrix.setTranslate(bubble.w, bubble.h);
				canvas.drawBitmap(Assets.bubblebitmap[4], matrix, null);
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Uses the same id-to-bitmap mapping and 50 ms frame step as drawfish2, so each Fish's counter
	 * must stay within its id's frame count.
	 */
	private void drawfish(Canvas canvas) {
		for (Fish f : fishArrayList) {
			if ((System.currentTimeMillis() - f.time) > 50L) {
				f.counter();
				f.time = System.currentTimeMillis();
			}
			matrix.setTranslate(f.w, f.h);
			matrix.postRotate(f.angle, f.w, f.h);
			switch (f.id) {
			case 0:
				if (f.heading == 1)
					canvas.drawBitmap(Assets.opbluefish[f.counter], matrix, null);
				else
					canvas.drawBitmap(Assets.bluefish[f.counter], matrix, null);
				break;
			case 1:
				if (f.heading == 1)
					canvas.drawBitmap(Assets.greenfishbitmap[f.counter], matrix, null);
				else
					canvas.drawBitmap(Assets.opgreenfishbitmap[f.counter],
							matrix, null);
				break;
			case 2:
				if (f.heading == 1)
					canvas.drawBitmap(Assets.opredfishbitmap[f.counter], matrix, null);
				else
					canvas.drawBitmap(Assets.redfishbitmap[f.counter], matrix, null);
				break;
			case 3:
				if (f.heading == 1)
					canvas.drawBitmap(Assets.fishbitmap1[f.counter], matrix, null);
				else
					canvas.drawBitmap(Assets.opfishbitmap1[f.counter], matrix, null);
				break;
			case 4:
				if (f.heading == 1)
					canvas.drawBitmap(Assets.fishbitmap2[f.counter], matrix, null);
				else
					canvas.drawBitmap(Assets.opfishbitmap2[f.counter], matrix, null);
				break;
			default:
				break;

			}

		}

	}

	/**
	 * The foreground is 4/3 screen width, so x = -width/3 with ap at 0 lines its right edge up
	 * with the screen's; ap and bp then shift it opposite to the background. Without the flag it
	 * sits at the origin with its extra third past the right edge.
	 */
	private void drawforeground(Canvas canvas) {
		if (FishScreen.foregroundaccelerometor) {
			canvas.drawBitmap(Assets.foregroundbitmap, -FishScreen.width / 3-FishScreen.ap,
					-FishScreen.bp, null);
		} else
			canvas.drawBitmap(Assets.foregroundbitmap, 0, 0, null);
	}

	/**
	 * With the flag set the background moves by (ap, bp); after recycleBg it is only screen-sized,
	 * so that offset has no margin to cover.
	 */
	private void drawbackground(Canvas canvas) {
		if (FishScreen.backgroundaccelerometor) {
			canvas
					.drawBitmap(Assets.backgroundbitmap, FishScreen.ap,  FishScreen.bp,
							null);
		} else
			canvas.drawBitmap(Assets.backgroundbitmap, 0, 0, null);
	}

}
