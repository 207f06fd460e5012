package com.veltelor.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DaLyeokTest {

	/**
	 * One instance serves every call, just as its dangi calendar is reused.
	 */
	DaLyeok eum = new DaLyeok();

	@Test
	public void lunarDateOfSolarDate() {
		// 2026-02-17 is Seollal, lunar 1-1.
		assertEquals("2026-1-1", eum.yangToEum("2026-02-17"));
		assertEquals("2026/1/1", eum.yangToEum("2026-02-17", "/"));
	}

	@Test
	public void seollalAndChuseokOfKnownYears() {
		assertEquals("2024-1-1", eum.yangToEum("2024-02-10", "-"));
		assertEquals("2024-8-15", eum.yangToEum("2024-09-17", "-"));
		assertEquals("2025-1-1", eum.yangToEum("2025-01-29", "-"));
		assertEquals("2025-8-15", eum.yangToEum("2025-10-06", "-"));
	}

	@Test
	public void yearBoundaryAndLeapMonth() {
		// the day before Seollal is still the last day of the previous lunar year
		assertEquals("2024-12-29", eum.yangToEum("2025-01-28", "-"));
		// The twelfth lunar month of 2023 has 30 days.
		assertEquals("2023-12-30", eum.yangToEum("2024-02-09", "-"));
		// solar new year is still in the eleventh lunar month
		assertEquals("2025-11-13", eum.yangToEum("2026-01-01", "-"));
		// 2023 has a leap second month from 2023-03-22: it keeps the month's number
		assertEquals("2023-2-30", eum.yangToEum("2023-03-21", "-"));
		// The leap month restarts at day 1 under the same number, 2.
		assertEquals("2023-2-1", eum.yangToEum("2023-03-22", "-"));
		// The month after the leap month is 3.
		assertEquals("2023-3-1", eum.yangToEum("2023-04-20", "-"));
	}
}
