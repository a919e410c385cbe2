package com.talsabex.fishocean.lwp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

/**
 * The host's part of the wallpaper: a SurfaceHolder over a screen-sized bitmap, which Robolectric's
 * engine does not give, and the engine built on it.
 */
@SuppressWarnings("deprecation")
class HostSurface implements SurfaceHolder {
	final Bitmap bitmap;
	Canvas canvas;
	int locks;
	long posted;

	HostSurface(Context context) {
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		bitmap = Bitmap.createBitmap(display.getWidth(), display.getHeight(), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
	}

	/** The engine draws on this surface; its constructor asks for it, so it must exist first. */
	static FishScreen.FishEngine engine(FishScreen service, final HostSurface surface) {
		return service.new FishEngine() {
			@Override
			public SurfaceHolder getSurfaceHolder() {
				return surface;
			}
		};
	}

	@Override public Canvas lockCanvas() { locks++; return canvas; }
	@Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }

	/** A real surface posts at the display's rate, so this one waits for the next 60 Hz frame. */
	@Override
	public void unlockCanvasAndPost(Canvas canvas) {
		long wait = posted + 16 - System.currentTimeMillis();
		if (wait > 0)
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		posted = System.currentTimeMillis();
	}

	@Override public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
	@Override public Surface getSurface() { return null; }
	@Override public boolean isCreating() { return false; }
	@Override public void addCallback(Callback callback) { }
	@Override public void removeCallback(Callback callback) { }
	@Override public void setType(int type) { }
	@Override public void setFixedSize(int width, int height) { }
	@Override public void setSizeFromLayout() { }
	@Override public void setFormat(int format) { }
	@Override public void setKeepScreenOn(boolean screenOn) { }
}
