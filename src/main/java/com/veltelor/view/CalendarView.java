/*
 * Draws a month as a grid of six weeks on a canvas and turns touches into date selection and month
 * changes. onDraw lays out an optional month bar, a weekday header and 42 day cells. It fills
 * days[] with trailing days of the previous month, the shown month and leading days of the next.
 * It then layers back stickers, holiday, seasonal and lunar labels, range bars, memos, schedules,
 * count badges and front stickers in that order. The touch listener only records the press point
 * and calls refresh, so onDraw does the hit test; selectDate and bMonthEvent are settled while
 * drawing and read back when the finger lifts.
 */
package com.veltelor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.veltelor.util.DaLyeok;
import com.veltelor.util.G;
import com.veltelor.util.L;
import com.veltelor.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

@SuppressLint("ClickableViewAccessibility")
public class CalendarView extends View implements View.OnClickListener
{
	/**
	 * yangToEum output for each cell drives the holiday suffix checks, the lunar labels and lunar
	 * memos, and is passed to the listener as its third argument.
	 */
	public DaLyeok eumtrans 			= new DaLyeok();
	
	//달력에 사용될 변수들
	private String[] memday 				= null;				//메모가 표시될 날짜
	/**
	 * Consumed by the draw that shows it: onDraw empties it and sets it to null, so setRangeday
	 * must be called again before each draw that should show ranges.
	 */
	private Vector<String> rangeday 	= null;				//기간표시 날짜
	/**
	 * Keyed by the same date strings as days[]; onDraw removes each date's entry once its
	 * schedules are drawn.
	 */
	private HashMap<String, Vector<String>> schday = null;		//일정표시 날짜	
	/**
	 * Looked up with days[i].substring(5), so keys must be the "MM-dd" tail of a "yyyy-MM-dd"
	 * date; only the first name in each vector is drawn.
	 */
	private HashMap<String, Vector<String>> holiday = null;	//공휴일
	/**
	 * Keys must equal the date strings held in days[] for a sticker to appear in a cell.
	 */
	private HashMap<String, ArrayList<Sticker>> stickers = new HashMap<String, ArrayList<Sticker>>(); // 날짜벽에 붙이는 스티커 객체들.
	/**
 	 * 스티커를 붙이 맵 객체를 반환한다.
 	 */
	public HashMap<String, ArrayList<Sticker>> getStickers() {
		return stickers;
	}
	/**
	 * 스티커 벽을 깨끗하게 한다.
	 */
	public void clearSticker(){
		stickers.clear();
	}
	/**
	 * 해당날짜에 스티커를 붙인다.
	 */
	public void putSticker(String yyyymmdd, Sticker sticker){
		// Creates the date's list on first use so later calls append to it; one date can hold any
		// number of stickers, drawn in insertion order.
		ArrayList<Sticker> stickerList = stickers.get(yyyymmdd);
		if(stickerList == null){
			stickerList = new ArrayList<>();
			stickers.put(yyyymmdd, stickerList);
		}
		stickers.get(yyyymmdd).add(sticker);
		
	}
	/**
	 * 스티커가 부착된 해쉬 객체를 설정한다.
	 */
	public void setStickers( HashMap<String, ArrayList<Sticker>> m){
		// Stores the caller's map itself, so later putSticker and clearSticker calls change that
		// same map.
		stickers = m;
	}
	/**
	 * Read only by the check that picks the day-number inset sx in onDraw.
	 */
	private int dh = 1200;
	//달력에 사용될 페인트
	private Paint linepaint,backstipaint,frontstipaint,defpaint,curpaint,selpaint,monthpaint,weekpaint,daypaint,largedaypaint,tmppaint;

	private RectF rcMonth = new RectF();					//달력 월 사각형
	/**
	 * Filled by onDraw with one date string per cell, row by row; entries are null until the first
	 * draw, and getDate(int) reads them directly.
	 */
	private String[] days = new String[42];
	/**
	 * Six rows of seven cells; rcDays[0] is also reused as a scratch rectangle for each weekday
	 * header before row 1 sets it for its day cell.
	 */
	private RectF[] rcDays = new RectF[42];					//달력 일자 사각형

	/**
	 * usedRange[i] holds the text line indexes already taken in cell i by range bars, memos and
	 * schedules, so later items pick the next free line.
	 */
	private Vector[] usedRange = new Vector[42];
	
	//달력의 색상들
	private int dayColor			=  0xffffffff;				//날짜글자색상
	private int sunColor			=	0xffff0000;			//일요일,공휴일 색상
	private int satColor			=	0xff0000ff;			//토요일 색상
	private int daylargeColor = 0x70ffffff;				//날짜글자색상
	private int sunlargeColor = 0x70ff0000;			//일요일,공휴일 색상
	private int satlargeColor = 0x700000ff;			//토요일 색상
	private int backColor			= 0x00ffffff;				//배경색상 - 월,요일,날짜 배경이 된다.
	private int notmonTextColor 		= 0xff999999;			//다른 월의 글자색상
	/**
	 * xPos and yPos are a drawing cursor reused by every section of onDraw; width and height are
	 * one cell's size, twidth and theight the view's size.
	 */
	private int xPos,yPos,width,height,twidth,theight;
	/**
	 * Added to a column index and wrapped at 7, so 0 puts the column that gets sunColor and the
	 * Sunday label first.
	 */
	private int startWeek = 0;							//주의 시작 요일
	/**
	 * Gap in pixels between neighbouring cells, replaced by G.getDip(1) in setDisplayMetrics.
	 */
	private int sf = 2;
	private int memColor = 0xFF007700;					//메모글자색상
	private int eumsu = 2;								//음력표시 간격 1:매일, 2:음력 1,4,7로 끝나는 날, 3:음력 1,6으로 끝나는 날, 4:음력 1로 끝나는 날
	private int monthHeight	= 62;   						//월 표시높이
	private int weekHeight	= 37;   						//요일 표시높이
	private int monthTextSize = 32;   					//월 표시글자크기
	private int weekTextSize = 32;								//요일 표시글자크기
	private int dayTextSize = 32;							//일자 표시글자크기
	private int largeDayTextSize = 70;					//강조글자 표시크기
	private int dayHeight = 23;								//일자 표시 위치(y)
	private int textSize = 20;								//글자 표시크기
	private int textHeight = 22;							//글자 표시높이
	private int holiTextSize = 18;							//일자 설명표시 크기

	/**
	 * cdate is reread on every draw, vwdate picks the month shown, and selectDate is the
	 * highlighted cell that touches and swipes change.
	 */
	private String cdate,vwdate,selectDate;					//현재날짜,출력될날짜,선택된날짜
	/**
	 * -1 means no press; onDraw hit-tests these against the month bar and every cell.
	 */
	private int pushX = -1,pushY = -1;						//터치된 위치
	RectF stickerRect = new RectF();
	private boolean bDrawLineX = true;							//가로선 출력여부
	private boolean bDrawLineY = false;							//세로선 출력여부
	private boolean bLastNow = true;						//마지막 날짜를 현재날짜로 표시
	private boolean bMonthView = true;						//월 표시유무
	private boolean bWeekTitleShort = false;				//요일제목을 짧게 출력할것인가
	/**
	 * Set through setDate(date, true); the next onDraw calls OnChangeListener once and clears it.
	 */
	private boolean bLis = false;							//Change이벤트 발생시켰는가
	private boolean bDayShow = true;						//일자표시 보여주기

	public boolean isDayShow() {
		return bDayShow;
	}

