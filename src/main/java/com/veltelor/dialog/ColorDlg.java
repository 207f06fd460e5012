/*
 * Builds a full-screen color picker on top of FreeDialog. It has a swatch with a "#AARRGGBB" text,
 * four 0–255 seek bars for red, green, blue and alpha, and a five-by-seven palette of preset
 * cells. The colorStr text and the alpha digits in trans are the state the handlers share. Each
 * bar listener rewrites only its own two hex digits and repaints the swatch. A palette click
 * replaces the RGB digits, keeps trans, and moves the bars to match. Everything is built and wired
 * in the constructor; Apply, Close and back press each fire their callback before dismissing.
 */
package com.veltelor.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.veltelor.util.G;
import com.veltelor.util.L;

import java.util.Locale;

//颜色对话框类
public class ColorDlg extends FreeDialog {

	/**
	 * Context for every view the constructor creates and the source of the display metrics passed
	 * to setDisplayMetrics.
	 */
	private Activity mActi = null;

	/**
	 * Title view handed to addTitleView; its background uses the same static corner value as the
	 * dialog frame.
	 */
	TextView _tvTitle = null;

	/**
	 * Next view id: each setId call takes the current value and then increments it, so ids run
	 * upward from 200000 in creation order. The palette click handler tells cells apart by these
	 * ids, so they have to stay distinct.
	 */
	private int gid = 200000;

	/**
	 * hei is the height of the button bar, the swatch row and each palette row; wid is each
	 * button's width; argbwid is the width of the R, G, B labels and of every value readout. The
	 * constructor calls setDisplayMetrics before building any view, so these starting numbers are
	 * replaced by G.getDip results before use.
	 */
	int hei = 60;
	int wid = 200;
	int argbwid = 50;

	/**
	 * Static so it can be passed in the super call, where instance fields are not yet usable.
	 */
	private static int corner = 3;

	/**
	 * Alpha as two hex digits. It is taken from the first two digits of oldColor, then replaced by
	 * the alpha listener with the zero-padded lowercase hex of its progress (171 gives "ab", 5
	 * gives "05"). Palette clicks put it in front of the preset RGB, so picking a preset keeps the
	 * chosen transparency.
	 */
	String trans = "FF";

	TextView btnApply = null; // 接受按钮
	TextView btnClose = null; // 关闭按钮
	/**
	 * Current color text in "#AARRGGBB" form. Every listener slices it at the fixed offsets 1, 3,
	 * 5, 7 and 9, so it must stay exactly nine characters long.
	 */
	TextView colorStr = null;

	/**
	 * Palette cells, each created in the constructor with its own id from gid; the shared click
	 * handler identifies the pressed cell by comparing view ids against these fields.
	 */
	View vcolor01;
	View vcolor02;
	View vcolor03;
	View vcolor04;
	View vcolor05;
	View vcolor06;
	View vcolor07;
	View vcolor08;
	View vcolor09;
	View vcolor10;
	View vcolor11;
	View vcolor12;
	View vcolor13;
	View vcolor14;
	View vcolor15;
	View vcolor16;
	View vcolor17;
	View vcolor18;
	View vcolor19;
	View vcolor20;
	View vcolor21;
	View vcolor22;
	View vcolor23;
	View vcolor24;
	View vcolor25;
	View vcolor26;
	View vcolor27;
	View vcolor28;
	View vcolor29;
	View vcolor30;
	View vcolor31;
	View vcolor32;
	View vcolor33;
	View vcolor34;
	View vcolor35;

	// 数据回调接口
	public interface OnItemListener {
		/**
		 * Receives the colorStr text at the moment Apply is pressed; the dialog dismisses itself
		 * right after this returns.
		 */
		void OnOKButtonClickListener(View view, String str);

		/**
		 * Called from the Close handler before dismiss; no color is passed.
		 */
		void OnCancelButtonClickListener(View view);

		/**
		 * Called from onBackPressed before close().
		 */
		void OnBackPressed();
	}

	/**
	 * Stays null until setOnItemListener; every handler checks it for null, so the buttons and
	 * back press still dismiss without a listener.
	 */
	OnItemListener OnItemListener = null;

	// 设置回调接口
	public void setOnItemListener(OnItemListener listener) {
		// Replaces any earlier listener; passing null turns the callbacks off.
		this.OnItemListener = listener;
	}

