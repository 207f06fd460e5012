/*
 * Supplies the user-facing UI strings in several languages. Arrays hold five entries per term, one
 * for each language slot. Methods choose a string by switching on G.lang each time they are
 * called. Values 1 and 2 give Korean and Japanese text. Any other value falls back to English,
 * except in upgrade(), which also handles 3 and 4.
 */
package com.veltelor.util;

/**
 * Every field is public, static and not final, so any caller can reassign or edit an array, and
 * every later reader sees that change.
 */
public class L {
	/**
	 * Months run from December down to January, and every array has exactly five slots. Slot 0 is
	 * a three-letter English abbreviation, and slots 1 and 2 append the month suffix to the
	 * number.
	 */
	static public String[] month12 = new String[] {"Dec","12월","12月","十二月","十二月"};
	static public String[] month11 = new String[] {"Nov","11월","11月","十一月","十一月"};
	static public String[] month10 = new String[] {"Oct","10월","10月","十月","十月"};
	static public String[] month09 = new String[] {"Sep","9월","9月","九月","九月"};
	static public String[] month08 = new String[] {"Aug","8월","8月","八月","八月"};
	static public String[] month07 = new String[] {"Jul","7월","7月","七月","七月"};
	static public String[] month06 = new String[] {"Jun","6월","6月","六月","六月"};
	static public String[] month05 = new String[] {"May","5월","5月","五月","五月"};
	static public String[] month04 = new String[] {"Apr","4월","4月","四月","四月"};
	static public String[] month03 = new String[] {"Mar","3월","3月","三月","三月"};
	static public String[] month02 = new String[] {"Feb","2월","2月","二月","二月"};
	static public String[] month01 = new String[] {"Jan","1월","1月","一月","一月"};
	
	/**
	 * Full weekday names, with slot 0 as an upper-case three-letter English form.
	 */
	static public String[] saturday = new String[] {"SAT","토요일","土曜日","星期六","星期六"};
	static public String[] friday = new String[] {"FRI","금요일","金曜日","星期五","星期五"};
	static public String[] thursday = new String[] {"THU","목요일","木曜日","星期四","星期四"};	
	static public String[] wednesday = new String[] {"WED","수요일","水曜日","星期三","星期三"};
	static public String[] tuesday = new String[] {"TUE","화요일","火曜日","星期二","星期二"};
	static public String[] monday = new String[] {"MON","월요일","月曜日","星期一","星期一"};
	static public String[] sunday = new String[] {"SUN","일요일","日曜日","星期日","星期日"};
	
	/**
	 * Short weekday forms: two English letters in slot 0, and one character in each other slot.
	 */
	static public String[] sat = new String[] {"Sa","토","土",   "六",   "六"};
	static public String[] fri = new String[] {"Fr","금","金",   "五",   "五"};
	static public String[] thu = new String[] {"Th","목","木",   "四",   "四"};	
	static public String[] wed = new String[] {"We","수","水",   "三",   "三"};
	static public String[] tue = new String[] {"Tu","화","火",   "二",   "二"};
	static public String[] mon = new String[] {"Mo","월","月",   "一",   "一"};
	static public String[] sun = new String[] {"Su","일","日",   "日",   "日"}; 
	
	static public String[] day = new String[] {"Day","일","日",   "天",   "天"};
	/**
	 * Each entry is padded with a space on both sides, so it can be concatenated without extra
	 * spacing. Slots 3 and 4 here and in the next three arrays are English.
	 */
	static public String[] now = new String[] {" Today "," 오늘 "," 今日 "," Today "," Today "};
	static public String[] save = new String[] {"Save","저장","保存","Save","Save"};
	static public String[] delete = new String[] {"Delete","삭제","削除","Delete","Delete"};
	static public String[] apply = new String[] {"Apply","적용","適用","Apply","Apply"};
	static public String[] year = new String[] {"Year","년","年",   "年",   "年"};

	
	/**
	 * G.lang is read on every call, so changing it takes effect from the next call. Only 1 and 2
	 * have their own text, and every other value, including 3 and 4, returns the English word.
	 */
	public static String yes(){
		switch(G.lang){
		case 1 : return "예";
		case 2 : return "はい";		
		default : return "yes";
		}
	}
	
	public static String no(){
		switch(G.lang){
		// Unicode escapes in a Java literal stand for the same characters as writing them
		// directly, so these cases work like the plain-text cases elsewhere.
		case 1 : return "\uc544\ub2c8\uc624";
		case 2 : return "\u3044\u3044\u3048";
		default : return "No";
		}
	}
	
	public static String ok(){
		switch(G.lang){
		case 1 : return "\ud655\uc778";
		case 2 : return "\u78ba\u8a8d";
		default : return "OK";
		}
	}


