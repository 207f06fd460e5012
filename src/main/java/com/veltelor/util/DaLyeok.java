package com.veltelor.util;

import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.ULocale;

/**
 * <pre>
 * 	양력 날짜를 한국 음력 날짜로 바꾼다.
 * 	음력은 단기(dangi) 달력으로 구하고, 년도는 단기에서 2333을 빼서 서기로 맞춘다.
 * </pre>
 * 
 * @class	com.veltelor.util.DaLyeok.java
 */
public class DaLyeok {

	// 달력이 그려질 때마다 날짜칸 수만큼 불리므로 단기 달력은 한번만 만들어 둔다.
	private final Calendar eum = Calendar.getInstance(new ULocale("ko_KR@calendar=dangi"));

	/**
	 * @param date	양력 날짜 (yyyy-MM-dd)
	 * @return	음력 날짜 "y-m-d" (0 채움 없음), 윤달은 같은 달 숫자로 나온다.
	 */
	public String yangToEum(String date) {
		return yangToEum(date, "-");
	}

	/**
	 * @param date	양력 날짜 (yyyy-MM-dd)
	 * @param sep	년,월,일 사이에 넣을 구분자
	 * @return	음력 날짜 (0 채움 없음), 예: 2026-02-17 -> "2026" + sep + "1" + sep + "1"
	 */
	public String yangToEum(String date, String sep) {
		// date must split into three numeric parts, or parseInt or the array index throws.
		String[] ymd = date.split("-");
		// Calendar months are 0-based, hence the -1. The day starts at local midnight.
		GregorianCalendar yang = new GregorianCalendar(Integer.parseInt(ymd[0]),
				Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
		// The shared dangi calendar takes the same instant, so its fields now hold the lunar date.
		eum.setTimeInMillis(yang.getTimeInMillis());
		// Example: 2026-02-17 gives extended year 4359, and 4359 - 2333 = 2026. The 0-based month
		// 0 becomes 1.
		return (eum.get(Calendar.EXTENDED_YEAR) - 2333) + sep + (eum.get(Calendar.MONTH) + 1)
				+ sep + eum.get(Calendar.DAY_OF_MONTH);
	}
}
