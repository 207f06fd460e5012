/*
 * Robolectric tests for MonthView, YearView, MagicView and ConfigView. Each builds a view and
 * shows it in a fresh activity. It then clicks child TextViews found by their text, flings across
 * the content view, or taps grid cells. It checks reported dates, listener output in heard,
 * background colours and drawn text. color and center read a child's background colour and its
 * centre in the content view's coordinates, the same view the fling calls are sent to.
 */
package com.veltelor.view;

import static com.veltelor.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelor.TestSupport.Drawn;
import com.veltelor.util.G;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PickerViewsTest {

	Activity a;
	final List<String> heard = new ArrayList<String>();

	@Before
	public void setUp() {
		a = activity();
	}

	static int color(View v) {
		// Reads the first gradient colour of the drawable the background currently shows; the cast
		// needs that drawable to be a GradientDrawable.
		return ((GradientDrawable) v.getBackground().getCurrent()).getColors()[0];
	}

	static float[] center(View v) {
		int[] at = new int[2], root = new int[2];
		v.getLocationInWindow(at);
		v.getRootView().findViewById(android.R.id.content).getLocationInWindow(root);
		// Subtracting the content view's window position gives coordinates relative to it. For
		// example, a 40 px wide view at window x 100, with the content at 0, centres at 120.
		return new float[] { at[0] - root[0] + v.getWidth() / 2f, at[1] - root[1] + v.getHeight() / 2f };
	}

	@Test
	public void pickMonth() {
		MonthView mv = new MonthView(a, 0, G.FILL_PARENT, G.WRAP_CONTENT, 0x30ffffff);
		mv.setOnItemListener(new MonthView.OnItemListener() {
			public void OnButtonClickListener(View view, String text) {
				heard.add(text);
			}
		});
		mv.setDate("2026-05-20");
		show(a, mv);
		assertNotNull(text(mv, "2026"));
		// The month of the set date is drawn in 0x99777777 and the other months in 0x99FFFFFF.
		assertEquals(0x99777777, color(text(mv, "May")));
		assertEquals(0x99FFFFFF, color(text(mv, "Mar")));

		// Clicking a month reports its number, moves the date to the first of that month and moves
		// the highlight to it.
		text(mv, "Mar").performClick();
		assertEquals("[3]", heard.toString());
		assertEquals("2026-03-01", mv.getDate());
		assertEquals(0x99777777, color(text(mv, "Mar")));
		assertEquals(0x99FFFFFF, color(text(mv, "May")));

		heard.clear();
		float[] jun = center(text(mv, "Jun"));
		// A leftward fling starting on a month cell moves one year on, keeps the month and reports
		// the full date; the rightward fling undoes it.
		fling(a.findViewById(android.R.id.content), jun[0], jun[1], -200, 0);
		assertEquals("2027-03-01", mv.getDate());
		assertNotNull(text(mv, "2027"));
		assertEquals("[2027-03-01]", heard.toString());
		float[] jul = center(text(mv, "Jul"));
		fling(a.findViewById(android.R.id.content), jul[0], jul[1], 200, 0);
		assertEquals("2026-03-01", mv.getDate());

		heard.clear();
		// "Now.." sets the date to G.getCurrentDate and reports it.
		text(mv, "Now..").performClick();
		assertEquals(G.getCurrentDate(), mv.getDate());
		assertEquals("[" + G.getCurrentDate() + "]", heard.toString());
	}

	@Test
	public void pickYear() {
		YearView yv = new YearView(a, 0, G.FILL_PARENT, G.WRAP_CONTENT, 0x30ffffff);
		yv.setDate("2026-05-20");
		show(a, yv);
		TextView cur = text(yv, "2026");
		assertNotNull(text(yv, "2025"));
		assertNotNull(text(yv, "2027"));
		float[] at = center(cur);
		fling(a.findViewById(android.R.id.content), at[0], at[1], 0, -100);
		assertEquals("2027-05-20", yv.getDate());
		// The same TextView now reads the next year, so the view relabels its cells instead of
		// replacing them.
		assertEquals("2027", cur.getText().toString());
		assertNotNull(text(yv, "2028"));
		fling(a.findViewById(android.R.id.content), at[0], at[1], 0, 100);
		assertEquals("2026-05-20", yv.getDate());
	}

	Drawn drawn;

	/**
	 * Three columns in a 600x100 view give 200 px cells, so x 100 hits "a" and x 500 hits "c".
	 * Each call replaces the content view and the drawn result.
	 */
	MagicView grid(int mode) {
		MagicView mv = new MagicView(a);
		mv.setMode(mode);
		mv.setColRow(3, 1);
		mv.setTexts(new String[] { "a", "b", "c" });
		mv.setOnClickListener(new MagicView.OnClickListener() {
			public void OnButtonClickListener(int position, SparseArray<String> selection) {
				// Records the position and the selection's toString, for example "0 {0=a}".
				heard.add(position + " " + selection);
			}

			public void OnLongClickListener(int position, SparseArray<String> selection) {
			}
		});
		a.setContentView(mv, new ViewGroup.LayoutParams(600, 100));
		idle();
		drawn = draw(mv);
		return mv;
	}

	@Test
	public void pickFromGrid() {
		MagicView radio = grid(MagicView.INPUT_RADIO);
		assertNotNull(drawn.text(new android.graphics.RectF(400, 0, 600, 100), "c"));
		tap(radio, 100, 50);
		tap(radio, 500, 50);
		// In radio mode the second tap replaces the selection.
		assertEquals("[0 {0=a}, 2 {2=c}]", heard.toString());
		assertEquals(2, radio.getSelectIndex());

		heard.clear();
		MagicView check = grid(MagicView.INPUT_CHECK);
		tap(check, 100, 50);
		tap(check, 500, 50);
		tap(check, 100, 50);
		// In check mode taps add to the selection, and a second tap on "a" removes it.
		assertEquals("[0 {0=a}, 2 {0=a, 2=c}, 0 {2=c}]", heard.toString());
		// a release outside the pressed cell picks nothing
		touch(check, android.view.MotionEvent.ACTION_DOWN, 300, 50, 0);
		touch(check, android.view.MotionEvent.ACTION_UP, 500, 50, 10);
		// heard still holds only the three taps above.
		assertEquals(3, heard.size());
	}

	@Test
	public void gridDrawsEachMode() {
		Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		MagicView both = new MagicView(a);
		both.setViewMode(MagicView.VIEW_MODE_ALL);
		both.setColRow(2, 1);
		both.setTexts(new String[] { "a", "b" });
		both.setBitmap(new Bitmap[] { b, b });
		a.setContentView(both, new ViewGroup.LayoutParams(600, 50));
		idle();
		// the second column's text sits beside its image, inside its own cell
		assertNotNull(draw(both).text(new RectF(300, 0, 600, 50), "b"));

		// texts with no bitmaps
		MagicView plain = new MagicView(a);
		// The texts come from setAttrs with null as the third argument, and no view mode is set.
		plain.setAttrs(Arrays.asList("a"), Arrays.asList("1"), null);
		a.setContentView(plain, new ViewGroup.LayoutParams(600, 50));
		idle();
		assertNotNull(draw(plain).text(new RectF(0, 0, 600, 50), "a"));
	}

	@Test
	public void settingsRows() {
		ConfigView colorRow = new ConfigView(a, "Colour", 0xff112233);
		// A colour value is shown as the background of the row's first child.
		assertEquals(0xff112233, color(colorRow.getChildAt(0)));
		colorRow.setValue(0xff445566);
		assertEquals(0xff445566, color(colorRow.getChildAt(0)));
		assertEquals("Colour", colorRow.getBtn().getText().toString());
		assertFalse(colorRow.isChecked());

		ConfigView textRow = new ConfigView(a, "Name", "value");
		assertEquals("value", ((TextView) textRow.getChildAt(0)).getText().toString());
		textRow.setValue("other");
		assertEquals("other", ((TextView) textRow.getChildAt(0)).getText().toString());
		ConfigView listRow = new ConfigView(a, "List", new String[] { "first", "second" }, 1);
		// A list row shows the entry at the given index, so index 1 shows "second".
		assertEquals("second", ((TextView) listRow.getChildAt(0)).getText().toString());

		ConfigView check = new ConfigView(a, "On", true);
		assertTrue(check.isChecked());
		check.setValue(false);
		assertFalse(check.isChecked());
		LinearLayout rows = new LinearLayout(a);
		rows.setOrientation(LinearLayout.VERTICAL);
		rows.addView(colorRow);
		rows.addView(textRow);
		rows.addView(check);
		show(a, rows);
		// The row's first child must be laid out with a non-zero height inside the vertical list.
		assertTrue(check.getChildAt(0).getHeight() > 0);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void oddImageValuesMirror() {
		// Both entries use the same drawable, so index 1 can be compared pixel by pixel with index
		// 0.
		int[] imgs = new int[] { android.R.drawable.ic_media_play, android.R.drawable.ic_media_play };
		ConfigView plain = new ConfigView(a, "Img", imgs, 0), mirrored = new ConfigView(a, "Img", imgs, 1);
		Bitmap p = ((BitmapDrawable) ((ImageView) plain.getChildAt(0)).getDrawable()).getBitmap();
		Bitmap m = ((BitmapDrawable) ((ImageView) mirrored.getChildAt(0)).getDrawable()).getBitmap();
		int w = p.getWidth(), differs = 0;
		for (int y = 0; y < p.getHeight(); y++)
			for (int x = 0; x < w; x++) {
				// The index 1 image must be the index 0 image flipped left to right.
				assertEquals(p.getPixel(x, y), m.getPixel(w - 1 - x, y));
				if (p.getPixel(x, y) != p.getPixel(w - 1 - x, y))
					differs++;
			}
		// Counting pixels that differ from their own mirror proves the source is not symmetric;
		// otherwise the mirror check would pass for an unflipped image.
		assertTrue(differs > 0);
	}
}
