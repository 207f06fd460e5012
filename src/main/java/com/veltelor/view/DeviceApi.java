/*
 * Reads holiday events from the device calendar provider and returns them keyed by start date.
 * getHoliday looks up the calendar named legalHoliday and caches its id in the static holidayId,
 * queries that calendar's events, drops three listed titles and maps each event's month and day to
 * a one-element Vector holding its title. Any exception inside the try is swallowed, so callers
 * get whatever was collected, possibly an empty map.
 */
package com.veltelor.view;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.veltelor.util.G;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

/*
 * SDK, version 호환성 지원을 위한 static method 모음
 */
public class DeviceApi {
	
	/**
	 * Cached across calls; it stays null when no calendar name matches, so the lookup is repeated
	 * on the next call.
	 */
	public static String holidayId=null;
	
	
	public static String calurl = "";
	public static HashMap<String, Vector<String>> getHoliday(View view){
		HashMap<String, Vector<String>> ret = new HashMap<String, Vector<String>>();
		if(Build.VERSION.SDK_INT==Build.VERSION_CODES.ECLAIR_MR1) {
			// 2.1 version
			calurl = "content://calendar/";
		}else {
			calurl = "content://com.android.calendar/";
		}
		try {
			Uri events = Uri.parse(calurl +"events");
			if(holidayId==null) {
				Uri calendaruri = Uri.parse(calurl + "calendars");
				Cursor calCursor = view.getContext().getContentResolver().query(calendaruri, new String[] { "_id", "name" }, null, null, null);
				// Names are compared ignoring case; rows with a null name are skipped, and the
				// manual moveToNext advances the cursor once per counted row.
				if (calCursor.moveToFirst()) {
				    for (int i = 0; i < calCursor.getCount(); i++) {
				    	if(!calCursor.isNull(1)) {
					    	if(calCursor.getString(1).equalsIgnoreCase("legalHoliday")) {
					    		holidayId = calCursor.getString(0);
					    		break;
					    	}
				    	}
				    	calCursor.moveToNext();
				    }
				}
				calCursor.close();

			}
			String[] projection = new String[] { "_id", "calendar_id", "title", "dtstart", "dtend", "allDay", "eventStatus", "deleted", "hasAlarm" };
			Calendar rightNow = Calendar.getInstance();
			rightNow.set(Calendar.MONTH, rightNow.get(Calendar.MONTH));
			rightNow.set(Calendar.DAY_OF_MONTH, rightNow.get(Calendar.DAY_OF_MONTH) -7);
			Cursor managedCursor = view.getContext().getContentResolver().query(events, projection, " calendar_id="+holidayId, null, null);
			if (managedCursor.moveToFirst()) {
				int cnt = managedCursor.getCount();
				for (int i = 0; i < cnt; i++) {
					String title = managedCursor.getString(2);
					if(title.equals("추석")||title.equals("석가탄신일")||title.equals("설날")) {
						managedCursor.moveToNext();
						continue;
					}
					// dtstart is in milliseconds; Calendar.MONTH is zero-based, hence the +1
					// below, so an event starting in March gives month 3.
					Calendar stime = Calendar.getInstance();
					stime.setTimeInMillis(managedCursor.getLong(3));
					String sdate = G.decimalFormat.format(stime.get(Calendar.MONTH)+1)+"-"+G.decimalFormat.format(stime.get(Calendar.DAY_OF_MONTH));
					Vector<String> vec = new Vector<String>();
					vec.add(title);
					// A new Vector is made per event and put replaces any earlier entry, so two
					// events on the same day leave only the later row's title.
					ret.put(sdate, vec);
					managedCursor.moveToNext();
				}
			}
			managedCursor.close();
		}catch(Exception e) {
			
		}
		return ret;
	}
}