	/*****************************************************
	 * Function : setDisplayMetrics
	 * 
	 * Description : 设置分辨率
	 * 
	 *****************************************************/
	public void setDisplayMetrics(DisplayMetrics dm) {
		// Overwrites all three size fields. A later call does not resize views that the
		// constructor has already laid out.
		hei = G.getDip(35);
		wid = G.getDip(100);
		argbwid = G.getDip(35);
	}

	/*****************************************************
	 * Function : ColorDlg
	 * 
	 * Description : 颜色对话框
	 * 
	 *****************************************************/
	public ColorDlg(Activity activity, int lang, String oldColor) {

		// The frame fills the parent in both directions and uses the static corner value.
		super(activity, G.FILL_PARENT, G.FILL_PARENT, corner);
		mActi = activity;
		setDisplayMetrics(mActi.getResources().getDisplayMetrics());

		// Set before the lookups below; L.save[G.lang] indexes an array with it, so lang has to be
		// a valid index of L.save.
		G.lang = lang;

		// view标题
		_tvTitle = new TextView(mActi);
		_tvTitle.setText(L.colorBox());
		_tvTitle.setBackground(G.mod.getDrawable(2,
				0xDD333333, corner));

		addTitleView(
				_tvTitle,
				G.mod.getLParam(G.FILL_PARENT,
						G.WRAP_CONTENT, new int[] { 5, 0, 5, 2 }));

		// 创建关闭布局
		RelativeLayout rlout = new RelativeLayout(mActi);
		rlout.setId(gid++);

		// 关闭按钮
		btnClose = new TextView(mActi);
		btnClose.setText(L.close());
		btnClose.setGravity(Gravity.CENTER);
		btnClose.setTextSize(G.getDip(7));
		btnClose.setId(gid++);

		RelativeLayout.LayoutParams paracl = G.mod.getRParam(wid,
				G.FILL_PARENT, new int[] { 3, 0, 0, 0 });
		// The apply button is placed LEFT_OF close, so close must get its id before parabt refers
		// to it.
		paracl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		// 接受按钮
		btnApply = new TextView(mActi);
		btnApply.setText(L.save[G.lang]);
		btnApply.setGravity(Gravity.CENTER);
		btnApply.setTextSize(G.getDip(7));
		btnApply.setId(gid++);

		RelativeLayout.LayoutParams parabt = G.mod.getRParam(wid,
				G.FILL_PARENT, new int[] { 0, 0, 3, 0 });
		// Close is pinned to the right edge and Apply sits to its left, so the two buttons line up
		// from the right.
		parabt.addRule(RelativeLayout.LEFT_OF, btnClose.getId());

		rlout.addView(btnClose, paracl);
		rlout.addView(btnApply, parabt);

		// 接受按钮响应
		btnApply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (OnItemListener != null){
					// The text is read before dismiss(), so the listener gets the color exactly as
					// shown when pressed, for example "#80FF2030".
					OnItemListener.OnOKButtonClickListener(getView(), colorStr.getText().toString());
				}
				dismiss();
			}
		});

		// 关闭按钮响应
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (OnItemListener != null)
					OnItemListener.OnCancelButtonClickListener(getView());
				dismiss();
			}
		});

		// The button bar goes in through addTagView, while the content rows below use addView.
		addTagView(rlout, G.mod.getLParam(G.FILL_PARENT,
				hei, new int[] { 7, 5, 7, 7 }));

		// Row holding the swatch and the hex text, above the seek bars.
		LinearLayout llSetColor = new LinearLayout(activity);
		llSetColor.setId(gid++);
		llSetColor.setBackground(G.mod.getDrawable(3, Color.WHITE, 5));

		addView(llSetColor, G.mod.getLParam(G.FILL_PARENT,
				hei, new int[] { 5, 5, 5, 2 }));
		// 创建颜色框，并配置id、颜色
		final View vSetColor = new View(activity);
		// This drawable is soon replaced by a solid background from oldColor, and every later
		// change replaces it again.
		vSetColor.setBackground(G.mod.getDrawable(3, 0xFFFFEEFF, 5));

		colorStr = new TextView(activity);
		colorStr.setId(gid++);
		// Placeholder only; overwritten with oldColor before any listener is attached.
		colorStr.setText("#FF000000");
		colorStr.setTypeface(null, Typeface.BOLD);
		colorStr.setTextColor(0xFF333333);

		LinearLayout.LayoutParams colorStrParam = G.mod.getLParam(0, G.WRAP_CONTENT);
		colorStrParam.setMargins(5, 5, 0, 5);
		// Width 0 with weight 1 lets the swatch, which uses these params, take the row width left
		// over after colorStr.
		colorStrParam.weight=1;

		llSetColor.addView(vSetColor, colorStrParam);
		llSetColor.addView(colorStr, G.mod.getLParam(G.WRAP_CONTENT,
				G.FILL_PARENT, new int[] { 5, 5, 5, 5 }));

		// Vertical column of four rows (R, G, B, then alpha), each holding a label, a bar and a
		// decimal readout.
		LinearLayout llSeekbars = new LinearLayout(activity);
		llSeekbars.setOrientation(LinearLayout.VERTICAL);
		llSeekbars.setId(gid++);

		// Shared by the R, G and B labels; the alpha label gets its own wrap-content params
		// instead.
		LinearLayout.LayoutParams seekLabelParam = G.mod.getLParam(argbwid,
				G.WRAP_CONTENT, new int[]{0, 2, 0, 0});

		LinearLayout.LayoutParams seekBarParam = G.mod.getLParam(
				G.FILL_PARENT, G.WRAP_CONTENT,
				new int[] { 5, 0, 0, 0 }, true);
		// One params object shared by all four readouts.
		LinearLayout.LayoutParams seekValueParam = G.mod.getLParam(
				argbwid, G.WRAP_CONTENT, new int[] { 5, 2, 0, 0 });

		LinearLayout llR = new LinearLayout(activity);
		llR.setLayoutParams(G.mod.getLParam(G.FILL_PARENT,
				G.WRAP_CONTENT));
		TextView tvR = new TextView(activity);
		tvR.setText("R");
		tvR.setTextSize(21);
		tvR.setTextColor(0xFF000000);
		tvR.setGravity(Gravity.CENTER);
		tvR.setBackground(G.mod.getDrawable(2, 0x77FFFFFF, 3));

		llR.addView(tvR, seekLabelParam);
		final SeekBar sbR = new SeekBar(activity);
		llR.addView(sbR, seekBarParam);
		final TextView tvRsu = new TextView(activity);
		// Each readout starts at "255" but is set from the parsed component of oldColor before the
		// dialog is shown.
		tvRsu.setText("255");
		tvRsu.setTextSize(18);
		tvRsu.setTextColor(0xFF000000);
		llR.addView(tvRsu, seekValueParam);

		llSeekbars.addView(llR);

		LinearLayout llG = new LinearLayout(activity);
		llG.setLayoutParams(G.mod.getLParam(G.FILL_PARENT,
				G.WRAP_CONTENT));
		TextView tvG = new TextView(activity);
		tvG.setText("G");
		tvG.setTextSize(21);
		tvG.setTextColor(0xFF000000);
		tvG.setBackground(G.mod.getDrawable(2, 0x77FFFFFF, 3));
		tvG.setGravity(Gravity.CENTER);

		llG.addView(tvG, seekLabelParam);
		final SeekBar sbG = new SeekBar(activity);
		llG.addView(sbG, seekBarParam);
		final TextView tvGsu = new TextView(activity);
		tvGsu.setText("255");
		tvGsu.setTextSize(18);
		tvGsu.setTextColor(0xFF000000);
		llG.addView(tvGsu, seekValueParam);

		llSeekbars.addView(llG);

		LinearLayout llB = new LinearLayout(activity);
		llB.setLayoutParams(G.mod.getLParam(G.FILL_PARENT,
				G.WRAP_CONTENT));
		TextView tvB = new TextView(activity);
		tvB.setText("B");
		tvB.setTextSize(21);
		tvB.setTextColor(0xFF000000);
		tvB.setGravity(Gravity.CENTER);
		tvB.setBackground(G.mod.getDrawable(2, 0x77FFFFFF, 3));

		llB.addView(tvB, seekLabelParam);
		final SeekBar sbB = new SeekBar(activity);
		llB.addView(sbB, seekBarParam);
		final TextView tvBsu = new TextView(activity);
		tvBsu.setText("255");
		tvBsu.setTextSize(18);
		tvBsu.setTextColor(0xFF000000);
		llB.addView(tvBsu, seekValueParam);

		llSeekbars.addView(llB);

		LinearLayout llA = new LinearLayout(activity);
		llA.setLayoutParams(G.mod.getLParam(G.FILL_PARENT,
				G.WRAP_CONTENT));
		TextView tvA = new TextView(activity);
		tvA.setText(L.trans());
		tvA.setTextSize(18);
		tvA.setTextColor(0xFF000000);
		tvA.setGravity(Gravity.CENTER);
		tvA.setBackground(G.mod.getDrawable(2, 0x77FFFFFF, 3));

		llA.addView(tvA, G.mod.getLParam(G.WRAP_CONTENT,
				G.WRAP_CONTENT, new int[] { 0, 2, 0, 0 }));
		final SeekBar sbA = new SeekBar(activity);
		llA.addView(sbA, seekBarParam);
		final TextView tvAsu = new TextView(activity);
		tvAsu.setText("255");
		tvAsu.setTextSize(18);
		tvAsu.setTextColor(0xFF000000);
		llA.addView(tvAsu, seekValueParam);

		llSeekbars.addView(llA);

		// oldColor must be "#AARRGGBB". Color.parseColor also accepts "#RRGGBB", but with seven
		// characters substring(7, 9) below throws StringIndexOutOfBoundsException. Non-hex digits
		// make parseInt throw NumberFormatException.
		vSetColor.setBackgroundColor(Color.parseColor(oldColor));

		colorStr.setText(oldColor);

		// Example: "#80FF0000" gives trans "80" and nAlpha 128, then red 255, green 0 and blue 0.
		trans = oldColor.substring(1, 3).toUpperCase(Locale.ENGLISH);
		int nAlpha = Integer.parseInt(trans, 16);

		String sR = oldColor.substring(3, 5).toUpperCase(Locale.ENGLISH);
		int nRed = Integer.parseInt(sR, 16);

		String sG = oldColor.substring(5, 7).toUpperCase(Locale.ENGLISH);
		int nGreen = Integer.parseInt(sG, 16);

		String sB = oldColor.substring(7, 9).toUpperCase(Locale.ENGLISH);
		int nBlue = Integer.parseInt(sB, 16);

		tvAsu.setText(Integer.toString(nAlpha));
		tvRsu.setText(Integer.toString(nRed));
		tvGsu.setText(Integer.toString(nGreen));
		tvBsu.setText(Integer.toString(nBlue));

		// The maximum and starting position are set before the listener is attached, so setting
		// the start does not rewrite colorStr. setMax comes first so that values above the default
		// maximum of 100 are not clamped.
		sbR.setMax(255);
		sbR.setProgress(nRed);
		sbR.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				tvRsu.setText(Integer.toString(progress));
				// toHexString gives a single digit below 16 (10 becomes "a"). The pad keeps each
				// component at two characters and colorStr at nine, which the fixed offsets in
				// every listener need.
				String sR = Integer.toHexString(progress);
				if (sR.length() == 1) {
					sR = "0" + sR;
				}

				String oColor = colorStr.getText().toString();
				// Keeps "#AA" and "GGBB" and swaps in the red pair: "#FF102030" with progress 255
				// becomes "#FFff2030", shown as "#FFFF2030".
				oColor = "#" + oColor.substring(1, 3) + sR
						+ oColor.substring(5, 9);
				// Uppercased before display and parsing because toHexString yields lowercase
				// digits.
				colorStr.setText(oColor.toUpperCase(Locale.ENGLISH));
				vSetColor.setBackgroundColor(Color.parseColor(oColor
						.toUpperCase(Locale.ENGLISH)));
			}
		});

		sbG.setMax(255);
		sbG.setProgress(nGreen);
		sbG.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				tvGsu.setText(Integer.toString(progress));
				String sG = Integer.toHexString(progress);
				if (sG.length() == 1) {
					sG = "0" + sG;
				}

				String oColor = colorStr.getText().toString();
				// Keeps "#AARR" (indices 1–5) and "BB" (7–9); "#FF102030" with progress 64 gives
				// "#FF104030".
				oColor = "#" + oColor.substring(1, 5) + sG
						+ oColor.substring(7, 9);
				colorStr.setText(oColor.toUpperCase(Locale.ENGLISH));
				vSetColor.setBackgroundColor(Color.parseColor(oColor
						.toUpperCase(Locale.ENGLISH)));
			}
		});

		sbB.setMax(255);
		sbB.setProgress(nBlue);
		sbB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				tvBsu.setText(Integer.toString(progress));
				String sB = Integer.toHexString(progress);
				if (sB.length() == 1) {
					sB = "0" + sB;
				}

				String oColor = colorStr.getText().toString();
				// Keeps everything through green and appends the new blue pair; "#FF102030" with
				// progress 0 gives "#FF102000".
				oColor = "#" + oColor.substring(1, 7) + sB;
				colorStr.setText(oColor.toUpperCase(Locale.ENGLISH));
				vSetColor.setBackgroundColor(Color.parseColor(oColor
						.toUpperCase(Locale.ENGLISH)));
			}
		});

		sbA.setMax(255);
		sbA.setProgress(nAlpha);
		sbA.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				tvAsu.setText(Integer.toString(progress));
				// Also updates the shared trans, so later palette clicks reuse this alpha.
				// Progress 128 sets trans to "80" and turns "#FF102030" into "#80102030".
				trans = Integer.toHexString(progress);
				if (trans.length() == 1) {
					trans = "0" + trans;
				}

				String oColor = colorStr.getText().toString();
				oColor = "#" + trans + oColor.substring(3, 9);
				colorStr.setText(oColor.toUpperCase(Locale.ENGLISH));
				vSetColor.setBackgroundColor(Color.parseColor(oColor
						.toUpperCase(Locale.ENGLISH)));
			}
		});
		

		// ///////////////////////////colorlist
		View.OnClickListener selectlistener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts from black with the current alpha; the matching branch swaps in the
				// clicked cell's RGB, the same six digits the cell is painted with. Cells are
				// always painted opaque, while the result carries trans.
				String oColor = "#" + trans + "000000";
				if (v.getId() == vcolor01.getId()) {
					oColor = "#" + trans + "FF5200";
				} else if (v.getId() == vcolor02.getId()) {
					oColor = "#" + trans + "FFE400";
				} else if (v.getId() == vcolor03.getId()) {
					oColor = "#" + trans + "1FDA11";
				} else if (v.getId() == vcolor04.getId()) {
					oColor = "#" + trans + "00D8FF";
				} else if (v.getId() == vcolor05.getId()) {
					oColor = "#" + trans + "0900FF";
				} else if (v.getId() == vcolor06.getId()) {
					oColor = "#" + trans + "FF00DD";
				} else if (v.getId() == vcolor07.getId()) {
					oColor = "#" + trans + "000000";
				} else if (v.getId() == vcolor08.getId()) {
					oColor = "#" + trans + "FAE0D4";
				} else if (v.getId() == vcolor09.getId()) {
					oColor = "#" + trans + "FAF4C5";
				} else if (v.getId() == vcolor10.getId()) {
					oColor = "#" + trans + "CEFBC9";
				} else if (v.getId() == vcolor11.getId()) {
					oColor = "#" + trans + "D4F4FA";
				} else if (v.getId() == vcolor12.getId()) {
					oColor = "#" + trans + "DAD9FF";
				} else if (v.getId() == vcolor13.getId()) {
					oColor = "#" + trans + "FFD9FA";
				} else if (v.getId() == vcolor14.getId()) {
					oColor = "#" + trans + "F6F6F6";
				} else if (v.getId() == vcolor15.getId()) {
					oColor = "#" + trans + "FFC192";
				} else if (v.getId() == vcolor16.getId()) {
					oColor = "#" + trans + "E5D85C";
				} else if (v.getId() == vcolor17.getId()) {
					oColor = "#" + trans + "86E57F";
				} else if (v.getId() == vcolor18.getId()) {
					oColor = "#" + trans + "5CD1E5";
				} else if (v.getId() == vcolor19.getId()) {
					oColor = "#" + trans + "6B66FF";
				} else if (v.getId() == vcolor20.getId()) {
					oColor = "#" + trans + "F261DF";
				} else if (v.getId() == vcolor21.getId()) {
					oColor = "#" + trans + "A6A6A6";
				} else if (v.getId() == vcolor22.getId()) {
					oColor = "#" + trans + "CC723D";
				} else if (v.getId() == vcolor23.getId()) {
					oColor = "#" + trans + "C4B73B";
				} else if (v.getId() == vcolor24.getId()) {
					oColor = "#" + trans + "47C83E";
				} else if (v.getId() == vcolor25.getId()) {
					oColor = "#" + trans + "3DB7CC";
				} else if (v.getId() == vcolor26.getId()) {
					oColor = "#" + trans + "4641D9";
				} else if (v.getId() == vcolor27.getId()) {
					oColor = "#" + trans + "D941C5";
				} else if (v.getId() == vcolor28.getId()) {
					oColor = "#" + trans + "747474";
				} else if (v.getId() == vcolor29.getId()) {
					oColor = "#" + trans + "662500";
				} else if (v.getId() == vcolor30.getId()) {
					oColor = "#" + trans + "998A00";
				} else if (v.getId() == vcolor31.getId()) {
					oColor = "#" + trans + "2F9D27";
				} else if (v.getId() == vcolor32.getId()) {
					oColor = "#" + trans + "008299";
				} else if (v.getId() == vcolor33.getId()) {
					oColor = "#" + trans + "050099";
				} else if (v.getId() == vcolor34.getId()) {
					oColor = "#" + trans + "990085";
				} else if (v.getId() == vcolor35.getId()) {
					oColor = "#" + trans + "4C4C4C";
				}

				// Readouts show decimal values: "#80FF5200" gives 255, 82 and 0.
				tvRsu.setText(Integer.toString(Integer.parseInt(
						oColor.substring(3, 5), 16)));
				tvGsu.setText(Integer.toString(Integer.parseInt(
						oColor.substring(5, 7), 16)));
				tvBsu.setText(Integer.toString(Integer.parseInt(
						oColor.substring(7, 9), 16)));

				// Each setProgress that changes a bar runs that bar's listener, which splices its
				// digits into the still-old colorStr. The setText at the end then overwrites those
				// intermediate strings, so colorStr ends up exactly equal to oColor.
				sbR.setProgress(Integer.parseInt(oColor.substring(3, 5), 16));
				sbG.setProgress(Integer.parseInt(oColor.substring(5, 7), 16));
				sbB.setProgress(Integer.parseInt(oColor.substring(7, 9), 16));

				// The alpha bar and its readout are left alone because the chosen color keeps the
				// trans digits.
				vSetColor.setBackgroundColor(Color.parseColor(oColor
						.toUpperCase(Locale.ENGLISH)));
				colorStr.setText(oColor.toUpperCase(Locale.ENGLISH));

			}

		};

		// next ROW
		LinearLayout.LayoutParams colorCellParam = G.mod.getLParam(0,
				hei, new int[]{0,0,0,0}, true);

		// Five rows of seven cells, all sharing colorCellParam with height hei. Each cell gets its
		// id right after creation and uses the shared selectlistener, which matches ids against
		// the vcolor fields.
		LinearLayout llColorList1 = new LinearLayout(activity);
		llColorList1.setId(gid++);
		vcolor01 = new View(activity);
		vcolor01.setBackgroundColor(0xFFFF5200);
		vcolor01.setId(gid++);
		llColorList1.addView(vcolor01, colorCellParam);
		vcolor01.setOnClickListener(selectlistener);
		vcolor02 = new View(activity);
		vcolor02.setBackgroundColor(0xFFFFE400);
		vcolor02.setId(gid++);
		llColorList1.addView(vcolor02, colorCellParam);
		vcolor02.setOnClickListener(selectlistener);
		vcolor03 = new View(activity);
		vcolor03.setBackgroundColor(0xFF1FDA11);
		vcolor03.setId(gid++);
		llColorList1.addView(vcolor03, colorCellParam);
		vcolor03.setOnClickListener(selectlistener);
		vcolor04 = new View(activity);
		vcolor04.setBackgroundColor(0xFF00D8FF);
		vcolor04.setId(gid++);
		llColorList1.addView(vcolor04, colorCellParam);
		vcolor04.setOnClickListener(selectlistener);
		vcolor05 = new View(activity);
		vcolor05.setBackgroundColor(0xFF0900FF);
		vcolor05.setId(gid++);
		llColorList1.addView(vcolor05, colorCellParam);
		vcolor05.setOnClickListener(selectlistener);
		vcolor06 = new View(activity);
		vcolor06.setBackgroundColor(0xFFFF00DD);
		vcolor06.setId(gid++);
		llColorList1.addView(vcolor06, colorCellParam);
		vcolor06.setOnClickListener(selectlistener);
		vcolor07 = new View(activity);
		vcolor07.setBackgroundColor(0xFF000000);
		vcolor07.setId(gid++);
		llColorList1.addView(vcolor07, colorCellParam);
		vcolor07.setOnClickListener(selectlistener);

		// next row
		LinearLayout llColorList2 = new LinearLayout(activity);
		llColorList2.setId(gid++);
		vcolor08 = new View(activity);
		vcolor08.setBackgroundColor(0xFFFAE0D4);
		vcolor08.setId(gid++);
		llColorList2.addView(vcolor08, colorCellParam);
		vcolor08.setOnClickListener(selectlistener);
		vcolor09 = new View(activity);
		vcolor09.setBackgroundColor(0xFFFAF4C5);
		vcolor09.setId(gid++);
		llColorList2.addView(vcolor09, colorCellParam);
		vcolor09.setOnClickListener(selectlistener);
		vcolor10 = new View(activity);
		vcolor10.setBackgroundColor(0xFFCEFBC9);
		vcolor10.setId(gid++);
		llColorList2.addView(vcolor10, colorCellParam);
		vcolor10.setOnClickListener(selectlistener);
		vcolor11 = new View(activity);
		vcolor11.setBackgroundColor(0xFFD4F4FA);
		vcolor11.setId(gid++);
		llColorList2.addView(vcolor11, colorCellParam);
		vcolor11.setOnClickListener(selectlistener);
		vcolor12 = new View(activity);
		vcolor12.setBackgroundColor(0xFFDAD9FF);
		vcolor12.setId(gid++);
		llColorList2.addView(vcolor12, colorCellParam);
		vcolor12.setOnClickListener(selectlistener);
		vcolor13 = new View(activity);
		vcolor13.setBackgroundColor(0xFFFFD9FA);
		vcolor13.setId(gid++);
		llColorList2.addView(vcolor13, colorCellParam);
		vcolor13.setOnClickListener(selectlistener);
		vcolor14 = new View(activity);
		vcolor14.setBackgroundColor(0xFFF6F6F6);
		vcolor14.setId(gid++);
		llColorList2.addView(vcolor14, colorCellParam);
		vcolor14.setOnClickListener(selectlistener);

		// next row
		LinearLayout llColorList3 = new LinearLayout(activity);
		llColorList3.setId(gid++);
		vcolor15 = new View(activity);
		vcolor15.setBackgroundColor(0xFFFFC192);
		vcolor15.setId(gid++);
		llColorList3.addView(vcolor15, colorCellParam);
		vcolor15.setOnClickListener(selectlistener);
		vcolor16 = new View(activity);
		vcolor16.setBackgroundColor(0xFFE5D85C);
		vcolor16.setId(gid++);
		llColorList3.addView(vcolor16, colorCellParam);
		vcolor16.setOnClickListener(selectlistener);
		vcolor17 = new View(activity);
		vcolor17.setBackgroundColor(0xFF86E57F);
		vcolor17.setId(gid++);
		llColorList3.addView(vcolor17, colorCellParam);
		vcolor17.setOnClickListener(selectlistener);
		vcolor18 = new View(activity);
		vcolor18.setBackgroundColor(0xFF5CD1E5);
		vcolor18.setId(gid++);
		llColorList3.addView(vcolor18, colorCellParam);
		vcolor18.setOnClickListener(selectlistener);
		vcolor19 = new View(activity);
		vcolor19.setBackgroundColor(0xFF6B66FF);
		vcolor19.setId(gid++);
		llColorList3.addView(vcolor19, colorCellParam);
		vcolor19.setOnClickListener(selectlistener);
		vcolor20 = new View(activity);
		vcolor20.setBackgroundColor(0xFFF261DF);
		vcolor20.setId(gid++);
		llColorList3.addView(vcolor20, colorCellParam);
		vcolor20.setOnClickListener(selectlistener);
		vcolor21 = new View(activity);
		vcolor21.setBackgroundColor(0xFFA6A6A6);
		vcolor21.setId(gid++);
		llColorList3.addView(vcolor21, colorCellParam);
		vcolor21.setOnClickListener(selectlistener);

		// next row
		LinearLayout llColorList4 = new LinearLayout(activity);
		llColorList4.setId(gid++);
		vcolor22 = new View(activity);
		vcolor22.setBackgroundColor(0xFFCC723D);
		vcolor22.setId(gid++);
		llColorList4.addView(vcolor22, colorCellParam);
		vcolor22.setOnClickListener(selectlistener);
		vcolor23 = new View(activity);
		vcolor23.setBackgroundColor(0xFFC4B73B);
		vcolor23.setId(gid++);
		llColorList4.addView(vcolor23, colorCellParam);
		vcolor23.setOnClickListener(selectlistener);
		vcolor24 = new View(activity);
		vcolor24.setBackgroundColor(0xFF47C83E);
		vcolor24.setId(gid++);
		llColorList4.addView(vcolor24, colorCellParam);
		vcolor24.setOnClickListener(selectlistener);
		vcolor25 = new View(activity);
		vcolor25.setBackgroundColor(0xFF3DB7CC);
		vcolor25.setId(gid++);
		llColorList4.addView(vcolor25, colorCellParam);
		vcolor25.setOnClickListener(selectlistener);
		vcolor26 = new View(activity);
		vcolor26.setBackgroundColor(0xFF4641D9);
		vcolor26.setId(gid++);
		llColorList4.addView(vcolor26, colorCellParam);
		vcolor26.setOnClickListener(selectlistener);
		vcolor27 = new View(activity);
		vcolor27.setBackgroundColor(0xFFD941C5);
		vcolor27.setId(gid++);
		llColorList4.addView(vcolor27, colorCellParam);
		vcolor27.setOnClickListener(selectlistener);
		vcolor28 = new View(activity);
		vcolor28.setBackgroundColor(0xFF747474);
		vcolor28.setId(gid++);
		llColorList4.addView(vcolor28, colorCellParam);
		vcolor28.setOnClickListener(selectlistener);

		// next row
		LinearLayout llColorList5 = new LinearLayout(activity);
		llColorList5.setId(gid++);
		vcolor29 = new View(activity);
		vcolor29.setBackgroundColor(0xFF662500);
		vcolor29.setId(gid++);
		llColorList5.addView(vcolor29, colorCellParam);
		vcolor29.setOnClickListener(selectlistener);
		vcolor30 = new View(activity);
		vcolor30.setBackgroundColor(0xFF998A00);
		vcolor30.setId(gid++);
		llColorList5.addView(vcolor30, colorCellParam);
		vcolor30.setOnClickListener(selectlistener);
		vcolor31 = new View(activity);
		vcolor31.setBackgroundColor(0xFF2F9D27);
		vcolor31.setId(gid++);
		llColorList5.addView(vcolor31, colorCellParam);
		vcolor31.setOnClickListener(selectlistener);
		vcolor32 = new View(activity);
		vcolor32.setBackgroundColor(0xFF008299);
		vcolor32.setId(gid++);
		llColorList5.addView(vcolor32, colorCellParam);
		vcolor32.setOnClickListener(selectlistener);
		vcolor33 = new View(activity);
		vcolor33.setBackgroundColor(0xFF050099);
		vcolor33.setId(gid++);
		llColorList5.addView(vcolor33, colorCellParam);
		vcolor33.setOnClickListener(selectlistener);
		vcolor34 = new View(activity);
		vcolor34.setBackgroundColor(0xFF990085);
		vcolor34.setId(gid++);
		llColorList5.addView(vcolor34, colorCellParam);
		vcolor34.setOnClickListener(selectlistener);
		vcolor35 = new View(activity);
		vcolor35.setBackgroundColor(0xFF4C4C4C);
		vcolor35.setId(gid++);
		llColorList5.addView(vcolor35, colorCellParam);
		vcolor35.setOnClickListener(selectlistener);

		// Content order from top to bottom: the swatch row added earlier, the bars, then the five
		// palette rows. Only the first palette row has a top margin, so the rows sit flush against
		// each other.
		addView(llSeekbars, G.mod.getLParam(G.FILL_PARENT,
				G.WRAP_CONTENT, new int[] { 5, 5, 5, 5 }));
		addView(llColorList1, G.mod.getLParam(G.FILL_PARENT,
				G.WRAP_CONTENT, new int[] { 5, 5, 5, 0 }));
		addView(llColorList2, G.mod.getLParam(G.FILL_PARENT,
				G.WRAP_CONTENT, new int[] { 5, 0, 5, 0 }));
		addView(llColorList3, G.mod.getLParam(G.FILL_PARENT,
				G.WRAP_CONTENT, new int[] { 5, 0, 5, 0 }));
		addView(llColorList4, G.mod.getLParam(G.FILL_PARENT,
				G.WRAP_CONTENT, new int[] { 5, 0, 5, 0 }));
		addView(llColorList5, G.mod.getLParam(G.FILL_PARENT,
				G.WRAP_CONTENT, new int[] { 5, 0, 5, 0 }));
	}

	/**
	 * A click listener set on the returned button replaces the callback-and-dismiss handler
	 * attached in the constructor.
	 */
	public TextView getBtnApply() {
		return btnApply;
	}

	/**
	 * Same as getBtnApply: setting a new click listener replaces the cancel-and-dismiss handler.
	 */
	public TextView getBtnClose() {
		return btnClose;
	}

	@Override
	public void close() {
		// Only dismisses; unlike the buttons and onBackPressed, no listener callback is made here.
		dismiss();
	}
	
	/**
	 * Fires OnBackPressed first when a listener is set, then dismisses through close().
	 */
	public void onBackPressed() {
		if (null != OnItemListener) {
			OnItemListener.OnBackPressed();
		}
		close();
	}

}
