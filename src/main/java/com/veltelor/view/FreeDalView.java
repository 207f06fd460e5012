/*
 * Draws a calendar grid as a custom Android View and reports taps and swipes on it. onDraw lays
 * out a row of weekday names and then weekCnt rows of day cells, and fills days[] with consecutive
 * date strings counted from today. It paints in layers: back stickers, today and selection
 * highlights, holiday names, range bars, memos and schedules, count badges, then front stickers.
 * Callers supply data through setters before a redraw, and onDraw discards rangeday and each drawn
 * schday entry, so both must be set again for every frame. The touch listener stores the press
 * point, the next onDraw turns it into selectDate, and the release reports a click, long press or
 * swipe to the OnClickListener.
 */
package com.veltelor.view;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

public class FreeDalView extends View implements View.OnClickListener {
	/**
	 * Converts each cell's date string; its result dt drives the name checks, the small date label
	 * on plain cells and memo matching.
	 */
	public DaLyeok eumtrans = new DaLyeok();

	/**
	 * Each entry splits on "^". Field 0 equal to "1" matches against the converted date. Field 1
	 * "0" matches month and day, "1" matches day only, and any other value needs the exact date.
	 * Field 3 is the text drawn.
	 */
	private String[] memday = null;
	/**
	 * Each entry is start^end^text color^background color^text. onDraw consumes the vector and
	 * sets this field to null.
	 */
	private Vector<String> rangeday = null;
	/**
	 * Keyed by full date string; each value splits once on "^" into a color and text, so the text
	 * may itself contain "^".
	 */
	private HashMap<String, Vector<String>> schday = null;
	/**
	 * Keyed by the month-day part of a date (days[i].substring(5)); only the first name in each
	 * vector is drawn.
	 */
	private HashMap<String, Vector<String>> holiday = null;
	/**
	 * Keyed by date string. Stickers with getFrontOrBack() 1 are drawn under the highlights and
	 * text, and those with 0 are drawn over everything.
	 */
	private HashMap<String, ArrayList<Sticker>> stickers= new HashMap<String, ArrayList<Sticker>>();
	
	private Paint backstipaint;
	private Paint frontstipaint;
	private Paint defpaint;
	private Paint curpaint;
	private Paint selpaint;
	private Paint monthpaint;
	private Paint weekpaint;
	private Paint daypaint;
	private Paint tmppaint;

	
	public HashMap<String, ArrayList<Sticker>> getStickers() {
		return stickers;
	}
	public void clearSticker() {
		this.stickers.clear();
	}
	/**
	 * Creates the list on first use, so stickers for a date accumulate in insertion order, and
	 * adding the same object twice draws it twice.
	 */
	public void putSticker(String date,Sticker sticker) {
		ArrayList<Sticker> stickerList=stickers.get(date);
		if(stickerList==null) {
			stickerList=new ArrayList<Sticker>();
			stickers.put(date, stickerList);
		}
		stickers.get(date).add(sticker);
	}
	/**
	 * Keeps the caller's map itself, so later putSticker and clearSticker calls change that map.
	 */
	public void setStickers(HashMap<String, ArrayList<Sticker>> stickers) {
		this.stickers = stickers;
	}

	private RectF rcMonth = new RectF();
	private String[] days = null;
	/**
	 * Sized 7*weekCnt by init2. During the header pass rcDays[0] also holds each weekday title box
	 * before the first day cell overwrites it.
	 */
	private RectF[] rcDays = null;
	/**
	 * usedRange[i] lists the text row indices already taken in cell i, so bars, memos and
	 * schedules stack without overlapping; it is cleared on every draw.
	 */
	private Vector[] usedRange = null;

	private int dayColor = 0xffffffff;
	private int sunColor = 0xffff0000;
	private int satColor = 0xff0000ff;
	private int backColor = 0x22ffffff;
	private int xPos, yPos;
	private int width, height, twidth, theight;
	/**
	 * startWeek is the weekday index (0 to 6) of the first column; sf is the gap in pixels between
	 * cells.
	 */
	private int startWeek = 0, sf = 2;
	private int memColor = 0xff007700;
	
	/**
	 * Picks the cells that show the converted date label: 1 every day, 2 when it ends in 1, 4 or
	 * 7, 3 when it ends in 1 or 6, 4 when it ends in 1, and 0 never.
	 */
	private int eumsu = 2;
	private int monthHeight = 62;
	private int weekHeight = 37;
	private int monthTextSize = 32;
	private int weekTextSize = 32;
	private int dayTextSize = 32;
	private int dayHeight = 23;
	private int textSize = 20;
	private int textHeight = 22;
	private int holiTextSize = 18;

	private String cdate, vwdate,selectDate;
	
	/**
	 * A value of -1 means no finger is down; ACTION_DOWN sets the point, and onDraw selects
	 * whichever cell or header contains it.
	 */
	private int pushX = -1, pushY = -1;
	private boolean bMonthView = false;
	private boolean bWeekTitleShort = false;
	private int weekCnt = 1, showNumber = 3;
	/**
	 * bLis fires OnChangeListener once at the start of the next onDraw. bMonthEvent is set when
	 * the press lies on the month header and is consumed on ACTION_UP. With bStartDay true,
	 * today's weekday becomes the first column.
	 */
	private boolean bLis = false, bMonthEvent = false, bStartDay = true;

