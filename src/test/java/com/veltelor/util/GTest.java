/*
 * Checks the static helpers of G, the word tables of L and the builders of Module against fixed
 * inputs. It runs under a Robolectric Activity at 360 by 640 dp xhdpi, so dp conversions are fixed
 * at 2 px per dp. Dates go in and come out as yyyy-MM-dd strings. G.lang is a shared static that
 * selects one of four languages, and activity() resets it to 0 before each test, along with
 * G.acti. Some results are checked through Robolectric shadows instead of return values: the
 * latest dialog, toast or started Intent.
 */
package com.veltelor.util;

import static com.veltelor.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GTest {

	Activity a;

	@Before
	public void setUp() {
		a = activity();
	}

	@Test
	public void dateHelpers() {
		Calendar c = Calendar.getInstance();
		// java.util.Calendar months are 0-based, so 1 is February: 2026-02-07 09:05:03.
		c.set(2026, 1, 7, 9, 5, 3);
		assertEquals("2026-02-07", G.getDate(c.getTimeInMillis()));
		assertEquals("2026.02.07", G.getDate(c.getTimeInMillis(), "."));
		assertEquals("09:05:03", G.getTime(c.getTimeInMillis()));
		// Unlike Calendar, getDate(y, m, d) takes a 1-based month, so 3 gives March.
		assertEquals("2026-03-05", G.getDate(2026, 3, 5));
		// getCurrentDate(y, m, d) must equal shifting today's date by the same years, months and
		// days.
		assertEquals(G.getCurrentDate(0, 0, 1), G.getDate(G.getCurrentDate(), 0, 0, 1));
		assertEquals(G.getCurrentDate(".").replace('.', '-'), G.getCurrentDate());
		// 2026-02-17 is a Tuesday. getWeek2Int gives 3, so Sunday is 1, as in
		// Calendar.DAY_OF_WEEK.
		assertEquals("TUE", G.getWeek("2026-02-17"));
		assertEquals(3, G.getWeek2Int("2026-02-17"));
		// Index 2 gives "Tu", and an index past the week, 9, is expected to give "Su".
		assertEquals("Tu", G.getShortWeek(2));
		assertEquals("Su", G.getShortWeek(9));
		assertEquals("Jan", G.getMonth(0));
		assertEquals("Dec", G.getMonth(11));
		assertEquals("Feb", G.getMonth("2026-02-17"));
		// G.getDipDesc scales from the 160 dpi base: 6 at 320 dpi is 3
		assertEquals(3, G.getDipDesc(6));
		// At 320 dpi getDip doubles, so 10 dp is 20 px.
		assertEquals(20, G.getDip(10));
	}

	@Test
	public void shiftsClampAndRoll() {
		// Adding a month to 31 January 2011 clamps to 28 February. Adding a year to 29 February
		// 2024 clamps to 28 February 2025. Day shifts roll across month and year ends.
		assertEquals("2011-02-28", G.getDate("2011-01-31", 0, 1, 0));
		assertEquals("2027-01-01", G.getDate("2026-12-31", 0, 0, 1));
		assertEquals("2024-02-29", G.getDate("2024-03-01", 0, 0, -1));
		assertEquals("2025-02-28", G.getDate("2024-02-29", 1, 0, 0));
	}

	@Test
	public void comparesAndDifferences() {
		// SgteT is true only when the first date is strictly later. An empty first string gives
		// false, and an empty second string gives true.
		assertTrue(G.SgteT("2011-08-18", "2010-04-04"));
		assertFalse(G.SgteT("2010-04-04", "2011-08-18"));
		assertFalse(G.SgteT("2026-02-17", "2026-02-17"));
		assertFalse(G.SgteT("", "2026-02-17"));
		assertTrue(G.SgteT("2026-02-17", ""));
		// a string shorter than yyyy-MM-dd fails inside and gives false
		assertFalse(G.SgteT("2026-01", "2026-01-01"));

		// getSubDate subtracts the second date from the first by field: 2011 − 2010 = 1 year even
		// though less than a full year passed, and May − March = 2 months.
		assertEquals(1, G.getSubDate("2011-03-01", "2010-12-31", Calendar.YEAR));
		assertEquals(2, G.getSubDate("2026-05-01", "2026-03-31", Calendar.MONTH));
		assertEquals(4, G.getSubDate("2026-03-05", "2026-03-01", Calendar.DATE));
		// a day past the month's end is pulled back into the month
		assertEquals(27, G.getSubDate("2026-02-30", "2026-02-01", Calendar.DATE));
		// Likewise 02-31 becomes 02-28, so 3 − 28 = −25.
		assertEquals(-25, G.getSubDate("2026-02-03", "2026-02-31", Calendar.DATE));
	}

	@Test
	public void localeDatesInEachLanguage() {
		// Style 0 adds the weekday and the one-argument form leaves it out. Style 2 drops the
		// year, and style 5 keeps only the day.
		assertEquals("17. Feb. 2026 TUE", G.getLocaleDate("2026-02-17", 0));
		assertEquals("17. Feb. 2026", G.getLocaleDate("2026-02-17"));
		assertEquals("17. Feb. ", G.getLocaleDate("2026-02-17", 2));
		assertEquals("17", G.getLocaleDate("2026-02-17", 5));
		// The expected strings show lang 1 as Korean, 2 as Japanese and 3 as Chinese. Every later
		// call follows the static value.
		G.lang = 1;
		assertEquals("2026년 2월 17일 화요일", G.getLocaleDate("2026-02-17", 0));
		assertEquals(G.getWeek(G.getCurrentDate()), G.getCurrentWeek());
		G.lang = 2;
		assertEquals("2026年 2月 17日", G.getLocaleDate("2026-02-17", 1));
		assertEquals("2月 17日", G.getLocaleDate("2026-02-17", 2));
		G.lang = 3;
		assertEquals("17天", G.getLocaleDate("2026-02-17", 3));
		assertEquals("星期二", G.getWeek("2026-02-17"));
	}

	@Test
	public void solarTerms() {
		// Solar-term names follow G.lang, and lang 0 gives the Chinese characters. A day that is
		// not a term, or a date that is not zero-padded, gives an empty string.
		G.lang = 1;
		assertEquals("입춘", G.getJulgi("2026-02-04"));
		assertEquals("동지", G.getJulgi("2026-12-21"));
		G.lang = 0;
		assertEquals("立春", G.getJulgi("2026-02-04"));
		assertEquals("小寒", G.getJulgi("2027-01-06"));
		assertEquals("", G.getJulgi("2026-02-05"));
		assertEquals("", G.getJulgi("2026-2-4"));
	}

	@Test
	public void toastsAndResourceIds() {
		// Toasts from an Activity and from the application context both reach the host, and the
		// latest one is "second".
		G.toastShow(a, "first");
		G.toastShow(a.getApplicationContext(), "second");
		assertEquals("second", ShadowToast.getTextOfLatestToast());
		// An unknown resource name gives id 0.
		assertEquals(0, G.getRId(a, "drawable", "no_such_picture"));
	}

	@Test
	public void mailToMeAsksFirst() {
		// mailToMe first opens a confirm dialog. NO closes it and starts no Activity. YES starts
		// an ACTION_SEND Intent that carries the subject and text, then closes the dialog.
		G.mailToMe(a, "subject", "what went wrong");
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertNotNull(text(d.getWindow().getDecorView(), "Bug Report to Developer ~"));
		text(d.getWindow().getDecorView(), "NO").performClick();
		assertFalse(d.isShowing());
		assertNull(shadowOf(a).getNextStartedActivity());

		G.mailToMe(a, "subject", "what went wrong");
		d = ShadowDialog.getLatestDialog();
		text(d.getWindow().getDecorView(), "YES").performClick();
		Intent mail = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("what went wrong", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(d.isShowing());

		// a failed compare reports through the mail when an Activity is registered
		G.acti = a;
		G.SgteT("2026-01", "2026-01-01");
		assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "YES"));
	}

	@Test
	public void wordsPerLanguage() {
		assertEquals("OK", L.ok());
		// L.now is indexed directly by G.lang, while the other words come through methods that
		// read it.
		assertEquals(" Today ", L.now[G.lang]);
		G.lang = 1;
		assertEquals("확인", L.ok());
		assertEquals("닫기", L.close());
		assertEquals("12월", L.month12[G.lang]);
		G.lang = 2;
		assertEquals("はい", L.yes());
		G.lang = 3;
		assertEquals("Close", L.close());
		assertTrue(L.upgrade().startsWith("嗨"));
	}

	@Test
	public void moduleBuildsViewsAndAnimations() {
		Module mod = new Module();
		// Type 3 gives a flat gradient with the same colour twice and the given corner radius.
		// Type 2 pairs the colour with a second, slightly different one.
		GradientDrawable flat = (GradientDrawable) mod.getDrawable(3, 0xff112233, 4);
		assertArrayEquals(new int[] { 0xff112233, 0xff112233 }, flat.getColors());
		assertEquals(4f, flat.getCornerRadius(), 0);
		assertArrayEquals(new int[] { 0xdd333333, 0xdf333332 }, ((GradientDrawable) mod.getDrawable(2, 0xdd333333)).getColors());

		// The pressed state uses the second colour and the plain enabled state uses the first. The
		// two-argument form derives its own pressed colour, expected 0x77ffffff from 0x22ffffff.
		StateListDrawable button = mod.getButton(3, 0xff0000ff, 0xffff0000, 3);
		button.setState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled });
		assertEquals(0xffff0000, ((GradientDrawable) button.getCurrent()).getColors()[0]);
		button.setState(new int[] { android.R.attr.state_enabled });
		assertEquals(0xff0000ff, ((GradientDrawable) button.getCurrent()).getColors()[0]);
		button = mod.getButton(3, 0x22ffffff);
		button.setState(new int[] { android.R.attr.state_pressed });
		assertEquals(0x77ffffff, ((GradientDrawable) button.getCurrent()).getColors()[0]);

		// The int array gives the margins, with the fourth one, 4, as the bottom. The trailing
		// true sets weight 1, and without it the weight is 0.
		LinearLayout.LayoutParams lp = mod.getLParam(10, 20, new int[] { 1, 2, 3, 4 }, true);
		assertEquals(1f, lp.weight, 0);
		assertEquals(4, lp.bottomMargin);
		assertEquals(0f, mod.getLParam(10, 20).weight, 0);
		// The rule takes the anchor id when one is given, and TRUE without one. A negative anchor
		// leaves the rule at 0.
		RelativeLayout.LayoutParams rp = mod.getRParam(10, 20, RelativeLayout.BELOW, 7);
		assertEquals(7, rp.getRules()[RelativeLayout.BELOW]);
		rp = mod.getRParam(10, 20, RelativeLayout.ALIGN_PARENT_RIGHT);
		assertEquals(RelativeLayout.TRUE, rp.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(0, mod.getRParam(10, 20, RelativeLayout.BELOW, -5).getRules()[RelativeLayout.BELOW]);

		// Index 9 gives null, and the set is expected to hold nine animations.
		assertTrue(mod.getAnimation(0) instanceof TranslateAnimation);
		assertEquals(500, mod.getAnimation(4).getDuration());
		assertTrue(mod.getAnimation(8) instanceof AlphaAnimation);
		assertEquals(150, mod.getAnimation(8).getDuration());
		assertNull(mod.getAnimation(9));
		assertEquals(9, mod.getAnimationSet().getAnimations().size());

		RelativeLayout bar = mod.makeTitlebar(a, "Title", 0);
		assertNotNull(text(bar, "Title"));
	}
}
