/*
 * Holds app-wide static state and helpers for dates, labels, pixel scaling, toasts, bug reports
 * and resource lookups. Most date helpers read and write "yyyy-MM-dd" strings: they build them
 * with the shared NumFormat and decimalFormat, and parse them by splitting on "-" into Calendar
 * fields. Weekday, month and localized date labels come from L's arrays indexed by lang, so lang
 * must be set before those methods run. getDip needs setDisplayMetrics to have run first. SgteT
 * reports failures through mailToMe using acti, and both toastShow overloads share one Toast.
 */
package com.veltelor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.DatePicker;
import android.widget.Toast;

import com.veltelor.dialog.MsgManager;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * <pre>
 * 	Application 공통처리
 * 	변수 및 공통 메소드 관리용
 * </pre>
 * 
 * @class	com.veltelor.util.G.java
 */
public class G {

	/**
	 * Index into every L label array used below. getJulgi tests it only for exactly 1 and
	 * otherwise takes the second label. getLocaleDate treats 0 as day-first and any other value as
	 * year-first.
	 */
	public static int lang = 0;

	public static String dbfile = "";

	public static int gid = 90000;

	public static int WRAP_CONTENT = LayoutParams.WRAP_CONTENT;

	public static int FILL_PARENT = LayoutParams.FILL_PARENT;

	public static final boolean D = true;

	public static SQLiteDatabase DB = null;
	/**
	 * Pads to at least two digits, so month 8 becomes "08"; used for months, days and time fields.
	 */
	public static DecimalFormat decimalFormat = new DecimalFormat("00");
	/**
	 * Pads years to four digits, so 987 becomes "0987", keeping the "yyyy-MM-dd" shape that
	 * getSubDate and getJulgi rely on.
	 */
	public static DecimalFormat NumFormat = new DecimalFormat("0000");
	/**
	 * Keeps at most four fraction digits and drops trailing zeros, so 3.14159 becomes "3.1416" and
	 * 2.5 stays "2.5".
	 */
	public static DecimalFormat doubleFormat = new DecimalFormat("##.####");
	/**
	 * Groups by thousands with up to three fraction digits, so 1234567.5 becomes "1,234,567.5".
	 */
	public static DecimalFormat moneyFormat = new DecimalFormat("#,###,###,###.###");

	public static String currDate = "";

	public static Module mod = new Module();

	/**
	 * 	현재 작업중인 Activity
	 */
	public static Activity acti = null;

	public static int windowhei = 800;

	/**
	 * Assigned only through setDisplayMetrics and null until then.
	 */
	public static DisplayMetrics displayMetrics = null;

	/**
	 * Stays at 480 dpi until setDisplayMetrics replaces it, so getDipDesc returns a value before
	 * setup but assumes that density.
	 */
	static int densityDpi = DisplayMetrics.DENSITY_XXHIGH;

	/**
	 * Stays -1.0 until setDisplayMetrics runs, so both getDip overloads need that call first or
	 * they return negated values.
	 */
	static double density = -1.0;
	/**
	 * Baseline 160 dpi that getDipDesc scales towards.
	 */
	static int org = DisplayMetrics.DENSITY_DEFAULT;

	/**
	 * Must run before getDip; dm must not be null, since its fields are read at once.
	 */
	public static void setDisplayMetrics(DisplayMetrics dm) {
		displayMetrics = dm;
		densityDpi = displayMetrics.densityDpi;
		density = displayMetrics.density;
	}

	/**
	 * Scales by the device density factor and truncates towards zero, e.g. density 2.625 and su 10
	 * give 26.25, returned as 26.
	 */
	public static int getDip(int su) {
		return (int) (density * su);
	}
	/**
	 * Runs in the opposite direction to getDip: maps a device-pixel count back to baseline units
	 * through densityDpi rather than density, and has a result even before setup because of the
	 * 480 dpi default.
	 */
	public static int getDipDesc(int su) {
		// The ratio is taken in floating point before truncating, for example 160/480 * 6 = 2.
		return (int) ((double) org / densityDpi * su);
	}
	/**
	 * Same scaling as the int overload without truncation, e.g. 2.625 * 10 = 26.25.
	 */
	public static double getDip(double su) {
		return density * su;
	}

