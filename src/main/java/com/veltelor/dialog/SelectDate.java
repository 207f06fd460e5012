/*
 * Shows a date picker dialog whose body is a day calendar, a month view or a year view, chosen
 * once by the mode passed to the constructor. The picker is kept in dp, and getDate, setDate and
 * setTextColor cast it according to mode, so mode and dp must always agree. A button row holds
 * Close at the right and Save to its left. Save sends getDate() to OnItemListener before
 * dismissing, Close sends a cancel, and every dismiss also reports OnBackPressed.
 */
package com.veltelor.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltelor.util.G;
import com.veltelor.util.L;
import com.veltelor.view.CalendarView;
import com.veltelor.view.MonthView;
import com.veltelor.view.YearView;

public class SelectDate extends FreeDialog {
	/**
	 * SELECT_WEEK is accepted, but the constructor builds no picker for it and getDate returns ""
	 * in that mode.
	 */
	public static final int SELECT_DAY = 0;
	public static final int SELECT_WEEK = 1;
	public static final int SELECT_MONTH = 2;
	public static final int SELECT_YEAR = 3;

	private Activity mActi = null;

	/**
	 * Picker view; its concrete class depends on mode, and it stays null for SELECT_WEEK or any
	 * unlisted mode.
	 */
	private View dp = null;

	private int mode = 0;
	/**
	 * Counter for view ids; the constructor uses three of them, so the ids are 200000 to 200002.
	 */
	private int gid = 200000;
	TextView _tvTitle = null;

	OnItemListener OnItemListener = null;

	public void setOnItemListener(OnItemListener o) {
		this.OnItemListener = o;
	}

	public SelectDate(Activity a, int lang, String title) {
		this(a, lang, title, 0);
	}

	/**
	 * Returns the calendar only in day mode; in every other mode it returns null rather than
	 * casting the wrong picker.
	 */
	public CalendarView getCalendar() {
		if (this.mode == SELECT_DAY)
			return (CalendarView) dp;
		return null;
	}