	public void setDayShow(boolean bDayShow) {
		this.bDayShow = bDayShow;
	}

	private boolean bDayLargeShow = false;					//강조일자 표시 보여주기
	/**
	 * A cell whose range, memo and schedule count reaches this value gets a count badge.
	 */
	private int showNumber = 3;							//개인 일정 표시숫자
	/**
	 * Set in onDraw when the press lies in the month bar, then read and cleared by ACTION_UP.
	 */
	private boolean bMonthEvent = false;					//상단 월표시 Click했는가
	//달력을 사용하기위한 초기화
	private void init() 
    {               
        // Paint 오브젝트를 생성합니다.        
        linepaint 	= new Paint();
        defpaint 	= new Paint();
        curpaint 	= new Paint();
        selpaint 	= new Paint();
        weekpaint 	= new Paint();
        daypaint    = new Paint();
        largedaypaint    = new Paint();
        monthpaint	= new Paint();
        tmppaint 		= new Paint();
        linepaint.setAntiAlias(true);
        defpaint.setAntiAlias(true);
        curpaint.setAntiAlias(true);
        selpaint.setAntiAlias(true);
        daypaint.setAntiAlias(true);
        largedaypaint.setAntiAlias(true);
        weekpaint.setAntiAlias(true);
        monthpaint.setAntiAlias(true);
        tmppaint.setAntiAlias(true);
        // The sticker paints get no colour or anti-alias setting here and are passed as they are
        // to DrawImageInRectangle.
        backstipaint = new Paint();
        frontstipaint = new Paint();
        linepaint.setColor(0xffaaaaaa);
        
        // defpaint fills the weekday headers and day cells; setColor replaces this default.
        defpaint.setColor(Color.argb(51, 255, 255, 255));
        curpaint.setColor(Color.argb(51, 255, 255, 255));
        selpaint.setColor(Color.argb(85, 0, 0, 0));
        weekpaint.setColor(Color.argb(51, 255, 255, 255));
        monthpaint.setColor(Color.argb(51, 255, 255, 255));
         //여기에서 사용될 좌표 등을 초기화합니다.       
        yPos = 0;        
        xPos = 0;        
        //월 holiday 정보를 가져온다.
        holiday = DeviceApi.getHoliday(this);       
        
        cdate = G.getCurrentDate();        		//예:"yyyy-MM-dd"
        selectDate = vwdate = cdate;
        // Rectangles and vectors are allocated once here; onDraw only resets them in place.
        for (int dd = 0; dd < 42; dd++) {
        	rcDays[dd] = new RectF();
        	usedRange[dd] = new Vector();
        }
        // All touches go through mTouchEvent first; because it returns false, onTouchEvent then
        // receives them too.
        setOnTouchListener(mTouchEvent);
    }
	
	/**
	 * Overwrites every size with a dip-scaled value, so calling it after setWeekBarHeight undoes
	 * that setting.
	 */
	public void setDisplayMetrics() {
		monthHeight	= G.getDip(32);				//월 표시높이
		weekHeight	= G.getDip(18);				//요일 표시높이

		monthTextSize = G.getDip(22);				//월 표시글자크기
		weekTextSize = G.getDip(13);				//요일 표시글자크기
		dayTextSize = G.getDip(14);					//일자 표시글자크기
		largeDayTextSize = G.getDip(27);			//강조글자 표시크기
		dayHeight = G.getDip(15);					//일자 표시 위치(y)
		textSize = G.getDip(10);					//글자 표시크기
		textHeight = G.getDip(10);					//글자 표시높이
		holiTextSize = G.getDip(9);					//일자 설명표시 크기

		sf = G.getDip(1);
	}
	//생성자
	public CalendarView(Context context) 
    {
        super(context);
        setDisplayMetrics();	//해상도에 따르는 포인트 변경하기.
        init();
    }

