/*
 * Builds a dialog with a title and a footer row of delete, save and close text buttons, with
 * delete hidden until setDeleteVisible(true). Each button calls its own listener method and then
 * dismisses the dialog. The overridden dismiss calls OnBackPressed after every dismissal, so a
 * save click produces OnOKButtonClickListener followed by OnBackPressed. The setters change the
 * title, button texts and button visibility after construction.
 */
package com.veltelor.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelor.util.G;
import com.veltelor.util.L;

import java.util.HashMap;

public class ViewManager extends FreeDialog {
	private Activity mActi = null;
	/**
	 * Next view ID; the footer and its three buttons take consecutive values.
	 */
	private int gid = 130000;

	TextView btnDelete = null;
	TextView btnSave = null;
	TextView btnClose = null;
	HashMap<String, Object> item = new HashMap<String, Object>();

	public interface OnItemListener {
		void OnDelButtonClickListener(View v);

		void OnOKButtonClickListener(View v);

		void OnCancelButtonClickListener(View v);

		void OnBackPressed();
	}

	OnItemListener OnItemListener = null;

	public void setOnItemListener(OnItemListener l) {
		OnItemListener = l;
	}

	public ViewManager(Activity context, String title, int wid, int hei) {
		this(context, title, wid, hei, 3, true);
	}

	public ViewManager(Activity context, String title, int wid, int hei, boolean bScroll) {
		this(context, title, wid, hei, 3, bScroll);
	}

	public ViewManager(Activity context, String title, int wid, int hei, int td, boolean bScroll) {
		super(context, wid, hei, td, bScroll);

		mActi = context;
		int chei = G.getDip(37);

		// Kept in a field so setTitle can change the text later.
		_tvTitle = new TextView(mActi);
		_tvTitle.setText(title);
		_tvTitle.setBackgroundDrawable(G.mod.getDrawable(2, 0xdd333333, td));

		this.addTitleView(_tvTitle, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[] { 5, 0, 5, 2 }));

		LinearLayout rlout = new LinearLayout(mActi);
		rlout.setId(gid++);

		rlout.setGravity(Gravity.CENTER);

		btnDelete = new TextView(mActi);
		btnDelete.setText(L.delete[G.lang]);
		btnDelete.setTextSize(G.getDip(7));
		btnDelete.setGravity(Gravity.CENTER);
		btnDelete.setId(gid++);
		// Hidden at start; callers reveal it with setDeleteVisible(true).
		btnDelete.setVisibility(View.GONE);
		rlout.addView(btnDelete, G.mod.getLParam(0, chei, new int[] { 0, 0, 10, 0 }, true));
		btnClose = new TextView(mActi);
		btnClose.setText(L.close());
		btnClose.setTextSize(G.getDip(7));
		btnClose.setGravity(Gravity.CENTER);
		btnClose.setId(gid++);
		btnSave = new TextView(mActi);
		btnSave.setText(L.save[G.lang]);
		btnSave.setTextSize(G.getDip(7));
		btnSave.setGravity(Gravity.CENTER);
		btnSave.setId(gid++);
		// Adding order fixes the row order: delete, then save, then close on the right.
		rlout.addView(btnSave, G.mod.getLParam(0, chei, new int[] { 30, 0, 5, 0 }, true));
		rlout.addView(btnClose, G.mod.getLParam(0, chei, new int[] { 5, 0, 0, 0 }, true));

		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (OnItemListener != null)
					OnItemListener.OnDelButtonClickListener(getView());
				ViewManager.this.dismiss();
			}
		});

		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (OnItemListener != null)
					OnItemListener.OnOKButtonClickListener(getView());
				ViewManager.this.dismiss();
			}
		});

		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (OnItemListener != null)
					OnItemListener.OnCancelButtonClickListener(getView());
				ViewManager.this.dismiss();
			}
		});

		rlout.setBackgroundDrawable(G.mod.getDrawable(0));
		this.addTagView(rlout, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[] { 7, 5, 7, 7 }));

	}

	/**
	 * Each visibility setter returns quietly when its button is null; GONE, unlike INVISIBLE,
	 * removes the button from the row's layout.
	 */
	public void setDeleteVisible(boolean b) {
		if (btnDelete == null)
			return;
		if (b) {
			btnDelete.setVisibility(View.VISIBLE);
		} else {
			btnDelete.setVisibility(View.GONE);
		}
	}

	public void setSaveVisible(boolean b) {
		if (btnSave == null)
			return;
		if (b) {
			btnSave.setVisibility(View.VISIBLE);
		} else {
			btnSave.setVisibility(View.GONE);
		}
	}

	public void setCloseVisible(boolean b) {
		if (btnClose == null)
			return;
		if (b) {
			btnClose.setVisibility(View.VISIBLE);
		} else {
			btnClose.setVisibility(View.GONE);
		}
	}

	public TextView getbtnDelete() {
		return btnDelete;
	}

	public TextView getbtnSave() {
		return btnSave;
	}

	public TextView getBtnClose() {
		return btnClose;
	}

	@Override
	public void close() {
		this.dismiss();
	}

	/**
	 * Every path that closes the dialog goes through here: button clicks, close() and
	 * onBackPressed. super.dismiss runs first, so OnBackPressed is reported after the dialog is
	 * gone and fires once per dismiss call.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		if (OnItemListener != null)
			OnItemListener.OnBackPressed();
	}

	TextView _tvTitle = null;

	/**
	 * Goes through close and then dismiss, so the listener's OnBackPressed fires exactly once,
	 * from dismiss.
	 */
	public void onBackPressed() {
		this.close();
	}

	/**
	 * Uses _tvTitle, which the constructor always assigns, so this is usable as soon as the dialog
	 * exists.
	 */
	public void setTitle(String title) {
		_tvTitle.setText(title);
	}

	/**
	 * Replaces the default save label; like setCloseText, it only changes the text and not the
	 * callback.
	 */
	public void setSaveText(String word) {
		btnSave.setText(word);
	}

	public void setCloseText(String word) {
		btnClose.setText(word);
	}
}
