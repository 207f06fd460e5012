package com.veltelor.util;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A helper that builds views, drawables, layout params and animations in code. Animation state is
 * held per instance, so each Module keeps its own set.
 */
public class Module {

	/**    
	 * @fn	public RelativeLayout makeTitlebar(Context context, String title, int sColor){
	 * @brief	title bar를 만들어준다 
	 *
	 * @param context	Context
	 * @param title		String	들어가야 될 text
	 * @param sColor	int		색상 (사용되지 않음)
	 * @return	RelativeLayout
	*/
	public RelativeLayout makeTitlebar(Context context, String title, int sColor){
		// The defaults are gravity 20, type 1 and height 27. Only gravity reaches the view below;
		// sColor, type and height are not read.
		return makeTitlebar(context, title, sColor, 20, 1, 27);
	}
	public RelativeLayout makeTitlebar(Context context, String title, int sColor, int gravity, int type, int height){
		RelativeLayout layout = new RelativeLayout(context); 
		layout.setLayoutParams(new ViewGroup.LayoutParams(G.FILL_PARENT, G.WRAP_CONTENT));


		LinearLayout sublayout = new LinearLayout(context);
		sublayout.setLayoutParams(new ViewGroup.LayoutParams(G.FILL_PARENT, G.WRAP_CONTENT)); 

		TextView tvTitle = new TextView(context);		
		// The background always uses gradient type 2 with a fixed dark colour, whatever sColor
		// holds.
		tvTitle.setBackgroundDrawable(getDrawable(2, 0xdd333333, 3));
		tvTitle.setSingleLine(true);
		tvTitle.setText(title);
		tvTitle.setGravity(gravity);
		tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
		// Margins are left, top, right, bottom: 5 left, 5 right and 2 below the title.
		sublayout.addView(tvTitle, getLParam(G.FILL_PARENT, G.WRAP_CONTENT, new int[]{5,0,5,2}));		
		layout.addView(sublayout);


		return layout;
	}