	public CalendarView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        setDisplayMetrics();
        // 여기서 초기화시킵니다.        
        init();
    }
	public CalendarView(Context context, AttributeSet attrs, int defStyle) 
    {
        super(context, attrs, defStyle);
        setDisplayMetrics();
        init();
    }


	//달력 다시그리기
	public void refresh() 
	{
		// onDraw turns the drawing cache back on at its end, so each refresh forces a full
		// repaint.
		this.setDrawingCacheEnabled(false);
		this.invalidate();
	}
        
	//달력 그리기
	@Override
	protected void onDraw(Canvas canvas) 
	{
		cdate = G.getCurrentDate();					//예:"yyyy-MM-dd"
		
		twidth = this.getWidth();        				//레이아웃 크기 가로    
        theight = this.getHeight();   					//레이아웃 크기 세로
		// Seven columns share the width minus six gaps; for example twidth 1080 and sf 3 give
		// (1080 - 18) / 7 = 151.
		width = (twidth - sf*6)/7;
		int sfhei = weekHeight; 

		if(bMonthView) sfhei += monthHeight; 
		// Six day rows share what is left after seven gaps, the weekday bar and, when shown, the
		// month bar.
		height = (theight - sf*7 - sfhei)/6;

		xPos = 0;
		yPos = 0;
		
		//회기된 날짜 변경 리스너 호출
		if(bLis && OnClickListener != null) OnClickListener.OnChangeListener(this,selectDate,null);
		bLis = false;
		
		//텍스트 및 날짜표시
		String sYear = vwdate.split("-")[0];
		String sMonth = vwdate.split("-")[1];
		int nyear = Integer.parseInt(sYear);
	    int sY = 43, sX = 90;
		String fDate = sYear+"-"+sMonth+"-01"; 
		// sWeek is the value G.getWeek2Int gives for the first day of the shown month; it sets how
		// many leading cells precede the 1st.
		int sWeek = G.getWeek2Int(fDate); 
		 //month area draw
		if(bMonthView)
		{	
			String strMonth = G.getMonth(vwdate);
			//월표시 배경 그리기
			rcMonth.set(xPos, yPos, xPos + twidth, yPos + monthHeight);	//월에 대한 사각형영역 설정    
			monthpaint.setColor(backColor);
			canvas.drawRoundRect(rcMonth, 3f, 3f, monthpaint);
			// A press inside the month bar shades it and sets bMonthEvent, which ACTION_UP turns
			// into a "month" button click.
			if( pushX > -1 && rcMonth.contains( pushX, pushY) ) {
				bMonthEvent = true;
				canvas.drawRoundRect(rcMonth, 3f,3f, selpaint);
			}
			 
			monthpaint.setTextSize(monthTextSize);				//월의 글자크기 설정
			monthpaint.setColor(dayColor);						//월의 글자색상
			
			sY = G.getDip(23);
			sX = G.getDip(45);
			canvas.drawText(strMonth, xPos+7, yPos+  sY, monthpaint);
        	monthpaint.setTextSize(monthTextSize-5);
        	// When G.lang is 0 only the year number is drawn; otherwise L.year[G.lang] is appended
        	// and the x offset shifts by whether the month text is longer than two characters.
        	if (0 == G.lang) {
        		canvas.drawText(nyear+"", xPos+sX, yPos+sY+2, monthpaint);
        	} else {
        		if (2 < strMonth.length()) {
        			canvas.drawText(nyear +L.year[G.lang] , xPos+sX+7, yPos+sY+2, monthpaint);
        		} else {
        			canvas.drawText(nyear +L.year[G.lang] , xPos+sX-12, yPos+sY+2, monthpaint);
        		}
        	}
			linepaint.setStrokeWidth(2);
			canvas.drawLine(0, rcMonth.bottom + 1, twidth, rcMonth.bottom + 1, linepaint);
		} 
		
		//week,days area draw
		yPos = 2;
		int dayY = 4;
		if(bMonthView) yPos = monthHeight + 4;
		int pos = 0;
		// Row 0 draws the weekday header; rows 1 to 6 lay out the 42 day cells, with pos counting
		// 0 to 41.
		for(int yi=0;yi<7;yi++)
		{
			for(int xi=0;xi<7;xi++)
			{
				xPos = (width+sf) * xi;
				if(yi==0)
				{
					//요일표시 배경 그리기
					weekpaint.setTextAlign(Align.CENTER);
					// The last column runs to twidth and absorbs the rounding remainder; with
					// width 151 and sf 3 its left is 924, so it grows from 1075 to 1080.
					if(xi==6)
						rcDays[0].set(xPos, yPos, twidth, yPos + weekHeight);
					else
						rcDays[0].set(xPos, yPos, xPos + width, yPos + weekHeight);
					
	    	      	canvas.drawRoundRect(rcDays[0], 3f,3f, defpaint);
	    	     
	    	     	weekpaint.setTextSize(weekTextSize);       
	    	     	// Wraps column plus startWeek into 0..6; with startWeek 1 the last column
	    	     	// gives 7, which becomes 0 and gets sunColor.
	    	     	int sw = xi + startWeek;
	    	     	if(sw > 6) sw = sw - 7;
	    	     	String sweek = "";
	    	     	switch (sw) {
	    	     		case 0 :
	    	     			weekpaint.setColor(sunColor);			//일요일 색
	    	     			sweek = L.sunday[G.lang]; 
	    	     			break;
	    	     		case 1 :
	    	     			weekpaint.setColor(dayColor);
	    	     			sweek = L.monday[G.lang];			//월요일 색
	    	     			break;
	    	     		case 2 :
	    	     			weekpaint.setColor(dayColor);			//화요일 색
	    	     			sweek =  L.tuesday[G.lang];
	    	     			break;
	    	     		case 3 :
	    	     			weekpaint.setColor(dayColor);			//수요일 색
	    	     			sweek =  L.wednesday[G.lang];
	    	     			break;
	    	     		case 4 :
	    	     			weekpaint.setColor(dayColor);			//목요일 색
	    	     			sweek = L.thursday[G.lang];
	    	     			break;
	    	     		case 5 :
	    	     			weekpaint.setColor(dayColor);			//금요일 색
	    	     			sweek = L.friday[G.lang]; 
	    	     			break;
	   					case 6 :
	   						weekpaint.setColor(satColor);			//토요일 색
	   						sweek = L.saturday[G.lang]; 
	    	     			break;
	    	     	}
	    	     	// Keeps one character when G.lang is above 0, two when it is 0.
	    	     	if(bWeekTitleShort) sweek = 0 < G.lang ? sweek.substring(0, 1) : sweek.substring(0, 2);
					canvas.drawText(sweek, rcDays[0].centerX(), rcDays[0].centerY() + G.getDip(5), weekpaint);

				}
				else
				{
					//일자 배경 그리기  
					if(xi==6)
						rcDays[pos].set(xPos, yPos, twidth, yPos + this.height);				//일자사각형 영역설정   
					else
						rcDays[pos].set(xPos, yPos, xPos + width, yPos + this.height);				//일자사각형 영역설정    
					
					// Each draw starts with no text lines reserved in any cell.
					usedRange[pos].clear();
	    	      	canvas.drawRoundRect(rcDays[pos++], 3f,3f, defpaint); 
				}
			}
			// Row yi+1 starts below the month and weekday bars plus yi full rows; after the header
			// row this is sfhei + sf + 4.
			yPos = (this.height+sf)*yi+sfhei+sf + 4;
		} 		
		//Draw Grid Line
		linepaint.setStrokeWidth(1);
		if( bDrawLineX ) {
			// One line along the top of each of the six day rows, taken from cells 0, 7, ..., 35.
			for(int i=0;i<42;i+=7) 
				canvas.drawLine(2, rcDays[i].top + 1, twidth - 2, rcDays[i].top + 1, linepaint);
		}
		if( bDrawLineY ) {
			int startY = 2;
			if(bMonthView) startY = monthHeight;
			for(int i=0;i<7;i++) 
				canvas.drawLine(rcDays[i].right + 1, startY, rcDays[i].right + 1, theight - 2, linepaint);
		}
		
		daypaint.setTextAlign(Align.LEFT);
		daypaint.setTextSize(dayTextSize);
		
		if( bDayLargeShow ) {
			largedaypaint.setTextAlign(Align.CENTER);
			largedaypaint.setTextSize(largeDayTextSize);
		}
		// sw - 1 cells come before the 1st; with startWeek 0 and sWeek 4, sw = 4 + 7 = 11, wrapped
		// to 4, so cells 0 to 2 take previous-month days and the 1st lands in cell 3.
		int sw = sWeek + Math.abs(startWeek-7);
		if(sw > 7)sw = sw-7;
		// Walks backwards from the cell before the 1st, each date taken from G.getDate applied to
		// the one after it, with fDate carrying the chain.
		for(int i=sw-2;i>=0;i--) {
			xPos = (int)rcDays[i].left;
			yPos = (int)rcDays[i].top;
			days[i] =  G.getDate(fDate, 0, 0, -1);						//달에 대한 날짜를 가져온다.
			fDate = days[i];
			
			int width = (int)(rcDays[i].right-rcDays[i].left);
			int height = (int)(rcDays[i].bottom-rcDays[i].top);
			
			//날짜란의 스티커를 그린다.=========================================
			ArrayList<Sticker> stickerlist = stickers.get(days[i]);
			int stickerNum=0;
			if(stickerlist != null) {
				for(int stpos=0;stpos<stickerlist.size(); stpos++) {
					Sticker sticker = stickerlist.get(stpos);
					// Only stickers with getFrontOrBack() 1 are drawn here, under the day text;
					// those with 0 are drawn after everything else.
					if(sticker.getFrontOrBack() == 1){
						int where = sticker.getWhere();
						// A sticker with where 0 gets an automatic slot that counts 1 to 6 and
						// then starts again at 1, so a seventh automatic sticker in the cell
						// reuses slot 1.
						if( where == 0 ) {
							stickerNum++;
							where = stickerNum;
							if(stickerNum == 6) stickerNum = 0;
						}
						
						sticker.DrawImageInRectangle(canvas, rcDays[i], backstipaint, where, width, height);
					}
						
				}
			}
			//-----------------------------------------------------------------------------------------------
			if(days[i].equals(selectDate))
				canvas.drawRoundRect(rcDays[i], 3f,3f, selpaint);
						
			// The hit test happens here: the pressed cell becomes selectDate during drawing, which
			// is the date ACTION_UP later reports.
			if( pushX > -1 && rcDays[i].contains( pushX, pushY) ) {
				selectDate = days[i];
				
				tmppaint.setColor(0x77000000);
    	      	canvas.drawRoundRect(rcDays[i], 3f,3f, tmppaint);
			}
		
			if( bDayLargeShow ) {
				int xpos = (int)rcDays[i].left+width/2;
				int ypos = (int)rcDays[i].top+height/2;
				largedaypaint.setColor(0x30ffffff); 
				canvas.drawText(days[i].split("-")[2],xpos, ypos+G.getDip(10), largedaypaint); 
			}
			
			if( bDayShow ) {
				daypaint.setColor(notmonTextColor);	//다른 월의 글자색상           
				canvas.drawText(days[i].split("-")[2],xPos+5, yPos+weekHeight-G.getDip(dayY), daypaint);   
			}   
		}
		
		//이번 달 날짜처리===============================================================
		int lpos = 0;										//days String 배열에 대한 시작 위치
		String nextMonth = "";
		// Caps the month at 40 - sw cells; the break below normally stops it at the month's last
		// day first.
		for(int i=0;i<(41-sw-1);i++) {
			// Cell index of day ntday, starting at sw - 1 for the 1st; nweek = lpos % 7 is its
			// column.
			lpos = i + sw-1;
			int ntday = i+1;
			int nweek = lpos % 7;
			xPos = (int)rcDays[lpos].left;
			yPos = (int)rcDays[lpos].top;
			days[lpos] = sYear +"-"+ sMonth+"-"+ G.decimalFormat.format(ntday);	//이번 달 날짜를 설정한다           
			
			int width = (int)(rcDays[lpos].right-rcDays[lpos].left);
			int height = (int)(rcDays[lpos].bottom-rcDays[lpos].top);
			//날짜란의 스티커를 그린다.=========================================
			ArrayList<Sticker> stickerlist = stickers.get(days[lpos]);
			int stickerNum=0;
			if(stickerlist != null) {
				for(int stpos=0;stpos<stickerlist.size(); stpos++) {
					Sticker sticker = stickerlist.get(stpos);
					if(sticker.getFrontOrBack() == 1){
						int where = sticker.getWhere();
						if( where == 0 ) {
							stickerNum++;
							where = stickerNum;
							if(stickerNum == 6) stickerNum = 0;
						}
						
						sticker.DrawImageInRectangle(canvas, rcDays[lpos], backstipaint, where, width, height);
					}
						
				}
			}
			//-----------------------------------------------------------------------------------------------
			
			if(cdate.equals(days[lpos])) 
				canvas.drawRoundRect(rcDays[lpos], 3f,3f, curpaint);
			if(days[lpos].equals(selectDate))	
				canvas.drawRoundRect(rcDays[lpos], 3f,3f, selpaint);
						
			if( pushX > -1 && rcDays[lpos].contains( pushX, pushY) ) {
				selectDate = days[lpos];
				
				tmppaint.setColor(0x77000000);
    	      	canvas.drawRoundRect(rcDays[lpos], 3f,3f, tmppaint);
			}

			// Same column wrapping as the header, so a day's colour matches its column title.
			int sw1 = nweek + startWeek;
			if(sw1 > 6) sw1 = (sw1 - 7);
			if ( sw1 == 0 ) {
				largedaypaint.setColor(sunlargeColor);
				daypaint.setColor(sunColor);
			} else if ( sw1==6 ) {
				largedaypaint.setColor(satlargeColor);
				daypaint.setColor(satColor);
			} else {
				largedaypaint.setColor(daylargeColor);
				daypaint.setColor(dayColor);
			}
			// Computed once per cell and reused by the holiday suffix checks and the lunar label
			// below.
			String dt = eumtrans.yangToEum(days[lpos],"-");
			String title = null;
			int sy = G.getDipDesc(6);
			// For G.lang 1 the holiday name is built from the converted date's suffix and the
			// solar month and day; an empty title marks days that turn red but get no label.
			if( 1 == G.lang ) {
				if (dt.endsWith("4-8")) {
					title = "석가탄신일";
				} else if (dt.endsWith("8-14") || dt.endsWith("8-16") || dt.endsWith("-1-2") || dt.endsWith("12-30")) {
					title = "";
				} else if (dt.endsWith("8-15")) {
					title = "추석";
				} else if (dt.endsWith("-1-1")) {
					title = "설날";
				}
				 
				// Solar holidays append to a lunar title with a comma, so one cell can show both
				// names.
				if ( days[lpos].substring(5).equals("10-09") ) {
					title = null != title ? title + ",한글날" : "한글날";
				} else if (days[lpos].substring(5).equals("12-25")) {
					title = null != title ? title + ",크리스마스" : "크리스마스";
				} else if (days[lpos].substring(5).equals("10-03")) {
					title = null != title ? title + ",개천절" : "개천절";
				} else if (days[lpos].substring(5).equals("06-06")) {
					title = null != title ? title + ",현충일" : "현충일";
				} else if (days[lpos].substring(5).equals("08-15")) {
					title = null != title ? title + ",광복절" : "광복절";
				} else if (days[lpos].substring(5).equals("05-05")) {
					title = null != title ? title + ",어린이날" : "어린이날";
				} else if (days[lpos].substring(5).equals("01-01")) {
					title = null != title ? title + ",신정" : "신정";
				} else if (days[lpos].substring(5).equals("03-01")) {
					title = null != title ? title + ",삼일절" : "삼일절";
				} 
				
				//2014년~2020년 대체휴일이 적용된 날
				if(days[lpos].equals("2014-09-10") || days[lpos].equals("2015-09-29") || days[lpos].equals("2016-02-10")
						|| days[lpos].equals("2017-01-30") || days[lpos].equals("2017-10-06") || days[lpos].equals("2018-09-26")
						|| days[lpos].equals("2019-05-06") || days[lpos].equals("2020-01-27")) {
					title = null != title ? title + ",대체휴일" : "대체휴일";
				}

				// Any non-null title, even an empty one, colours the day number and large number
				// with the Sunday colours.
				if( null != title ) {
					daypaint.setColor(sunColor);
					largedaypaint.setColor(sunlargeColor);
					tmppaint.setColor(sunColor);
					tmppaint.setTextSize(holiTextSize);
					tmppaint.setTextAlign(Align.LEFT);
					if(!title.equals("")) {
						canvas.save();
						// Text starts two textSize widths in from the cell's left edge, past the
						// day number, and the clip keeps long names inside the cell.
						canvas.clipRect(rcDays[lpos].left+textSize+textSize,rcDays[lpos].top,rcDays[lpos].right,rcDays[lpos].bottom);
						canvas.drawText(title,xPos+textSize+textSize, yPos + holiTextSize + sy, tmppaint );    	      // 공휴일 이름
						canvas.restore();
					}
				}
			}
				
			//공휴일 표시
			Vector<String> holinames = null;
			// The holiday map is skipped only when the title is the empty string.
			if( holiday != null && (null == title || !title.equals(""))) {
				holinames = holiday.get(days[lpos].substring(5));
				if(holinames != null) {									
					daypaint.setColor(sunColor);
					largedaypaint.setColor(sunlargeColor);
					tmppaint.setColor(sunColor);
					tmppaint.setTextSize(holiTextSize);
					tmppaint.setTextAlign(Align.LEFT);
					canvas.save();
					canvas.clipRect(rcDays[lpos].left+textSize+textSize,rcDays[lpos].top,rcDays[lpos].right,rcDays[lpos].bottom);
					canvas.drawText(holinames.get(0), xPos + textSize + textSize, yPos + holiTextSize + sy, tmppaint  );
					canvas.restore();
				} 
 			}
			// title is reassigned to the G.getJulgi result, so the lunar label below shows only
			// when that result is null or empty as well.
			if( (null == title || title.equals("")) && holinames == null) {
				tmppaint.setColor(dayColor);
				tmppaint.setTextSize(holiTextSize);
				tmppaint.setTextAlign(Align.RIGHT);
				
				title = G.getJulgi(days[lpos]);
				canvas.drawText(title, xPos+width-G.getDip(2), yPos + weekHeight - G.getDip(5), tmppaint  );
			}

			//음력 표시 ========================================================================
  			if( (null == title || title.equals("")) && holinames == null && (
  					( eumsu == 1 || 
  						( eumsu == 2 && (dt.endsWith("1") || dt.endsWith("4") || dt.endsWith("7")) ) || 
  						( eumsu == 3 && (dt.endsWith("1") || dt.endsWith("6")) ) || 
  						( eumsu == 4 && dt.endsWith("1") ) ) ) ) {
  					// Shown only when no title, seasonal label or holiday name took the slot and
  					// the eumsu rule accepts the converted date's last digit; the label is the
  					// second and third "-" parts of dt, joined with a dot, so the year is dropped.
  					dt = dt.replaceAll("-", ".");
  					tmppaint.setColor(dayColor);
  					tmppaint.setTextSize(holiTextSize);
  					tmppaint.setTextAlign(Align.RIGHT);
  					
  					canvas.drawText(dt.split("\\.")[1]+"."+dt.split("\\.")[2] , xPos+width-G.getDip(2), yPos + weekHeight - G.getDip(5), tmppaint
  							 );
  			}
  			
  			// Left inset of the day number; it is 2 instead of 5 only when dh is below 700.
  			int sx = 5;
  			if( dh < 700 ) {
  				sx = 2;
  			}
  			
			if( bDayLargeShow ) {
				int xpos = (int)rcDays[lpos].left+(int)(rcDays[lpos].right-rcDays[lpos].left)/2;
				int ypos = (int)rcDays[lpos].top+(int)(rcDays[lpos].bottom-rcDays[lpos].top)/2;
				largedaypaint.setTextSize(largeDayTextSize);
				largedaypaint.setTextAlign(Align.CENTER);
				canvas.drawText(ntday+"",xpos, ypos+G.getDip(10), largedaypaint); 
			}
  			
  			if( bDayShow ) {
				daypaint.setTextSize(dayTextSize);
				daypaint.setTextAlign(Align.LEFT);
  				canvas.drawText(ntday+"",xPos+sx, yPos + weekHeight - G.getDip(dayY), daypaint);
  			}   
			
			// From day 27 on, the day after ntday is checked; when it has day 1, ntday was the
			// month's last day, nextMonth holds the next month's 1st and lpos stays on this cell.
			if( ntday > 26 ) {
				nextMonth = G.getDate(sYear +"-"+ sMonth+"-"+ ntday,0,0,1);
				int tmpDay = Integer.parseInt(nextMonth.split("-")[2]);
				if(tmpDay == 1) break;
			}
		}
		//------------------------------------------------------------------------------------------------
		
		//현재날짜 버튼 및 다음월 날짜처리===================================================================
		int llday = 1;
		int lastsu = 42;
		// When set, cell 41 becomes a "now" button instead of a date, and the next-month loop
		// stops at cell 40.
		if(bLastNow) {
			 
			lastsu = 41;
    	    //달력 마지막 42번째 위치에 현재 날짜를 지정함.
			tmppaint.setTextAlign(Align.CENTER);									
	        tmppaint.setTextSize(dayTextSize);
        	tmppaint.setColor(0x99777777);
    	    canvas.drawRoundRect(rcDays[41], 3f,3f, tmppaint);
    	    tmppaint.setColor(0xAAFFFFFF);
			canvas.drawText(L.now[G.lang],rcDays[41].centerX(), rcDays[41].centerY() + dayTextSize / 2, tmppaint);   	   	       	   	    
			// A press on the "now" cell moves both the shown month and the selection to today's
			// date.
			if( pushX > 0 && rcDays[41].contains( pushX, pushY) ) {
				selectDate = vwdate = cdate;
				
				tmppaint.setColor(0x77000000);
    	      	canvas.drawRoundRect(rcDays[41], 3f,3f, tmppaint);
			}
			
		}	 
		// Fills cells lpos+1 up to lastsu-1 with day numbers 1, 2, ... of the next month.
		for(int i=1;i<(lastsu-lpos);i++)
        {
			llday = i + lpos;
			xPos = (int)rcDays[llday].left;
			yPos = (int)rcDays[llday].top;
			
			int width = (int)(rcDays[llday].right-rcDays[llday].left);
			int height = (int)(rcDays[llday].bottom-rcDays[llday].top);
			
			// The first 8 characters of nextMonth are its "yyyy-MM-" part, so each cell gets that
			// prefix plus the day i.
			days[llday] = nextMonth.substring(0, 8)+G.decimalFormat.format(i);         
			
		  //날짜란의 스티커를 그린다.=========================================
			ArrayList<Sticker> stickerlist = stickers.get(days[llday]);
			int stickerNum=0;
			if(stickerlist != null) {
				for(int stpos=0;stpos<stickerlist.size(); stpos++) {
					Sticker sticker = stickerlist.get(stpos);
					if(sticker.getFrontOrBack() == 1){
						int where = sticker.getWhere();
						if( where == 0 ) {
							stickerNum++;
							where = stickerNum;
							if(stickerNum == 6) stickerNum = 0;
						}
						
						sticker.DrawImageInRectangle(canvas, rcDays[llday], backstipaint, where, width, height);
					}
						
				}
			}
			//-----------------------------------------------------------------------------------------------
			if(days[llday].equals(selectDate))	
				canvas.drawRoundRect(rcDays[llday], 3f,3f, selpaint);
			
			if( pushX > -1 && rcDays[llday].contains( pushX, pushY) ) {
				selectDate = days[llday];
				
				tmppaint.setColor(0x77000000);
    	      	canvas.drawRoundRect(rcDays[llday], 3f,3f, tmppaint);
			}
			if( bDayLargeShow ) {
				int xpos = (int)rcDays[llday].left+(int)(rcDays[llday].right-rcDays[llday].left)/2;
				int ypos = (int)rcDays[llday].top+(int)(rcDays[llday].bottom-rcDays[llday].top)/2;
				largedaypaint.setColor(0x30ffffff); 
				canvas.drawText(i+"",xpos, ypos+G.getDip(10), largedaypaint); 
			}
			if( bDayShow ) {
				daypaint.setColor(notmonTextColor);
				canvas.drawText(i+"",xPos+5, yPos + weekHeight - G.getDip(dayY), daypaint);    	      
			}
        }   
		//----------------------------------------------------------------------------------------------
        
        //기간 일자 표시하기
  		if(rangeday != null) {
        	// Each range becomes a bar drawn row by row: startleft opens a segment and endright
        	// closes it, and a segment is drawn once both are set.
        	tmppaint.setTextAlign(Align.LEFT);
        	tmppaint.setTextSize(textSize);
        	int jj = 0;
        	for(jj=0;jj<rangeday.size();jj++) {
        		// Fields are start^end^text colour^bar colour^name; strs[2] colours the text and
        		// strs[3] the bar.
        		String[] strs = rangeday.get(jj).split("\\^"); 
        		float startleft = -1;
        		float endright = -1;
        		boolean bEnd = false;
        		boolean bStart = false;
        		
        		int textpos = 0;
        		for(int i=0;i<lastsu;i++) {
        			xPos = (int)rcDays[i].left;
        			yPos = (int)rcDays[i].top;
				
        			// The free-line search below needs the list sorted; with used lines [0, 1, 3]
        			// it moves textpos 0 to 1 to 2 and stops at 2.
        			Collections.sort(usedRange[i]);
        			int textypos = yPos - G.getDip(4) + dayTextSize + dayHeight;
        			
        			// On the start date the range takes the lowest free line in that cell.
        			if(strs[0].equals(days[i])) {			//시작일자이면
    					startleft = rcDays[i].left;
    					for (int j = 0; j < usedRange[i].size(); j++) {
							if ((Integer) usedRange[i].get(j) == textpos)
								textpos++;
						}
    					bStart = true;
    					// A bar that starts in the last column or ends on its start date closes in
    					// the same cell.
    					if(rcDays[i].right == twidth || strs[1].equals(days[i])) endright = rcDays[i].right;
    					bEnd = strs[1].equals(days[i]);
    					
    					// Reserves the chosen line in every cell from here up to the end date or
    					// lastsu, so later items in those cells skip it.
    					int ai = i;
    					while(ai<lastsu) {
    						usedRange[ai].add(new Integer(textpos));
    						if(days[ai++].equals(strs[1])) break;
    					}
        			} else if(bStart && (rcDays[i].left == 0 || i == 0) ) {	//줄 시작시 날짜는 빠르지만 기간적용일자 이면
    					startleft = rcDays[i].left;
    					if(strs[1].equals(days[i])) {	//종료일자이면
    						endright = rcDays[i].right;
    						bEnd = true;
    					}
        			} else if(strs[1].equals(days[i])) {	//종료일자이면
        				if(!bStart) {
        					startleft = rcDays[i].left;
        					for (int j = 0; j < usedRange[i].size(); j++) {
    							if ((Integer) usedRange[i].get(j) == textpos)
    								textpos++;
    						}
        					bStart = true;
        					int ai = i;
        					while(ai<lastsu) {
        						usedRange[ai].add(new Integer(textpos));
        						if(days[ai++].equals(strs[1])) break;
        					}
        				}
        				endright = rcDays[i].right;
        				bEnd = true;
        			} else if(bStart && (rcDays[i].right == twidth || i == lastsu-1) ) {	//줄 마감시 날짜는 느리지만 기간적용중(월까지)인 일자이면
    					endright = rcDays[i].right;
    				} else if(G.SgteT(days[i], strs[0]) && G.SgteT(strs[1], days[i]) && !bStart) {	//기간적용중(월까지)인 일자이면
    					startleft = rcDays[i].left;
    					for (int j = 0; j < usedRange[i].size(); j++) {
							if ((Integer) usedRange[i].get(j) == textpos)
								textpos++;
						}
    					bStart = true;
    					int ai = i;
    					while(ai<lastsu) {
    						usedRange[ai].add(new Integer(textpos));
    						if(days[ai++].equals(strs[1])) break;
    					}
        			}
        			
        			// The clip keeps the name text inside the segment, and the bar drops by
        			// textHeight per line index so stacked ranges do not overlap.
        			if(startleft > -1 && endright > -1) {
        	 			canvas.save();
	        			canvas.clipRect(startleft,rcDays[i].top,endright,rcDays[i].bottom); 
	     				
	     				textypos += textHeight*textpos;
	     				tmppaint.setColor(Color.parseColor(strs[3]));
	        			canvas.drawRoundRect(new RectF(startleft,textypos - textSize + 1,endright,textypos + textHeight - textSize), 2f,2f, tmppaint);
	        			
	        			tmppaint.setColor(Color.parseColor(strs[2]));
		     			tmppaint.setTextAlign(Align.LEFT);
	     				canvas.drawText(strs[4], startleft+3, textypos-1, tmppaint  );
	     				canvas.restore();
	        			
	            		startleft = -1;
	    				endright = -1;
        			}
        			// Reaching the end date stops the scan for this range.
        			if(bEnd) {
        				textpos = 0;
        				break;
        			}
        		}
        	}        
        	rangeday.removeAllElements();
        	rangeday = null;
        }
	 		
	 	//메모관리 기능
  		for(int i=0;i<lastsu;i++) {
  			// Memos and schedules take the next free text lines in each cell, below any range bars
  			// already reserved there.
  			xPos = (int)rcDays[i].left;
			yPos = (int)rcDays[i].top;
				
			int textcnt = 0;
			int textypos = yPos - G.getDip(4) + dayTextSize + dayHeight;
			// Starts from the lines already reserved by range bars, so the badge count includes
			// them.
			int taskcnt = usedRange[i].size();
			String dt = eumtrans.yangToEum(days[i],"-");
			if(memday != null) {
				tmppaint.setTextAlign(Align.LEFT);
				tmppaint.setTextSize(textSize);
				
				canvas.save();
    	      	canvas.clipRect(rcDays[i].left + 3f,rcDays[i].top,rcDays[i].right - 3f,rcDays[i].bottom);
		            
        		Collections.sort(usedRange[i]);
         		
	     		for(int mi=0;mi<memday.length;mi++) {
	     			String[] memo = memday[mi].split("\\^");
	     			String celldate = days[i];
	     			
	     			// A memo whose first field is "1" is matched against the converted date
	     			// instead of the solar one.
	     			if("1".equals(memo[0])) celldate = dt;
	        		
	     			String[] ymd =  celldate.split("-");
	        		
	     			String eday = ymd[2];
	     			// The lunar month and day may be unpadded, so zero-padded copies are kept. This
	     			// lets them match either form of the stored date.
	     			if(eday.length() == 1) eday = "0"+eday;
	     			String emon = ymd[1];
	     			if(emon.length() == 1) emon = "0"+emon;
	     			
	        		tmppaint.setColor(memColor);
	        			
        			// Yearly memos match month and day, trying both the raw and zero-padded forms
        			// against the "-" parts of memo[2].
        			if("0".equals(memo[1])) {	//매년: 월,일이 같은 날
        				if((ymd[1].equals(memo[2].split("-")[1]) || emon.equals(memo[2].split("-")[1])) &&	//월이 같고
        								(ymd[2].equals(memo[2].split("-")[2]) || eday.equals(memo[2].split("-")[2]) )) {	//날짜가 같으면
        				
        					for (int j = 0; j < usedRange[i].size(); j++) {
        						if ((Integer) usedRange[i].get(j) == textcnt) textcnt++;
        					}
        					
        					usedRange[i].add(new Integer(textcnt));
        					int ypos = textypos + textHeight*textcnt++;
        					canvas.drawText(memo[3], xPos+ 3, ypos, tmppaint);
        					taskcnt++;
        				}
        			} else if("1".equals(memo[1])) {	//매월: 일이 같은 날
        				if(ymd[2].equals(memo[2].split("-")[2]) || eday.equals(memo[2].split("-")[2])) {	//날짜가 같으면
	         				
        					for (int j = 0; j < usedRange[i].size(); j++) {
        						if ((Integer) usedRange[i].get(j) == textcnt) textcnt++;
        					}
	         				
        					usedRange[i].add(new Integer(textcnt));
							int ypos = textypos + textHeight*textcnt++;
	         				canvas.drawText(memo[3], xPos+ 3, ypos, tmppaint);
	         				taskcnt++;
        				}
        			} else if(celldate.equals(memo[2]) || (ymd[0]+"-"+emon+"-"+eday).equals(memo[2])) {		//스케줄 처리
        				for (int j = 0; j < usedRange[i].size(); j++) {
							if ((Integer) usedRange[i].get(j) == textcnt)
								textcnt++;
						}
        				
        				usedRange[i].add(new Integer(textcnt));
        				int ypos = textypos + textHeight*textcnt++;
        				canvas.drawText(memo[3], xPos+ 3, ypos, tmppaint);
        				taskcnt++;
        			}
	     		}
	     		canvas.restore();
  			}
	     		
	     	//스케줄 기능    
  			if(schday != null) {
        		// Looked up by the cell's exact date string, so keys must be in the same format as
        		// days[].
        		Vector<String> schs = schday.get(days[i]);
        		if(schs != null) {
        			tmppaint.setTextAlign(Align.LEFT);
        			tmppaint.setTextSize(textSize);
        			canvas.save();
        			canvas.clipRect(rcDays[i].left + 3f,rcDays[i].top,rcDays[i].right - 3f,rcDays[i].bottom);
		        			
        			textcnt = 0;
        			Collections.sort(usedRange[i]);
	        		
	        		for(int jj=0;jj<schs.size();jj++) {
	    				for (int j = 0; j < usedRange[i].size(); j++) {
							if ((Integer) usedRange[i].get(j) == textcnt)
								textcnt++;
						}
	    				
	    				usedRange[i].add(new Integer(textcnt));
						int ypos = textypos + textHeight*textcnt++;
	    				
	    				// Split limit 2 keeps any further "^" as part of the schedule name; the
	    				// colour must be one Color.parseColor accepts, or it throws.
	    				String[] sch = schs.get(jj).split("\\^",2);

	    				tmppaint.setColor(Color.parseColor(sch[0]));
	        			canvas.drawText(sch[1], xPos+ 3, ypos, tmppaint);
	        			
	        			taskcnt++;
	        		}
	        		
		        	textypos += textHeight;
        			// Removes the date's entry after drawing it.
        			schday.remove(days[i]);
		        	canvas.restore();
        		}
  			}
	        		        	
        	// When a cell holds at least showNumber items, the total count is drawn in a small
        	// dark badge at its bottom-right corner.
        	if(taskcnt >= this.showNumber) {
        		RectF rf = new RectF();
		    	// The badge is 1.3 textSize wide and 1.5 textSize tall, pinned to the cell's
		    	// bottom-right corner.
		    	rf.set(rcDays[i].right-textSize*1.3f,rcDays[i].bottom-textSize*1.5f,rcDays[i].right,rcDays[i].bottom);
    			tmppaint.setColor(0x77000000);
	        	canvas.drawRoundRect(rf, 3f, 3f, tmppaint);
	        	tmppaint.setTextAlign(Align.CENTER);
	        	tmppaint.setTextSize(textSize);
	        	tmppaint.setColor(0xDDFFFFFF);
	        	canvas.drawText(taskcnt+"", rf.left+(rf.right-rf.left)/2, rf.top+(rf.bottom-rf.top)/2+textSize/2, tmppaint);
        	}
  		}
		//날짜의 앞쪽에 그려지는 스티커를 그린다.=========================================
		for(int i=0;i<lastsu;i++) {					//앞쪽 그려지는 스티커
			// Front stickers go last so they cover text and bars; they are sized with the grid's
			// column width and row height.
			ArrayList<Sticker> stickerlist = stickers.get(days[i]);
			if(stickerlist != null) {
				int stickerNum=0;
				for(int stpos=0;stpos<stickerlist.size(); stpos++) {
					Sticker sticker = stickerlist.get(stpos);
					if(sticker.getFrontOrBack() == 0){
						int where = sticker.getWhere();
						if( where == 0 ) {
							stickerNum++;
							where = stickerNum;
							if(stickerNum == 6) stickerNum = 0;
						}
						
						sticker.DrawImageInRectangle(canvas, rcDays[i], frontstipaint, where, width, height);
					}
						
				}
			}
		}//for loop
		//-----------------------------------------------------------------------------------------------
		this.setDrawingCacheEnabled(true);
		// Runs after all custom drawing and after the drawing cache is turned back on.
		super.onDraw(canvas);  
	}
	
	//기본 클릭이벤트
	public void onClick(View v) 
	{
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true makes the view keep receiving the rest of a gesture after ACTION_DOWN,
		// which the listener needs for its move and up logic.
		return true;
	}
	
	//일자부분의 일정표시 갯수 처리하기
	public void setShowNumber(int cnt) { showNumber = cnt; }
	//달마지막 날에 현재일자 표시하기
	public void setLastNow(boolean bnow) {		bLastNow = bnow; }
	//요일 바 여백더넣기
	public void setWeekBarHeight(int hei) { 	weekHeight = hei; }
	//음력표시설정
	public void setEumSu(int su) { 
		// Values outside 0..4 become 3; 0 is kept but matches none of the eumsu rules, so it shows
		// no lunar labels.
		if(su<0 || su>4) su = 3;	eumsu = su; }
	//주의 시작요일 설정
	public void setStartWeek(int week) {		startWeek = week; }
	//주어진 위치의 달력 일자 얻기 0~41 : 42개의 일자
	public String getDate(int num) {	return days[num];	}
	//현재 선택된 일자 얻기
	public String getDate() {			return selectDate;	}
	//주어진 일자 선택시키기
	public void setDate(String date) {vwdate = selectDate = date; bLis = false;	}
	public void setDate(String date,boolean lis) {
		vwdate = selectDate = date;		bLis = lis;	}
		
	//배경색상 설정하기 alpha,red,green,blue
	public void setColor(int color) {
		backColor = color;
		defpaint.setColor(color);	}
	//다른월의 글자색상 설정하기
	public void setNotMonthTextColor(int color) {		notmonTextColor = color;	}
	//라인색상 설정하기
	public void setLineColor(int color) {
		linepaint.setColor(color);	}
	//현재일자 색상 설정하기
	public void setToDayColor(int color) {
		curpaint.setColor(color);	}
	//메모글자색상 설정하기
	public void setMemColor(int color) {
		memColor = color;			}
	//달력일자 글자 설정하기
	public void setTextColor(int color) {
		dayColor = color;   
		// Keeps the RGB and replaces the alpha with 0x70: 0xFF336699 formats as "#FF336699",
		// substring(3) leaves "336699", giving "#70336699".
		daylargeColor = Color.parseColor("#70"+String.format("#%08X", (0xFFFFFFFF & color)).substring(3)); 					}
	//토요일 글자색상 설정하기
	public void setSatColor(int color) {
		satColor = color;   
		satlargeColor = Color.parseColor("#70"+String.format("#%08X", (0xFFFFFFFF & color)).substring(3)); }
	//일요일 글자색상 설정하기
	public void setSunColor(int color) { 
		sunColor = color; 
		sunlargeColor = Color.parseColor("#70"+String.format("#%08X", (0xFFFFFFFF & color)).substring(3)); 	}
	/*
	 * 기간처리 설정하기
	 * 형식 - 포맷:시작일자^종료일자^글자색^배경색^기간명
	 */
	public void setRangeday(Vector<String> ran) {
		rangeday = ran;	}
	/*
	 * 메모설정 (각 항목은 ^로 구분)
	 * [0] - 음력일때 1
	 * [1] - 매년일때 0, 매월일때 1, 그 외는 해당 일자만
	 * [2] - 일자 (yyyy-MM-dd)
	 * [3] - 메모내용
	 */
	public void setMemday(String[] mem) {
		memday = mem;	}
	/*
	 * 일정설정
	 * HashMap<일자, Vector<String>>
	 * 포맷:글자색^일정명
	 */
	public void setSchday(HashMap <String, Vector<String>> sch) {
		schday = sch;	}
	//월 표시유무
	public void setMonthViewVisible(boolean bmonth) { bMonthView = bmonth;	}
	//요일 타이틀 짧게 사용할것인가?
	public void setWeekTitleShort(boolean bv) {			bWeekTitleShort = bv; }
	/*
	 * 클릭 이벤트 처리용 리스너
	 */
	public static interface OnClickListener 
	{
	  /**
	   * The month bar reports "month" as sysdate with a null third argument; date clicks and
	   * swipes pass selectDate and its yangToEum result.
	   */
	  public void OnButtonClickListener(View v,String sysdate,String eumdate);
	  /**
	   * Called from onDraw with a null third argument after setDate(date, true).
	   */
	  public void OnChangeListener(View v,String sysdate,String eumdate);
	  public void OnLongClickListener(View v,String sysdate,String eumdate);
	}
	
	//클릭이벤트 리스너 설정
	CalendarView.OnClickListener OnClickListener = null;
	public void setOnClickListener(CalendarView.OnClickListener btListener){  
		OnClickListener = btListener; }
	//============== 달력 회전 처리 ======================================================
	public static VelocityTracker mVTracker = null;
	public static boolean bRTrack = false;	//좌->우
	public static boolean bLTrack = false;   //우->좌
	public static boolean bTLock = false;
	public static float mx = 0;
	public static float my = 0;
	public static boolean bLLock = false;
	public static boolean bClick = true;
	long nStart = 0;
	long nEnd = 0;
	boolean bMove = false;
	/**
	 * Handle from Utils.setTimeout for the pending long click, cleared on up, cancel, outside and
	 * when the long click fires.
	 */
	Object timeoutEvent = null;
	OnTouchListener mTouchEvent = new OnTouchListener()
	{
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Obtained lazily and recycled only when a swipe ends, so a tap leaves it in place for
			// the next gesture.
			if (mVTracker == null) {
				mVTracker = VelocityTracker.obtain();
			} 

			mVTracker.addMovement(event);
			
			switch( event.getAction() ) {
				case MotionEvent.ACTION_DOWN :
					mx = event.getX();
					my = event.getY();
					// Recording the press point lets the refresh below run the hit test and shade
					// the pressed cell.
					pushX = (int) mx;
					pushY = (int) my;
					
					bClick = true;

					nStart = System.currentTimeMillis();
					
					// Fires a long click after 500 ms, unless a move, a cancel or an up clears
					// bClick or the timeout first. A long click clears bClick, so the up that
					// follows reports nothing more.
					timeoutEvent = Utils.setTimeout(new Runnable() {
					    @Override
					    public void run() {
					    	if(bClick) {
					    		if(null != OnClickListener) OnClickListener.OnLongClickListener(view,selectDate,eumtrans.yangToEum(selectDate));
					    		setDate(selectDate, true);
					    		bClick = false;
					    	}
					    	Utils.clearTimeout(timeoutEvent);
					    }
					}, 500);
					
					refresh(); // 곧 사라질 버튼의 클릭 이미지를 표현하기 위해 페인팅한다 
					break;
				case MotionEvent.ACTION_CANCEL :
				// A cancelled or outside gesture drops the pending long click and any tap.
				case MotionEvent.ACTION_OUTSIDE:
					Utils.clearTimeout(timeoutEvent);
					bClick = false;
					break;
				case MotionEvent.ACTION_UP :
					bTLock = false;	bLLock = false;
					view.invalidate();
					// A month-bar press wins over a tap, and a tap over a finished swipe; after a
					// swipe the listener gets the already shifted selectDate.
					if(bMonthEvent) {
						bMonthEvent = false;
						if(null != OnClickListener) OnClickListener.OnButtonClickListener(view,"month",null);
					} else if(bClick) {
						if(null != OnClickListener) OnClickListener.OnButtonClickListener(view,selectDate,eumtrans.yangToEum(selectDate));
						setDate(selectDate, true);
					} else if(bMove && mVTracker != null) {
						mVTracker.recycle();
						mVTracker = null;
						
						if(null != OnClickListener) OnClickListener.OnButtonClickListener(view,selectDate,eumtrans.yangToEum(selectDate));
					}
					
					// Clearing the press point stops the next draw from reselecting a cell.
					pushX = -1;	pushY = -1;
					bRTrack = false; bLTrack = false;
					bMove = false;
					
					Utils.clearTimeout(timeoutEvent);
					bClick = false;
					
					break;
				case MotionEvent.ACTION_MOVE :
					float velocity;
					
					// Units of 1 give velocity in pixels per millisecond, the scale of the 1.5 and
					// 1.3 thresholds.
					mVTracker.computeCurrentVelocity(1);
					
					// The larger of the vertical and horizontal movement since the last event
					// picks which velocity is tested.
					if(Math.abs(mx-event.getX()) < Math.abs(my-event.getY())) {
						velocity = mVTracker.getYVelocity();
						
						if(velocity < -1.5) {
							// One shift per direction per gesture: once a direction has fired,
							// further moves that way return early until ACTION_UP clears the
							// flags.
							if(bRTrack) return false;	//세로 스크롤 감지
							bClick = false;
							pushX = -1;
							bTLock = true;	bRTrack = true;	bLTrack = false;
							
							// An upward fling adds 1 to the first G.getDate offset of both the
							// shown and selected dates and plays animation 5; a downward fling
							// subtracts 1 and plays 4.
							vwdate		= G.getDate(vwdate,  1,0,0);	//스크롤
							selectDate = G.getDate(selectDate,  1,0,0);	//스크롤
							view.startAnimation(G.mod.getAnimation(5));
							bMove = true;
						} else if(velocity > 1.5) {
							if(bLTrack) return false;	//세로 스크롤 감지
							bClick = false;
							pushX = -1;
							bTLock = true;	bLTrack = true;	bRTrack = false;
							
							vwdate		= G.getDate(vwdate, -1,0,0);	//스크롤
							selectDate = G.getDate(selectDate, -1,0,0);	//스크롤
							view.startAnimation(G.mod.getAnimation(4));
							bMove = true;
						}
					} else {
						velocity = mVTracker.getXVelocity();
						
						// A rightward fling moves both dates by -1 in the second G.getDate offset
						// and plays animation 1; a leftward fling moves them by +1 and plays 0.
						if(velocity > 1.3) {
							if(bRTrack) return false;
							bClick = false;
							pushX = -1;
							bTLock = true;	bRTrack = true;	bLTrack = false;
							
							vwdate		= G.getDate(vwdate,  0,-1,0);	//스크롤
							selectDate = G.getDate(selectDate,  0,-1,0);	//스크롤
							view.startAnimation(G.mod.getAnimation(1));
							bMove = true;
						} else if(velocity < -1.3) {
							if(bLTrack) return false;
							bClick = false;
							pushX = -1;
							bTLock = true;	bLTrack = true;	bRTrack = false;
							
							vwdate		= G.getDate(vwdate, 0,1,0);	//스크롤
							selectDate = G.getDate(selectDate, 0,1,0);	//스크롤
							view.startAnimation(G.mod.getAnimation(0));
							bMove = true;
						}
					}
					
					// Movement direction is measured from the previous event, not from the press
					// point.
					mx = event.getX();
					my = event.getY();

					break;
				default :
					break;
			} // end switch(Action)
			// Returning false passes every event on to onTouchEvent.
			return false;
		}
	};

	public boolean isDrawLineX() {
		return bDrawLineX;
	}
	public void setDrawLineX(boolean bDrawLineX) {
		this.bDrawLineX = bDrawLineX;
	}
	public boolean isDrawLineY() {
		return bDrawLineY;
	}
	public void setDrawLineY(boolean bDrawLineY) {
		this.bDrawLineY = bDrawLineY;
	}
	public boolean isDayLargeShow() {
		return bDayLargeShow;
	}

	public void setDayLargeShow(boolean bLargeFont) {
		this.bDayLargeShow = bLargeFont;
	}
}