	/**
	 * <pre>
	 * 	날자 비교 구문
	 * 	두날자 사이 비교
	 * 	sdate : tdate 오름차 : 기존 ex)2010-4-4 : 2011-8-18
	 * 
	 * 	@param sdate 기존날자
	 * 	@param tdate 비교날자
	 * 	@return true = 기존이 크다.
	 */
	public static boolean SgteT(String sdate, String tdate){
		// Compares the first ten characters as text, which follows date order only for zero-padded
		// "yyyy-MM-dd" strings. The first differing character decides: sdate "2011-08-18" against
		// tdate "2010-04-04" differs at index 3, where '0' < '1', so it returns true. Equal dates
		// give false.
		boolean bContinue = false;
		try {
			// An empty sdate counts as never later and an empty tdate as always earlier; these
			// checks come before any indexing, so empty strings never throw.
			if("".equals(sdate)) return bContinue;
			if("".equals(tdate)) return !bContinue;
			for(int i = 0; i < 10; i++){
				if(tdate.charAt(i) < sdate.charAt(i)){
					return true;
				}else if(tdate.charAt(i) > sdate.charAt(i)){
					return false;
				}
			}
		} catch (Exception e) {
			// A string shorter than ten characters throws in the loop. The failure is offered as a
			// bug report only when acti is set, and the method still returns false.
			if(acti != null) mailToMe(acti, "나의할일 SgteT 오류 >> " + sdate + ":" + tdate, e.getMessage());
		}
		return bContinue;
	}

	/**
	 * 
	 * @param milliseconds date파일 millisecond
	 * @return
	 * @class com.veltelor.util.G.java
	 */
	public static String getDate(long milliseconds) {
		// Delegates with "-" as the separator.
		return getDate(milliseconds, "-");
	}

	/**
	 * Converts epoch milliseconds in the default time zone. chum goes between the four-digit year,
	 * two-digit month and two-digit day, and Calendar's 0-based month gets +1.
	 */
	public static String getDate(long milliseconds, String chum) {
		Calendar rightNow = Calendar.getInstance();
		rightNow.setTimeInMillis(milliseconds);
		int year = rightNow.get(Calendar.YEAR);
		int month = rightNow.get(Calendar.MONTH) + 1;
		int date = rightNow.get(Calendar.DATE);
		return NumFormat.format(year) + chum + decimalFormat.format(month)
				+ chum + decimalFormat.format(date);
	}

	/**
	 * 
	 * @param milliseconds date파일 millisecond
	 * @return
	 * @class com.veltelor.util.G.java
	 */
	public static String getTime(long milliseconds) {
		// Uses the 24-hour clock, so a moment at 15:05:09 gives "15:05:09" rather than an hour of
		// 3.
		Calendar rightNow = Calendar.getInstance();
		rightNow.setTimeInMillis(milliseconds);
		int hour = rightNow.get(Calendar.HOUR_OF_DAY);
		int min = rightNow.get(Calendar.MINUTE);
		int sec = rightNow.get(Calendar.SECOND);
		return decimalFormat.format(hour) + ":" + decimalFormat.format(min)
				+ ":" + decimalFormat.format(sec);
	}

	/**
	 * Same output shape as getDate(long, String), for the current moment.
	 */
	public static String getCurrentDate(String chum) {
		Calendar rightNow = Calendar.getInstance();
		int year = rightNow.get(Calendar.YEAR);
		int month = rightNow.get(Calendar.MONTH) + 1;
		int date = rightNow.get(Calendar.DATE);
		return NumFormat.format(year) + chum + decimalFormat.format(month)
				+ chum + decimalFormat.format(date);
	}

	public static String getCurrentDate() {
		return getCurrentDate("-");
	}

