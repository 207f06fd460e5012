package com.veltelor.util;

import android.os.Handler;
import android.os.Looper;

/**
 * <pre>
 * 	메인 스레드에서 일정 시간 뒤에 한번 실행되는 작업 (롱클릭 등)
 * </pre>
 * 
 * @class	com.veltelor.util.Utils.java
 */
public class Utils {

	/**
	 * @param run	ms 뒤에 메인 스레드에서 한번 실행할 작업
	 * @param ms	기다릴 시간 (밀리초)
	 * @return	clearTimeout 에 넘길 핸들
	 */
	public static Object setTimeout(Runnable run, int ms) {
		// Each call gets a new Handler, so clearTimeout removing all of that handler's messages
		// touches only this task.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(run, ms);
		return handler;
	}

	/**
	 * 아직 실행되지 않은 작업을 취소한다. 이미 실행된 핸들이나 null 은 그냥 넘어간다.
	 */
	public static void clearTimeout(Object handle) {
		if (handle instanceof Handler)
			((Handler) handle).removeCallbacksAndMessages(null);
	}
}
