/*
 * Checks CalendarView by showing it in an Activity window, reading what it draws through the
 * recording canvas, and driving it with taps, flings and held presses. cell() repeats the view's
 * grid geometry, so each draw item and touch can be placed in a given cell. Cells 0 to 40 hold
 * consecutive dates from the grid's first day, and cell 41 holds the Today button. A test content
 * provider serves calendars and events under the com.android.calendar authority so that
 * DeviceApi's holiday lookup can run. Its event list and DeviceApi.holidayId are static, so setUp
 * clears both for each test.
 */
package com.veltelor.view;

import static com.veltelor.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.veltelor.TestSupport.Drawn;
import com.veltelor.util.DaLyeok;
import com.veltelor.util.G;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CalendarViewTest {

	Activity a;
	CalendarView cal;
	/**
	 * heard logs clicks and long clicks with both dates. changes logs the solar dates passed to
	 * OnChangeListener.
	 */
	final List<String> heard = new ArrayList<String>(), changes = new ArrayList<String>();

	@Before
	public void setUp() {
		a = activity();
		DeviceApi.holidayId = null;
		HolidayProvider.events.clear();
	}

	CalendarView calendar() {
		cal = new CalendarView(a);
		cal.setOnClickListener(new CalendarView.OnClickListener() {
			public void OnButtonClickListener(View v, String sysdate, String eumdate) {
				heard.add("click " + sysdate + " " + eumdate);
			}

			public void OnChangeListener(View v, String sysdate, String eumdate) {
				changes.add(sysdate);
			}

			public void OnLongClickListener(View v, String sysdate, String eumdate) {
				heard.add("long " + sysdate + " " + eumdate);
			}
		});
		return cal;
	}

	/** The rectangle of grid cell i, as CalendarView lays out its month bar, weekday bar and six rows. */
	public static RectF cell(View v, int i) {
		// sf is a 1 dp gap, and bars is the 32 dp month bar plus the 18 dp weekday bar. At xhdpi
		// sf is 2 and bars is 100, so on a 720 px wide view w = (720 − 12) / 7 = 101.
		int sf = G.getDip(1), bars = G.getDip(32) + G.getDip(18);
		int w = (v.getWidth() - sf * 6) / 7, h = (v.getHeight() - sf * 7 - bars) / 6;
		// Cell i is at column i % 7 and row i / 7. The last column runs to the right edge and
		// takes the rounding remainder: column 6 starts at 612 and ends at 720 instead of 713.
		float left = (w + sf) * (i % 7), top = (h + sf) * (i / 7) + bars + sf + 4;
		return new RectF(left, top, i % 7 == 6 ? v.getWidth() : left + w, top + h);
	}

	void tapCell(int i) {
		RectF r = cell(cal, i);
		tap(cal, r.centerX(), r.centerY());
	}

	/**
	 * Searches the 41 date cells for a date, and returns −1 when it is not shown.
	 */
	int index(String date) {
		for (int i = 0; i < 41; i++)
			if (date.equals(cal.getDate(i)))
				return i;
		return -1;
	}

	@Test
	public void browseMonth() {
		calendar().setToDayColor(0xff00ff00);
		Drawn c = show(a, cal);
		String today = G.getCurrentDate();
		// Every pair of neighbouring cells must hold consecutive days, including days from the
		// months on either side.
		for (int i = 1; i <= 40; i++)
			assertEquals(G.getDate(cal.getDate(i - 1), 0, 0, 1), cal.getDate(i));
		int t = index(today);
		assertTrue(t >= 0);
		// The grid starts on or before the first of today's month. substring(0, 8) keeps
		// "yyyy-MM-".
		assertTrue(cal.getDate(0).compareTo(today.substring(0, 8) + "01") <= 0);
		assertTrue(c.filled(cell(cal, t), 0xff00ff00));
		// Cell 41 carries the Today button text.
		assertNotNull(c.text(cell(cal, 41), " Today "));

		// A leftward horizontal fling moves to the next month, and the upward vertical fling below
		// moves to the next year.
		fling(cal, 600, 600, -300, 0);
		String next = G.getDate(today, 0, 1, 0);
		assertEquals(next, cal.getDate());
		c = draw(cal);
		assertTrue(index(next.substring(0, 8) + "01") >= 0);
		// The month bar lies within the top 80 px, and the next month's name must be drawn there.
		assertNotNull(c.text(new RectF(0, 0, 720, 80), G.getMonth(next)));

		fling(cal, 300, 800, 0, -300);
		assertEquals(G.getDate(next, 1, 0, 0), cal.getDate());
		draw(cal);

		// Tapping the Today cell returns to today's date.
		tapCell(41);
		assertEquals(today, cal.getDate());
		draw(cal);
		assertTrue(index(today) >= 0);

		heard.clear();
		// (300, 20) lies in the 64 px month bar, so the click reports sysdate "month" and a null
		// lunar date.
		tap(cal, 300, 20);
		assertEquals("click month null", heard.get(0));
	}

	@Test
	public void pickDay() {
		// February 2026 starts on a Sunday, so cell i is day i + 1. Cell 16 is the 17th, which is
		// lunar 1-1.
		calendar().setDate("2026-02-01");
		show(a, cal);
		tapCell(16);
		assertEquals("2026-02-17", cal.getDate());
		assertEquals("click 2026-02-17 2026-1-1", heard.get(0));

		heard.clear();
		RectF r = cell(cal, 20);
		// A held press gives nothing after 400 ms of idling and has reported a long click by 600
		// ms.
		touch(cal, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0);
		draw(cal);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertTrue(heard.isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("long 2026-02-21 2026-1-5", heard.get(0));
		touch(cal, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 700);
		// the release after a long click reports no click
		assertEquals(1, heard.size());

		heard.clear();
		r = cell(cal, 22);
		// Released at 300 ms, before the long-click delay, the press gives one click. Idling
		// another second after the release adds no late long click.
		touch(cal, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0);
		draw(cal);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		touch(cal, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 300);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(1, heard.size());
		assertEquals("click 2026-02-23 2026-1-7", heard.get(0));

		changes.clear();
		// With true, setDate is expected to notify OnChangeListener once with the new date.
		cal.setDate("2026-03-10", true);
		draw(cal);
		assertEquals("[2026-03-10]", changes.toString());
	}

	@Test
	public void itemsOnDays() {
		calendar().setDate("2026-02-01");
		// As the expectations show, the first field picks solar (0) or lunar (1). The second field
		// repeats yearly (0), monthly (1) or once (2). For example, the birthday dated 2000-02-10
		// shows on 10 February 2026, in cell 9.
		cal.setMemColor(0xff008800);
		cal.setMemday(new String[] { "0^2^2026-02-05^dentist", "0^0^2000-02-10^birthday", "0^1^2026-01-20^rent",
				"1^0^1990-1-15^lunar", "0^2^2026-02-09^inside" });
		Vector<String> ranges = new Vector<String>();
		// A range is start^end^colour^colour^title, and trip must show on both the 6th (cell 5)
		// and the 8th (cell 7).
		ranges.add("2026-02-06^2026-02-10^#ffffffff^#ff0000ff^trip");
		cal.setRangeday(ranges);
		HashMap<String, Vector<String>> sch = new HashMap<String, Vector<String>>();
		Vector<String> day = new Vector<String>();
		// Schedule entries are colour^text per date. The "2" expected in the 12th's cell is not
		// its day number, and no "1" is expected for the single memo on the 5th.
		day.add("#ff00ff00^meeting");
		day.add("#ff00ff00^call");
		sch.put("2026-02-12", day);
		cal.setSchday(sch);
		cal.setShowNumber(2);
		// A fitted sticker must be drawn entirely inside the 14th's cell, cell 13.
		Sticker sticker = new Sticker();
		sticker.setSticker(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		sticker.setWhere(Sticker.WHERE_fit);
		cal.putSticker("2026-02-14", sticker);
		Drawn c = show(a, cal);

		assertEquals(0xff008800, c.text(cell(cal, 4), "dentist").color);
		assertNotNull(c.text(cell(cal, 9), "birthday"));
		assertNotNull(c.text(cell(cal, 19), "rent"));
		// Lunar 1-1 is 17 February, so lunar 1-15 is 3 March, cell 30. The memo is not drawn on
		// solar 15 February.
		assertNotNull(c.text(cell(cal, 30), "lunar"));
		assertNull(c.text(cell(cal, 14), "lunar"));
		assertNotNull(c.text(cell(cal, 5), "trip"));
		assertNotNull(c.text(cell(cal, 7), "trip"));
		assertEquals(0xff00ff00, c.text(cell(cal, 11), "call").color);
		assertNotNull(c.text(cell(cal, 11), "2"));
		assertNull(c.text(cell(cal, 4), "1"));
		boolean stuck = false;
		for (Drawn.Item it : c.items)
			stuck |= "bitmap".equals(it.text) && cell(cal, 13).contains(it.rect);
		assertTrue(stuck);
	}

	@Test
	public void rangeReservesItsLine() {
		calendar().setDate("2026-02-01");
		// trip covers 6 to 10 February and visit covers only the 9th.
		cal.setMemday(new String[] { "0^2^2026-02-09^inside", "0^2^2026-02-03^alone" });
		Vector<String> ranges = new Vector<String>();
		ranges.add("2026-02-06^2026-02-10^#ffffffff^#ff0000ff^trip");
		ranges.add("2026-02-09^2026-02-09^#ffffffff^#ff0000ff^visit");
		cal.setRangeday(ranges);
		Drawn c = show(a, cal);
		Drawn.Item trip = c.text(cell(cal, 7), "trip"), visit = c.text(cell(cal, 8), "visit");
		Drawn.Item inside = c.text(cell(cal, 8), "inside"), alone = c.text(cell(cal, 2), "alone");
		// One line is 10 dp, or 20 px. On the 9th visit sits one line below trip and the memo two
		// lines plus 1 px below it. On the 3rd, with no range, the memo takes trip's offset from
		// the cell top.
		int line = G.getDip(10);
		assertEquals(trip.y + line, visit.y, 0.5);
		assertEquals(trip.y + 1 + 2 * line, inside.y, 0.5);
		assertEquals(trip.y - cell(cal, 7).top + 1, alone.y - cell(cal, 2).top, 0.5);
		// a one-day range ends on its day
		assertNull(c.text(cell(cal, 14), "visit"));
		// one draw uses the ranges up
		assertTrue(ranges.isEmpty());
		// The second draw therefore finds no trip in the 8th's cell.
		assertNull(draw(cal).text(cell(cal, 7), "trip"));
	}

	@Test
	public void lunarMemoMatchesLunarDate() {
		calendar().setDate("2026-02-01");
		// The grid runs from 1 February to 13 March 2026. The solar memo is for 5 January and so
		// appears in no cell, while the lunar 1-5 memo lands on 21 February.
		cal.setMemday(new String[] { "1^0^2000-1-05^padded", "1^1^2000-07-1^monthly", "1^2^2026-1-7^once",
				"0^0^2000-1-05^solar", "1^0^2000-01-05^yearly", "1^1^2000-07-01^monthly2", "1^2^2026-01-07^once2" });
		Drawn c = show(a, cal);
		assertNotNull(c.text(cell(cal, 20), "padded"));	// 2026-02-21 is lunar 1-5
		assertNotNull(c.text(cell(cal, 16), "monthly"));	// 2026-02-17 is lunar 1-1
		assertNotNull(c.text(cell(cal, 22), "once"));
		// stored zero-padded as yyyy-MM-dd, they match the unpadded lunar date too
		assertNotNull(c.text(cell(cal, 20), "yearly"));
		assertNotNull(c.text(cell(cal, 16), "monthly2"));
		assertNotNull(c.text(cell(cal, 22), "once2"));
		for (int i = 0; i < 41; i++)
			assertNull(c.text(cell(cal, i), "solar"));
	}

	@Test
	public void koreanHolidaysAndLunarDates() {
		// The Korean holiday names need lang 1. setEumSu changes which days get a lunar date
		// label.
		G.lang = 1;
		calendar().setDate("2026-02-01");
		cal.setEumSu(1);
		Drawn c = show(a, cal);
		// The 17th and 18th are expected in red and the 19th in white. With setEumSu(1) the 5th
		// shows lunar "12.18", but 설날 shows no "1.1".
		assertEquals(0xffff0000, c.text(cell(cal, 16), "설날").color);
		// the name sits G.getDipDesc(6) = 3 px below the holiday text line at 320 dpi
		assertEquals(cell(cal, 16).top + G.getDip(9) + 3, c.text(cell(cal, 16), "설날").y, 0.5);
		assertEquals(0xffff0000, c.text(cell(cal, 16), "17").color);
		assertEquals(0xffff0000, c.text(cell(cal, 17), "18").color);
		assertEquals(0xffffffff, c.text(cell(cal, 18), "19").color);
		assertNotNull(c.text(cell(cal, 3), "입춘"));
		assertNotNull(c.text(cell(cal, 4), "12.18"));
		assertNull(c.text(cell(cal, 16), "1.1"));

		cal.setDate("2026-09-01");
		// With setEumSu(4), lunar 8.1 on 11 September is labelled but 8.2 on the 12th is not.
		cal.setEumSu(4);
		c = draw(cal);
		assertNotNull(c.text(cell(cal, index("2026-09-25")), "추석"));
		assertNotNull(c.text(cell(cal, index("2026-09-11")), "8.1"));
		assertNull(c.text(cell(cal, index("2026-09-12")), "8.2"));
		cal.setDate("2026-05-01");
		c = draw(cal);
		assertNotNull(c.text(cell(cal, index("2026-05-24")), "석가탄신일"));
		assertNotNull(c.text(cell(cal, index("2026-05-05")), "어린이날"));
		cal.setDate("2019-05-01");
		c = draw(cal);
		// 5 May 2019 fell on a Sunday, and 대체휴일 is expected on the Monday after.
		assertNotNull(c.text(cell(cal, index("2019-05-06")), "대체휴일"));

		// With lang 0 the Korean holiday names are not drawn, while the solar terms still show, in
		// Chinese characters.
		G.lang = 0;
		cal.setDate("2026-02-01");
		c = draw(cal);
		assertNull(c.text(cell(cal, 16), "설날"));
		assertNotNull(c.text(cell(cal, 3), "立春"));
	}

	/** The device calendar: a "legalHoliday" calendar and its events. */
	public static class HolidayProvider extends ContentProvider {
		/**
		 * Each row is {calendar id, title, start millis}. The list is static so a test can fill it
		 * before the provider is queried.
		 */
		static final List<Object[]> events = new ArrayList<Object[]>();

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			// The calendars query returns three (id, name) rows, one with a null name. Only id 7
			// is named legalHoliday.
			if (uri.getPath().endsWith("calendars")) {
				c.addRow(new Object[] { "3", null });
				c.addRow(new Object[] { "5", "personal" });
				c.addRow(new Object[] { "7", "legalHoliday" });
			} else
				for (Object[] e : events)
					if (selection.trim().equals("calendar_id=" + e[0]))
						c.addRow(new Object[] { 1, e[0], e[1], e[2], e[2], 1, 1, 0, 0 });
			return c;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/**
	 * Local midnight of a date with a 1-based month. Calendar.set leaves the current milliseconds
	 * in place.
	 */
	static long millis(int y, int m, int d) {
		Calendar c = Calendar.getInstance();
		c.set(y, m - 1, d, 0, 0, 0);
		return c.getTimeInMillis();
	}

	@Test
	public void holidaysFromDeviceCalendar() {
		// Registering under the com.android.calendar authority routes DeviceApi's queries to
		// HolidayProvider.
		Robolectric.setupContentProvider(HolidayProvider.class, "com.android.calendar");
		HolidayProvider.events.add(new Object[] { "7", "Labour Day", millis(2026, 5, 1) });
		HolidayProvider.events.add(new Object[] { "7", "설날", millis(2026, 2, 17) });
		HolidayProvider.events.add(new Object[] { "7", "추석", millis(2026, 9, 25) });
		HolidayProvider.events.add(new Object[] { "7", "석가탄신일", millis(2026, 5, 24) });
		HolidayProvider.events.add(new Object[] { "7", "Old name", millis(2025, 3, 2) });
		HolidayProvider.events.add(new Object[] { "7", "Day off", millis(2026, 3, 2) });
		HolidayProvider.events.add(new Object[] { "5", "Birthday", millis(2026, 5, 2) });

		// getHoliday is expected to pick calendar 7 by its legalHoliday name and key the map by
		// MM-dd. Of the six events on calendar 7 only Labour Day and Day off are kept, and the
		// Birthday on calendar 5 is ignored.
		HashMap<String, Vector<String>> map = DeviceApi.getHoliday(new View(a));
		assertEquals("7", DeviceApi.holidayId);
		assertEquals(2, map.size());
		assertEquals("[Labour Day]", map.get("05-01").toString());
		assertEquals("[Day off]", map.get("03-02").toString());

		calendar().setDate("2026-05-01");
		Drawn c = show(a, cal);
		int i = index("2026-05-01");
		// The device holiday's name and its day number are both drawn in red.
		assertEquals(0xffff0000, c.text(cell(cal, i), "Labour Day").color);
		assertEquals(0xffff0000, c.text(cell(cal, i), "1").color);
		assertNull(c.text(cell(cal, index("2026-05-02")), "Birthday"));
	}
}