	// 일 단위 비교 시, 날짜가 다음 달로 넘어가면 같은 달 안에 들도록 하루씩 당겨본다.
	public static int getSubDate(String mdate, String sdate, int opt) {
		// Parses both dates by splitting on "-" into year, month (made 0-based) and day, then
		// returns the difference of the single field opt rather than an elapsed span. With
		// Calendar.YEAR, "2012-01-01" and "2011-12-31" give 1. The Calendars keep the current time
		// of day, which does not change these date fields.
		Calendar mNow = Calendar.getInstance();
		String[] tdate = mdate.split("-");
		mNow.set(Calendar.YEAR, Integer.parseInt(tdate[0]));
		mNow.set(Calendar.MONTH, Integer.parseInt(tdate[1]) - 1);
		mNow.set(Calendar.DAY_OF_MONTH, Integer.parseInt(tdate[2]));
		// For day comparisons, an out-of-range day rolls into the next month under the lenient
		// Calendar. The check rebuilds "yyyy-MM" and on a mismatch retries day - 1, day - 2 and
		// finally day - 3. Example: "2011-02-30" first resolves to March 2, day 29 to March 1,
		// then day 28 to February 28, which matches. The prefix test expects a zero-padded month.
		if(opt == Calendar.DATE){
			int year = mNow.get(Calendar.YEAR);
			int month = mNow.get(Calendar.MONTH) + 1;
			if(!mdate.startsWith(NumFormat.format(year) + "-" + decimalFormat.format(month))){
				mNow.set(Calendar.YEAR, Integer.parseInt(tdate[0]));
				mNow.set(Calendar.MONTH, Integer.parseInt(tdate[1]) - 1);
				mNow.set(Calendar.DAY_OF_MONTH, Integer.parseInt(tdate[2]) - 1);
				year = mNow.get(Calendar.YEAR);
				month = mNow.get(Calendar.MONTH) + 1;
				if(!mdate.startsWith(NumFormat.format(year) + "-" + decimalFormat.format(month))){
					mNow.set(Calendar.YEAR, Integer.parseInt(tdate[0]));
					mNow.set(Calendar.MONTH, Integer.parseInt(tdate[1]) - 1);
					mNow.set(Calendar.DAY_OF_MONTH, Integer.parseInt(tdate[2]) - 2);
					year = mNow.get(Calendar.YEAR);
					month = mNow.get(Calendar.MONTH) + 1;
					if(!mdate.startsWith(NumFormat.format(year) + "-" + decimalFormat.format(month))){
						mNow.set(Calendar.YEAR, Integer.parseInt(tdate[0]));
						mNow.set(Calendar.MONTH, Integer.parseInt(tdate[1]) - 1);
						mNow.set(Calendar.DAY_OF_MONTH, Integer.parseInt(tdate[2]) - 3);
					}
				}
			}
		}
		// Applies the same resolution to sdate, so both sides are pulled back alike before
		// subtracting.
		Calendar sNow = Calendar.getInstance();
		tdate = sdate.split("-");
		sNow.set(Calendar.YEAR, Integer.parseInt(tdate[0]));
		sNow.set(Calendar.MONTH, Integer.parseInt(tdate[1]) - 1);
		sNow.set(Calendar.DAY_OF_MONTH, Integer.parseInt(tdate[2]));
		if(opt == Calendar.DATE){
			int year = sNow.get(Calendar.YEAR);
			int month = sNow.get(Calendar.MONTH) + 1;
			if(!sdate.startsWith(NumFormat.format(year) + "-" + decimalFormat.format(month))){
				sNow.set(Calendar.YEAR, Integer.parseInt(tdate[0]));
				sNow.set(Calendar.MONTH, Integer.parseInt(tdate[1]) - 1);
				sNow.set(Calendar.DAY_OF_MONTH, Integer.parseInt(tdate[2]) - 1);
				year = sNow.get(Calendar.YEAR);
				month = sNow.get(Calendar.MONTH) + 1;
				if(!sdate.startsWith(NumFormat.format(year) + "-" + decimalFormat.format(month))){
					sNow.set(Calendar.YEAR, Integer.parseInt(tdate[0]));
					sNow.set(Calendar.MONTH, Integer.parseInt(tdate[1]) - 1);
					sNow.set(Calendar.DAY_OF_MONTH, Integer.parseInt(tdate[2]) - 2);
					year = sNow.get(Calendar.YEAR);
					month = sNow.get(Calendar.MONTH) + 1;
					if(!sdate.startsWith(NumFormat.format(year) + "-" + decimalFormat.format(month))){
						sNow.set(Calendar.YEAR, Integer.parseInt(tdate[0]));
						sNow.set(Calendar.MONTH, Integer.parseInt(tdate[1]) - 1);
						sNow.set(Calendar.DAY_OF_MONTH, Integer.parseInt(tdate[2]) - 3);
					}
				}
			}
		}
		// Subtracts the field values only; for Calendar.DATE across a month boundary, "2011-03-01"
		// minus "2011-02-28" gives 1 - 28 = -27.
		return mNow.get(opt) - sNow.get(opt);
	}

