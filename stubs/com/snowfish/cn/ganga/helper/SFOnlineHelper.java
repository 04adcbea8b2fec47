// Stand-in for the channel's sign-in and billing SDK, which is not rebuilt here: it opens no
// channel page, takes no money, contacts no address, and logs what it is asked.
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.util.Log;

public class SFOnlineHelper {
	private static final String LOG = "SFOnlineHelper";

	// Stands for the channel's login page: whoever plays the channel answers a login through it.
	public static SFOnlineLoginListener loginListener;

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		loginListener = listener;
	}

	// Waits for the channel's answer through loginListener.
	public static void login(Activity activity, Object customParams) {
		Log.i(LOG, "login " + customParams);
	}

	public static void logout(Activity activity, Object customParams) {
		loginListener.onLogout(customParams);
	}

	// The channel has no exit page here.
	public static void exit(Activity activity, SFOnlineExitListener listener) {
		listener.onNoExiterProvide();
	}

	// Never charges: every payment answers unpaid.
	public static void pay(Activity activity, int unitPrice, String itemName, int count,
			String callBackInfo, String callBackUrl, SFOnlinePayResultListener listener) {
		Log.i(LOG, "pay " + unitPrice + " " + itemName + " " + count + " " + callBackInfo + " " + callBackUrl);
		listener.onFailed("unpaid");
	}

	public static void setRoleData(Activity activity, String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName) {
		Log.i(LOG, "setRoleData " + roleId + " " + roleName + " " + roleLevel + " " + zoneId + " " + zoneName);
	}

	public static void setData(Activity activity, String key, String value) {
		Log.i(LOG, "setData " + key + " " + value);
	}
}
