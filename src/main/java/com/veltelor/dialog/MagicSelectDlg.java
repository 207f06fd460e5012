/*
 * Shows a pick list built on FreeDialog: a title, a MagicView grid in the content area and, in
 * multi-select mode, an OK and Close row in the tag strip. Single mode reports the clicked item
 * and closes at once. Multi mode waits for OK, which reports a key and the selection, or for
 * Close, which reports a cancel. Item setters compute the row count from cols, so they must follow
 * setCols. show() uses that row count to size the grid when it attaches it. Every close goes
 * through the dismiss() override, which calls the listener's OnBackPressed.
 */
package com.veltelor.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelor.util.G;
import com.veltelor.util.L;
import com.veltelor.view.MagicView;

import java.util.List;

public class MagicSelectDlg extends FreeDialog {
	/**
	 * This shadows the superclass field of the same name, which is private there.
	 */
	private Activity mActi = null;
	DialogInterface.OnClickListener click = null;
	private MagicView mvbody = null;
	TextView tvTitle = null;
	
	/**
	 * This is separate from FreeDialog's private mView. It is the centering holder for the grid
	 * and is attached to the content area only in show().
	 */
	LinearLayout mView = null;
	
	/**
	 * The row count is recomputed as item count divided by cols, rounded up, so 7 items in 3
	 * columns give 3 rows.
	 */
	int rowcnt = 1;
	int cols = 1;

	public static final int MODE_SINGLE_CHK = 100;
	public static final int MODE_MULTI_CHK = 101;

	TextView btnClose;
	TextView btnApply;
	
	public MagicSelectDlg(Activity context, String title) {
		this(context,title,MODE_SINGLE_CHK,G.FILL_PARENT,G.WRAP_CONTENT);
	}
	public MagicSelectDlg(Activity context, String title, int opt) {
		this(context,title,opt,G.FILL_PARENT,G.WRAP_CONTENT);
	}
	public MagicSelectDlg(Activity context, String title, int opt, int w) {
		this(context,title,opt,w,G.WRAP_CONTENT);
	}
	public MagicSelectDlg(Activity context, String title, int opt, int w, int h) {
		// The fixed 3 is FreeDialog's r value. The default width G.FILL_PARENT makes the
		// superclass use its fixed width.
		super(context, w, h, 3);
		mActi = context;

		tvTitle = new TextView(mActi);
		tvTitle.setText(title);
		tvTitle.setBackgroundDrawable(G.mod.getDrawable(2, 0xdd333333, 3));
		tvTitle.setPadding(5, 3, 5, 3);
		tvTitle.setSingleLine();
		addTitleView(tvTitle, G.mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{5,0,5,2}));
		mView = new LinearLayout(mActi);
		mView.setGravity(Gravity.CENTER);

		mvbody = new MagicView(mActi);
		// Any opt other than MODE_SINGLE_CHK gives check-box input. The button row below, however,
		// is built only for MODE_MULTI_CHK.
		if(opt==MODE_SINGLE_CHK)
			mvbody.setMode(MagicView.INPUT_RADIO);
		else
			mvbody.setMode(MagicView.INPUT_CHECK);
		
		mvbody.setOnClickListener(new MagicView.OnClickListener(){
			@Override
			public void OnButtonClickListener(int pos, SparseArray<String> select_index) {
				// in single mode a click picks the item and closes the dialog
				if(opt==MODE_SINGLE_CHK){
					OnItemListener.OnOkListener(pos, select_index);
					close();
				}
			}
			@Override
			public void OnLongClickListener(int pos, SparseArray<String> select_index) {
			}
		});
		mView.addView(mvbody, G.mod.getLParam(G.FILL_PARENT,G.WRAP_CONTENT, new int[]{3,3,3,3}));
		