	/**
	 * Shifts today by the offsets through set and relies on lenient rollover, e.g. month index 11
	 * plus 1 becomes January of the next year. Each get between the sets normalizes the fields set
	 * so far, so a month offset from a late day such as the 31st can carry into the following
	 * month.
	 */
	public static String getCurrentDate(int cyear, int cmonth, int cday, String chum) {
		Calendar rightNow = Calendar.getInstance();
		rightNow.set(Calendar.YEAR, rightNow.get(Calendar.YEAR) + cyear);
		rightNow.set(Calendar.MONTH, rightNow.get(Calendar.MONTH) + cmonth);
		rightNow.set(Calendar.DAY_OF_MONTH,rightNow.get(Calendar.DAY_OF_MONTH) + cday);
		int year = rightNow.get(Calendar.YEAR);
		int month = rightNow.get(Calendar.MONTH) + 1;
		int date = rightNow.get(Calendar.DATE);
		return NumFormat.format(year) + chum + decimalFormat.format(month)
				+ chum + decimalFormat.format(date);
	}

	/**
	 * Same as the four-argument overload, with "-" fixed as the separator.
	 */
	public static String getCurrentDate(int cyear, int cmonth, int cday) {
		Calendar rightNow = Calendar.getInstance();
		rightNow.set(Calendar.YEAR, rightNow.get(Calendar.YEAR) + cyear);
		rightNow.set(Calendar.MONTH, rightNow.get(Calendar.MONTH) + cmonth);
		rightNow.set(Calendar.DAY_OF_MONTH,rightNow.get(Calendar.DAY_OF_MONTH) + cday);
		int year = rightNow.get(Calendar.YEAR);
		int month = rightNow.get(Calendar.MONTH) + 1;
		int date = rightNow.get(Calendar.DATE);
		return NumFormat.format(year) + "-" + decimalFormat.format(month)
				+ "-" + decimalFormat.format(date);
	}

	/**
	 * DatePicker months are 0-based, hence the +1.
	 */
	public static String getDate(DatePicker dp) {
		return NumFormat.format(dp.getYear()) + "-"
				+ decimalFormat.format(dp.getMonth() + 1) + "-"
				+ decimalFormat.format(dp.getDayOfMonth());
	}

	/**
	 * Expects a 1-based month, since none is added.
	 */
	public static String getDate(int year, int month, int day) {
		return NumFormat.format(year) + "-" + decimalFormat.format(month) + "-"
				+ decimalFormat.format(day);
	}

	/**
	 * add clamps to the end of the month and runs day first, then month, then year, so the order
	 * matters. "2011-01-30" with cday 1 and cmonth 1 gives 2011-01-31, then 2011-02-28; month
	 * first would have given 2011-03-01. Zero offsets are skipped.
	 */
	public static String getDate(String souDate, int cyear, int cmonth, int cday) {
		Calendar rightNow = Calendar.getInstance();

		String[] sdate = souDate.split("-");

		rightNow.set(Calendar.DAY_OF_MONTH, Integer.parseInt(sdate[2]));
		rightNow.set(Calendar.MONTH, Integer.parseInt(sdate[1]) - 1);
		rightNow.set(Calendar.YEAR, Integer.parseInt(sdate[0]));
		if (cday != 0)
			rightNow.add(Calendar.DAY_OF_MONTH, cday);
		if (cmonth != 0)
			rightNow.add(Calendar.MONTH, cmonth);
		if (cyear != 0)
			rightNow.add(Calendar.YEAR, cyear);

		int year = rightNow.get(Calendar.YEAR);
		int month = rightNow.get(Calendar.MONTH) + 1;
		int date = rightNow.get(Calendar.DATE);
		return NumFormat.format(year) + "-" + decimalFormat.format(month)
				+ "-" + decimalFormat.format(date);
	}

	/**
	 * Passes Calendar's 0-based month straight through, as DatePicker.init expects, and registers
	 * no change listener.
	 */
	public static void setDate(DatePicker dp) {
		Calendar rightNow = Calendar.getInstance();
		int year = rightNow.get(Calendar.YEAR);
		int month = rightNow.get(Calendar.MONTH);
		int day = rightNow.get(Calendar.DAY_OF_MONTH);
		dp.init(year, month, day, null);
	}

