/*
 * Builds a borderless dialog whose content is a vertical stack: a title strip, then a body holding
 * a head strip, a content area and a tag strip. The constructor creates every container once, and
 * the add methods put caller views into the matching strip. The content area sits in a ScrollView
 * unless scrolling is turned off. Background setters replace either the window background or the
 * outer container's drawable.
 */
package com.veltelor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.veltelor.util.G;

public class FreeDialog extends Dialog {
	private Activity mActi = null;

	private LinearLayout titleView = null;
	private LinearLayout headView = null;
	private LinearLayout bodyView = null;
	private LinearLayout subView = null;
	private LinearLayout tagView = null;
	private LinearLayout mView = null;
	
	public void setBackground(String colorstr){
		this.getWindow().setBackgroundDrawable(G.mod.getDrawable(3, Color.parseColor(colorstr), 3));
	}
	public void setBackground(Drawable bg){
		this.getWindow().setBackgroundDrawable(bg);
	}
	public void setBackground(int resid){
		this.getWindow().setBackgroundDrawableResource(resid);
	}
	public void setViewBackground(Drawable bg){
		mView.setBackgroundDrawable(bg);
	}
	public void setViewBackground(String colorstr){
		mView.setBackgroundDrawable(G.mod.getDrawable(3, Color.parseColor(colorstr), 3));
	}
	public void setViewBackground(int resid){
		mView.setBackgroundResource(resid);
	}
	/**
	 * Scrolling is on by default, because this passes hscroll as true to the full constructor.
	 */
	public FreeDialog(Activity context, int w, int h, int r) {
		this(context,w,h,r,true);
	}
	public FreeDialog(Activity context, int w, int h, int r, boolean hscroll) {
		super(context);
		mActi = context;
		// Display metrics are handed to G before the width is passed through G.getDip just below.
		G.setDisplayMetrics(mActi.getResources().getDisplayMetrics());

		// G.FILL_PARENT becomes a fixed G.getDip(337). G.WRAP_CONTENT stays as it is, and any
		// other value is passed through G.getDip. The height h is never converted.
		if(w==G.FILL_PARENT)
			w=G.getDip(337);
		else if (w!=G.WRAP_CONTENT)
			w = G.getDip(w);
		
		// requestWindowFeature has to come before setContentView at the end, or Android throws.
		// The transparent window lets mView's own drawable form the dialog's visible edge.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		mView = new LinearLayout(mActi);
		mView.setOrientation(LinearLayout.VERTICAL);
		mView.setBackgroundDrawable(G.mod.getDrawable(2, 0x33ffffff, r));

		titleView = new LinearLayout(mActi);
		mView.addView(titleView);

		bodyView = new LinearLayout(mActi);
		bodyView.setOrientation(LinearLayout.VERTICAL);
		bodyView.setLayoutParams(new ViewGroup.LayoutParams(w,h));
		bodyView.setBackgroundDrawable(G.mod.getDrawable(2, 0x11ffffff, r));
		headView = new LinearLayout(mActi);
		
		bodyView.addView(headView);
		
		// Both branches give subView the same size. They differ only in whether subView is wrapped
		// in a ScrollView, so that tall content scrolls.
		if(hscroll){
			ScrollView svView = new ScrollView(mActi);
			
			subView = new LinearLayout(mActi);
			subView.setOrientation(LinearLayout.VERTICAL);
			subView.setLayoutParams(new LinearLayout.LayoutParams(w,h));
			
			svView.addView(subView);
			bodyView.addView(svView, G.mod.getLParam(w, h, true));
		}else{
			subView = new LinearLayout(mActi);
			subView.setOrientation(LinearLayout.VERTICAL);
			subView.setLayoutParams(new LinearLayout.LayoutParams(w,h));
			
			bodyView.addView(subView, G.mod.getLParam(w, h, true));
		}
		
		// The tag strip is added after the content area, so tag views stay below it.
		tagView = new LinearLayout(mActi);
		bodyView.addView(tagView);
		
		mView.addView(bodyView);
		
		setContentView(mView);
	}
	
	public void close(){
		this.dismiss();
	}
	
	/**
	 * This returns the content area, not the root, so callers can change content without touching
	 * the other strips.
	 */
	public View getView() {
		return subView;
	}
	public View getTitleView() {
		return titleView;
	}
	public void addTitleView(View nView) {
		titleView.addView(nView);
	}
	public void addTitleView(View nView, LinearLayout.LayoutParams param) {
		titleView.addView(nView,param);
	}
	public void addHeadView(View nView) {
		headView.addView(nView);
	}
	public void addHeadView(View nView, LinearLayout.LayoutParams param) {
		headView.addView(nView,param);
	}
	public void addView(View nView) {
		subView.addView(nView);
	}
	public void addView(View nView, ViewGroup.LayoutParams param) {
		subView.addView(nView,param);
	}
	public void addView(LinearLayout nView, LinearLayout.LayoutParams param) {
		subView.addView(nView,param);
	}
	public void addView(RelativeLayout nView, LinearLayout.LayoutParams param) {
		subView.addView(nView,param);
	}
	public void addView(LinearLayout nView, RelativeLayout.LayoutParams param) {
		subView.addView(nView,param);
	}
	public void addView(RelativeLayout nView, RelativeLayout.LayoutParams param) {
		subView.addView(nView,param);
	}
	public void removeAllViews() {
		subView.removeAllViews();
	}
	
	public void addTagView(View nView) {
		tagView.addView(nView);
	}
	public void addTagView(View nView, LinearLayout.LayoutParams param) {
		tagView.addView(nView,param);
	}
}
