/*
 * Places a Google Mobile Ads banner into a caller-supplied layout and later tears it down. show
 * stores the activity, layout and IDs, fills adMakerInfo according to the app name, then builds,
 * attaches and loads the banner. close or destroy release it. The nested adview holds this object
 * as its listener, so choiceAds calls back into adView_show.
 */
package giil.module;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class gAds implements adListener {

	
	public WebView webView = null;
	public AdView admob_adView = null;
	
	/**
	 * Static, so every instance shares it; close resets it to -1.
	 */
	public static int mode = -1;
	public static String appMode = "11111";
	public RelativeLayout layoutView = null;

	public Activity a = null;

	public String id = "";
	public String appid = "";
	public String adamid = "";

	public String lang = "en";
	
	public TextView tvNoGwang;
	
	public adview adv = new adListener.adview(this);
	
	public final Handler mHandler = new Handler();

	
	public void close() {
		mode = -1;
		destroy();
	}

	/**
	 * Each view is destroyed and then nulled, so repeated calls do nothing.
	 */
	public void destroy() {
		if (webView != null) {
			webView.destroy();
			webView = null; 
		}

		if (admob_adView != null) {
			admob_adView.destroy();
			admob_adView = null;
		}		
		
	}

	public String[] adMakerInfo = new String[3];

	public void initAdam() {

	}

	public void show(Activity context, RelativeLayout lyView, String la,
			String appname, String id, String adamId, TextView nogwang) {
		layoutView = lyView;
		a = context;
		this.id = id;
		this.appid = appname;
		this.adamid = adamId;
		lang = la;
		tvNoGwang = nogwang;

		
		{
			// appname must not be null. Exactly "1" selects the first set and any other value
			// selects the second.
			if(appname.equals("1"))
			{
				adMakerInfo[0] = "AD_MAKER_SITE_ID";
				adMakerInfo[1] = "AD_MAKER_ZONE_ID_1";
				adMakerInfo[2] = "http://images.ad-maker.info/apps/xyhtpxjfsodd.html";
			} else {
				adMakerInfo[0] = "AD_MAKER_SITE_ID";
				adMakerInfo[1] = "AD_MAKER_ZONE_ID_2";
				adMakerInfo[2] = "http://images.ad-maker.info/apps/znqxlfem4std.html";
			}
			
			admob_adView = new AdView(a);
			admob_adView.setAdSize(AdSize.BANNER);
			// The id argument is used as the banner's ad unit ID.
			admob_adView.setAdUnitId(id);
			layoutView.addView(admob_adView);
			AdRequest adRequest = new AdRequest.Builder().build(); 
			admob_adView.loadAd(adRequest);			
		}

	}

	
	@Override
	public void adView_show(int mo) {
		 
	}
	
}
