/*
 * Holds one sticker bitmap with a transparency percentage and placement settings. It draws the
 * bitmap into a day rectangle at a chosen corner, the centre or the full area, keeping its aspect
 * ratio. The bitmap must be set before drawing, since its width and height are read
 * unconditionally.
 */
package com.veltelor.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class Sticker {
	public static final int WHERE_auto        =0;
	public static final int WHERE_righttop    =1;
	public static final int WHERE_rightbottom =2;
	public static final int WHERE_leftbottom  =3;
	public static final int WHERE_lefttop     =4;
	public static final int WHERE_center	   =5;
	public static final int WHERE_fit		   =6;
	
	
	/**
	 * Transparency in percent: 0 draws fully opaque and 100 fully invisible.
	 */
	private int trans       =100;
	private int where       =0;
	private int left        =0;
	private int right       =0;
	private Bitmap  btSticker=null;
	
	private int frontorback = 0;
	public int getFrontOrBack() {
		return frontorback;
	}
	public void setFrontOrBack(int frontorback) {
		this.frontorback = frontorback;
	}
	public int getTrans() {
		return trans;
	}
	public Bitmap getSticker() {
		return btSticker;
	}
	public void setSticker(Bitmap sticker) {
		this.btSticker = sticker;
	}
	public void setTrans(int trans) {
		this.trans = trans;
	}
	public int getWhere() {
		return where;
	}
	public void setWhere(int where) {
		this.where = where;
	}
	public int getLeft() {
		return left;
	}
	public void setLeft(int left) {
		this.left = left;
	}
	public int getRight() {
		return right;
	}
	public void setRight(int right) {
		this.right = right;
	}
	
	/**
	 * Reused by every draw to hold the target area before aspect fitting.
	 */
	RectF rtArea=new RectF();
	public void DrawImageInRectangle(Canvas g,RectF rtDay,Paint pt,int where,int width,int height){
		// Offsets come from the width and height arguments, not from rtDay; with rtDay 0,0,100,80
		// and width 100, height 80, halfwid is 50 and halfhei 40, so righttop gives 50,0,100,40
		// and center gives 25,20,75,60.
		int halfwid = width/2;
		int halfhei= height/2;   
		switch(where){
			case WHERE_righttop:
				rtArea.set(rtDay.left+halfwid, rtDay.top,
						           rtDay.right, rtDay.bottom-halfhei);
			break;
			case WHERE_rightbottom:							
				rtArea.set(rtDay.left+halfwid, rtDay.top+halfhei,
						           rtDay.right, rtDay.bottom);
			break;
			case WHERE_leftbottom:								
				rtArea.set(rtDay.left,             rtDay.top+halfhei,
						           rtDay.right-halfwid, rtDay.bottom);		
			break;
			case WHERE_lefttop:								
				rtArea.set(rtDay.left,           rtDay.top,
						           rtDay.right-halfwid,rtDay.bottom-halfhei);
			break;
			case WHERE_center:								
				rtArea.set(rtDay.left+halfwid/2, rtDay.top+halfhei/2,
						           rtDay.right-halfwid/2,rtDay.bottom-halfhei/2);	
			break;
			case WHERE_fit:
				rtArea.set(rtDay);
			break;
		}
		
		// Overwrites the caller's Paint alpha; trans 30 gives 255*70/100 = 178 in integer
		// arithmetic.
		pt.setAlpha(255*(100-trans)/100);		
		float nSourceWidth = 0, nSourceHeight = 0;
		float nDestWidth = 0, nDestHeight = 0;
		float nDestX = 0, nDestY = 0;
		double fRateSource = 0, fRateDest = 0;
		
		nDestWidth  = rtArea.right-rtArea.left;
		nDestHeight = rtArea.bottom-rtArea.top;
			
		nSourceWidth  = btSticker.getWidth();
		nSourceHeight = btSticker.getHeight();
			
		fRateSource = (double)nSourceWidth / nSourceHeight;
		fRateDest = (double)nDestWidth / nDestHeight;
		
		// keep the bitmap's aspect ratio inside the target area
		if(fRateSource > fRateDest) {
			// A bitmap wider than the area is scaled to the area's width: a 200x100 bitmap in a
			// 50x40 area has ratio 2 against 1.25, so its height becomes 25.
			nDestHeight = (int)(nDestWidth / fRateSource);
		} else {
			nDestWidth = (int)(nDestHeight * fRateSource);
		}

		// Centres the fitted size in the area; in that example the spare 15 pixels of height split
		// to 7.5 above and below.
		nDestX = rtArea.left + (rtArea.right - rtArea.left - nDestWidth) / 2;
		nDestY = rtArea.top + (rtArea.bottom - rtArea.top - nDestHeight) / 2;

		RectF rtDest = new RectF(nDestX, nDestY,
										                  nDestX + nDestWidth, nDestY + nDestHeight);
		// A null source rectangle draws the whole bitmap scaled into rtDest.
		g.drawBitmap(btSticker, null, rtDest, pt);
	}	
}