	public SelectDate(Activity a, int lang, String title, int md) {
		super(a, 330, G.WRAP_CONTENT, 5, false);
		this.mActi = a;
		int chei = G.getDip(37);
		int wid = G.getDip(120);
		G.lang = lang;

		this.mode = md;
		{
			_tvTitle = new TextView(mActi);
			_tvTitle.setText(title);
			_tvTitle.setBackgroundDrawable(G.mod.getDrawable(
					2, 0xdd333333, 3));
			_tvTitle.setTextSize(G.getDip(7));
			_tvTitle.setTextColor(Color.WHITE);
			addTitleView(_tvTitle, G.mod.getLParam(
					G.FILL_PARENT, G.WRAP_CONTENT, new int[] { 5, 0,
					5, 2 }));
		}
		// Only day, month and year build a picker; other values leave dp null, and only the title
		// and buttons are shown.
		switch (mode) {
		case SELECT_DAY:
			dp = new CalendarView(mActi);
			((CalendarView) dp).setTextColor(Color.parseColor("#dd000000"));
			addView(dp, G.mod.getRParam(G.FILL_PARENT,
					G.getDip(300), new int[] { 3, 0, 5, 3 }));
			break;
		case SELECT_MONTH: {
			dp = new MonthView(mActi, G.lang,
					G.FILL_PARENT, G.WRAP_CONTENT,
					0x30ffffff);
			addView(dp, G.mod.getRParam(G.FILL_PARENT,
					G.WRAP_CONTENT, new int[] { 5, 0, 5, 10 }));
		}
			break;
		case SELECT_YEAR: {
			dp = new YearView(mActi, G.lang, G.FILL_PARENT,
					G.WRAP_CONTENT, 0x30ffffff);
			addView(dp, G.mod.getRParam(G.FILL_PARENT,
					G.WRAP_CONTENT, new int[] { 5, 0, 5, 10 }));
		}
			break;
		}
		RelativeLayout rlout = new RelativeLayout(mActi);
		rlout.setId(gid++);
		btnClose = new TextView(mActi);
		btnClose.setText(L.close());
		btnClose.setTextSize(G.getDip(7));
		btnClose.setGravity(Gravity.CENTER);
		// The close button needs its id before the save button's LEFT_OF rule refers to it below.
		btnClose.setId(gid++);
		btnSave = new TextView(mActi);
		btnSave.setText(L.apply[G.lang]);
		btnSave.setTextSize(G.getDip(7));
		btnSave.setGravity(Gravity.CENTER);
		btnSave.setId(gid++);
		RelativeLayout.LayoutParams rparam = G.mod.getRParam(wid, chei,
				new int[] { 3, 0, 0, 0 });
		// Close sits at the right edge and save sits to its left.
		rparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		rlout.addView(btnClose, rparam);

		RelativeLayout.LayoutParams rparam0 = G.mod.getRParam(wid,
				chei, new int[] { 0, 0, 3, 0 });
		rparam0.addRule(RelativeLayout.LEFT_OF, btnClose.getId());
		rlout.addView(btnSave, rparam0);

		// Save reports the date and then dismisses; because dismiss is overridden, the listener
		// sees OK followed by OnBackPressed.
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (OnItemListener != null)
					OnItemListener.OnOKButtonClickListener(getView(), getDate());
				dismiss();
			}
		});

		// Close reports a cancel and then dismisses, so the listener sees cancel followed by
		// OnBackPressed.
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (OnItemListener != null)
					OnItemListener.OnCancelButtonClickListener(getView());
				dismiss();
			}
		});

		rlout.setBackgroundDrawable(G.mod.getDrawable(0));
		addTagView(rlout, G.mod.getLParam(G.WRAP_CONTENT,
				chei, new int[] { 7, 5, 7, 7 }));

	}

	public TextView getBtnSave() {
		return btnSave;
	}

	public TextView getBtnClose() {
		return btnClose;
	}

	private TextView btnSave, btnClose;

	/**
	 * Every dismissal, whether from Save, Close or elsewhere, notifies OnBackPressed after the
	 * dialog itself is dismissed.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		if (OnItemListener != null)
			OnItemListener.OnBackPressed();

	}

	public interface OnItemListener {
		public void OnOKButtonClickListener(View v, String date);

		public void OnBackPressed();

		public void OnCancelButtonClickListener(View view);
	};

	public void onBackPressed() {
		close();
	}

	public void setTextColor(int col) {
		if (mode == SELECT_DAY)
			((CalendarView) dp).setTextColor(col);
	}

	/**
	 * Each case casts dp to the picker built for that mode; SELECT_WEEK yields "" and an unlisted
	 * mode yields null.
	 */
	public String getDate() {
		switch (mode) {
		case SelectDate.SELECT_DAY:
			return ((CalendarView) dp).getDate();
		case SelectDate.SELECT_WEEK:
			return "";
		case SelectDate.SELECT_MONTH:
			return ((MonthView) dp).getDate();
		case SelectDate.SELECT_YEAR:
			return ((YearView) dp).getDate();
		}
		return null;
	}

	/**
	 * Year, month and day are each formatted with G.decimalFormat and joined with "-" before being
	 * passed to the picker; only day mode forces a redraw afterward, and week mode ignores the
	 * call.
	 */
	public void setDate(int year, int month, int day) {
		switch (mode) {
		case SelectDate.SELECT_DAY:
			((CalendarView) dp).setDate(G.decimalFormat.format(year)
					+ "-" + G.decimalFormat.format(month) + "-"
					+ G.decimalFormat.format(day));
			((CalendarView) dp).invalidate();
			break;
		case SelectDate.SELECT_WEEK:

			break;
		case SelectDate.SELECT_MONTH:
			((MonthView) dp).setDate(G.decimalFormat.format(year) + "-"
					+ G.decimalFormat.format(month) + "-"
					+ G.decimalFormat.format(day));

			break;
		case SelectDate.SELECT_YEAR:
			((YearView) dp).setDate(G.decimalFormat.format(year) + "-"
					+ G.decimalFormat.format(month) + "-"
					+ G.decimalFormat.format(day));

			break;
		}
	}

	/**
	 * The string is passed unchanged to the picker, so it must already be in that picker's date
	 * form.
	 */
	public void setDate(String date) {
		// Same dispatch as the numeric overload: only the day calendar is invalidated, and week
		// mode does nothing.
		switch (mode) {
		case SelectDate.SELECT_DAY:
			((CalendarView) dp).setDate(date);
			((CalendarView) dp).invalidate();
			break;
		case SelectDate.SELECT_WEEK:

			break;

		case SelectDate.SELECT_MONTH:
			((MonthView) dp).setDate(date);
			break;

		case SelectDate.SELECT_YEAR:
			((YearView) dp).setDate(date);
			break;
		}
	}
}