	public static String getCurrentWeek() {
		// Calendar.SUNDAY has no case and keeps the label set before the switch.
		int nWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		String sWeek = L.sunday[lang];
		switch (nWeek) {
		case Calendar.MONDAY:
			sWeek = L.monday[lang];
			break;
		case Calendar.TUESDAY:
			sWeek = L.tuesday[lang];
			break;
		case Calendar.WEDNESDAY:
			sWeek = L.wednesday[lang];
			break;
		case Calendar.THURSDAY:
			sWeek = L.thursday[lang];
			break;
		case Calendar.FRIDAY:
			sWeek = L.friday[lang];
			break;
		case Calendar.SATURDAY:
			sWeek = L.saturday[lang];
			break;
		}
		return sWeek;
	}

	// week: 0 = 일요일 ... 6 = 토요일
	public static String getShortWeek(int week) {
		// Any value outside 1..6, including 0, yields the Sunday label. This counts from 0, unlike
		// Calendar's 1-based DAY_OF_WEEK.
		String sweek = L.sun[lang];
		switch (week) {
		case 1:
			sweek = L.mon[lang];
			break;
		case 2:
			sweek = L.tue[lang];
			break;
		case 3:
			sweek = L.wed[lang];
			break;
		case 4:
			sweek = L.thu[lang];
			break;
		case 5:
			sweek = L.fri[lang];
			break;
		case 6:
			sweek = L.sat[lang];
			break;
		}
		return sweek;
	}

	/**
	 * Resolves the weekday of a "y-M-d" string in the default calendar. The lenient set means a
	 * day such as 31 in a 30-day month takes the weekday of the next month's first day. Sunday is
	 * again the preset label.
	 */
	public static String getWeek(String strDate) {
		String sYear = strDate.split("-")[0];
		String sMonth = strDate.split("-")[1];
		String sDay = strDate.split("-")[2];
		Calendar date = Calendar.getInstance();
		date.set(Integer.parseInt(sYear), Integer.parseInt(sMonth) - 1, Integer
				.parseInt(sDay));
		int nWeek = date.get(Calendar.DAY_OF_WEEK);
		String sWeek = L.sunday[lang];
		switch (nWeek) {
		case Calendar.MONDAY:
			sWeek = L.monday[lang];
			break;
		case Calendar.TUESDAY:
			sWeek = L.tuesday[lang];
			break;
		case Calendar.WEDNESDAY:
			sWeek = L.wednesday[lang];
			break;
		case Calendar.THURSDAY:
			sWeek = L.thursday[lang];
			break;
		case Calendar.FRIDAY:
			sWeek = L.friday[lang];
			break;
		case Calendar.SATURDAY:
			sWeek = L.saturday[lang];
			break;
		}
		return sWeek;
	}