	/**    
	 * @fn	public Drawable getDrawable(int type)
	 * @brief	배경에 넣을 그라데이션 Drawable을 생성한다.( defaultColor 와 함께 사용 )
	 * public Drawable getDrawable(int type, int color, int corner) 사용법과 똑같음
	 *
	 * @param	type	int	
	 * @return	Drawable
	*/
	public Drawable getDrawable(int type){
		return getDrawable(type, 0x11ffffff);
	}
	/**    
	 * @fn	public Drawable getDrawable(int type, int color)
	 * @brief	배경에 넣을 그라데이션 Drawable을 생성한다.(컬러변경가능)
	 * public Drawable getDrawable(int type, int color, int corner) 사용법과 똑같음
	 *
	 * @param	type	int		그라데이션 방법 
	 * @param	color	int		컬러
	 * @return	Drawable
	*/
	public Drawable getDrawable(int type, int color){
		return getDrawable(type, color, 2);
	}
	/**    
	 * @fn	public Drawable getDrawable(int type, int color, int corner)
	 * @brief	배경에 넣을 그라데이션 Drawable을 생성한다.(컬러와 모서리 변경가능)
	 *
	 * @param	type	int		그라데이션 방법 (1은 고정 색상 사용)
	 * @param	color	int		그라데이션의 기준이 될 int형의 색상(color형)
	 * @param	corner	int		라운드 값
	 * @return	Drawable
	*/
	public Drawable getDrawable(int type, int color, int corner){
		GradientDrawable draw = null;

		switch(type){
		case 1:
			draw = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[] {0xdd333333, 0x10333333});
			draw.setGradientRadius(270);
			draw.setCornerRadius(corner);
			break;
		case 2:
			// The second stop is plain 32-bit addition, so the carry crosses channels. For
			// example, 0xdd333333 + 0x01ffffff = 0xdf333332, which raises alpha by 2 and nudges
			// each colour channel.
			draw = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[] {color, 0x01ffffff + color});
			draw.setGradientRadius(180);
			draw.setCornerRadius(corner);
			break;
		case 3:
			// Both stops are the same colour, which gives a flat fill with rounded corners.
			draw = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[] {color, color}); 
			draw.setCornerRadius(corner);
			break;
		case 4:
			// This uses the same stops as type 2, but the lighter stop sits at the top because the
			// orientation is reversed.
			draw = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,new int[] {color, 0x01ffffff + color}); 
			draw.setGradientRadius(180);
			draw.setCornerRadius(corner);
			break;
		default: 
			// Any type other than 1 to 4 ends up here, fading toward a fixed translucent grey.
			draw = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[] {color, 0x45777777});
			draw.setGradientRadius(270);
			draw.setCornerRadius(corner);
			break;
		}

		return draw;

	}

	/**    
	 * @fn	public StateListDrawable getButton(int type)
	 * @brief	눌려졌을 때 그라디에션 적용하는 버튼의 스테이트 리스트 
		컬러 설정값은 디폴트로 넣어줌 ( 푸쉬 컬러는 짙은 회색 ), 라운드 값 3
	 * 
	 * @param	type	int		그라데이션 방법
	 * @return	StateListDrawable
	*/
	public StateListDrawable getButton(int type){
		return getButton(type, 0xddffffff, 0xdd333333, 3);
	}
	/**    
	 * @fn	public StateListDrawable getButton(int type, int color)
	 * @brief	눌려졌을 때 그라디에션 적용하는 버튼의 스테이트 리스트 
		( 기본 컬러는 사용자가 지정 , 푸쉬컬러는 기본 컬러에 0x55000000 을 더한 값) 
	 * 
	 * @param	type	int		그라데이션 방법
	 * @param	color	int		사용자가 임의로 지정한 컬러값
	 * @return	StateListDrawable
	*/
	public StateListDrawable getButton(int type, int color){
		// The pressed colour adds 0x55 to the alpha byte by integer addition. 0x22ffffff becomes
		// 0x77ffffff. When alpha is already 0xab or higher, the sum wraps past 32 bits; for
		// example, 0xddffffff becomes 0x32ffffff.
		return getButton(type, color, color+0x55000000, 3);
	}
	/**    
	 * @fn	public StateListDrawable getButton(int type, int defColor, int pushColor, int corner)
	 * @brief	눌려졌을 때 그라디에션 적용하는 버튼의 스테이트 리스트 
		( 기본 컬러와 푸쉬컬러는 사용자가 지정 ) 
	 * 
	 * @param	type	int		그라데이션 방법
	 * @param	defColor	int		사용자가 임의로 지정한 기본컬러값
	 * @param	pushColor	int		사용자가 임의로 지정한 푸쉬컬러값
	 * @param	corner	int		라운드 값
	 * @return	StateListDrawable
	*/
	public StateListDrawable getButton(int type, int defColor, int pushColor, int corner){
		return getButton(type, defColor, pushColor, pushColor, corner);
	}
	/**    
	 * @fn	public StateListDrawable getButton(int type, int defColor, int pushColor, int chkColor, int corner)
	 * @brief	눌려졌을 때 그라디에션 적용하는 버튼의 스테이트 리스트 
		( 기본 컬러와 푸쉬컬러는 사용자가 지정, chkColor 는 사용되지 않음) 
	 * 
	 * @param	type	int		그라데이션 방법
	 * @param	defColor	int		사용자가 임의로 지정한 기본컬러값
	 * @param	pushColor	int		사용자가 임의로 지정한 푸쉬컬러값
	 * @param	chkColor	int		사용되지 않음
	 * @param	corner	int		라운드 값
	 * @return	StateListDrawable
	*/
	public StateListDrawable getButton(int type, int defColor, int pushColor, int chkColor, int corner){
		StateListDrawable statelist = new StateListDrawable();
		// StateListDrawable picks the first state that matches, so pressed must stay first. If it
		// moves below enabled, an enabled button would never show the pushed colour.
		statelist.addState(new int[] {android.R.attr.state_pressed}, getDrawable(type,pushColor, corner ));
		statelist.addState(new int[] {android.R.attr.state_active}, getDrawable(type,defColor, corner));
		statelist.addState(new int[] {android.R.attr.state_middle}, getDrawable(type,defColor, corner));
		statelist.addState(new int[] {android.R.attr.state_focused}, getDrawable(type,defColor, corner));
		statelist.addState(new int[] {android.R.attr.state_enabled}, getDrawable(type,defColor, corner)); // 사용 가능
		statelist.addState(new int[] {android.R.attr.state_selected}, getDrawable(type,defColor, corner));
		statelist.addState(new int[] {android.R.attr.state_empty}, getDrawable(type,defColor, corner));
		return statelist;

	}

	/**
	 * The set and its animations are created once per instance and filled on first use. Callers
	 * share the same objects, so changing one returned animation affects all later users.
	 */
	AnimationSet   aset = new AnimationSet(true); 
	/**
	 * Indices 0 to 3 slide horizontally, by a full view width, into place or out of it. 4 to 7 do
	 * the same vertically, and 8 fades in.
	 */
	Animation tani0 = new TranslateAnimation( 
			Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, 
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
	Animation tani1 = new TranslateAnimation( 
			Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, 
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
	Animation tani2 = new TranslateAnimation( 
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, 
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
	Animation tani3 = new TranslateAnimation( 
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, 
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
	Animation tani4 = new TranslateAnimation( 
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,    
			Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
	Animation tani5 = new TranslateAnimation( 
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, 
			Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
	
	Animation tani6 = new TranslateAnimation( 
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, 
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
	Animation tani7 = new TranslateAnimation( 
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, 
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
	
	Animation aani8 = new AlphaAnimation(0.0f, 1.0f); 

	public AnimationSet getAnimationSet(){

		// This fills the set only while it is empty, so repeat calls do not add duplicates. The
		// block is repeated in getAnimation, and both copies must keep the same order for the
		// indices to match.
		if (aset.getAnimations().size()==0){
			aset.setInterpolator(new AccelerateInterpolator());
	
			tani0.setDuration(500);
			aset.addAnimation(tani0);
			tani1.setDuration(500);
			aset.addAnimation(tani1);
			tani2.setDuration(500);
			aset.addAnimation(tani2);
			tani3.setDuration(500);
			aset.addAnimation(tani3);
			tani4.setDuration(500);
			aset.addAnimation(tani4);
			tani5.setDuration(500);
			aset.addAnimation(tani5);
			tani6.setDuration(500);
			aset.addAnimation(tani6);
			tani7.setDuration(500);
			aset.addAnimation(tani7);
			
			// The fade runs for 150 ms, against 500 ms for the slides.
			aani8.setDuration(150);
			aset.addAnimation(aani8);
		}

		return aset;
	} 
	
	public Animation getAnimation(int index){

		if (aset.getAnimations().size()==0){
			aset.setInterpolator(new AccelerateInterpolator());
	
			tani0.setDuration(500);
			aset.addAnimation(tani0);
			tani1.setDuration(500);
			aset.addAnimation(tani1);
			tani2.setDuration(500);
			aset.addAnimation(tani2);
			tani3.setDuration(500);
			aset.addAnimation(tani3);
			tani4.setDuration(500);
			aset.addAnimation(tani4);
			tani5.setDuration(500);
			aset.addAnimation(tani5);
			tani6.setDuration(500);
			aset.addAnimation(tani6);
			tani7.setDuration(500);
			aset.addAnimation(tani7);
			
			aani8.setDuration(150);
			aset.addAnimation(aani8);
		}

		
		// An index of 9 or more returns null. A negative index is not guarded and throws from get.
		if (aset.getAnimations().size()<=index) return null;
		
		return aset.getAnimations().get(index);
	} 
	public RelativeLayout.LayoutParams getRParam(){		
		 return getRParam(G.FILL_PARENT, G.FILL_PARENT, null, -1, -1);
	}
	public RelativeLayout.LayoutParams getRParam(int w, int h){		
		 return getRParam(w, h, null, -1, -1);
	}
	public RelativeLayout.LayoutParams getRParam(int hSize, int vSize, int[] margin){		
		return getRParam(hSize, vSize, margin, -1, -1);
	}
	
	public RelativeLayout.LayoutParams getRParam(int hSize, int vSize, int targetRule){		
		return getRParam(hSize, vSize, null, targetRule, -1);
	}
	public RelativeLayout.LayoutParams getRParam(int hSize, int vSize, int targetRule, int targetBaseRule){		
		return getRParam(hSize, vSize, null, targetRule, targetBaseRule);
	}
	public RelativeLayout.LayoutParams getRParam(int hSize, int vSize, int[] margin, int targetRule){
		return getRParam(hSize, vSize, margin, targetRule, -1);
	}
	/**    
	* @fn		public RelativeLayout.LayoutParams getRParam(int hSize, int vSize, int[] margin, int targetRule, int targetBaseRule)
	* @brief	레이아웃 파람을 리턴
	* 
	* @param	hSize	int		가로 크기
	* @param	vSize	int		세로 크기
	* @param	margin	int[]	여백 (null 이면 적용 안함)
	* @param	targetRule	int		적용할 규칙 (-1 이면 적용 안함)
	* @param	targetBaseRule	int		규칙의 기준 뷰 id (-1 이면 없음)
	* @return	RelativeLayout.LayoutParams
	*/
	public RelativeLayout.LayoutParams getRParam(int hSize, int vSize, int[] margin, int targetRule, int targetBaseRule){
		// A margin array must have at least four entries, in left, top, right, bottom order.
		RelativeLayout.LayoutParams ret = new RelativeLayout.LayoutParams(hSize, vSize);
		if (margin!=null)
			ret.setMargins(margin[0], margin[1], margin[2], margin[3]);
		
		// A rule is added only when targetRule is 0 or more. If it is paired with a base id of 0
		// or more, it is added relative to that view. A base id below -1 matches neither branch,
		// so the rule is dropped.
		if (targetRule > -1 && targetBaseRule==-1 )	ret.addRule(targetRule);
		else if ( targetRule > -1 && targetBaseRule > -1 ) ret.addRule(targetRule, targetBaseRule);
				
		return ret;
	}
	public LinearLayout.LayoutParams getLParam(int hSize, int vSize, boolean chkWeight){		
		return getLParam(hSize, vSize,null,chkWeight);
	}
	
	public LinearLayout.LayoutParams getLParam(int hSize, int vSize, int[] margin){		
		return getLParam(hSize, vSize, margin,false);
	}
	public LinearLayout.LayoutParams getLParam(int hSize, int vSize){		
		return getLParam(hSize, vSize, null,false);
	}
	
	public LinearLayout.LayoutParams getLParam(){		
		// Passing no arguments gives fill in both directions, with no margin and no weight.
		return getLParam(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT, null,false);
	}
	/**    
	 * @fn	public LinearLayout.LayoutParams getLParam(int hSize, int vSize, int[] margin, boolean chkWeight)
	 * @brief	레이아웃 파람을 리턴
	 * 
	 * @param	hSize	int		가로 크기
	 * @param	vSize	int		세로 크기
	 * @param	margin	int[]	여백 (null 이면 적용 안함)
	 * @param	chkWeight	boolean		true 이면 weight 1 적용
	 * @return	LinearLayout.LayoutParams
	*/
	public LinearLayout.LayoutParams getLParam(int hSize, int vSize, int[] margin, boolean chkWeight){
		LinearLayout.LayoutParams ret = new LinearLayout.LayoutParams(hSize, vSize);
		if (margin!=null)
			ret.setMargins(margin[0], margin[1], margin[2], margin[3]);
		
		// Weight is either 1 or left at the default; other values have to be set by the caller
		// afterwards.
		if (chkWeight)
			ret.weight = 1.0f;
		
		
		return ret;
	}
	
	
}