	Context context;

	private void init() {
		defpaint = new Paint();
		curpaint = new Paint();
		selpaint = new Paint();
		weekpaint = new Paint();
		daypaint = new Paint();
		monthpaint = new Paint();
		tmppaint = new Paint();
		backstipaint=new Paint();
		frontstipaint=new Paint();
			

		defpaint.setAntiAlias(true);
		curpaint.setAntiAlias(true);
		selpaint.setAntiAlias(true);
		daypaint.setAntiAlias(true);
		weekpaint.setAntiAlias(true);
		monthpaint.setAntiAlias(true);
		tmppaint.setAntiAlias(true);
				
		defpaint.setColor(0x33FFFFFF);
		curpaint.setColor(0x33FFFFFF);
		selpaint.setColor(0x55000000);
		weekpaint.setColor(0x33FFFFFF);
		monthpaint.setColor(0x33FFFFFF);

		yPos = xPos = 0;

		// The holiday map is loaded once, at construction.
		holiday = DeviceApi.getHoliday(this);
		// vwdate supplies the header year and month, selectDate the highlighted cell, and cdate is
		// refreshed from G.getCurrentDate on every draw.
		vwdate = selectDate = cdate = G.getCurrentDate();

		setOnTouchListener(mTouchEvent);
		
	}
	/**
	 * Reallocates all per-cell arrays for 7*weekCnt cells, dropping previous rectangles and row
	 * occupancy.
	 */
	public void init2(){
		int cnt=7*weekCnt;
		days = new String[cnt];
		rcDays = new RectF[cnt];
		usedRange = new Vector[cnt];
		for (int i = 0; i < rcDays.length; i++) {
			rcDays[i] = new RectF();
			usedRange[i] = new Vector<Integer>();
		}
	}
	/**
	 * Replaces the pixel defaults of the fields with values from G.getDip; the constructors call
	 * it before init so sizes are set before any draw.
	 */
	public void setDisplayMetrics() {
		monthHeight = G.getDip(32);
		weekHeight = G.getDip(18);
		
		monthTextSize = G.getDip(22);
		weekTextSize = G.getDip(13);
		dayTextSize = G.getDip(14);
		dayHeight = G.getDip(15);

		textSize = G.getDip(10);
		textHeight = G.getDip(10);
		
		holiTextSize=G.getDip(9);
		
		sf=G.getDip(1);
	}

	/**
	 * Each constructor runs setDisplayMetrics, init and init2 in that order; init2 reads weekCnt,
	 * which is 1 at this point.
	 */
	public FreeDalView(Context context) {
		super(context);
		this.context = context;

		setDisplayMetrics();
		init();
		init2();
	}

