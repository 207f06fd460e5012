/*
 * Drives each dialog class through a Robolectric Activity as a user would. Each test shows a
 * dialog, finds its widgets by type or label in the window's view tree and clicks or taps them. It
 * then checks the callbacks recorded in heard and whether the dialog has closed. Each helper
 * builds one dialog type with a listener that appends a tag or value to heard, so a test asserts
 * the whole order of callbacks as one list string. screen() idles the main looper first, so queued
 * show and layout work has run before views are searched.
 */
package com.veltelor.dialog;

import static com.veltelor.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.veltelor.TestSupport.Drawn;
import com.veltelor.util.G;
import com.veltelor.view.CalendarViewTest;
import com.veltelor.view.MagicView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DialogsTest {

	/**
	 * Rebuilt before every test by setUp through activity(), which also resets G.lang to 0 and
	 * G.acti to null.
	 */
	Activity a;
	/**
	 * Shared callback log that every helper's listener appends to. Tests clear it between
	 * scenarios, or they assert the accumulated order.
	 */
	final List<String> heard = new ArrayList<String>();

	@Before
	public void setUp() {
		a = activity();
	}

	/**
	 * Running queued main-looper work first lets the dialog's window be shown and laid out before
	 * it is searched.
	 */
	static View screen(Dialog d) {
		idle();
		return d.getWindow().getDecorView();
	}

	/**
	 * text() returns null when no TextView has exactly that label, so a missing button fails the
	 * test here with a NullPointerException.
	 */
	static void click(Dialog d, String label) {
		text(screen(d), label).performClick();
	}

	/**
	 * Seven items in three columns leave the third row with only "g", in its first cell. The
	 * listener logs pos followed by the SparseArray's toString, for example "6 {6=g}".
	 */
	MagicSelectDlg picker(int mode) {
		MagicSelectDlg dlg = new MagicSelectDlg(a, "Pick", mode);
		dlg.setCols(3);
		dlg.setTexts(new String[] { "a", "b", "c", "d", "e", "f", "g" });
		dlg.setOnItemListener(new MagicSelectDlg.OnItemListener() {
			public void OnOkListener(int pos, SparseArray<String> select_index) {
				heard.add(pos + " " + select_index);
			}

			public void OnCancelListener() {
				heard.add("cancel");
			}

			public void OnBackPressed() {
			}
		});
		dlg.show();
		return dlg;
	}

	@Test
	public void pickFromGridDialog() {
		MagicSelectDlg single = picker(MagicSelectDlg.MODE_SINGLE_CHK);
		MagicView grid = find(screen(single), MagicView.class).get(0);
		// Each cell is a third of the grid in both directions, so cell (col, row) is centred at
		// ((col + 0.5) * w, (row + 0.5) * h). For example, 2.5 * h is the middle of the third row.
		float w = grid.getWidth() / 3f, h = grid.getHeight() / 3f;
		// The recording canvas keeps the texts drawn, so "g" can be looked up inside the first
		// cell of the third row.
		Drawn c = draw(grid);
		// the partial last row shows its item, and it can be picked
		assertNotNull(c.text(new RectF(0, 2 * h, w, 3 * h), "g"));
		// In single-check mode one tap reports at once and closes the dialog.
		tap(grid, w / 2, 2.5f * h);
		assertEquals("[6 {6=g}]", heard.toString());
		assertFalse(single.isShowing());

		heard.clear();
		MagicSelectDlg multi = picker(MagicSelectDlg.MODE_MULTI_CHK);
		grid = find(screen(multi), MagicView.class).get(0);
		draw(grid);
		// (1.5w, 0.5h) is index 1 "b" and (0.5w, 1.5h) is index 3 "d". In multi-check mode taps
		// only select, so heard stays empty until OK.
		tap(grid, 1.5f * w, h / 2);
		tap(grid, w / 2, 1.5f * h);
		// a tap on an empty cell of the last row adds nothing
		tap(grid, 1.5f * w, 2.5f * h);
		assertTrue(heard.isEmpty());
		click(multi, "OK");
		// The expected string pairs position 1 with both selected entries.
		assertEquals("[1 {1=b, 3=d}]", heard.toString());
		assertFalse(multi.isShowing());

		heard.clear();
		multi = picker(MagicSelectDlg.MODE_MULTI_CHK);
		click(multi, "Close");
		assertEquals("[cancel]", heard.toString());
		assertFalse(multi.isShowing());

		// OK with nothing selected reports no position
		heard.clear();
		click(picker(MagicSelectDlg.MODE_MULTI_CHK), "OK");
		assertEquals("[-1 {}]", heard.toString());
	}

	/**
	 * Starts from #80112233, with alpha 0x80, red 0x11, green 0x22 and blue 0x33. The listener
	 * logs the saved string, or "cancel".
	 */
	ColorDlg colors() {
		ColorDlg dlg = new ColorDlg(a, 0, "#80112233");
		dlg.setOnItemListener(new ColorDlg.OnItemListener() {
			public void OnOKButtonClickListener(View view, String str) {
				heard.add(str);
			}

			public void OnCancelButtonClickListener(View view) {
				heard.add("cancel");
			}

			public void OnBackPressed() {
			}
		});
		dlg.show();
		return dlg;
	}

	@Test
	public void pickColour() {
		ColorDlg dlg = colors();
		View s = screen(dlg);
		assertNotNull(text(s, "#80112233"));
		List<SeekBar> bars = find(s, SeekBar.class);
		// The first bar holds red, so its progress is the initial colour's red byte, 0x11.
		assertEquals(0x11, bars.get(0).getProgress());
		// Red 255, blue 10 and alpha 0x40 on the fourth bar must rewrite the label as #40FF220A:
		// alpha first, green left at 0x22, and blue 10 shown as 0A. A decimal "10" label must also
		// appear.
		bars.get(0).setProgress(255);
		bars.get(2).setProgress(10);
		bars.get(3).setProgress(0x40);
		assertNotNull(text(s, "#40FF220A"));
		assertNotNull(text(s, "10"));

		// Swatches are recognised as views with a plain colour background that accept clicks. The
		// palette is expected to have 35 of them.
		int swatches = 0;
		View orange = null;
		for (View v : find(s, View.class))
			if (v.getBackground() instanceof ColorDrawable && v.hasOnClickListeners()) {
				swatches++;
				if (((ColorDrawable) v.getBackground()).getColor() == 0xFFFF5200)
					orange = v;
			}
		assertEquals(35, swatches);
		// Picking the 0xFFFF5200 swatch replaces red, green and blue but keeps the chosen alpha
		// 0x40. It also moves the second, green bar to 0x52.
		orange.performClick();
		assertNotNull(text(s, "#40FF5200"));
		assertEquals(0x52, bars.get(1).getProgress());

		click(dlg, "Save");
		assertEquals("[#40FF5200]", heard.toString());
		assertFalse(dlg.isShowing());

		// heard is not cleared here, so this dialog's "cancel" is appended after the saved colour.
		dlg = colors();
		click(dlg, "Close");
		assertEquals("[#40FF5200, cancel]", heard.toString());
		assertFalse(dlg.isShowing());
	}

	/**
	 * The tests use type 0 to check an entered PIN against pass and type 1 for the change flow.
	 * The listener logs the accepted password, or "back".
	 */
	PasswdDlg pin(int type, String pass) {
		PasswdDlg dlg = new PasswdDlg(a, 0, type, pass);
		dlg.setOnItemListener(new PasswdDlg.OnItemListener() {
			public void OnOKButtonClickListener(View v, String password) {
				heard.add(password);
			}

			public void OnBackPressed() {
				heard.add("back");
			}
		});
		dlg.show();
		return dlg;
	}

	/**
	 * Each character presses the keypad button with that label, and 'C' maps to the Clear button.
	 * The screen is re-read for every character, so buttons are found again after each press
	 * changes the view.
	 */
	static void keys(Dialog d, String typed) {
		for (char k : typed.toCharArray())
			for (Button b : find(screen(d), Button.class))
				if (b.getText().toString().equals(k == 'C' ? "Clear" : String.valueOf(k)))
					b.performClick();
	}

	/**
	 * Concatenates the contents of every EditText, which is the digits entered so far.
	 */
	static String boxes(Dialog d) {
		String in = "";
		for (EditText e : find(screen(d), EditText.class))
			in += e.getText();
		return in;
	}

	@Test
	public void checkPin() {
		PasswdDlg dlg = pin(0, "1234");
		keys(dlg, "5C");
		assertEquals("", boxes(dlg));
		// Three digits are held. The fourth completes a four-digit entry, which does not match
		// 1234, so the boxes empty, a toast appears and the dialog stays open.
		keys(dlg, "111");
		assertEquals("111", boxes(dlg));
		keys(dlg, "1");
		assertEquals("", boxes(dlg));
		assertEquals("Password is incorrect.", ShadowToast.getTextOfLatestToast());
		assertTrue(dlg.isShowing());
		keys(dlg, "1234");
		assertEquals("[1234]", heard.toString());
		assertFalse(dlg.isShowing());
	}

	@Test
	public void changePin() {
		// Type 1 goes through old, new and confirm stages. A wrong old PIN (2222) stays on the old
		// stage. A confirm that does not match (5679) stays on confirm without calling back. A
		// match saves and reports the new PIN.
		PasswdDlg dlg = pin(1, "1111");
		View s = screen(dlg);
		assertNotNull(text(s, "The first password is 1111."));
		keys(dlg, "2222");
		assertNotNull(text(s, "Old Password"));
		keys(dlg, "1111");
		assertNotNull(text(s, "New Password"));
		keys(dlg, "5678");
		assertNotNull(text(s, "Confirm Password"));
		keys(dlg, "5679");
		assertEquals("Confirm password is incorrect.", ShadowToast.getTextOfLatestToast());
		assertNotNull(text(s, "Confirm Password"));
		assertTrue(heard.isEmpty());
		keys(dlg, "5678");
		assertEquals("password has been saved.", ShadowToast.getTextOfLatestToast());
		assertEquals("[5678]", heard.toString());
		assertFalse(dlg.isShowing());

		heard.clear();
		dlg = pin(0, "1234");
		// Back is expected to reach OnBackPressed and to dismiss the dialog.
		dlg.onBackPressed();
		assertEquals("[back]", heard.toString());
		assertFalse(dlg.isShowing());
	}

	/**
	 * Returned unshown so each test can set a date before show().
	 */
	SelectDate dates(int mode) {
		SelectDate dlg = new SelectDate(a, 0, "When", mode);
		dlg.setOnItemListener(new SelectDate.OnItemListener() {
			public void OnOKButtonClickListener(View v, String date) {
				heard.add(date);
			}

			public void OnBackPressed() {
				heard.add("back");
			}

			public void OnCancelButtonClickListener(View view) {
				heard.add("cancel");
			}
		});
		return dlg;
	}

	@Test
	public void pickDateMonthOrYear() {
		SelectDate day = dates(SelectDate.SELECT_DAY);
		// This setDate takes a 1-based month, so 3 is March and the calendar reads 2026-03-15.
		day.setDate(2026, 3, 15);
		day.show();
		screen(day);
		assertEquals("2026-03-15", day.getCalendar().getDate());
		draw(day.getCalendar());
		// 1 March 2026 is a Sunday and fills cell 0, so cell 19 is the 20th.
		RectF r = CalendarViewTest.cell(day.getCalendar(), 19);
		tap(day.getCalendar(), r.centerX(), r.centerY());
		click(day, "Apply");
		// Apply reports the date and is followed by a back callback. Close in year mode does the
		// same below.
		assertEquals("[2026-03-20, back]", heard.toString());
		assertFalse(day.isShowing());

		heard.clear();
		SelectDate month = dates(SelectDate.SELECT_MONTH);
		month.setDate("2026-07-01");
		month.show();
		// Month mode shows month names as buttons. Choosing Mar keeps the year and reports day 01.
		click(month, "Mar");
		click(month, "Apply");
		assertEquals("[2026-03-01, back]", heard.toString());

		heard.clear();
		SelectDate year = dates(SelectDate.SELECT_YEAR);
		year.setDate("2026-07-01");
		year.show();
		View s = screen(year);
		// Year mode lists the years around the set one. Moving to 2030 must refresh the same view
		// tree so that it shows 2031.
		assertNotNull(text(s, "2025"));
		assertNotNull(text(s, "2026"));
		assertNotNull(text(s, "2027"));
		year.setDate(2030, 1, 1);
		assertNotNull(text(s, "2031"));
		click(year, "Close");
		assertEquals("[cancel, back]", heard.toString());
		assertFalse(year.isShowing());
	}

	@Test
	public void pickTime() {
		SelectTime dlg = new SelectTime(a, "Time");
		dlg.setOnItemListener(new SelectTime.OnItemListener() {
			public void OnOKButtonClickListener(View v) {
				heard.add("save");
			}

			public void OnCancelButtonClickListener(View v) {
				heard.add("close");
			}
		});
		// Presets 07:45 on the TimePicker before the dialog is shown.
		dlg.setDate(7, 45, null);
		dlg.show();
		TimePicker tp = find(screen(dlg), TimePicker.class).get(0);
		assertEquals(7, tp.getHour());
		assertEquals(45, tp.getMinute());
		// The button must set the picker to the current minute. The clock is read before and after
		// the click, so a minute that rolls over in between still passes.
		Calendar before = Calendar.getInstance();
		click(dlg, "N o w........");
		Calendar after = Calendar.getInstance();
		int shown = tp.getHour() * 60 + tp.getMinute();
		assertTrue(shown == before.get(Calendar.HOUR_OF_DAY) * 60 + before.get(Calendar.MINUTE)
				|| shown == after.get(Calendar.HOUR_OF_DAY) * 60 + after.get(Calendar.MINUTE));
		click(dlg, "Apply");
		assertFalse(dlg.isShowing());
		// A dismissed dialog can be shown again. Its Close adds "close" after the earlier "save".
		dlg.show();
		click(dlg, "Close");
		assertEquals("[save, close]", heard.toString());
		assertFalse(dlg.isShowing());
	}

	/**
	 * Labels are given in the order close, OK, optional. The box shows one button per label, and
	 * the listener logs which one was pressed.
	 */
	MsgManager box(String... buttons) {
		MsgManager msg = new MsgManager(a, "Title", "Message", buttons);
		msg.setOnItemListener(new MsgManager.OnItemListener() {
			public void OnOptButtonClickListener(View v) {
				heard.add("opt");
			}

			public void OnOKButtonClickListener(View v) {
				heard.add("ok");
			}

			public void OnCancelButtonClickListener(View v) {
				heard.add("close");
			}
		});
		msg.show();
		return msg;
	}

	/**
	 * The message box's window is reached through the most recent Dialog that Robolectric
	 * recorded.
	 */
	static Dialog latest() {
		return org.robolectric.shadows.ShadowDialog.getLatestDialog();
	}

	@Test
	public void messageBox() {
		MsgManager msg = box("Close", "OK", "More");
		Dialog d = latest();
		View s = screen(d);
		assertNotNull(text(s, "Title"));
		assertNotNull(text(s, "Message"));
		// The new title must replace the old text in the window that is already shown.
		msg.setTitle("Other title");
		assertNotNull(text(s, "Other title"));
		assertNull(text(s, "Title"));
		click(d, "OK");
		assertFalse(d.isShowing());
		// With three labels the third button reports "opt". With two labels there is no More
		// button, and with one there is no OK.
		box("Close", "OK", "More");
		click(latest(), "More");
		box("Close", "OK");
		assertNull(text(screen(latest()), "More"));
		box("Close");
		assertNull(text(screen(latest()), "OK"));
		click(latest(), "Close");
		assertFalse(latest().isShowing());
		assertEquals("[ok, opt, close]", heard.toString());
	}

	/**
	 * A 300 by 200 frame titled Edit whose listener logs each button and back.
	 */
	ViewManager frame() {
		ViewManager vm = new ViewManager(a, "Edit", 300, 200);
		vm.setOnItemListener(new ViewManager.OnItemListener() {
			public void OnDelButtonClickListener(View v) {
				heard.add("delete");
			}

			public void OnOKButtonClickListener(View v) {
				heard.add("save");
			}

			public void OnCancelButtonClickListener(View v) {
				heard.add("close");
			}

			public void OnBackPressed() {
				heard.add("back");
			}
		});
		return vm;
	}

	@Test
	public void editDialogFrame() {
		ViewManager vm = frame();
		TextView body = new TextView(a);
		body.setText("caller's view");
		// The caller's view is added before show and must end up as a direct child of getView().
		vm.addView(body);
		vm.show();
		View s = screen(vm);
		assertSame(vm.getView(), body.getParent());
		assertTrue(body.isShown());
		assertNotNull(text(s, "Edit"));
		// Delete starts hidden and is shown after setDeleteVisible(true).
		assertFalse(text(s, "Delete").isShown());
		vm.setDeleteVisible(true);
		assertTrue(text(s, "Delete").isShown());
		click(vm, "Delete");
		assertFalse(vm.isShowing());
		vm = frame();
		vm.show();
		click(vm, "Save");
		vm = frame();
		vm.show();
		click(vm, "Close");
		assertFalse(vm.isShowing());
		// Each button click is followed by a back callback, so every closing path here ends with
		// "back".
		assertEquals("[delete, back, save, back, close, back]", heard.toString());
	}

	@Test
	public void buttonRowDialog() {
		// The three labels map to indices 0 to 2 in OnButtonClickListener. Button clicks keep the
		// dialog open, and only back closes it here.
		ViewDialog vd = new ViewDialog(a, 0, "Choose", new String[] { "A", "B", "C" }, 300, 100);
		vd.setOnItemListener(new ViewDialog.OnItemListener() {
			public void OnButtonClickListener(View v, int idx) {
				heard.add("" + idx);
			}

			public void OnBackPressed() {
				heard.add("back");
			}
		});
		vd.show();
		View s = screen(vd);
		assertNotNull(text(s, "Choose"));
		click(vd, "C");
		click(vd, "B");
		assertTrue(vd.isShowing());
		vd.onBackPressed();
		assertFalse(vd.isShowing());
		assertEquals("[2, 1, back]", heard.toString());

		// the caller's corner radius reaches the title
		vd = new ViewDialog(a, 0, "Round", new String[] { "A" }, 300, 100, 9);
		vd.show();
		assertEquals(9f, ((GradientDrawable) text(screen(vd), "Round").getBackground()).getCornerRadius(), 0);
	}
}