	public static String cancel() {
	    switch(G.lang){
	    case 1 : return "\ucde8\uc18c";
	    case 2 : return "\u53d6\u308a\u6d88\u3057";
	    default : return "Cancel";
	    }
	  }

	
	public static String add() {
	    switch(G.lang){
	    case 1 : return "\ucd94\uac00";
	    case 2 : return "\u8ffd\u52a0";
	    default : return "Add";
	    }
	  }
	
	public static String close(){
		switch(G.lang){
		case 1 : return "\ub2eb\uae30";
		case 2 : return "\u9589\u3058\u308b";
		default : return "Close";
		}
	}
	
	public static String trans(){
		switch(G.lang){
		case 1 : return "\ud22c\uba85\ub3c4";
		case 2 : return "\u900f\u660e\u5ea6";
		default : return "transparency";
		}
	}
	
	public static String clear() {
	    switch(G.lang){
	    case 1 : return "\uc815\uc815";
	    case 2 : return "\u8a02\u6b63";
	    default : return "Clear";
	    }
	  }

	public static String password() {
		switch(G.lang){
		case 1 : return "비밀번호 입력";
		case 2 : return "パスワード入力";
		default : return "Input Password";
		}
	}
	public static String guPassword() {
		switch(G.lang){
		case 1 : return "기존 비밀번호 입력";
		case 2 : return "既存パスワード";
		default : return "Old Password";
		}
	}
	
	public static String newPassword() {
		switch(G.lang){
		case 1 : return "신규 비밀번호 입력";
		case 2 : return "新規パスワード";
		default : return "New Password";
		}
	}
	public static String confirmPassword() {
		switch(G.lang){
		case 1 : return "비밀번호 확인";
		case 2 : return "パスワード確認";
		default : return "Confirm Password";
		}
	}
	
	/**
	 * The digits appear inside each of the three literals, so changing them means editing every
	 * case.
	 */
	public static String initPass() {
		switch(G.lang){
		case 1 : return "처음 비밀번호는 1111 입니다.";
		case 2 : return "初めてパスワードは 1111 です";
		default : return "The first password is 1111.";
		}
	}
	
	public static String okPass() {
		switch(G.lang){
		case 1 : return "비밀번호가 저장되었습니다.";
		case 2 : return "パスワードが保存されました.";
		default : return "password has been saved.";
		}
	}
	
	public static String notPassword(){
		switch(G.lang){
		case 1 : return "비밀번호가 틀립니다. 다시 입력하세요.";
		case 2 : return "パスワードが間違っています.";
		default : return "Password is incorrect.";
		}		
	}
	
	public static String notConfirmPassword(){
		switch(G.lang){
		case 1 : return "비밀번호 확인이 틀립니다. 다시 입력하세요.";
		case 2 : return "秘密番号確認が違いました.";
		default : return "Confirm password is incorrect.";
		}		
	}
	
	/**
	 * Case 2 returns the same English text as the default.
	 */
	public static String colorBox(){
		switch(G.lang){
		case 1 : return "색상 설정";
		case 2 : return "Setting Color";
		default : return "Setting Color";
		}
	}
	
	/**
	 * Only case 1 has its own text, so G.lang 2 also gets the English prompt. The \n sequences
	 * split the message into lines.
	 */
	public static String msg_3g(){
		switch(G.lang){
		case 1 : return "Wifi나 3G,LTE가 활성화 되어 있어야 됩니다. \n접속을 할 경우 데이터요금이 나갈수 있습니다.\n\n 그래도 접속 하시겠습니까?";		
		default : return "Wifi or 3G,LTE Active\n\nAre you sure?";
		}
	}
	
	
	/**
	 * Only Korean has its own text, and every other value returns English.
	 */
	public static String help(){
		switch(G.lang){
		case 1 : return "도움말";		
		
		default : return "Help";
		}
	}
	
	/**
	 * This is the only method with cases 3 and 4, so here those values get Chinese text instead of
	 * the English fallback.
	 */
	public static String upgrade(){
		switch(G.lang){
		case 1 : return "안녕하세요 \n 나의할일2 업데이트가 올라왔습니다. \n 항상 최신버전으로 유지해주세요. \n 마켓으로 이동하시겠습니까?";
		case 2 : return "こんにちは \n 私のすべきこと 2 アップデートが上って来ました. \n いつも最新バージョンで維持してください. \n マーケットに移動しますか?";
		case 3 : return "嗨，\n我不更新已经采取了两个。 \n请始终保持最新版本。 \n你想进入市场？";
		case 4 : return "嗨，\n我不更新已經採取了兩個。 \n請始終保持最新版本。 \n你想進入市場？";
		default : return "Update TaskOfMe2 \n Please, keep up-to-date version.\n Go Update~~~";
		}
			
	}
	
	
}