	public FreeDalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		setDisplayMetrics();
		init();
		init2();
	}

	public FreeDalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		setDisplayMetrics();
		init();
		init2();
	}
	/**
	 * Turning the cache off makes invalidate repaint through onDraw, and onDraw turns it back on
	 * at the end.
	 */
	public void refresh(){
		setDrawingCacheEnabled(false);
		invalidate();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		
		cdate = G.getCurrentDate();
		twidth = getWidth();
		theight = getHeight();
		// Seven columns share the width minus six gaps. For example twidth 720 and sf 3 give
		// (720-18)/7 = 100; the last column stretches to twidth to take the remainder.
		width = (twidth - (sf * 6)) / 7; // 틀 간격
		
		int sfhei=weekHeight;
		if (bMonthView) {
			sfhei=monthHeight+weekHeight;
		}
		// Rows share the height left after the header block and weekCnt+2 gaps. For example
		// theight 400, sf 3, weekCnt 1 and sfhei 54 give (400-(9+54))/1 = 337.
		height = (theight - (sf * (weekCnt+2) + sfhei)) / weekCnt;

		xPos = yPos = 0;
		// Runs before layout and reports selectDate as set by setDate(date, true).
		if (bLis && OnClickListener != null){
			OnClickListener.OnChangeListener(this,selectDate,null);
		}
		bLis = false;
		String sYear = vwdate.split("-")[0];
		int nyear = Integer.parseInt(sYear);
		
		int sX=0, sY=0;
		if (bMonthView) {
			sY = 43;
			sX = 90;
			String strMonth=G.getMonth(vwdate);
			
			rcMonth.set(xPos, yPos, xPos + twidth, yPos + monthHeight);
			monthpaint.setColor(backColor);
			canvas.drawRoundRect(rcMonth, 3, 3, monthpaint);
			// A press on the month header is drawn as selected and flagged, so ACTION_UP reports
			// "month" instead of a date.
			if (pushX > -1 && rcMonth.contains(pushX, pushY)) {
				
				bMonthEvent = true;
				canvas.drawRoundRect(rcMonth, 3, 3, selpaint);
			}
			monthpaint.setTextSize(monthTextSize);
			monthpaint.setColor(dayColor);

			sY = G.getDip(23);
			sX = G.getDip(45);
			canvas.drawText(strMonth, xPos + 7, yPos + sY, monthpaint);
			monthpaint.setTextSize(monthTextSize - 5);
			// For G.lang 0 the bare year is drawn; otherwise the suffix from L.year is appended,
			// with the x offset chosen by whether the month text is longer than two characters.
			if (G.lang == 0) 
				canvas.drawText(nyear + "", xPos + sX, yPos + sY + 2, monthpaint);
			else{
				if (strMonth.length() > 2) 
					canvas.drawText(nyear + L.year[G.lang], xPos + sX + 7, yPos + sY+2, monthpaint);
				else
					canvas.drawText(nyear + L.year[G.lang], xPos + sX - 12, yPos + sY+2, monthpaint);
			}
		}
		// curWeek becomes G.getWeek2Int minus one. With bStartDay the columns start at that
		// weekday, and curWeek 0 makes the first cell today.
		int curWeek = G.getWeek2Int(cdate);
		curWeek = curWeek - 1; // 요일
		if (bStartDay) {
			startWeek = curWeek;
			curWeek = 0;
		}

		int lastsu = 7 * weekCnt; // 처리할 총날짜
		int pos = 0;
		
		yPos = 2; // 첫주 시작 위치
		if (bMonthView) yPos = monthHeight + 4;

		// Row 0 draws the weekday titles; rows 1 to weekCnt fill day cells in row-major order
		// through pos.
		for (int yi = 0; yi < weekCnt+1; yi++) {
			for (int xi = 0; xi < 7; xi++) {
				xPos = (width + sf) * xi; 
				if (yi == 0) { // 첫주는 요일만 표시

					weekpaint.setTextAlign(Align.CENTER);
					if (xi == 6)
						rcDays[0].set(xPos, yPos, twidth, yPos + weekHeight);
					else
						rcDays[0].set(xPos, yPos, xPos + width, yPos + weekHeight);
					canvas.drawRoundRect(rcDays[0], 3, 3, defpaint);
									
					weekpaint.setTextSize(weekTextSize);
					String sweek = "";
					// Wraps the column plus startWeek into 0 to 6; for example startWeek 3 and xi
					// 5 give 8, which becomes 1.
					int sw = xi + startWeek;
					if (sw > 6) sw = sw - 7;
						
					switch (sw) {
						case 0: weekpaint.setColor(sunColor); sweek = L.sunday[G.lang];break;
						case 1: weekpaint.setColor(dayColor); sweek = L.monday[G.lang];break;
						case 2: weekpaint.setColor(dayColor); sweek = L.tuesday[G.lang];break;
						case 3: weekpaint.setColor(dayColor); sweek = L.wednesday[G.lang];break;
						case 4: weekpaint.setColor(dayColor); sweek = L.thursday[G.lang];break;
						case 5: weekpaint.setColor(dayColor); sweek = L.friday[G.lang];break;
						case 6: weekpaint.setColor(satColor); sweek = L.saturday[G.lang];break;
					}
					sY = G.getDip(6);
					if(bWeekTitleShort){
						// Short titles keep one character when G.lang is above 0 and two
						// otherwise.
						if (G.lang > 0) sweek = sweek.substring(0, 1);
						else sweek = sweek.substring(0, 2);
					}
					canvas.drawText(sweek, rcDays[0].centerX(), rcDays[0].centerY() + sY, weekpaint);
				} else { // 직전주가 없어도 배경을 표시한다.

					int hei = height;
					if (xi == 6) rcDays[pos].set(xPos, yPos, twidth, yPos + hei);
					else rcDays[pos].set(xPos, yPos, xPos + width, yPos + hei);
					usedRange[pos].clear();					
					canvas.drawRoundRect(rcDays[pos++], 3, 3, defpaint);
					
				}
			}
			// After the header row, yPos moves below sfhei plus a gap; each later row adds
			// height+sf.
			yPos = (height + sf) * yi + sf + sfhei+4;
		}
		
		daypaint.setTextAlign(Align.LEFT);
		daypaint.setTextSize(dayTextSize);
		int ntday = 0,sty=0,dayY=4;
		
		for (int i = 0; i < lastsu; i++) { // 날짜 출력
			
			int nweek = i % 7;
			xPos = (int) rcDays[i].left;
			yPos = (int) rcDays[i].top;
			
			if (i == 0) { // 첫번째 일을 구하기 위함
						  // 오늘날짜를 기준으로 구한다.
				String curdate = G.getDate(cdate, 0, 0, i - curWeek);
				// The offset is t = startWeek - curWeek. A positive t is reduced by 7, so the
				// value passed to G.getDate is never positive; for example startWeek 5 and curWeek
				// 2 pass -4.
				if (!bStartDay) {
					int t=(i-curWeek)+startWeek;
					curdate = G.getDate(cdate, 0, 0, t);
					if(t>0)
						curdate = G.getDate(cdate, 0, 0, t-7);
				}
				ntday = Integer.parseInt(curdate.split("-")[2]);
				days[i] = curdate;
			} else { // 이전 날짜박스에 있는 일에 하루를 더하여 처리한다.
				// Each later cell is G.getDate of the previous cell with 1 as its last argument;
				// ntday is the third dash-separated part.
				days[i] = G.getDate(days[i - 1], 0, 0, 1);
				ntday = Integer.parseInt(days[i].split("-")[2]);
			}
			// 여기에 sticker 그리는 부분이 들어간다.
			ArrayList<Sticker> stickerlist=stickers.get(days[i]);
			int stickerNum=0;
			if(stickerlist!=null){
				for (int stpos = 0; stpos <stickerlist.size(); stpos++) {
					Sticker sticker=stickerlist.get(stpos);
					if(sticker.getFrontOrBack()==1){
						int where=sticker.getWhere();
						// Stickers with where 0 take automatic positions 1 to 6 in turn within a
						// cell; for example the seventh automatic sticker gets position 1 again.
						if(where==0){
							where= stickerNum+1;
							stickerNum++;
							if(stickerNum==6) stickerNum=0;
						}
						sticker.DrawImageInRectangle(canvas,rcDays[i],backstipaint,where,this.width,this.height);
					}
				}
			}
			//----------------------------------------------------------------
			if (cdate.equals(days[i])) canvas.drawRoundRect(rcDays[i], 3, 3, curpaint);
				
			if (days[i].equals(selectDate)) canvas.drawRoundRect(rcDays[i], 3, 3, selpaint);

			// Pressing reassigns selectDate while drawing, so the ACTION_UP callbacks receive the
			// cell under the finger.
			if (pushX > -1 && rcDays[i].contains(pushX, pushY)) {
				selectDate = days[i]; // push한 일자 기준
				tmppaint.setColor(0x77000000); // 임시 셀렉션 표시
				canvas.drawRoundRect(rcDays[i], 3, 3, tmppaint);
			}

			int sw = nweek + startWeek; // 출력할 요일별 색을 구한다.
			if (sw > 6) sw = sw - 7;

			if (sw == 0) daypaint.setColor(sunColor);
			else if (sw == 6) daypaint.setColor(satColor);
			else daypaint.setColor(dayColor);
			
			String dt = eumtrans.yangToEum(days[i], "-");
			String title = null;
			sty = G.getDip(4);
			// Only for G.lang 1: fixed month-day patterns on dt and on days[i] add names, joined
			// with commas when both match. A title of "" colours the day number without text and
			// also suppresses the holiday map lookup below.
			if (G.lang == 1) {
				if (dt.endsWith("4-8")) title = "석가탄신일";
				else if (dt.endsWith("8-14") || dt.endsWith("8-16") || dt.endsWith("-1-2") || dt.endsWith("12-30")) title = "";
				else if (dt.endsWith("8-15")) title = "추석";
				else if (dt.endsWith("-1-1")) title = "설날";
				
				if (days[i].substring(5).equals("10-09")) {
					if (title != null) title = title+",한글날";
					else title = "한글날";
				} else if (days[i].substring(5).equals("12-25")) {
					if (title != null) title = title+",크리스마스";
					else title = "크리스마스";
				} else if (days[i].substring(5).equals("10-03")) {
					if (title != null) title = title+",개천절";
					else title = "개천절";
				} else if (days[i].substring(5).equals("06-06")) {
					if (title != null) title = title+",현충일";
					else title = "현충일";
				} else if (days[i].substring(5).equals("08-15")) {
					if (title != null) title = title+",광복절";
					else title = "광복절";
				} else if (days[i].substring(5).equals("05-05")) {
					if (title != null) title = title+",어린이날";
					else title = "어린이날";
				} else if (days[i].substring(5).equals("01-01")) {
					if (title != null) title = title+",신정";
					else title = "신정";
				} else if (days[i].substring(5).equals("03-01")) {
					if (title != null) title = title+",삼일절";
					else title = "삼일절";
				}
				// A fixed list of full dates adds one more name to whatever title is already set.
				if (days[i].equals("2014-09-10") || days[i].equals("2015-09-29") || days[i].equals("2016-02-10") || days[i].equals("2017-01-30") || days[i].equals("2017-10-06")
						|| days[i].equals("2018-09-26") || days[i].equals("2019-05-06") || days[i].equals("2020-01-27")) {
					if (title != null) title = title+",대체휴일";
					else title = "대체휴일";
				}
				if(title!=null){
					daypaint.setColor(sunColor);
				
					tmppaint.setColor(sunColor);
					tmppaint.setTextSize(holiTextSize);
					tmppaint.setTextAlign(Align.LEFT);
					if (!title.equals("")) {
						canvas.save();
						// Clipping starts two textSize widths into the cell, leaving room for the
						// day number and keeping long names inside the cell.
						canvas.clipRect(rcDays[i].left + textSize + textSize,rcDays[i].top,rcDays[i].right,rcDays[i].bottom);
						canvas.drawText(title, xPos + textSize + textSize, yPos + holiTextSize +sty, tmppaint);
						canvas.restore();
					}
				}
			}
			Vector<String> holinames = null;
			// When title is "" this lookup is skipped and holinames stays null.
			if (holiday != null && (title == null || !title.equals("")) ) {
				holinames = holiday.get(days[i].substring(5));
				if (holinames != null ) {
					daypaint.setColor(sunColor);
				
					tmppaint.setColor(sunColor);
					tmppaint.setTextSize(holiTextSize);
					tmppaint.setTextAlign(Align.LEFT);
					
					canvas.save();
					canvas.clipRect(rcDays[i].left + textSize + textSize,rcDays[i].top,rcDays[i].right,rcDays[i].bottom);
					canvas.drawText(holinames.get(0), xPos + textSize + textSize, yPos +  holiTextSize + sty, tmppaint);
					canvas.restore();
				}
			}
			// 달력 우측 바꾸기
			if ((title == null || title.equals("")) && holinames == null){
				tmppaint.setColor(dayColor);
				tmppaint.setTextSize(holiTextSize);
				tmppaint.setTextAlign(Align.RIGHT);
				// title is reassigned here, so the next block draws the converted date only when
				// G.getJulgi returns null or an empty string.
				title = G.getJulgi(days[i]);
				
				canvas.drawText(title, xPos + width-G.getDip(2), yPos +weekHeight-G.getDip(5), tmppaint);
			}
			if ((title == null || title.equals("")) && holinames == null) {
				if (eumsu == 1 || // 매일 음력 날짜 표시
						(eumsu == 2 && (dt.endsWith("1") || dt.endsWith("4") || dt.endsWith("7"))) || // 지정한 일에 표시
						(eumsu == 3 && (dt.endsWith("1") || dt.endsWith("6"))) || // 끝자리가 1, 6인 날
						(eumsu == 4 && dt.endsWith("1"))) { // 끝자리가 1인 날
					String dt2 = dt.replaceAll("-", ".");
					
					tmppaint.setColor(dayColor);
					tmppaint.setTextSize(holiTextSize);
					tmppaint.setTextAlign(Align.RIGHT);
					// Keeps the second and third dash-separated parts of dt joined by a dot,
					// dropping the first part.
					canvas.drawText(dt2.split("\\.")[1] + "." +dt2.split("\\.")[2], xPos + width-G.getDip(2), yPos +weekHeight-G.getDip(5), tmppaint);
				}
			}
			daypaint.setTextSize(dayTextSize);
			daypaint.setTextAlign(Align.LEFT);
			sty = G.getDip(2);
			// The day number is drawn last within the cell, above its highlights and names.
			canvas.drawText(ntday + "", xPos +sty, yPos + weekHeight-G.getDip(dayY), daypaint); // day
																											// title
		} // 반복 처리
		
		// 시작일^종료일^글자색^배경색^텍스트
		if (rangeday != null) {
			tmppaint.setTextAlign(Align.LEFT);
			tmppaint.setTextSize(textSize);
			
			int textcnt = 0, textypos = 0;
			// For each range, the first cell inside it (its start date, its end date when the
			// start is not shown, or a cell between them by G.SgteT) picks the lowest free row and
			// reserves that row in every cell up to the end date. A bar segment closes at the end
			// date, the right edge or the last cell, so a range spanning two rows draws two bars.
			for(int jj=0;jj<rangeday.size();jj++){
				String[] strs=rangeday.get(jj).split("\\^");
				float startleft = -1, endright = -1;
				boolean bEnd = false,bStart=false;
				textcnt=0;
				for (int i = 0; i < lastsu; i++) {
					xPos = (int) rcDays[i].left;
					yPos = (int) rcDays[i].top;
					
					// Sorting is needed because the free-row loop walks upward; for example used
					// rows [0,1,3] yield textcnt 2.
					Collections.sort(usedRange[i]);
					textypos = yPos + dayTextSize + dayHeight;
					if (strs[0].equals(days[i])) { //시작
						
						startleft = rcDays[i].left;
						for (int j = 0; j < usedRange[i].size(); j++) { // 출력 위치를 구하는것
							if (((Integer) usedRange[i].get(j)).intValue() == textcnt)
								textcnt++;
						}
						bStart=true;
						if (rcDays[i].right == twidth || strs[1].equals(days[i])) { // 근데
																						// 이게 종료일이라면
																						// 일단 종료한다.
							endright = rcDays[i].right;
						}
						bEnd = strs[1].equals(days[i]);
						for (int su = i; su < lastsu; su++) { // 텍스트가 출력되는 공간을 표시함
																// (절대 위치로 중복되지 않게)
							usedRange[su].add(textcnt);

							if (days[su].equals(strs[1]))
								break;
						}
					} else if (bStart && (rcDays[i].left == 0 || i == 0)) { // 새 줄의 시작
						
						startleft = rcDays[i].left;
						if (strs[1].equals(days[i])) { // 근데 이게 종료일이라면 일단 종료한다.
							endright = rcDays[i].right;
							bEnd = true;
						}
					} else if (strs[1].equals(days[i])) { //~~~ 종료 
						if (!bStart) {
							startleft = rcDays[i].left;
							for (int j = 0; j < usedRange[i].size(); j++) { // 출력 위치를 구하는것
								if (((Integer) usedRange[i].get(j)).intValue() == textcnt)
									textcnt++;
							}
							bStart=true;
							for (int su = i; su < lastsu; su++) { // 텍스트가 출력되는 공간을 표시함 (절대 위치로 중복되지 않게)
								usedRange[su].add(textcnt);
								
								if (days[su].equals(strs[1]))
									break;
							}
						}
						endright = rcDays[i].right;
						bEnd = true;
					} else if (bStart && (rcDays[i].right == twidth || i == lastsu-1)) {
						endright = rcDays[i].right;
					} else if (G.SgteT(days[i], strs[0])&&G.SgteT(strs[1], days[i]) && !bStart) { 
						startleft = rcDays[i].left;
						for (int j = 0; j < usedRange[i].size(); j++) { // 출력 위치를 구하는것
							if (((Integer) usedRange[i].get(j)).intValue() == textcnt)
								textcnt++;
						}
						bStart=true;
						for (int su = i; su < lastsu; su++) { 
							usedRange[su].add(textcnt);
							
							if (days[su].equals(strs[1]))
								break;
						}
					} 
					
					
					if (startleft > -1 && endright > -1) {
						canvas.save();
						canvas.clipRect(startleft, rcDays[i].top, endright,rcDays[i].bottom);
						
						textypos = yPos + dayTextSize + dayHeight+ (textHeight * textcnt);
						// Color.parseColor throws IllegalArgumentException on a color string it
						// cannot read.
						tmppaint.setColor(Color.parseColor(strs[3]));
						canvas.drawRoundRect(new RectF(startleft, textypos - textSize+1, endright, textypos + textHeight - textSize), 2,2, tmppaint);
						tmppaint.setColor(Color.parseColor(strs[2]));
						tmppaint.setTextAlign(Align.LEFT);
						canvas.drawText(strs[4], startleft + 3, textypos - 1,tmppaint); // 텍스트
						canvas.restore();
						startleft = -1;
						endright = -1;
					}
					// Once the end date is handled, the scan for this range stops and the next
					// range starts from cell 0.
					if (bEnd) { // 종료
						textcnt = 0;
						break;
					}
				}
			}
			// The vector is emptied and the field nulled, so ranges appear only in the frame that
			// follows setRangeday.
			rangeday.removeAllElements();
			rangeday=null;
		}
		int taskcnt = 0;
		for (int i = 0; i < lastsu; i++) {
			xPos = (int) rcDays[i].left;
			yPos = (int) rcDays[i].top;
			int textcnt =0;
			int textypos = yPos + dayTextSize + dayHeight;
			// The count starts from the range rows already reserved in this cell, and memos and
			// schedules add to it for the badge.
			taskcnt = usedRange[i].size();
			String dt = eumtrans.yangToEum(days[i], "-");
			if (memday != null) {
				
				tmppaint.setTextAlign(Align.LEFT);
				tmppaint.setTextSize(textSize);
				
				canvas.save();
				canvas.clipRect(rcDays[i].left+3, rcDays[i].top, rcDays[i].right-3,rcDays[i].bottom);
				
				Collections.sort(usedRange[i]);
				// 음력여부^반복유형^날짜^텍스트
				for (int mi=0;mi<memday.length;mi++){
					String[] memo = memday[mi].split("\\^");
					String celldate=days[i];
					if ("1".equals(memo[0]))
						celldate=dt;
					String[] ymd=celldate.split("-");
					String eday=ymd[2];
					// The lunar month and day have no zero padding, while solar ones do. emon and
					// eday let either form match.
					if(eday.length()==1) eday="0"+eday;
					String emon=ymd[1];
					if(emon.length()==1) emon="0"+emon;
					
					tmppaint.setColor(memColor);
					if ("0".equals(memo[1])) { // 매년반복 처리
						// Month and day parts of the memo date must equal either the raw or the
						// zero-padded cell parts. For example a cell part of 3 matches a memo part
						// of 03 through emon.
						if ((ymd[1].equals(memo[2].split("-")[1])||emon.equals(memo[2].split("-")[1])) && (ymd[2].equals(memo[2].split("-")[2])||eday.equals(memo[2].split("-")[2]))) {
							for (int j = 0; j < usedRange[i].size(); j++) { // 출력 위치를 구하는것
								if (((Integer) usedRange[i].get(j)).intValue() ==textcnt)
									textcnt++;
							}
							usedRange[i].add(textcnt);
							int ypos = textypos+(textHeight * textcnt++);
							canvas.drawText(memo[3], xPos + 3, ypos, tmppaint);
							taskcnt++;
						}
					} else if ("1".equals(memo[1])) { // 매월반복 처리
						// Monthly memos compare only the day part.
						if (ymd[2].equals(memo[2].split("-")[2])||eday.equals(memo[2].split("-")[2])) {
							for (int j = 0; j < usedRange[i].size(); j++) { // 출력 위치를 구하는것
								if (((Integer) usedRange[i].get(j)).intValue() ==textcnt)
									textcnt++;
							}
							usedRange[i].add(textcnt);
							int ypos = textypos+(textHeight * textcnt++);
							canvas.drawText(memo[3], xPos + 3, ypos, tmppaint);
							taskcnt++;
						}
					} else { // 당일
						// One-off memos match the whole cell date, or its zero-padded rebuild.
						if (celldate.equals(memo[2])||(ymd[0]+"-"+emon+"-"+eday).equals(memo[2])) {
							for (int j = 0; j < usedRange[i].size(); j++) { // 출력 위치를 구하는것
								if (((Integer) usedRange[i].get(j)).intValue() ==textcnt)
									textcnt++;
							}
							usedRange[i].add(textcnt);
							int ypos = textypos+(textHeight * textcnt++);
							canvas.drawText(memo[3], xPos + 3, ypos, tmppaint);
							taskcnt++;
						}
					}
				}
				canvas.restore();
			}
				if (schday != null) { 
					Vector<String> schs = schday.get(days[i]);
					if (schs != null) {
						tmppaint.setTextAlign(Align.LEFT);
						tmppaint.setTextSize(textSize);
						
						canvas.save();
						canvas.clipRect(rcDays[i].left+3, rcDays[i].top, rcDays[i].right-3,rcDays[i].bottom);
						// Schedules restart the row search at 0 but skip rows already taken by
						// ranges and memos, because usedRange is shared.
						textcnt = 0;
						Collections.sort(usedRange[i]);
						for (int jj=0;jj<schs.size();jj++){
							for (int j = 0; j < usedRange[i].size(); j++) { // 출력 위치를 구하는것
								if (((Integer) usedRange[i].get(j)).intValue() ==textcnt)
									textcnt++;
							}
							usedRange[i].add(textcnt);
							int ypos = textypos+(textHeight * textcnt++);
							String[] sch = schs.get(jj).split("\\^",2);
							tmppaint.setColor(Color.parseColor(sch[0]));
							canvas.drawText(sch[1], xPos + 3, ypos, tmppaint);
							taskcnt++;
						} 
						textypos+=textHeight;
						// The drawn entry is removed from the caller's map, so the same schedules
						// are not drawn again unless setSchday is called.
						schday.remove(days[i]);
						canvas.restore();
					}
				}
				// When a cell holds at least showNumber items, a count badge is drawn in its
				// bottom-right corner.
				if (taskcnt >= showNumber) {// showNumber개 이상이면 개수 표시
					RectF rf=new RectF();
					rf.set(rcDays[i].right-(textSize*1.3f), rcDays[i].bottom-(textSize*1.5f), rcDays[i].right, rcDays[i].bottom);
					tmppaint.setColor(0x77000000);
					canvas.drawRoundRect(rf, 3, 3, tmppaint);
	
					tmppaint.setTextAlign(Align.CENTER);
					tmppaint.setTextSize(textSize);
					tmppaint.setColor(0xDDFFFFFF);
					canvas.drawText(taskcnt+"",rf.left+((rf.right-rf.left)/2f),rf.top+((rf.bottom-rf.top)/2f)+textSize/2,tmppaint);
				}
			
		}
		// 여기에 sticker 그리는 부분이 들어간다.
		for (int i=0;i<lastsu;i++) {
			ArrayList<Sticker> stickerlist=stickers.get(days[i]);
			if(stickerlist!=null){
				int stickerNum=0;
				for (int stpos = 0; stpos <stickerlist.size(); stpos++) {
					Sticker sticker=stickerlist.get(stpos);
					if(sticker.getFrontOrBack()==0){
						int where=sticker.getWhere();
						if(where==0){
							where= stickerNum+1;
							stickerNum++;
							if(stickerNum==6) stickerNum=0;
						}
						sticker.DrawImageInRectangle(canvas,rcDays[i],frontstipaint,where,this.width,this.height);
					}
				}
			}
		}	
		setDrawingCacheEnabled(true);
		super.onDraw(canvas);
	}

	@Override
	public void onClick(View v){
	}

	/**
	 * Always returns true so the view keeps receiving MOVE and UP events after the touch listener
	 * returns false.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
	public void setShowNumber(int cnt){
		this.showNumber=cnt;
	}
	public void setWeekBarHeight(int hei){
		this.weekHeight=hei;
	}
	/**
	 * Values outside 0 to 4 become 3; 0 turns the converted date labels off.
	 */
	public void setEumSu(int su) {
		if (su < 0 || su > 4) su = 3;
		this.eumsu = su;
	}
	/**
	 * Has no visible effect while bStartDay is true, because onDraw then overwrites startWeek.
	 */
	public void setStartWeek(int week){
		this.startWeek=week;
	}
	/**
	 * Valid only after onDraw has filled days; before that the entries are null.
	 */
	public String getDate(int num) {
		return this.days[num];
	}
	public String getDate() {
		return this.selectDate;
	}
	public void setDate(String date) {
		this.vwdate = date;
		this.selectDate = date;
		bLis = false;
	}
	/**
	 * With lis true, the next onDraw calls OnChangeListener once with this date.
	 */
	public void setDate(String date, boolean lis) {
		this.vwdate = date;
		this.selectDate = date;
		this.bLis = lis;
	}
	/**
	 * Sets both the cell fill paint and the month header background.
	 */
	public void setColor(int color) {
		this.backColor = color;
		defpaint.setColor(color);
	}
	public void setToDayColor(int color) {
		curpaint.setColor(color);
	}
	public void setMemColor(int color) {
		this.memColor = color;
	}

	public void setSatColor(int color) {
		this.satColor = color;
	}

	public void setSunColor(int color) {
		this.sunColor = color;
	}

	public void setTextColor(int color) {
		this.dayColor = color;
	}

	public void setRangeday(Vector<String> ran) {
		this.rangeday = ran;
	}

	public void setMemday(String [] mem) {
		this.memday = mem;
	}

	public void setSchday(HashMap<String, Vector<String>> sch) {
		this.schday = sch;
	}

	public void setMonthViewVisible(boolean bmonth) {
		bMonthView = bmonth;
	}

	public void setWeekTitleShort(boolean bv) {
		bWeekTitleShort = bv;
	}
	
	/**
	 * Reallocates the cell arrays; a redraw is needed before getDate(int) reflects the new count.
	 */
	public void setWeekCnt(int bv) {
		weekCnt = bv;
		init2();
	}
	public void setStartDay(boolean bst){
		this.bStartDay=bst;
	}

	/**
	 * The second date passed is eumtrans.yangToEum(selectDate), or null in OnChangeListener.
	 */
	public interface OnClickListener {
		public void OnButtonClickListener(View v, String date, String date2);

		public void OnLongClickListener(View v, String date, String date2);

		public void OnChangeListener(View v, String date, String date2);
	}

	/**
	 * The field shares its name with the interface; Java resolves each use by context.
	 */
	OnClickListener OnClickListener = null;

	public void setOnClickListener(OnClickListener listener) {
		this.OnClickListener = listener;
	}

	/**
	 * These are static, so every FreeDalView instance shares one tracker and the same swipe flags.
	 */
	public static VelocityTracker mVTracker = null;
	public static boolean bRTrack = false, bLTrack = false, bTLock = false;
	public static float mx = 0, my = 0;
	public static boolean bLLock = false, bClick = true;

	/**
	 * nStart records the ACTION_DOWN time, and nEnd becomes the press duration in milliseconds on
	 * ACTION_UP.
	 */
	long nStart = 0, nEnd = 0;
	boolean bMove = false;

	OnTouchListener mTouchEvent = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The tracker is obtained lazily and recycled only on a swipe release, so a plain tap
			// keeps it for the next gesture.
			if (mVTracker == null)
				mVTracker = VelocityTracker.obtain();
			
			mVTracker.addMovement(event);
			switch(event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					mx = event.getX();
					my = event.getY();
					pushX = (int) mx;
					pushY = (int) my;
					bClick=true;
					nStart = System.currentTimeMillis();
					// Redrawing right away lets onDraw highlight the pressed cell and update
					// selectDate.
					refresh();
					break;
				}
				case MotionEvent.ACTION_UP: {
					bTLock = false;
					bLLock = false;
					v.invalidate();
					nEnd = System.currentTimeMillis() - nStart;
					// Priority order: month header, then a press held more than 1000 ms as a long
					// press, then a tap, and otherwise a swipe, which recycles the tracker and
					// reports the new selectDate.
					if (bMonthEvent) {
						bMonthEvent = false;
						if (OnClickListener != null)
							OnClickListener.OnButtonClickListener(v, "month", null);
					} else if (bClick && nEnd > 1000) { // 롱클릭
						if (OnClickListener != null)
							OnClickListener.OnLongClickListener(v, selectDate,eumtrans.yangToEum(selectDate));
					} else if (bClick) {
						if(OnClickListener != null)
							OnClickListener.OnButtonClickListener(v, selectDate,eumtrans.yangToEum(selectDate));
					} else { // 스크롤뷰
						if (mVTracker != null) {
	
							mVTracker.recycle();
							mVTracker = null;
				
							if (OnClickListener != null)
								OnClickListener.OnButtonClickListener(v, selectDate, eumtrans.yangToEum(selectDate));
						}
					}
					
					// Clearing the press point stops the next draw from selecting the cell again.
					pushX = -1;
					pushY = -1;
					bLTrack = false;
					bRTrack = false;
					bMove = false;
					break;
					
				}
				case MotionEvent.ACTION_MOVE:{
					// Units of 1 give velocities in pixels per millisecond. The larger movement
					// since the last event picks vertical (threshold 1.5) or horizontal (threshold
					// 1.3).
					mVTracker.computeCurrentVelocity(1);
	
					if (Math.abs(mx - event.getX()) < Math.abs(my - event.getY())) {
						float velocity = mVTracker.getYVelocity();
						if (velocity < -1.5) { // 아래에서 to 위로
							// bRTrack and bLTrack block repeated shifts in the same direction
							// within one gesture until ACTION_UP clears them.
							if (bRTrack)
								return false;
	
							bClick = false;
							pushX = -1;
							bTLock = true;
							bRTrack = true;
							bLTrack = false;
							// Both dates move by passing 1 or -1 as the first G.getDate offset for
							// vertical swipes and as the second for horizontal ones.
							vwdate = G.getDate(vwdate, 1, 0, 0);
							selectDate = G.getDate(selectDate, 1, 0, 0);
							v.startAnimation(G.mod.getAnimation(5));
							bMove = true;
						} else if (velocity > 1.5) { // 위에서 to 아래로
							if (bLTrack)
								return false;
	
							bClick = false;
							pushX = -1;
							bTLock = true;
							bLTrack = true;
							bRTrack = false;
							vwdate = G.getDate(vwdate, -1, 0, 0);
							selectDate = G.getDate(selectDate, -1, 0, 0);
							v.startAnimation(G.mod.getAnimation(4));
							bMove = true;
						}
					} else {
						float velocity = mVTracker.getXVelocity();
						if (velocity > 1.3) { // 왼 to 오른
							if (bRTrack)
								return false;
	
							bClick = false;
							pushX = -1;
							bTLock = true;
							bRTrack = true;
							bLTrack = false;
							vwdate = G.getDate(vwdate, 0,-1, 0);
							selectDate = G.getDate(selectDate, 0,-1, 0);
							v.startAnimation(G.mod.getAnimation(1));
							bMove = true;
						} else if (velocity < -1.3) { // 오른 to 왼
							if (bLTrack)
								return false;
	
							bClick = false;
							pushX = -1;
							bTLock = true;
							bLTrack = true;
							bRTrack = false;
							vwdate = G.getDate(vwdate, 0, 1, 0);
							selectDate = G.getDate(selectDate, 0, 1, 0);
							v.startAnimation(G.mod.getAnimation(0));
							bMove = true;
						}
					}
				
					// Storing the latest point makes the next direction test compare only the
					// newest movement.
					mx = event.getX();
				    my = event.getY();
					break;
				}	
				
			}
			// Returning false hands the event on to onTouchEvent.
			return false;
		} 
	};
}
