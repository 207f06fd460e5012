/*
 * Shows a year picker of three stacked labels, the previous, current and next year, inside a panel
 * sized by the w and h passed in. setDate fills the labels and attaches the touch handler, so it
 * must run before swipes work. A vertical swipe on the labels steps cDate forward or back and
 * animates the stack. When the finger lifts, the listener receives a null view and the current
 * cDate. The tracker and gesture flags are static, so all YearView instances share them,
 * separately from MonthView's.
 */
package com.veltelor.view;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelor.util.G;

public class YearView extends LinearLayout {
	private Context      mActi     ;
	private LinearLayout yearView  ;
	private LinearLayout  bodyView ;
	private TextView curyear        ;
	private TextView nextyear       ;
	private TextView prevyear       ;
	private String cDate            ;
	
	public static interface OnItemListener{
		void OnButtonClickListener(View view,String text);
	}
	OnItemListener OnItemListener=null;
	public void setOnItemListener(OnItemListener listener){
		OnItemListener = listener;
	}	
	public YearView(Context context,int _lang,int w,int h,int back) {
		super(context);
		
		cDate  = G.getCurrentDate();
		
		G.lang = _lang;
		
		mActi = context;
		
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundDrawable(G.mod.getDrawable(2,back,3));

			bodyView = new LinearLayout(mActi);
			bodyView.setLayoutParams(new ViewGroup.LayoutParams(w,h));
			bodyView.setPadding(5,5,5,5);
			bodyView.setBackgroundDrawable(G.mod.getDrawable(3, 0x99000000, 3));
	
				yearView = new LinearLayout(mActi);
				yearView.setOrientation(LinearLayout.VERTICAL);
				yearView.setPadding(0,0,0,0);	
				yearView.setBackgroundDrawable(G.mod.getButton(2,0x66FFFFFF,0x774569B4, 3) );
				
				prevyear = new TextView(mActi);
				curyear  = new TextView(mActi);
				nextyear = new TextView(mActi);
				prevyear.setGravity(Gravity.CENTER);
				curyear.setGravity(Gravity.CENTER);
				nextyear.setGravity(Gravity.CENTER);
				
				prevyear.setTextSize(20);
				curyear.setTextSize(24);
				nextyear.setTextSize(20);
	
				prevyear.setTextColor(0x99999999);
				curyear.setTextColor(0xFF555555);
				nextyear.setTextColor(0x99999999);
	
				prevyear.setBackgroundDrawable(G.mod.getDrawable(1,0x99777777,3));
				curyear.setBackgroundDrawable(G.mod.getButton(2,0x66FFFFFF,0x774569B4, 3) );
				nextyear.setBackgroundDrawable(G.mod.getDrawable(1,0x99777777,3));
				
				yearView.addView(prevyear,G.mod.getLParam(G.FILL_PARENT,50 ,new int[]{0,0,0,0}));			
				yearView.addView(curyear, G.mod.getLParam(G.FILL_PARENT,70 ,new int[]{0,0,0,0}));			
				yearView.addView(nextyear,G.mod.getLParam(G.FILL_PARENT,50 ,new int[]{0,0,0,0}));			
			bodyView.addView(yearView,G.mod.getLParam(G.FILL_PARENT,G.WRAP_CONTENT,new int[]{0,0,0,0}));
			
			// Setting a click listener makes yearView clickable, so it consumes ACTION_DOWN and
			// keeps receiving the MOVE and UP events the touch handler relies on.
			yearView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
				}
			});
		
		addView(bodyView);
	}
	
	public String getDate() {
		return cDate;
	}
	
	/**
	 * Only the year part is read: "2024-05-10" shows 2023, 2024 and 2025; a non-numeric year
	 * throws NumberFormatException.
	 */
	public void setDate(String date) {
		cDate = date;
		String sYear  = date.split("-")[0];
		
		int nYear = Integer.parseInt(sYear);
		
		prevyear.setText((nYear-1)+"");
		curyear.setText((nYear)+"");
		nextyear.setText((nYear+1)+"");

		
		// Runs on every date change, so the same handler is simply reattached.
		yearView.setOnTouchListener(mTouchEvent);
	}
	
	public static VelocityTracker mVTracker = null;
	
	public static boolean bRTrack = false;
	public static boolean bLTrack = false;	
	public static boolean bTLock = false;
	public static float  mx = 0;
	public static float  my = 0;
	
	public static boolean bLLock = false;
	
	View.OnTouchListener mTouchEvent = new OnTouchListener() {
		public boolean onTouch(View view, MotionEvent event) {
			if(mVTracker == null) {
				mVTracker = VelocityTracker.obtain();
			}
			mVTracker.addMovement(event);
			
			switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mx = event.getX();
				my = event.getY();
				
				break;
			case MotionEvent.ACTION_MOVE:
				// Velocity is in pixels per millisecond, so the 0.1 threshold is 100 pixels per
				// second, half of MonthView's.
				mVTracker.computeCurrentVelocity(1);
				float velocity = 0;
				// only vertical swipes change the year
				if(Math.abs(mx - event.getX())<Math.abs(my - event.getY())){
					velocity = mVTracker.getYVelocity();
					// Negative Y velocity is an upward swipe, which moves cDate through G.getDate
					// with +1 and plays animation 5; bRTrack blocks repeated forward steps until
					// the direction reverses or the finger lifts.
					if(velocity < -0.1) {
						if(bRTrack) return false;
						
						bTLock = true;
						bRTrack = true;
						bLTrack = false;
						setDate(G.getDate(cDate,+1,0,0));
						yearView.startAnimation(G.mod.getAnimation(5));
					} else if(velocity > 0.1) {
						if(bLTrack) return false;
						
						bTLock = true;
						bLTrack = true;
						bRTrack = false;
						setDate(G.getDate(cDate,-1,0,0));
						yearView.startAnimation(G.mod.getAnimation(4));
					}
				}
				
				mx = event.getX();
				my = event.getY();
				
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				bTLock = false;
				bLLock = false;
				
				// The tracker is non-null after any event reaching this handler, so each lift or
				// cancel, even after a plain tap, reports cDate with a null view.
				if(mVTracker != null) {
					mVTracker.recycle();
					mVTracker = null;
					
					if(OnItemListener!=null)
						OnItemListener.OnButtonClickListener(null, cDate);
				}
				
				bLTrack = false;
				bRTrack = false;
				break;
			}
			// Returning false leaves consuming the event to yearView's clickable state.
			return false;
		}
	};	
}
