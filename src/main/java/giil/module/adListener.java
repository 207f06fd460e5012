package giil.module;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Callback for showing an ad view; the int is passed through from adview.choiceAds unchanged.
 */
public interface adListener {

	public void adView_show(int mo);
	
	static class adview{

		private adListener listener;
		
		public adview(adListener l)
		{
			listener = l;		
		}
		
		// Reads the first 15 bytes of the remote ad configuration; returns "" on failure.
		public String sikbyeol() {
			
			String line = "";
			try {
				URL url = new URL("http://adconfig.example/ads.xml");
				URLConnection conn = url.openConnection();
				conn.setConnectTimeout(1000);
				conn.connect(); 
				InputStream in = conn.getInputStream();
				byte[] byt = new byte[15];
				int len;
				try {
					len = in.read(byt);
				} finally {
					in.close();
				}
				// Only the bytes read make the string, in the platform default charset.
				line = new String(byt, 0, Math.max(len, 0)); 
			} catch (IOException e) {

			}

			return line;
		}
		
		/**
		 * sappid is ignored; only mode reaches the listener.
		 */
		public void choiceAds(String sappid,int mode) {
			listener.adView_show(mode);
		}
		
	
	}

}
