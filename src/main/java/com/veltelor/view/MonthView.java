/*
 * Shows a month picker: a header with the year label and a "Now.." button, above two rows of six
 * month cells, all built in the constructor and sized by the w and h passed in. setDate must be
 * called after construction, because it writes the year label, highlights the selected month and
 * attaches the month click and touch listeners. Taps on a month, the button or the header, and
 * horizontal swipes, all end in calls to the single OnItemListener. That listener receives a view
 * and a text that is a date, a month number or "close". The swipe state lives in static fields, so
 * every MonthView instance shares it.
 */
package com.veltelor.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelor.util.DaLyeok;
import com.veltelor.util.G;
import com.veltelor.util.L;
import com.veltelor.util.Module;

public class MonthView extends LinearLayout {
	private Context      mActi ;
	private LinearLayout yearView  ;
	private LinearLayout llCol1     ;
	private LinearLayout llCol2     ;
	private LinearLayout  bodyView  ;
	private TextView []months       ;
	private TextView year           ;
	private String cDate            ;
	public  DaLyeok eumtrans;
	
	public static interface OnItemListener{
		void OnButtonClickListener(View view,String text);
	}
	/**
	 * Null until setOnItemListener is called; every callback site checks for null, so events are
	 * dropped without a listener.
	 */
	OnItemListener OnItemListener=null;
	public void setOnItemListener(OnItemListener listener){
		OnItemListener = listener;
	}
	