		if(opt==MODE_MULTI_CHK){
			LinearLayout rlout = new LinearLayout(mActi);
			rlout.setGravity(Gravity.CENTER);
			

			btnClose = new TextView(mActi);
			btnClose.setText(L.close());
			btnClose.setGravity(Gravity.CENTER);
			btnClose.setTextSize(G.getDip(7));

			btnApply = new TextView(mActi);
			btnApply.setText(L.ok());
			btnApply.setGravity(Gravity.CENTER);
			btnApply.setTextSize(G.getDip(7));
			
			rlout.addView(btnApply, G.mod.getLParam(0,G.getDip(37), new int[]{30,0,5,0}, true));
			rlout.addView(btnClose, G.mod.getLParam(0,G.getDip(37), new int[]{5,0,0,0}, true));
			
			btnApply.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Takes the first key of the selection, or -1 when nothing is selected.
					SparseArray<String> selection = mvbody.getSelection();
					// SparseArray keeps its keys sorted, so this is the smallest selected key. For
					// example, keys {2, 5} give pos 2, and an empty selection gives -1.
					int pos = selection.size() > 0 ? selection.keyAt(0) : -1;
					OnItemListener.OnOkListener(pos, selection);
					close();
				}
			});
			btnClose.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					OnItemListener.OnCancelListener();
					close();
				}
			});
			addTagView(rlout,G.mod.getLParam(G.FILL_PARENT,G.WRAP_CONTENT, new int[]{7,G.getDip(7),7,7}));
		}

	}
	/**
	 * Unlike FreeDialog's version, this sets the grid holder's background, not the window's.
	 */
	@Override
	public void setBackground(int resid){
		mView.setBackgroundResource(resid);
	}
	public void setTextColor(int col){
		mvbody.setTextColor(col);
	}
	
	public TextView getBtnSave() {
		return btnApply;
	}
	public TextView getBtnClose() {
		return btnClose;
	}
	
	OnItemListener OnItemListener = null;
	public void setOnItemListener(OnItemListener a){
		this.OnItemListener = a; 
	}
	
	public void setViewMode(int opt){
		mvbody.setViewMode(opt);
	}

	public void setCols(int num){
		// Negative counts are ignored. A new count affects only the rows computed by later
		// setters.
		if(num < 0)
			return;
		this.cols = num;
		mvbody.setCol(num);
	}
	
	public void setBitmap(Bitmap[] bitmaps){
		// Ceiling division keeps a partial last row. With the default cols of 1, every item gets
		// its own row.
		rowcnt = (bitmaps.length + cols - 1) / cols;
		mvbody.setRow(rowcnt);
		mvbody.setBitmap(bitmaps);
	}
	public void setTexts(String[] strArray){
		rowcnt = (strArray.length + cols - 1) / cols;
		mvbody.setRow(rowcnt);
		mvbody.setTexts(strArray);
	}

	public void setBitmap(List<Bitmap> bitmaps){
		rowcnt = (bitmaps.size() + cols - 1) / cols;
		mvbody.setRow(rowcnt);
		mvbody.setBitmap(bitmaps);
	}
	public void setTexts(List<String> strArray){
		rowcnt = (strArray.size() + cols - 1) / cols;
		mvbody.setRow(rowcnt);
		mvbody.setTexts(strArray);
	}
	
	public void setValues(String[] strArray){
		rowcnt = (strArray.length + cols - 1) / cols;
		mvbody.setRow(rowcnt);
		mvbody.setValues(strArray);
	}
	public void setValues(List<String> strArray){
		rowcnt = (strArray.size() + cols - 1) / cols;
		mvbody.setRow(rowcnt);
		mvbody.setValues(strArray);
	}
	
	public void setAttrs(List<String> vals, List<String> hints, List<Bitmap> bms){
		rowcnt = (vals.size() + cols - 1) / cols;
		mvbody.setRow(rowcnt);
		mvbody.setAttrs(vals, hints, bms);
	}
	/**
	 * This adds to the grid without recomputing rowcnt, so the height set in show() does not grow.
	 */
	public void addItem(String text){
		mvbody.addItem(text);
	}
	
	public void setSelection(List<Integer> slts){
		mvbody.setSelection(slts);
	}
	public void setSelection(SparseArray<String> slts){
		mvbody.setSelection(slts);
	}
	public void setSelection(int[] slts){
		mvbody.setSelection(slts);
	}
	
	public interface OnItemListener{
		void OnOkListener(int pos, SparseArray<String> select_index);
		void OnCancelListener();
		void OnBackPressed();
	}
	
	/**
	 * OnBackPressed is called here and again through close(), because close() ends in the
	 * dismiss() override below.
	 */
	@Override
	public void onBackPressed() {
		if(OnItemListener!=null)
			OnItemListener.OnBackPressed();
		close();
	}
	@Override
	public void dismiss() {
		super.dismiss();
		if(OnItemListener!=null)
			OnItemListener.OnBackPressed();
	}
	@Override
	public void show(){
		addView(mView, G.mod.getLParam(G.FILL_PARENT,G.getDip(40)*rowcnt));
		super.show();
	}
}
