/*
 * Draws a grid of cols by rows cells, each showing a text, a bitmap or both depending on viewmode,
 * and keeps each cell's selection in selectIndex keyed by row-major position. onDraw recomputes
 * every cell rectangle into rcCells on each pass, and onTouchEvent maps touch points back to
 * positions with those rectangles, so taps only hit cells after a draw. A release inside the
 * pressed cell updates the selection by the radio or check rule and notifies the listener. The
 * data setters seed selectIndex with false entries for positions 0 to n-1.
 */
package com.veltelor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import com.veltelor.util.G;

import java.util.ArrayList;
import java.util.List;

public class MagicView extends View {

	/**
	 * In INPUT_RADIO a tap or setPos clears every seeded entry and selects one position; any other
	 * mode toggles that position.
	 */
	public static final int INPUT_RADIO=1000, INPUT_CHECK=1001;
	
	/*
	 * Texts view 
	 * Images view
	 * Both view...
	 */
	public static final int VIEW_MODE_TEXT=2001, VIEW_MODE_IMAGE=2002, VIEW_MODE_ALL=2009;
	/**
	 * TEXT centres the text in the cell, IMAGE fits the bitmap into the whole cell, and ALL draws
	 * the bitmap in a square at the cell's left with the text to its right.
	 */
	private int viewmode = VIEW_MODE_TEXT;
	
	private int cols=1, rows=1;
	private Paint defpaint, curpaint, selpaint, tmppaint, txtpaint, trpaint;
	private RectF[] rcCells = null;
	private List<String> texts = null;
	private List<String> values = null;
	private int[] textColors = null;
	private int textColor = 0xff333333;
	private List<Bitmap> bm = null;
	private int xPos, yPos,width,height,twidth,theight;
	private int sf=3;
	private int textSize = G.getDip(16);
	
	/**
	 * -1 means no press; while bMouseDown is set, onDraw overlays curpaint on the cell that
	 * contains this point.
	 */
	private int pushX=-1, pushY=-1;
	
	private Drawable backcolor = null;
	// A drawable of its own, so the disabled tint leaves backcolor's colour as it was.
	private Drawable disabledcolor = new ColorDrawable(0x99dddddd);
	
	/**
	 * Keyed by cell position; the setters seed keys 0 to n-1, so with no gaps keyAt(i) equals i.
	 */
	private SparseBooleanArray selectIndex = new SparseBooleanArray();
	/**
	 * Left at the last position a setter seeded; addItem seeds selectIndex at this value and then
	 * increments it.
	 */
	private int index =0;
	
	
	private void init(Context context) {
		G.setDisplayMetrics(context.getResources().getDisplayMetrics());
		defpaint = new Paint();
		curpaint = new Paint();
		selpaint = new Paint();
		txtpaint = new Paint();
		tmppaint = new Paint();
		trpaint = new Paint();
		trpaint.setColor(0x333333);
		defpaint.setAntiAlias(true);
		curpaint.setAntiAlias(true);
		selpaint.setAntiAlias(true);
		txtpaint.setAntiAlias(true);
		tmppaint.setAntiAlias(true);
		defpaint.setColor(0xffffffff);
		curpaint.setColor(0x66777777);
		selpaint.setColor(0x66dddddd);
		txtpaint.setColor(0xdd000000);
		textSize = G.getDip(15);
		sf=G.getDip(2);
		// Starts as one cell; setColRow rebuilds rcCells when the grid changes.
		int su = cols * rows;
		rcCells = new RectF[su];
		texts = new ArrayList<String>();
		values = new ArrayList<String>();
		bm = new ArrayList<Bitmap>();
		yPos=xPos=0;
		for (int i = 0; i < su; i++) {
			rcCells[i] = new RectF();
		}
		
		// Captured once at construction; onDraw resets the background to this whenever the view is
		// enabled, so a background set later is replaced on the next draw.
		backcolor = getBackground();
	}

	private int inputMode = INPUT_RADIO;
	public void setMode(int opt) {
		inputMode = opt;
	}

	public void setTextSize(int size) {
		textSize = G.getDip(size);
		refresh();
	}
	
	
	
	public void setDisplayMetrics() {
	}

	public MagicView(Context context) {
		super(context);
		init(context);
	}

	public MagicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MagicView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Turns the drawing cache off before invalidating; onDraw turns it back on at the end of each
	 * pass.
	 */
	public void refresh() {
		setDrawingCacheEnabled(false);
		invalidate();
	}
	public void setViewMode(int mode) {
		viewmode=mode;
	}
	
