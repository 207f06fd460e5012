/*
 * Robolectric tests of gAds and adListener.adview. The banner test shows ads in a caller's
 * RelativeLayout, then checks the AdView's unit id, the adMakerInfo entry and what close and
 * destroy leave behind. fetch serves a fixed answer from a local HTTP server while adview's
 * sikbyeol reads it. The last test checks that choiceAds passes its number to adView_show.
 */
package giil.module;

import static com.veltelor.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void bannerInCallersLayout() {
		Activity a = activity();
		RelativeLayout layout = new RelativeLayout(a);
		show(a, layout);
		gAds ads = new gAds();
		// The static mode is set before show; close must set it back to -1.
		gAds.mode = 1;
		ads.show(a, layout, "ko", "1", "unit-1", "adam-1", null);
		AdView banner = (AdView) layout.getChildAt(0);
		assertSame(ads.admob_adView, banner);
		assertEquals("unit-1", banner.getAdUnitId());
		assertEquals("AD_MAKER_ZONE_ID_1", ads.adMakerInfo[1]);
		ads.close();
		assertNull(ads.admob_adView);
		assertEquals(-1, gAds.mode);
		ads.destroy();

		ads.show(a, layout, "en", "7", "unit-2", "adam-2", null);
		assertEquals("AD_MAKER_ZONE_ID_2", ads.adMakerInfo[1]);
		// The first banner stays as child 0 after close and destroy, so the second show adds its
		// banner at index 1.
		assertEquals("unit-2", ((AdView) layout.getChildAt(1)).getAdUnitId());
		ads.destroy();
		assertNull(ads.admob_adView);
	}

	/** Serves http://adconfig.example/ads.xml on this machine; the tests' hosts file points the name here. */
	static String fetch(String answer) throws Exception {
		// Binding port 80 on loopback throws if the process may not use that port or another
		// server holds it.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/ads.xml", ex -> {
			byte[] body = answer.getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		try {
			return new adListener.adview(null).sikbyeol();
		} finally {
			// The server is stopped even when sikbyeol throws, which frees the port for the next
			// fetch.
			server.stop(0);
		}
	}

	@Test
	public void adConfiguration() throws Exception {
		assertEquals("10110", fetch("10110"));
		// An answer longer than 15 characters comes back cut to its first 15.
		assertEquals("0123456789ABCDE", fetch("0123456789ABCDEFGHIJ"));
		// nothing listens: no answer
		assertEquals("", new adListener.adview(null).sikbyeol());

		final List<Integer> modes = new ArrayList<Integer>();
		new adListener.adview(new adListener() {
			public void adView_show(int mo) {
				modes.add(mo);
			}
		}).choiceAds("app", 3);
		assertEquals("[3]", modes.toString());
	}
}