	public MonthView(Context context,int _lang,int w,int h,int back) {
		super(context);
		eumtrans = new DaLyeok();
		
		months = new TextView[12];
		cDate  = G.getCurrentDate();
		
		// Writes the language index into the shared G.lang, which the month name lookups below and
		// the year suffix in setDate read.
		G.lang = _lang;
		
		mActi = context;
		
		// Height of each month row: 45 when G.windowhei is under 700, 85 when it is over 1000,
		// otherwise 60; for example a value of 800 gives 60.
		int hei=60;
		if(G.windowhei<700){
			hei=45;
		}else if(G.windowhei>1000){hei=85;
		}

		Module mod = G.mod;
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundDrawable(G.mod.getDrawable(2,back,3));
		
		bodyView = new LinearLayout(mActi);
		bodyView.setOrientation(LinearLayout.VERTICAL);
		bodyView.setLayoutParams(new ViewGroup.LayoutParams(w,h));
		
		yearView = new LinearLayout(mActi);
		yearView.setPadding(0,0,0,0);	
		yearView.setBackgroundDrawable(G.mod.getButton(2,0x66FFFFFF,0x774569B4, 3) );
		
			year = new TextView(mActi);
			year.setSingleLine(true);
			year.setTextSize(24);
			year.setTypeface(Typeface.DEFAULT_BOLD,Typeface.BOLD);
			year.setGravity(Gravity.CENTER);
			year.setTextColor(0xFF333333);
			yearView.addView(year,G.mod.getLParam(G.WRAP_CONTENT,G.WRAP_CONTENT,new int[]{7,0,0,3}));


		LinearLayout lltmp = new LinearLayout(mActi);	
		yearView.addView(lltmp,mod.getLParam(G.FILL_PARENT, G.WRAP_CONTENT,new int[]{10,0,0,3},true));
		
		Button btnDay = new Button(mActi);
			btnDay.setSingleLine(true);
			btnDay.setPadding(3,0,3,0);
			btnDay.setTextColor(0xFF777777);
			btnDay.setTextSize(18);
			btnDay.setText("Now..");
			btnDay.setGravity(Gravity.CENTER);
			// Resets the view to today, then reports the button and today's date to the listener.
			btnDay.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					setDate(G.getCurrentDate());
					if(OnItemListener!=null)
						OnItemListener.OnButtonClickListener(btnDay, G.getCurrentDate());							
				}
			});
			btnDay.setBackgroundDrawable(mod.getButton(2,0x33DDDDDD,0xFF4569B4,3));
			yearView.addView(btnDay,mod.getLParam(G.WRAP_CONTENT,50,new int[]{0,0,2,3}));
		
		// A tap on the header outside the button asks the listener to close by passing the text
		// "close".
		yearView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(OnItemListener!=null)OnItemListener.OnButtonClickListener(yearView, "close");		
			}
		});
		
		bodyView.addView(yearView,mod.getLParam(G.FILL_PARENT,G.WRAP_CONTENT,new int[]{1,0,0,2}));
		
		// months 1-6
		llCol1 = new LinearLayout(mActi);
		for(int i = 0; i < 6; i++) {
			months[i] = new TextView(mActi);
			months[i].setGravity(Gravity.CENTER);
			months[i].setTextSize(20);
			months[i].setSingleLine(true);
			months[i].setTextColor(0x99000000);
			
			String mon = "";
			// Index i picks the name from L.month01 to L.month06, each indexed by G.lang.
			switch(i) {
			case 0:		mon = L.month01[G.lang];	break;
			case 1:		mon = L.month02[G.lang];	break;
			case 2:		mon = L.month03[G.lang];	break;
			case 3:		mon = L.month04[G.lang];	break;
			case 4:		mon = L.month05[G.lang];	break;
			case 5:		mon = L.month06[G.lang];	break;
			}
			months[i].setText(mon);
			llCol1.addView(months[i], mod.getLParam(G.FILL_PARENT,G.FILL_PARENT,new int[]{2,3,2,3},true) );
		}
		bodyView.addView(llCol1,mod.getLParam(G.FILL_PARENT,hei,new int[]{2,5,2,0},true));
		// months 7-12

		llCol2 = new LinearLayout(mActi);
		for(int i = 6; i < 12; i++) {
			months[i] = new TextView(mActi);
			months[i].setGravity(Gravity.CENTER);
			months[i].setTextSize(20);
			months[i].setSingleLine(true);
			months[i].setTextColor(0x99000000);

			String mon = "";
			switch(i) {
			case 6:		mon = L.month07[G.lang];	break;
			case 7:		mon = L.month08[G.lang];	break;
			case 8:		mon = L.month09[G.lang];	break;
			case 9:		mon = L.month10[G.lang];	break;
			case 10:	mon = L.month11[G.lang];	break;
			case 11:	mon = L.month12[G.lang];	break;
			}
			months[i].setText(mon);
			llCol2.addView(months[i], mod.getLParam(G.FILL_PARENT,G.FILL_PARENT,new int[]{2,3,2,3},true) );
		}
		
		// Swipes over the month rows go to the shared touch handler; bodyView and yearView get it
		// only in setDate.
		llCol1.setOnTouchListener(mTouchEvent);
		llCol2.setOnTouchListener(mTouchEvent);
		
		// Setting a click listener makes the rows clickable, so they consume ACTION_DOWN and keep
		// receiving the MOVE and UP events the touch handler needs, since that handler returns
		// false.
		llCol1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		llCol2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		bodyView.addView(llCol2,mod.getLParam(G.FILL_PARENT,hei,new int[]{2,5,2,5},true));
		
		
		addView(bodyView);
	}
	
	public String getDate() {
		return cDate;
	}
	
	/**
	 * Expects yyyy-MM-dd; a string without a '-' makes the [1] index throw, and a non-numeric
	 * month throws NumberFormatException.
	 */
	public void setDate(String date) {
		cDate = date; // format: yyyy-MM-dd
		
		String sYear  = date.split("-")[0];
		String sMonth = date.split("-")[1];
		
		int nMonth = Integer.parseInt(sMonth);
		
		// With G.lang 0 the year shows bare, e.g. "2024"; otherwise the suffix from L.year is
		// appended.
		if(G.lang==0)year.setText(sYear);
		else year.setText(sYear+L.year[G.lang]);

		bodyView.setOnTouchListener(mTouchEvent);
		yearView.setOnTouchListener(mTouchEvent);
		// Every call redraws all twelve backgrounds, so only one cell stays dark; for "2024-03-15"
		// nMonth is 3 and months[2] gets the darker fill.
		for(int i = 0; i < 12; i++) {
			
			months[i].setBackgroundDrawable(G.mod.getButton(
					2,0x99FFFFFF,0x774569B4,5));
			if(i==(nMonth-1)){
				months[i].setBackgroundDrawable(G.mod.getButton(
						2,0x99777777,0x774569B4,5));
			}
			
			final int smon = i+1;
			// A month tap moves cDate to day 01 of that month in the same year and passes yearView
			// with the unpadded month number, e.g. "7" for months[6].
			months[i].setOnClickListener(new OnClickListener() {
				public void onClick(View v) {					
					setDate(sYear+"-"+G.decimalFormat.format(smon)+"-01");
					if(OnItemListener!=null)		
						OnItemListener.OnButtonClickListener(yearView, smon+"");																
				}
			});			
			months[i].setOnTouchListener(mTouchEvent);
		}
	}
	
	
	/**
	 * Static, so one tracker and one set of flags serve every MonthView; it is obtained lazily on
	 * the first event and recycled on ACTION_UP or ACTION_CANCEL.
	 */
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
				// Units of 1 make the velocity pixels per millisecond, so the 0.2 threshold below
				// equals 200 pixels per second.
				mVTracker.computeCurrentVelocity(1);
				float velocity = 0;
				// only horizontal swipes change the year
				if(Math.abs(mx - event.getX())<Math.abs(my - event.getY())){
				}else{
					velocity = mVTracker.getXVelocity();
					// A positive velocity is a swipe to the right, which goes back one year;
					// bRTrack lets that happen only once per gesture until ACTION_UP or
					// ACTION_CANCEL clears it.
					if(velocity > 0.2) {
						if(bRTrack) return false;
						
						bTLock = true;
						bRTrack = true;
						bLTrack = false;
						setDate(G.getDate(cDate,-1,0,0));
						bodyView.startAnimation(G.mod.getAnimation(1));
					} else if(velocity < -0.2) {
						if(bLTrack) return false;
						
						bTLock = true;
						bLTrack = true;
						bRTrack = false;
						setDate(G.getDate(cDate,+1,0,0));
						bodyView.startAnimation(G.mod.getAnimation(0));
					}
				}
				
				// Updating mx and my on every move means the horizontal-versus-vertical test
				// compares only the latest step, not the distance from the touch-down point.
				mx = event.getX();
				my = event.getY();
				
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				bTLock = false;
				bLLock = false;
				
				// Every ACTION_UP or ACTION_CANCEL that follows a tracked event reports cDate to
				// the listener with a null view, even after a plain tap.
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
			// Always returns false, so the touched view's own handling, including the month click
			// listeners, still runs.
			return false;
		}
	};	
}