	/**
	 * Returns Calendar's numbering, 1 for Sunday through 7 for Saturday; getShortWeek instead
	 * counts from 0.
	 */
	public static int getWeek2Int(String strDate) {
		String sYear = strDate.split("-")[0];
		String sMonth = strDate.split("-")[1];
		String sDay = strDate.split("-")[2];
		Calendar date = Calendar.getInstance();
		date.set(Integer.parseInt(sYear), Integer.parseInt(sMonth) - 1, Integer
				.parseInt(sDay));
		return date.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Takes a 0-based month index like Calendar.MONTH; any value outside 0..10, negatives
	 * included, maps to the twelfth label.
	 */
	public static String getMonth(int month) {
		String sMonth = "";
		switch (month) {
		case 0:
			sMonth = L.month01[lang];
			break;
		case 1:
			sMonth = L.month02[lang];
			break;
		case 2:
			sMonth = L.month03[lang];
			break;
		case 3:
			sMonth = L.month04[lang];
			break;
		case 4:
			sMonth = L.month05[lang];
			break;
		case 5:
			sMonth = L.month06[lang];
			break;
		case 6:
			sMonth = L.month07[lang];
			break;
		case 7:
			sMonth = L.month08[lang];
			break;
		case 8:
			sMonth = L.month09[lang];
			break;
		case 9:
			sMonth = L.month10[lang];
			break;
		case 10:
			sMonth = L.month11[lang];
			break;
		default:
			sMonth = L.month12[lang];
		}
		return sMonth;
	}

	/**
	 * Reads the 1-based month from the second "-" field, so "2011-08-18" gives month08. Any number
	 * outside 1..11 maps to the twelfth label, and a non-numeric field throws
	 * NumberFormatException.
	 */
	public static String getMonth(String strDate) {
		String sMonth = strDate.split("-")[1];
		switch (Integer.parseInt(sMonth)) {
		case 1:
			sMonth = L.month01[lang];
			break;
		case 2:
			sMonth = L.month02[lang];
			break;
		case 3:
			sMonth = L.month03[lang];
			break;
		case 4:
			sMonth = L.month04[lang];
			break;
		case 5:
			sMonth = L.month05[lang];
			break;
		case 6:
			sMonth = L.month06[lang];
			break;
		case 7:
			sMonth = L.month07[lang];
			break;
		case 8:
			sMonth = L.month08[lang];
			break;
		case 9:
			sMonth = L.month09[lang];
			break;
		case 10:
			sMonth = L.month10[lang];
			break;
		case 11:
			sMonth = L.month11[lang];
			break;
		default:
			sMonth = L.month12[lang];
		}
		return sMonth;
	}

	/**
	 * Same format as getTime, for the current moment.
	 */
	public static String getCurrentTime() {
		Calendar rightNow = Calendar.getInstance();
		int hour = rightNow.get(Calendar.HOUR_OF_DAY);
		int minute = rightNow.get(Calendar.MINUTE);
		int sec = rightNow.get(Calendar.SECOND);
		return decimalFormat.format(hour) + ":" + decimalFormat.format(minute)
				+ ":" + decimalFormat.format(sec);
	}

	/**
	 * Shows a two-button dialog with str appended to a fixed notice. Only the OK handler acts: it
	 * hands subject title and body str to whatever app handles a plain-text ACTION_SEND, so
	 * nothing is sent unless the user chooses to. Cancel and the optional button do nothing.
	 */
	public static void mailToMe(Activity a, final String title, final String str) {
		MsgManager msgdlg = new MsgManager(a, "Bug Report to Developer ~", 
				"오류가 났습니다. \n 개발자에게 오류내용을 보내주시면 오류을 해결하는데 도움이 됩니다. \n\n" + str,
				new String[] { "NO", "YES" });
		msgdlg.show();
		msgdlg.setOnItemListener(new MsgManager.OnItemListener() {

			@Override
			public void OnOKButtonClickListener(View v) {

				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, title);
				intent.putExtra(Intent.EXTRA_TEXT, str);
				intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "bugreport@mail.example" });
				a.startActivity(intent);
			}

			@Override
			public void OnCancelButtonClickListener(View v) {
			}

			@Override
			public void OnOptButtonClickListener(View v) {
			}

		});
	}

	/**
	 * 
	 * <pre>
	 * 	기본날자 표기를 언어에 맞게 입력함.
	 * </pre>
	 * 
	 * @param strDate
	 * @return
	 * @class com.veltelor.util.G.java
	 * @method getLocaleDate
	 */
	public static String getLocaleDate(String strDate, int opt) {
		// Splits "y-M-d" and swaps the month number for its L label before formatting. lang 0
		// orders day, month, year with ". " separators; other languages order year, month, day
		// with L.year and L.day suffixes. opt 0 adds the weekday, 1 drops it, 2 keeps only day and
		// month, and any other value only the day. Example: lang 0, opt 1 for "2011-08-18" gives
		// "18. " + month08 + ". 2011".
		String sYear = strDate.split("-")[0];
		String sMonth = strDate.split("-")[1];
		String sDay = strDate.split("-")[2];
		String strWeek = getWeek(strDate);
		sMonth = getMonth(strDate);
		String ret = "";
		if (lang == 0) {
			if (opt == 0)
				ret = sDay + ". " + sMonth + ". " + sYear + " " + strWeek;
			else if (opt == 1)
				ret = sDay + ". " + sMonth + ". " + sYear;
			else if (opt == 2)
				ret = sDay + ". " + sMonth + ". ";
			else
				ret = sDay;
		} else {
			if (opt == 0)
				ret = sYear + L.year[lang] + " " + sMonth + " " + sDay
						+ L.day[lang] + " " + strWeek;
			else if (opt == 1)
				ret = sYear + L.year[lang] + " " + sMonth + " " + sDay
						+ L.day[lang];
			else if (opt == 2)
				ret = sMonth + " " + sDay + L.day[lang];
			else
				ret = sDay + L.day[lang];
		}
		return ret;
	}
	
	/**
	 * Matches the text after the first five characters against 24 fixed "MM-dd" keys whatever the
	 * year, so the input must have a four-digit year and a zero-padded month and day. lang 1
	 * selects the first label of each pair, and any other lang the second. Unmatched dates return
	 * "", and input shorter than five characters throws.
	 */
	public static String getJulgi(String date){
		String julgi = "";
		if(date.substring(5).equals("02-04")){
			julgi = lang == 1? "입춘" : "立春";
		}else if(date.substring(5).equals("02-19")){
			julgi = lang == 1? "우수" : "雨水";
		}else if(date.substring(5).equals("03-05")){
			julgi = lang == 1? "경칩" : "驚蟄";
		}else if(date.substring(5).equals("03-20")){
			julgi = lang == 1? "춘분" : "春分";
		}else if(date.substring(5).equals("04-04")){
			julgi = lang == 1? "청명" : "淸明";
		}else if(date.substring(5).equals("04-20")){
			julgi = lang == 1? "곡우" : "穀雨";
		}else if(date.substring(5).equals("05-05")){
			julgi = lang == 1? "입하" : "立夏";
		}else if(date.substring(5).equals("05-20")){
			julgi = lang == 1? "소만" : "小滿";
		}else if(date.substring(5).equals("06-05")){
			julgi = lang == 1? "망종" : "芒種";
		}else if(date.substring(5).equals("06-21")){
			julgi = lang == 1? "하지" : "夏至";
		}else if(date.substring(5).equals("07-07")){
			julgi = lang == 1? "소서" : "小暑";
		}else if(date.substring(5).equals("07-22")){
			julgi = lang == 1? "대서" : "大暑";
		}else if(date.substring(5).equals("08-07")){
			julgi = lang == 1? "입추" : "立秋";
		}else if(date.substring(5).equals("08-23")){
			julgi = lang == 1? "처서" : "處暑";
		}else if(date.substring(5).equals("09-07")){
			julgi = lang == 1? "백로" : "白露";
		}else if(date.substring(5).equals("09-22")){
			julgi = lang == 1? "추분" : "秋分";
		}else if(date.substring(5).equals("10-08")){
			julgi = lang == 1? "한로" : "寒露";
		}else if(date.substring(5).equals("10-23")){
			julgi = lang == 1? "상강" : "霜降";
		}else if(date.substring(5).equals("11-07")){
			julgi = lang == 1? "입동" : "立冬";
		}else if(date.substring(5).equals("11-22")){
			julgi = lang == 1? "소설" : "小雪";
		}else if(date.substring(5).equals("12-07")){
			julgi = lang == 1? "대설" : "大雪";
		}else if(date.substring(5).equals("12-21")){
			julgi = lang == 1? "동지" : "冬至";
		}else if(date.substring(5).equals("01-06")){
			julgi = lang == 1? "소한" : "小寒";
		}else if(date.substring(5).equals("01-20")){
			julgi = lang == 1? "대한" : "大寒";
		}
		return julgi;
	}

	/**
	 * Defaults to opt 1, the form without the weekday.
	 */
	public static String getLocaleDate(String strDate) {
		return getLocaleDate(strDate, 1);
	}

	/**
	 * Shared by both toastShow overloads, so a new message replaces the one on screen instead of
	 * queueing behind it.
	 */
	static Toast toast = null;

	/**
	 * Cancelling the previous Toast before making a new one is what makes rapid calls show only
	 * the latest message.
	 */
	public static void toastShow(Activity a, String message) {
		if (toast == null) {
			toast = Toast.makeText(a, message, Toast.LENGTH_SHORT);
		} else {
			toast.cancel();
			toast = Toast.makeText(a, message, Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	/**
	 * Same as the Activity overload, for any Context. A call with an Activity argument binds to
	 * the more specific overload at compile time.
	 */
	public static void toastShow(Context a, String message) {
		if (toast == null) {
			toast = Toast.makeText(a, message, Toast.LENGTH_SHORT);
		} else {
			toast.cancel();
			toast = Toast.makeText(a, message, Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	/**
	 * <pre>
	 * 	리소스파일에 정의된 아이디를 불러오는데
	 * 	id, string 등
	 * </pre>
	 * 
	 * @param a Activity
	 * @param ro mipmap or string or id
	 * @param strId
	 * @return 리소스 아이디
	 * @class com.veltelor.util.G.java
	 * @method getRId
	 */
	public static int getRId(Activity a, String ro, String strId) {
		// Looks up a resource by name and type (ro, e.g. "string" or "id") in the app's own
		// package; Resources.getIdentifier returns 0 when nothing matches.
		return a.getResources().getIdentifier(strId, ro, a.getPackageName());
	}

}
