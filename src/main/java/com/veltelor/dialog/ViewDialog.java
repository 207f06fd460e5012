/*
 * Shows a dialog with a title and a horizontal bar holding one centred text button per entry in
 * strs. A click hands the button and its position in strs to the optional listener, and the dialog
 * stays open. Pressing back notifies the listener and then closes the dialog. The shorter
 * constructors fill in td as 3 and bScroll as true.
 */
package com.veltelor.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelor.util.G;

import java.util.HashMap;

public class ViewDialog extends FreeDialog {
	private Activity mActi = null;
	/**
	 * Next view ID; the bar and each button take one value in turn.
	 */
	private int gid = 190000;

	Button btnDelete = null;
	HashMap<String, Object> item = new HashMap<String, Object>();

	public interface OnItemListener {
		void OnButtonClickListener(View v, int idx);

		void OnBackPressed();
	}

	OnItemListener OnItemListener = null;

	public void setOnItemListener(OnItemListener l) {
		OnItemListener = l;
	}

	public ViewDialog(Activity context, int lang, String title, String[] strs, int wid, int chei) {
		this(context, lang, title, strs, wid, chei, 3, true);
	}

	public ViewDialog(Activity context, int lang, String title, String[] strs, int wid, int chei, boolean bScroll) {
		this(context, lang, title, strs, wid, chei, 3, bScroll);
	}

	public ViewDialog(Activity context, int lang, String title, String[] strs, int wid, int chei, int td) {
		this(context, lang, title, strs, wid, chei, td, true);
	}

	public ViewDialog(Activity context, int lang, String title, String[] strs, int wid, int chei, int td, boolean bScroll) {
		super(context, wid, chei, td, bScroll);

		mActi = context;
		// Writes the static G.lang, so the change is seen by every other reader of that field, not
		// only this dialog.
		G.lang = lang;
		int hei = G.getDip(40);

		TextView tvTitle = new TextView(mActi);
		tvTitle.setText(title);
		tvTitle.setBackgroundDrawable(G.mod.getDrawable(0, 0xdd333333, td));

		this.addTitleView(tvTitle, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[] { 5, 0, 5, 2 }));

		// A single LayoutParams instance is shared by every button, so all buttons get the same
		// height and margins.
		LinearLayout.LayoutParams lparam1 = G.mod.getLParam(G.FILL_PARENT, hei, new int[] { 2, 5, 2, 5 }, true);
		LinearLayout rlout = new LinearLayout(mActi);
		rlout.setId(gid++);
		// An empty strs yields a bar with no buttons; the bar is still added.
		for (int i = 0; i < strs.length; ++i) {
			final TextView btn = new TextView(mActi);
			btn.setText(strs[i]);
			btn.setGravity(Gravity.CENTER);
			btn.setTextSize(G.getDip(12));
			btn.setId(gid++);
			rlout.setBackgroundDrawable(G.mod.getDrawable(0));
			rlout.addView(btn, lparam1);
			// A final per-iteration copy is needed because the anonymous listener cannot capture
			// the changing i; with strs {"A","B","C"}, tapping "B" reports index 1.
			final int idx = i;
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View sender) {
					if (OnItemListener != null) {
						OnItemListener.OnButtonClickListener(btn, idx);
					}
				}
			});
		}

		LinearLayout.LayoutParams lparam2 = G.mod.getLParam(G.FILL_PARENT, hei + 5, new int[] { 7, 0, 7, 7 });
		rlout.setBackgroundDrawable(G.mod.getDrawable(0));
		this.addTagView(rlout, lparam2);

	}

	/**
	 * Returns without effect while btnDelete is null.
	 */
	public void setDeleteVisible(boolean bVisible) {
		if (btnDelete == null)
			return;
		if (bVisible) {
			btnDelete.setVisibility(View.VISIBLE);
		} else {
			btnDelete.setVisibility(View.GONE);
		}
	}

	@Override
	public void close() {
		this.dismiss();
	}

	/**
	 * The listener runs before close, so it sees the dialog still open.
	 */
	public void onBackPressed() {
		if (OnItemListener != null)
			OnItemListener.OnBackPressed();
		this.close();
	}

}
