/*
 * Builds a plain Android Dialog with a title bar, a scrollable centered message and a row of up to
 * three buttons labelled from btns. Each button reports to the optional listener and then
 * dismisses the dialog, so callers react through OnItemListener. All building happens in the
 * constructor. show() only displays the dialog, and the four-argument show() applies colors and
 * background resources first. Extra views can be added below the message in the same scrolling
 * area.
 */
package com.veltelor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veltelor.util.G;

public class MsgManager {
	private Dialog abdlg = null;
	private Activity mActi = null;

	private LinearLayout bodyView = null;
	private LinearLayout subView = null;

	/**
	 * View ids come from this per-instance counter. rlout gets 110000 and each button created
	 * takes the next value, so with three labels the optional, OK and close buttons get 110001,
	 * 110002 and 110003.
	 */
	private int gid = 110000;

	TextView btnClose;
	TextView btnSave;
	TextView btnOpt;
	TextView tvMsg;
	RelativeLayout titleBar;

	OnItemListener OnItemListener = null;

	public void setOnItemListener(OnItemListener a) {
		this.OnItemListener = a;
	}

	

	public void setTextColor() {
	}

	/**
	 * @param btns button labels: [0] close, [1] optional OK, [2] optional extra button
	 */
	public MsgManager(Activity a, String title, String msg, String[] btns) {
		mActi = a;
		// This is the button height. The button row below is this plus 5.
		final int pxHei = G.getDip(40);
		abdlg = new Dialog(mActi);
		abdlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		abdlg.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		LinearLayout mView = new LinearLayout(mActi);
		mView.setOrientation(LinearLayout.VERTICAL);

		titleBar = G.mod.makeTitlebar(a, title,
				0xff777777);
		mView.addView(titleBar, G.mod.getLParam(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0,0,0,3}));

		bodyView = new LinearLayout(mActi);
		bodyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		bodyView.setOrientation(LinearLayout.VERTICAL);

		LinearLayout rlout = new LinearLayout(mActi);
		rlout.setId(gid++);
		rlout.setGravity(Gravity.CENTER);
		ScrollView svView = new ScrollView(mActi);

		subView = new LinearLayout(mActi);
		subView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		subView.setOrientation(LinearLayout.VERTICAL);

		tvMsg = new TextView(mActi);
		tvMsg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tvMsg.setGravity(Gravity.CENTER);
		tvMsg.setTextSize(G.getDip(8));
		tvMsg.setText(msg);
		tvMsg.setPadding(G.getDip(5), G.getDip(20), G.getDip(5), G.getDip(25));
		tvMsg.setTextColor(Color.WHITE);

		subView.addView(tvMsg);

		svView.addView(subView);

		bodyView.addView(svView,G.mod.getLParam(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{3,0,3,5}, true));
		bodyView.addView(rlout, G.mod.getLParam(ViewGroup.LayoutParams.MATCH_PARENT, pxHei+5));

		// btns needs at least one label, because btns[0] is read whatever the length. Buttons are
		// added optional, OK, close, so three labels appear left to right as btns[2], btns[1],
		// btns[0].
		if (btns.length >= 3) {
			btnOpt = new TextView(mActi);
			btnOpt.setText(btns[2]);
			btnOpt.setGravity(Gravity.CENTER);
			btnOpt.setTextSize(G.getDip(7));
			btnOpt.setId(gid++);

			rlout.addView(btnOpt, G.mod.getLParam(0,pxHei,new int[]{5,3,5,3}, true));
			
			btnOpt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (OnItemListener != null) {
						OnItemListener.OnOptButtonClickListener(v);
					}
					// The dialog is dismissed even with no listener set, so every button closes
					// it.
					abdlg.dismiss();
				}
			});
			
		}
		if (btns.length >= 2) {
			btnSave = new TextView(mActi);
			btnSave.setText(btns[1]);
			btnSave.setGravity(Gravity.CENTER);
			btnSave.setTextSize(G.getDip(7));
			btnSave.setId(gid++);

			rlout.addView(btnSave,G.mod.getLParam(0,pxHei,new int[]{5,3,5,3}, true));
			
			btnSave.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (OnItemListener != null) {
						OnItemListener.OnOKButtonClickListener(v);
					}
					abdlg.dismiss();
				}
			});
		}
		
		// The close button is always built, with btns[0] as its label, and is added last so it
		// sits at the right end of the row.
		btnClose = new TextView(mActi);
		btnClose.setText(btns[0]);
		btnClose.setGravity(Gravity.CENTER);
		btnClose.setTextSize(G.getDip(7));
		btnClose.setId(gid++);

		rlout.setBackgroundDrawable(G.mod.getDrawable(0));
		rlout.addView(btnClose, G.mod.getLParam(0, pxHei,new int[]{5,3,5,3}, true));
		
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (OnItemListener != null) {
					OnItemListener.OnCancelButtonClickListener(v);
				}
				abdlg.dismiss();
			}
		});

		mView.addView(bodyView);

		// Side margins are raw pixel values: 10 in portrait and 50 in landscape. They are read
		// once, when the dialog is built.
		int wMargin = 10;
		if (mActi.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			wMargin = 50;
		}
		LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mParam.setMargins(wMargin, 10, wMargin, 10);

		// A fully transparent wrapper holds mView, so the margins leave see-through space around
		// the content.
		LinearLayout transView = new LinearLayout(mActi);
		transView.setBackgroundColor(Color.argb(0, 255, 255, 255));
		transView.addView(mView, mParam);

		abdlg.setContentView(transView);
	}

	public TextView getbtnOpt() {
		return btnOpt;
	}

	public TextView getBtnSave() {
		return btnSave;
	}

	public TextView getBtnClose() {
		return btnClose;
	}

	public void setViewBackground(int resid) {
		bodyView.setBackgroundResource(resid);
	}
	public void setTextColor(int color) {
		tvMsg.setTextColor(color);
	}
	public void setTextSize(int size) {
		tvMsg.setTextSize(size);
	}
	
	/**
	 * The casts depend on the title bar's layout: its first child must be a ViewGroup whose first
	 * child is the TextView, or a ClassCastException is thrown.
	 */
	public void setTitle(String title){
		((TextView) ((ViewGroup) titleBar.getChildAt(0)).getChildAt(0)).setText(title);
	}
	
	public void close() {
		abdlg.dismiss();
	}
	/**
	 * Views added here go below the message inside the ScrollView, so they scroll with it.
	 */
	public void addView(ViewGroup view) {
		subView.addView(view);
	}

	public void addView(ViewGroup view, LinearLayout.LayoutParams param) {
		subView.addView(view,param);
	}

	/**
	 * badc and oktc are resource ids for the body and button backgrounds. fc colors the message
	 * and btnco colors each button's text. Buttons that were never built are skipped.
	 */
	public void show(int badc,int fc,int oktc,int btnco) {
		bodyView.setBackgroundResource(badc);
		tvMsg.setTextColor(fc);
		if(btnOpt!=null){
			btnOpt.setTextColor(btnco);
			btnOpt.setBackgroundResource(oktc);
		}
		if(btnSave!=null){
			btnSave.setTextColor(btnco);
			btnSave.setBackgroundResource(oktc);
		}
		if(btnClose!=null){
			btnClose.setTextColor(btnco);
			btnClose.setBackgroundResource(oktc);
		}
		
		abdlg.show();
	}

	public void show() {
		abdlg.show();
	}

	public interface OnItemListener {
		void OnOptButtonClickListener(View v);

		void OnOKButtonClickListener(View v);

		void OnCancelButtonClickListener(View v);
	}

}
