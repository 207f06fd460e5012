/*
 * Builds one settings row: a fixed-size value widget on the left and a centred title TextView
 * taking the rest of the width. Each constructor fills exactly one of _v, _tv, _cb or _img, and
 * the matching setValue overload checks that field for null, so a setValue call of the wrong kind
 * does nothing. setPx has to run before the children are added, because their LayoutParams read
 * wid and hei.
 */
package com.veltelor.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelor.util.G;

public class ConfigView extends LinearLayout {
	private TextView _tv = null;
	private View _v = null;
	private ImageView _cb = null;
	private TextView _btn;
	private ImageView _img = null;
	private int[] _imgs = null;
	
	/**
	 * Defaults only; every constructor calls setPx, which replaces wid and hei before any child is
	 * added.
	 */
	private int wid=55, hei = 55, textSize=8;
	
	public void setPx(Activity activity) {
		hei=G.getDip(44);
		wid=G.getDip(55);
	}
	
	/**
	 * Starts true but matters only for the boolean constructor; isChecked returns false whenever
	 * _cb is null, whatever this holds.
	 */
	private boolean bChecked=true;
	public ConfigView(Activity activity, String title, int value) {
		super(activity);
		// Kept because setValue(int) decodes image resources through it on later calls.
		_context = activity;
		setPx(activity);
		_v = new View(activity);
		_v.setBackground(G.mod.getDrawable(3, value, 3));
		_btn = new TextView(activity);
		_btn.setText(title);
		_btn.setTextColor(0xff000000);
		_btn.setGravity(Gravity.CENTER);
		_btn.setTextSize(G.getDip(textSize));
		addView(_v, new LayoutParams(wid, hei));
		addView(_btn, G.mod.getLParam(G.FILL_PARENT, hei, new int[]{3, 0, 0, 0}));
	}

	Activity _context = null;
	/**
	 * Shows strs[value], so value must be a valid index into strs; later updates through
	 * setValue(String) take the text itself, not an index.
	 */
	public ConfigView(Activity activity, String title, String[] strs, int value) {
		super(activity);
		_context = activity;
		setPx(activity);
		_tv = new TextView(activity);
		_tv.setBackground(G.mod.getDrawable(3, 0x99ffffff, 3));
		_tv.setGravity(Gravity.CENTER);
		_tv.setSingleLine(true);
		_tv.setTextSize(G.getDip(textSize));
		_tv.setTextColor(0xee333333);
		_tv.setText(strs[value]);
		
		_btn = new TextView(activity);
		_btn.setText(title);
		_btn.setTextColor(0xff000000);
		_btn.setGravity(Gravity.CENTER);
		_btn.setTextSize(G.getDip(textSize));
		addView(_tv, new LayoutParams(wid, hei));
		addView(_btn, G.mod.getLParam(G.FILL_PARENT, hei, new int[]{3, 0, 0, 0}));
	}
	public ConfigView(Activity activity, String title, String value) {
		super(activity);
		_context = activity;
		setPx(activity);
		_tv = new TextView(activity);
		_tv.setBackground(G.mod.getDrawable(3, 0x99ffffff, 3));
		_tv.setGravity(Gravity.CENTER);
		_tv.setSingleLine(true);
		_tv.setTextSize(G.getDip(textSize));
		_tv.setTextColor(0xee333333);
		_tv.setText(value);
		
		_btn = new TextView(activity);
		_btn.setText(title);
		_btn.setTextColor(0xff000000);
		_btn.setGravity(Gravity.CENTER);
		_btn.setTextSize(G.getDip(textSize));
		addView(_tv, new LayoutParams(wid, hei));
		addView(_btn, G.mod.getLParam(G.FILL_PARENT, hei, new int[]{3, 0, 0, 0}));
	}
	
	/**
	 * No click handling is attached here; the box shown changes only through setValue(boolean),
	 * which picks the image the same way as below.
	 */
	public ConfigView(Activity activity, String title, boolean value) {
		super(activity);
		_context = activity;
		setPx(activity);
		
		_cb = new ImageView(activity);
		_cb.setBackground(G.mod.getDrawable(3, 0x33ffffff, 3));
		_cb.setScaleType(ImageView.ScaleType.CENTER_INSIDE );
		bChecked = value;
		if(bChecked) {
			_cb.setImageResource(android.R.drawable.checkbox_on_background);
		}else {
			_cb.setImageResource(android.R.drawable.checkbox_off_background);
		}
		_btn = new TextView(activity);
		_btn.setText(title);
		_btn.setTextColor(0xff000000);
		_btn.setGravity(Gravity.CENTER);
		_btn.setTextSize(G.getDip(textSize));
		addView(_cb, new LayoutParams(wid, hei));
		addView(_btn, G.mod.getLParam(G.FILL_PARENT, hei, new int[]{3, 0, 0, 0}));
	}
	
	/**
	 * _imgs and _img must be set before setValue(value) runs: _v is still null, so setValue takes
	 * the image branch and reads _imgs[value].
	 */
	public ConfigView(Activity activity, String title, int[] imgs, int value) {
		super(activity);
		_context = activity;
		setPx(activity);
		_imgs = imgs;
		_img = new ImageView(activity);
		_img.setScaleType(ImageView.ScaleType.CENTER_CROP );
		setValue(value);
		_btn = new TextView(activity);
		_btn.setText(title);
		_btn.setTextColor(0xff000000);
		_btn.setGravity(Gravity.CENTER);
		_btn.setTextSize(G.getDip(textSize));
		addView(_img, new LayoutParams(wid, hei));
		addView(_btn, G.mod.getLParam(G.FILL_PARENT, hei, new int[]{3, 0, 0, 0}));
	}
	
	public TextView getBtn() {
		return _btn;
	}
	
	/**
	 * Only one of _v and _img is non-null per instance, so at most one branch runs. In image mode
	 * even values show _imgs[value] as decoded and odd values show it mirrored left to right, e.g.
	 * value 3 shows _imgs[3] flipped; each call decodes the resource again.
	 */
	public void setValue(int value) {
		if(_v!=null) {
			_v.setBackground(G.mod.getDrawable(3, value, 3));
		}else if(_img!=null) {
			Bitmap bmp = BitmapFactory.decodeResource(_context.getResources(), _imgs[value]);
			if(value%2==0) {
				_img.setImageBitmap(bmp);
			}else {
				Matrix matrix = new Matrix();
				// Scaling x by -1 mirrors the bitmap, and createBitmap applies the matrix to make
				// a copy of the same width and height.
				matrix.preScale(-1.0f, 1.0f);
				bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
				_img.setImageBitmap(bmp);
			}
		}
	}
	
	public void setValue(String value) {
		if(_tv!=null) {
			_tv.setText(value);
		}
	}
	
	public void setValue(boolean value) {
		if(_cb!=null) {
			bChecked = value;
			if(bChecked) {
				_cb.setImageResource(android.R.drawable.checkbox_on_background);
			}else {
				_cb.setImageResource(android.R.drawable.checkbox_off_background);
			}
		}
	}
	
	public boolean isChecked() {
		if(_cb==null)
			return false;
		return bChecked;
	}

}
