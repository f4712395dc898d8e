// Stand-in for the maker's ad service client, which is not rebuilt here. There is no ad server,
// so no ad image or click URL ever arrives: the banners show the topadd placeholder and open
// Defaultdata.defaultUrl. Only the members that the game uses are here.
package utility;

import android.graphics.Bitmap;

public class Ads {
	public static Bitmap topImage, bottomImage;
	public static String topadsClickUrl, bottomAdsClickUrl, gaid, AppUserAgent, IMEI;

	private static Ads instance;

	public static synchronized Ads getInstance() {
		if (instance == null)
			instance = new Ads();
		return instance;
	}

	// The real client polls its server for new banners between these calls; there is none.
	public void startTimer() {
	}

	public void stopTimer() {
	}
}
