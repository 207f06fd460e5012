/*
 * Builds a time-picking dialog with a title bar, a TimePicker, a button below it that loads the
 * device's current hour and minute, and a bottom bar with an apply and a close text button. Both
 * bottom buttons call the optional listener first and then dismiss the dialog, so the listener can
 * still read the picker. Views get IDs from the gid counter in creation order, and the
 * RelativeLayout rules that place one view next to another depend on those IDs.
 */
package com.veltelor.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.veltelor.util.G;
import com.veltelor.util.L;

import java.util.Calendar;

public class SelectTime extends FreeDialog {
	public static final int SELECT_DAY = 0;
	public static final int SELECT_WEEK = 1;
	public static final int SELECT_MONTH = 2;
	public static final int SELECT_YEAR = 3;

	private Activity mActi = null;
	private TimePicker tp = null;
	private Button btnNow = null;
	/**
	 * Next view ID to hand out; each view created in the constructor takes the current value and
	 * then increments it.
	 */
	private int gid = 160000;

	TextView _tvTitle = null;

	/**
	 * Both callbacks receive getView() rather than the clicked button.
	 */
	public interface OnItemListener {
		void OnOKButtonClickListener(View v);

		void OnCancelButtonClickListener(View v);
	}

	OnItemListener OnItemListener = null;

	public void setOnItemListener(OnItemListener l) {
		OnItemListener = l;
	}

	public SelectTime(Activity context, String title) {
		super(context, 330, G.WRAP_CONTENT, 5, false);
		mActi = context;
		int chei = G.getDip(40), wid = G.getDip(120);

		_tvTitle = new TextView(mActi);
		_tvTitle.setText(title);
		_tvTitle.setBackgroundDrawable(G.mod.getDrawable(2, 0xdd333333, 3));
		_tvTitle.setTextSize(G.getDip(7));
		_tvTitle.setTextColor(0xffffffff);

		this.addTitleView(_tvTitle, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[] { 5, 0, 5, 2 }));

		tp = new TimePicker(mActi);
		// The ID must be set here, before nowParam.addRule(BELOW, tp.getId()) reads it; without an
		// ID, getId returns View.NO_ID and the rule would not anchor to the picker.
		tp.setId(gid++);

		btnNow = new Button(mActi);
		btnNow.setId(gid++);
		btnNow.setTextSize(G.getDip(12));
		btnNow.setText("N o w........");

		RelativeLayout.LayoutParams timePickerParam = G.mod.getRParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[] { 5, 0, 5, 0 });
		RelativeLayout.LayoutParams nowParam = G.mod.getRParam(G.FILL_PARENT, chei);
		// Pinned to the bottom and also placed below the picker, so the button always sits under
		// the time wheels.
		nowParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		nowParam.addRule(RelativeLayout.BELOW, tp.getId());
		nowParam.setMargins(100, 5, 100, 0);

		this.addView(tp, timePickerParam);
		this.addView(btnNow, nowParam);

		btnNow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar rightNow = Calendar.getInstance();
				// HOUR_OF_DAY is the 24-hour form that setCurrentHour expects; at 3:45 pm this
				// sets the picker to 15 and 45.
				int hour = rightNow.get(Calendar.HOUR_OF_DAY), minute = rightNow.get(Calendar.MINUTE);
				tp.setCurrentHour(hour);
				tp.setCurrentMinute(minute);
			}
		});

		RelativeLayout rlout = new RelativeLayout(mActi);
		rlout.setId(gid++);

		btnClose = new TextView(mActi);
		btnClose.setText(L.close());
		btnClose.setTextSize(G.getDip(7));
		btnClose.setGravity(Gravity.CENTER);
		btnClose.setId(gid++);
		btnSave = new TextView(mActi);
		btnSave.setText(L.apply[G.lang]);
		btnSave.setTextSize(G.getDip(7));
		btnSave.setGravity(Gravity.CENTER);
		btnSave.setId(gid++);

		RelativeLayout.LayoutParams lparam1 = G.mod.getRParam(wid, G.FILL_PARENT, new int[] { 3, 0, 0, 0 });
		// Close is pinned to the right edge, and save is placed LEFT_OF close, so close's ID, set
		// above, must exist before lparam2 is built.
		lparam1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		RelativeLayout.LayoutParams lparam2 = G.mod.getRParam(wid, G.FILL_PARENT, new int[] { 0, 0, 3, 0 });
		lparam2.addRule(RelativeLayout.LEFT_OF, btnClose.getId());

		rlout.addView(btnClose, lparam1);
		rlout.addView(btnSave, lparam2);

		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs before dismiss, so it can read getTimePicker() while the
				// dialog is still showing.
				if (OnItemListener != null)
					OnItemListener.OnOKButtonClickListener(getView());
				SelectTime.this.dismiss();
			}
		});

		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (OnItemListener != null)
					OnItemListener.OnCancelButtonClickListener(getView());
				SelectTime.this.dismiss();
			}
		});

		rlout.setBackgroundDrawable(G.mod.getDrawable(0));
		this.addTagView(rlout, G.mod.getLParam(G.FILL_PARENT, chei, new int[] { 7, 5, 7, 7 }));
	}

	/**
	 * Declared after the constructor but assigned inside it; the getters return these same views
	 * so callers can restyle or relabel them.
	 */
	private TextView btnSave;

	public TextView getBtnSave() {
		return btnSave;
	}

	private TextView btnClose;

	public TextView getBtnClose() {
		return btnClose;
	}

	public TimePicker getTimePicker() {
		return tp;
	}

	/**
	 * Sets the picker to a 24-hour time; setDate(9, 30, ...) shows 09:30.
	 */
	public void setDate(int hour, int minute, DatePicker.OnDateChangedListener dateChangedListener) {

		tp.setCurrentHour(hour);
		tp.setCurrentMinute(minute);
	}
}
