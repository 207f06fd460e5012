package com.veltelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltelor.util.G;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Joins the library to the host as a caller does: an Activity, a window, draws and touches. */
public class TestSupport {

	public static Activity activity() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		G.setDisplayMetrics(a.getResources().getDisplayMetrics());
		// G.lang and G.acti are static and keep their values across tests. Resetting them keeps
		// one test's language or Activity out of the next.
		G.lang = 0;
		G.acti = null;
		return a;
	}

	public static void idle() {
		// Runs the work queued on the main looper, such as layout and posted tasks, which
		// otherwise waits.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Puts the view in the Activity's window, lets the host lay it out and draws it. */
	public static Drawn show(Activity a, View v) {
		a.setContentView(v);
		idle();
		return draw(v);
	}

	public static Drawn draw(View v) {
		// only what is drawn is kept, so the canvas needs no pixels of its own
		Drawn c = new Drawn(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		v.draw(c);
		return c;
	}

	public static void touch(View v, int action, float x, float y, long time) {
		// Every event of a gesture shares down time 0. time is the event time in ms.
		MotionEvent e = MotionEvent.obtain(0, time, action, x, y, 0);
		v.dispatchTouchEvent(e);
		// The event is recycled after dispatch, so listeners must not keep it.
		e.recycle();
	}

	/** A press, the frame the press shows in, and the release. */
	public static void tap(View v, float x, float y) {
		touch(v, MotionEvent.ACTION_DOWN, x, y, 0);
		// The press frame is drawn between down and up, as it would be on a device.
		draw(v);
		// The release comes at 50 ms, well short of the long-press delay CalendarViewTest waits
		// for.
		touch(v, MotionEvent.ACTION_UP, x, y, 50);
	}

	/** A quick move by (dx, dy) in 30 ms, then the release. */
	public static void fling(View v, float x, float y, float dx, float dy) {
		touch(v, MotionEvent.ACTION_DOWN, x, y, 0);
		// Three moves at 10, 20 and 30 ms, each a third of the way: dx = -300 moves x by -100,
		// -200, then -300.
		for (int i = 1; i <= 3; i++)
			touch(v, MotionEvent.ACTION_MOVE, x + dx * i / 3, y + dy * i / 3, 10 * i);
		touch(v, MotionEvent.ACTION_UP, x + dx, y + dy, 40);
	}

	/**
	 * Depth-first with the root first, children in index order.
	 */
	public static <T extends View> List<T> find(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
			found.add(type.cast(root));
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(find(((ViewGroup) root).getChildAt(i), type));
		return found;
	}

	public static TextView text(View root, String text) {
		// Matches the whole text exactly. The first hit in find's order wins, and null means none.
		for (TextView tv : find(root, TextView.class))
			if (tv.getText().toString().equals(text))
				return tv;
		return null;
	}

	/** A canvas that keeps each text, round rect and bitmap drawn on it. */
	public static class Drawn extends Canvas {
		public final List<Item> items = new ArrayList<Item>();

		public static class Item {
			public String text;
			public float x, y;
			public RectF rect;
			public int color;
		}

		public Drawn(Bitmap b) {
			super(b);
		}

		/**
		 * Records instead of drawing. super is not called, so the bitmap stays blank.
		 */
		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			Item it = new Item();
			it.text = text;
			it.x = x;
			it.y = y;
			it.color = paint.getColor();
			items.add(it);
		}

		@Override
		public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
			Item it = new Item();
			// Copied so a later change to the caller's RectF does not alter the record.
			it.rect = new RectF(rect);
			it.color = paint.getColor();
			items.add(it);
		}

		@Override
		public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
			Item it = new Item();
			// Marked "bitmap" so it can be told apart. Its x and y stay 0.
			it.text = "bitmap";
			it.rect = new RectF(dst);
			items.add(it);
		}

		/** The texts drawn inside r. */
		public List<Item> texts(RectF r) {
			List<Item> ret = new ArrayList<Item>();
			// RectF.contains leaves out the bottom edge, so y - 1 lets a baseline lying on it
			// still count.
			for (Item it : items)
				if (it.text != null && r.contains(it.x, it.y - 1))
					ret.add(it);
			return ret;
		}

		public Item text(RectF r, String text) {
			for (Item it : texts(r))
				if (text.equals(it.text))
					return it;
			return null;
		}

		public boolean filled(RectF r, int color) {
			// Only shapes (text null) count, and only when they cover r's centre, so a fill of a
			// neighbouring cell does not match.
			for (Item it : items)
				if (it.text == null && it.color == color && it.rect.contains(r.centerX(), r.centerY()))
					return true;
			return false;
		}
	}
}