	RectF rc=new RectF();
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		twidth=getWidth();
		theight=getHeight();
		// Cell size shares out the gaps evenly: with width 300, cols 3 and sf 6, each cell is
		// (300-12)/3 = 96 wide and starts at x 0, 102 and 204; any remainder of the integer
		// division is left blank at the right or bottom edge.
		width = (twidth-(sf*(cols-1))) / cols;
		height = (theight-(sf*(rows-1))) / rows;
		int yi, xi,pos=0;
		yPos = 0;
		for(yi=0;yi<rows;yi++) {
			xPos=0;
			// The inner loop runs only while there are texts or bitmaps, so with no data nothing
			// is drawn and rcCells keeps its old rectangles. pos advances row-major (pos = yi*cols
			// + xi), the same order onTouchEvent uses for dpos.
			for (xi = 0; xi < cols && (texts.size()!=0 || (bm!=null && bm.size()!= 0)); xi++,pos++) {
				rcCells[pos].set(xPos, yPos, xPos+width, yPos+height);
				// A square with side equal to the cell height at the cell's left, inset by sf at
				// top and left; only ALL mode draws into it.
				rc.set(sf+xPos,sf+yPos,xPos+height,yPos+height);
				if(selectIndex.get(pos)) {
					canvas.drawRoundRect(rcCells[pos], 3.0f, 3.0f, curpaint);
				}else {
					canvas.drawRoundRect(rcCells[pos], 3.0f, 3.0f, defpaint);
				}
				
				txtpaint.setTextAlign(Paint.Align.CENTER );
				txtpaint.setTextSize(textSize);
				
				/*
				 * Draw images texts
				 */
				canvas.save();
				canvas.clipRect(rcCells[pos]);
				// When textColors is set, it needs an entry for every drawn position; otherwise
				// selected cells get black text and the rest get textColor.
				if(textColors!=null) {
					txtpaint.setColor(textColors[pos]);
				}else{
					if(selectIndex.get(pos)) 
						txtpaint.setColor(0xff000000);
					else 
						txtpaint.setColor(textColor);					
				}
				// Positions past the end of bm, or holding a null bitmap, are drawn without an
				// image.
				if((bm!=null && bm.size()>0 && viewmode == VIEW_MODE_IMAGE) || viewmode==VIEW_MODE_ALL) {
					if(bm!=null && bm.size()>pos && bm.get(pos)!=null) {
						if(viewmode==VIEW_MODE_ALL) {
							canvas.drawBitmap(bm.get(pos), null, rc, txtpaint);
						}
						else {
							DrawImageInRectangle(canvas, bm.get(pos), rcCells[pos], txtpaint);
						}
					}
				}
				// Only the part before the first %^%^ is drawn; text after that separator is not
				// shown, but getSelection still returns the whole string. The baseline sits
				// textSize/4 below the cell's middle, which centres the glyphs roughly.
				if(((texts.size()>0 && viewmode == VIEW_MODE_TEXT) || viewmode == VIEW_MODE_ALL) 
					&& texts.size()>0 && texts.size()>pos && !texts.get(pos).equals("")) {
					if(viewmode==VIEW_MODE_ALL)
						canvas.drawText(texts.get(pos).split("\\%\\^\\%\\^")[0], rc.right+height+sf, yPos+(height/2)+(textSize/4), txtpaint);
					else
						canvas.drawText(texts.get(pos).split("\\%\\^\\%\\^")[0], xPos+(width/2), yPos+(height/2)+(textSize/4), txtpaint);
				}
				canvas.restore();
				
				if(bMouseDown && rcCells[pos].contains(pushX, pushY)) {
					canvas.drawRoundRect(rcCells[pos], 3.0f, 3.0f, curpaint);
				}
				
				xPos +=(width+sf);
			}
			yPos += (height+sf);
		}
		// Swapping the background on every draw means a change of enabled state shows on the next
		// redraw.
		if(!isEnabled()) {
			setBackgroundDrawable(disabledcolor);
		}else {
			setBackgroundDrawable(backcolor);
		}
		setDrawingCacheEnabled(true);
		super.onDraw(canvas);
	}
	
	public void setTextColors(int[] colors) {
		textColors=colors;
	}
	
	/**
	 * Copies into the current list and keeps existing selections, whereas the List overloads clear
	 * selectIndex and keep the caller's list itself, so later changes to that list show on the
	 * next draw.
	 */
	public void setTexts(String[] strs) {
		texts.clear();
		for(int i=0;i<strs.length;i++) {
			index = i;
			if(!selectIndex.get(index)) {
				selectIndex.put(index, false);
			}
			texts.add(strs[i]);
		}
	}
	public void setTexts(List<String> list) {
		selectIndex.clear();
		texts = list;
		for(int i=0;i< list.size();i++) {
			index =i;
			if(!selectIndex.get(index)) {
				selectIndex.put(index, false);
			}
		}
	}
	
	public void setValues(String[] strs) {
		values.clear();
		for(int i=0;i < strs.length;i++) {
			index =i;
			if(!selectIndex.get(index)) {
				selectIndex.put(index, false);
			}
			values.add(strs[i]);
		}
	}
	public void setValues(List<String> list) {
		selectIndex.clear();
		values = list;
		for(int i=0;i<list.size();i++) {
			index=i;
			if(!selectIndex.get(index)) {
				selectIndex.put(index, false);
			}
		}
	}
	
	public void setBitmap(List<Bitmap> list) {
		selectIndex.clear();
		bm = list;
		for(int i=0;i<list.size();i++) {
			index=i;
			if(!selectIndex.get(index)) {
				selectIndex.put(index, false);
			}
		}
	}
	public void setBitmap(Bitmap[] bm) {
		this.bm.clear();
		for(int i=0;i<bm.length;i++) {
			index=i;
			if(!selectIndex.get(index)) {
				selectIndex.put(index, false);
			}
			this.bm.add(bm[i]);
		}
	}
	/**
	 * Keeps existing selections and seeds only as many positions as texts has; all three lists are
	 * kept by reference.
	 */
	public void setAttrs(List<String> texts, List<String> values, List<Bitmap> bm) {
		this.texts = texts;
		this.values = values;
		this.bm = bm;
		for(int i=0;i<texts.size();i++) {
			index=i;
			if(!selectIndex.get(index)) {
				selectIndex.put(index, false);
			}
		}
	}
	/**
	 * Because seeded keys run 0 to n-1, get(pt) and keyAt(pt) refer to the same position; it
	 * returns the first selected position, or the first key when none is selected.
	 */
	public int getSelectIndex() {
		for(int pt=0;pt<selectIndex.size();pt++) {
			if(selectIndex.get(pt)) {
				return selectIndex.keyAt(pt);
			}
		}
		return selectIndex.keyAt(0);
	}
	/**
	 * Returns null when there are no texts; otherwise maps each selected position below
	 * texts.size() to its full text.
	 */
	public SparseArray<String> getSelection() {
		SparseArray<String> ret = new SparseArray<String>();
		if(texts.size()==0) return null;
		for(int pt=0;pt<selectIndex.size();pt++) {
			if(selectIndex.get(pt) && pt < texts.size()) {
				ret.put(pt, texts.get(pt));
			}
		}
		return ret;
	}
	
	/**
	 * None of the setSelection overloads redraws, so call refresh afterwards. Positions not yet in
	 * selectIndex are added as selected.
	 */
	public void setSelection(List<Integer> slt) {
		for(int pt=0;pt<selectIndex.size();pt++) {
			selectIndex.put(pt, false);
		}
		for(int pt:slt) {
			selectIndex.put(pt, true);
		}
	}
	public void setSelection(SparseArray<String> slt) {
		for(int pt=0;pt<selectIndex.size();pt++) {
			selectIndex.put(pt, false);
		}
		for(int i=0;i<slt.size();i++) {
			selectIndex.put(slt.keyAt(i), true);
		}
	}	
	public void setSelection(int[] slt) {
		for(int pt=0;pt<selectIndex.size();pt++) {
			selectIndex.put(pt, false);
		}
		for(int pt:slt) {
			selectIndex.put(pt, true);
		}
	}
	/**
	 * Applies the same radio or check rule as a tap but calls no listener, then redraws.
	 */
	public void setPos(int pos) {
		boolean bOut=false;
		if(inputMode == INPUT_RADIO) {
			for(int pt=0;pt<selectIndex.size();pt++) {
				selectIndex.put(pt, false);
			}
			selectIndex.put(pos, true);
		}else {
			if(selectIndex.get(pos)) {
				selectIndex.put(pos, false);
			}else {
				selectIndex.put(pos, true);
			}
		}
		int ps =0;
		for(int y=0;y<rows;y++) {
			for(int x=0;x<cols;x++) {
				if(ps==pos) {
					bOut=true;
					break;
				}
			}
			if(bOut) break;
		}
		refresh();
	}
	public void setColRow(int cols, int rows) {
		this.cols=cols;
		this.rows=rows;
		int su = cols * rows;
		// rcCells is rebuilt to match the new grid. onDraw and touch index it for every cell, so it
		// must always hold cols*rows entries.
		rcCells = new RectF[su];
		yPos=xPos=0;
		for (int i = 0; i < su; i++) {
			rcCells[i] = new RectF();
		}
	}
	
	public void setRow(int rows) {
		setColRow(cols, rows);
	}
	public void setCol(int cols) {
		setColRow(cols, rows);
	}
	public void setColor(int color) {
		defpaint.setColor(color);
	}
	public void setTextColor(int color) {
		textColor = color;
	}
	public void setWidth(int width) {
		ViewGroup.LayoutParams lp=getLayoutParams();
		lp.width=width;
		setLayoutParams(lp);
	}
	public void setHeight(int height) {
		ViewGroup.LayoutParams lp=getLayoutParams();
		lp.height=height;
		setLayoutParams(lp);
	}




	
	
	/**
	 * Static, so every MagicView instance shares these. mx and my carry the down point into pushX
	 * and pushY, and bMouseDown gates both the press highlight in onDraw and the click callback on
	 * release.
	 */
	public static VelocityTracker mVTracker = null;
	public static boolean bRTrack = false, bLTrack = false;
	public static boolean bTLock = false;
	public static float mx=0.0f, my=0.0f;
	public static boolean bLLock = false;
	public static boolean bMouseDown = false;
	public static boolean bMouseUp = false;

	long nStart=0, nEnd =0;
	int dpos=-1;
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(!isEnabled()) return true;
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mx = event.getX();
			my = event.getY();
			bMouseDown = true;
			bMouseUp = false;
			nStart = System.currentTimeMillis();
			
			pushX = (int)mx;
			pushY = (int)my;
			dpos=-1;
			// Scans row-major, in the same order as onDraw's pos; setting yi to rows ends the
			// outer loop on a hit, e.g. with cols 3 a hit in row 1, column 2 leaves dpos at 5.
			for(int yi=0;yi<rows;yi++) {
				for(int xi=0;xi<cols;xi++) {
					dpos++;
					if(rcCells[dpos].contains(pushX,pushY)) {
						yi=rows;
						break;
					}
				}
			}
			
			refresh();
			break;
		case MotionEvent.ACTION_UP:
			
			bTLock = false;
			bLLock = false;
			bMouseUp = true;
			nEnd = System.currentTimeMillis() - nStart;
			
			float cx = event.getX();
			float cy = event.getY();
			// The selection changes only when the release lands in the same cell as the press, so
			// sliding off a cell before lifting selects nothing.
			if(rcCells[dpos].contains(cx, cy)) {
				if(inputMode == INPUT_RADIO) {
					for(int pt=0;pt<selectIndex.size();pt++) {
						selectIndex.put(pt, false);
					}
					selectIndex.put(dpos, true);
				}else{
					if(selectIndex.get(dpos)) {
						selectIndex.put(dpos, false);
					}else {
						selectIndex.put(dpos, true);
					}
				}
				if(bMouseDown && OnClickListener!=null) {
					OnClickListener.OnButtonClickListener(dpos, getSelection());
				}
				
			}
			pushX=pushY=-1;
			bMouseDown = false;
			bMouseUp = false;
			bLTrack = false;
			bRTrack = false;
			refresh();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			bMouseDown = false;
			bTLock = true;
			bRTrack = true;
			bLTrack = false;
			refresh();
			break;
			
		}
	
		return true;
	}
	
	
	/**
	 * Aspect-fit: the bitmap is scaled to fit inside rtDay and centred. A 200x100 bitmap (rate
	 * 2.0) in a 96x96 cell is wider than the cell, so it is drawn 96 wide and 48 high, starting 24
	 * below the cell top.
	 */
	public void DrawImageInRectangle(Canvas canvas, Bitmap bt, RectF rtDay, Paint paint) {
		float nSourceWidth = 0f, nSourceHeight = 0f;
		float nDestWidth = 0f, nDestHeight = 0f;
		float nDestX = 0f, nDestY = 0f;
		double fRateSource  = 0.f, fRateDest = 0.f;

		// calc rate
		nDestWidth = rtDay.right - rtDay.left;
		nDestHeight = rtDay.bottom - rtDay.top;
		nSourceWidth = bt.getWidth();
		nSourceHeight = bt.getHeight();
		fRateSource = nSourceWidth / (double) nSourceHeight;
		fRateDest = nDestWidth / (double) nDestHeight;

		if (fRateSource > fRateDest) {// by width
			nDestHeight = (int) (nDestWidth / fRateSource);
		} else {// by height
			nDestWidth = (int) (nDestHeight * fRateSource);
		}
		nDestX = rtDay.left + ((rtDay.right - rtDay.left - nDestWidth) / 2f);
		nDestY = rtDay.top + (((rtDay.bottom - rtDay.top) - nDestHeight) / 2f);

		RectF rtDest = new RectF(nDestX, nDestY, nDestX + nDestWidth, nDestY + nDestHeight);
		canvas.drawBitmap(bt, null, rtDest, paint);
	}

	public interface OnClickListener{
		void OnButtonClickListener(int position, SparseArray<String> selection);
		void OnLongClickListener(int position, SparseArray<String> selection);
	}
	
	OnClickListener OnClickListener=null;
	public void setOnClickListener(OnClickListener listener) {
		OnClickListener = listener;
	}

	/**
	 * Appends without redrawing; the selection entry goes at index, which is then incremented.
	 */
	public void addItem(String str) {
		selectIndex.put(index++, false);
		texts.add(str);
	}
	
}
