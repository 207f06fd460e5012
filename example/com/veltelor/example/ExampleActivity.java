/*
 * Shows a full-screen calendar. When a day is tapped, it opens a message box titled with the solar
 * date that lists the solar and lunar dates. The display metrics are given to G before any library
 * view is built.
 */
package com.veltelor.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.veltelor.dialog.MsgManager;
import com.veltelor.util.G;
import com.veltelor.view.CalendarView;

/**
 * 예제: 달력을 보여주고, 날짜를 누르면 양력과 음력 날짜를 메시지 박스로 알려준다.
 */
public class ExampleActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the CalendarView is created, in the same order TestSupport.activity() uses
		// before it builds any library view.
		G.setDisplayMetrics(getResources().getDisplayMetrics());

		CalendarView calendar = new CalendarView(this);
		calendar.setBackgroundColor(0xff2b3a4a);
		// Only the click callback acts. The change and long-click callbacks are left empty.
		calendar.setOnClickListener(new CalendarView.OnClickListener() {
			@Override
			public void OnButtonClickListener(View v, String sysdate, String eumdate) {
				if (eumdate == null) return;	// 월 표시줄을 누른 경우
				new MsgManager(ExampleActivity.this, sysdate,
						"solar " + sysdate + "\nlunar " + eumdate, new String[] { "OK" }).show();
			}

			@Override
			public void OnChangeListener(View v, String sysdate, String eumdate) {
			}

			@Override
			public void OnLongClickListener(View v, String sysdate, String eumdate) {
			}
		});
		setContentView(calendar);
	}
}
