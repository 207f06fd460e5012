/*
 * Robolectric tests that lay out a FreeDalView calendar grid on a 360x640 dp xhdpi screen and
 * drive it with taps, long presses and flings through the TestSupport helpers. They then check the
 * dates it reports and the text and bitmaps it draws. Each test first calls weeks to build a fresh
 * view whose listener appends "click" or "long" lines to heard. Each test then uses cell to turn a
 * grid index into the rectangle it touches or searches in the recorded drawing. cell depends on
 * weeks having stored the same row count that was passed to setWeekCnt.
 */
package com.veltelor.view;

import static com.veltelor.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.veltelor.TestSupport.Drawn;
import com.veltelor.util.DaLyeok;
import com.veltelor.util.G;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FreeDalViewTest {

	Activity a;
	FreeDalView dal;
	int weeks;
	/**
	 * JUnit makes a new instance for each test, so heard starts empty in every test and only the
	 * clear calls empty it within one.
	 */
	final List<String> heard = new ArrayList<String>();
	String today;

	@Before
	public void setUp() {
		a = activity();
		// This is a static field, so it is reset before each test to keep an earlier test's value
		// from carrying over.
		DeviceApi.holidayId = null;
		today = G.getCurrentDate();
	}

	FreeDalView weeks(int n) {
		// The row count is stored before the view is built so that cell divides the height by the
		// same number of weeks the view uses.
		weeks = n;
		dal = new FreeDalView(a);
		dal.setWeekCnt(n);
		dal.setOnClickListener(new FreeDalView.OnClickListener() {
			public void OnButtonClickListener(View v, String date, String date2) {
				heard.add("click " + date + " " + date2);
			}

			public void OnLongClickListener(View v, String date, String date2) {
				heard.add("long " + date + " " + date2);
			}

			// Changes are ignored, so heard records only clicks and long presses.
			public void OnChangeListener(View v, String date, String date2) {
			}
		});
		return dal;
	}

	/** The rectangle of cell i: a weekday bar, then the weeks in rows of seven. */
	RectF cell(int i) {
		int sf = G.getDip(1), bar = G.getDip(18);
		// The seven columns share the width minus six gaps of sf. The height loses one gap per
		// week plus two more and the weekday bar, and the rest is split evenly over the weeks. For
		// example, a 700 px width with sf 1 gives w = (700 - 6) / 7 = 99.
		int w = (dal.getWidth() - sf * 6) / 7, h = (dal.getHeight() - (sf * (weeks + 2) + bar)) / weeks;
		// The column is i % 7 and the row is i / 7, so cell 9 is column 2 of row 1; the top also
		// skips sf, the bar and 4 more pixels.
		float left = (w + sf) * (i % 7), top = (h + sf) * (i / 7) + sf + bar + 4;
		// The last column reaches the right edge, so the remainder lost by the integer division
		// falls into it.
		return new RectF(left, top, i % 7 == 6 ? dal.getWidth() : left + w, top + h);
	}

	@Test
	public void browseWeeksFromToday() throws Exception {
		// With no start week set, index 0 is today and each later index is one day on.
		show(a, weeks(2));
		assertEquals(today, dal.getDate(0));
		assertEquals(G.getDate(today, 0, 0, 13), dal.getDate(13));

		dal.setStartDay(false);
		dal.setStartWeek(1);
		draw(dal);
		// After the start is moved, the first cell must have a G.getWeek2Int value of 2 and be
		// today or one of the six days before it, as the loop checks.
		assertEquals(2, G.getWeek2Int(dal.getDate(0)));
		boolean weekOfToday = false;
		for (int back = 0; back < 7; back++)
			weekOfToday |= G.getDate(today, 0, 0, -back).equals(dal.getDate(0));
		assertTrue(weekOfToday);
		assertEquals(G.getDate(dal.getDate(0), 0, 0, 1), dal.getDate(1));

		RectF r = cell(9);
		tap(dal, r.centerX(), r.centerY());
		String day = dal.getDate(9);
		// A click reports the cell's date followed by the DaLyeok.yangToEum result for that date.
		assertEquals("click " + day + " " + new DaLyeok().yangToEum(day), heard.get(0));

		heard.clear();
		r = cell(3);
		// This is a long press: a down event, a draw, a real 1100 ms wait, then an up event
		// stamped 1100 ms later. Comparing the whole list proves that it produced one "long" entry
		// and no "click".
		touch(dal, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0);
		draw(dal);
		Thread.sleep(1100);
		touch(dal, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 1100);
		day = dal.getDate(3);
		assertEquals("[long " + day + " " + new DaLyeok().yangToEum(day) + "]", heard.toString());

		heard.clear();
		// The first fling must report G.getDate(day, 0, 1, 0) as a click, and the second must
		// leave getDate at G.getDate(next, -1, 0, 0).
		fling(dal, 600, 300, -300, 0);
		String next = G.getDate(day, 0, 1, 0);
		assertEquals("click " + next + " " + new DaLyeok().yangToEum(next), heard.get(0));
		fling(dal, 300, 600, 0, 300);
		assertEquals(G.getDate(next, -1, 0, 0), dal.getDate());
	}

	@Test
	public void itemsOnDays() {
		weeks(4).setShowNumber(2);
		String memo = G.getDate(today, 0, 0, 2), from = G.getDate(today, 0, 0, 5), to = G.getDate(today, 0, 0, 9);
		String lunar = new DaLyeok().yangToEum(G.getDate(today, 0, 0, 12));
		// four weeks hold a lunar day below 10, whose one-off memo is stored zero-padded
		int p = 0;
		while (new DaLyeok().yangToEum(G.getDate(today, 0, 0, p)).split("-")[2].length() > 1)
			p++;
		String[] padded = new DaLyeok().yangToEum(G.getDate(today, 0, 0, p)).split("-");
		// Fields are split by '^'. The 0^2^ entries use full dates for cells 2 and 6, and the 1^
		// entries give a lunar month and day. The last entry writes its month with %02d and its
		// day with a leading 0, so the padded form must still match cell p.
		dal.setMemday(new String[] { "0^2^" + memo + "^dentist", "0^2^" + G.getDate(today, 0, 0, 6) + "^inside",
				"1^0^2000-" + lunar.split("-")[1] + "-" + lunar.split("-")[2] + "^lunar",
				"1^2^" + padded[0] + "-" + String.format("%02d", Integer.parseInt(padded[1])) + "-0" + padded[2] + "^padded" });
		Vector<String> ranges = new Vector<String>();
		// The trip range runs from offset 5 to offset 9, and the visit range covers only offset 3.
		ranges.add(from + "^" + to + "^#ffffffff^#ff0000ff^trip");
		ranges.add(G.getDate(today, 0, 0, 3) + "^" + G.getDate(today, 0, 0, 3) + "^#ffffffff^#ff0000ff^visit");
		dal.setRangeday(ranges);
		HashMap<String, Vector<String>> sch = new HashMap<String, Vector<String>>();
		Vector<String> day = new Vector<String>();
		day.add("#ff00ff00^meeting");
		day.add("#ff00ff00^call");
		// Offset 4 holds two schedule entries, which the colour checks below rely on.
		sch.put(G.getDate(today, 0, 0, 4), day);
		dal.setSchday(sch);
		Sticker sticker = new Sticker();
		sticker.setSticker(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		sticker.setFrontOrBack(1);
		// A 10x10 bitmap sticker on offset 1, which must later be drawn wholly inside cell 1.
		dal.putSticker(G.getDate(today, 0, 0, 1), sticker);
		Drawn c = show(a, dal);

		assertNotNull(c.text(cell(2), "dentist"));
		assertNotNull(c.text(cell(12), "lunar"));
		assertNotNull(c.text(cell(p), "padded"));
		assertNotNull(c.text(cell(3), "visit"));
		// a one-day range ends on its day
		assertNull(c.text(cell(7), "visit"));
		assertNotNull(c.text(cell(5), "trip"));
		assertNotNull(c.text(cell(7), "trip"));
		// The inside memo in cell 6 sits 1 + G.getDip(10) px lower within its cell than the trip
		// label does in cell 5, within 0.5 px.
		assertEquals(c.text(cell(5), "trip").y - cell(5).top + 1 + G.getDip(10), c.text(cell(6), "inside").y - cell(6).top, 0.5);
		assertEquals(0xff00ff00, c.text(cell(4), "call").color);
		// Cell 4, with two schedule entries, shows "2" in 0xDDFFFFFF. Cell 2, with one memo, may
		// show "1", but if it does, not in that colour.
		assertEquals(0xDDFFFFFF, c.text(cell(4), "2").color);
		Drawn.Item one = c.text(cell(2), "1");
		assertTrue(one == null || one.color != 0xDDFFFFFF);
		boolean stuck = false;
		for (Drawn.Item it : c.items)
			stuck |= "bitmap".equals(it.text) && cell(1).contains(it.rect);
		assertTrue(stuck);
	}

	/**
	 * Month-day endings that the search for an ordinary lunar day skips.
	 */
	static final List<String> HOLIDAYS = java.util.Arrays.asList("01-01", "03-01", "05-05", "06-06", "08-15", "10-03",
			"10-09", "12-25");

	@Test
	public void koreanHolidaysOverAYear() {
		G.lang = 1;
		weeks(53).setEumSu(1);
		// 53 rows of 200 px give 371 cells, so the scan below covers a full year.
		a.setContentView(dal, new ViewGroup.LayoutParams(720, 53 * 200));
		idle();
		Drawn c = draw(dal);
		DaLyeok eum = new DaLyeok();
		int seollal = -1, christmas = -1, plain = -1;
		// seollal and christmas keep the last matching cell. plain keeps the first cell on lunar
		// day 13 with an empty G.getJulgi result and no HOLIDAYS ending.
		for (int i = 0; i < 53 * 7; i++) {
			String lunar = eum.yangToEum(dal.getDate(i));
			if (lunar.endsWith("-1-1"))
				seollal = i;
			if (dal.getDate(i).endsWith("12-25"))
				christmas = i;
			if (plain < 0 && lunar.endsWith("-13") && G.getJulgi(dal.getDate(i)).equals("")
					&& !HOLIDAYS.contains(dal.getDate(i).substring(5)))
				plain = i;
		}
		assertEquals(0xffff0000, c.text(cell(seollal), "설날").color);
		assertNotNull(c.text(cell(christmas), "크리스마스"));
		String lunar = eum.yangToEum(dal.getDate(plain));
		// A plain day shows its lunar month and day joined by a dot, so a lunar "x-3-13" is
		// searched as "3.13".
		assertNotNull(c.text(cell(plain), lunar.split("-")[1] + "." + lunar.split("-")[2]));
	}
}
