package com.lansabex;

import static com.dorlania.slzh.AppActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.dorlania.slzh.AppActivity;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SDKTest {
	private static final String LUA = "Cocos2dxLuaJavaBridge";
	private static final String CHANNEL = "SFOnlineHelper";
	private AppActivity activity;

	@Before
	public void start() throws Exception {
		// SDK.init keeps the first activity, and static fields outlive each test here.
		Field instance = SDK.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// Building the activity runs AppActivity.onCreate, so after the reset SDK.init keeps this
		// test's activity.
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	// How many times SDK went back to the game since the last look.
	private int backGames() {
		int n = 0;
		Intent intent;
		while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
			// Every start popped here must be NotisActivity, and popping empties the queue for the
			// next count.
			assertEquals(NotisActivity.class.getName(), intent.getComponent().getClassName());
			n++;
		}
		return n;
	}

	@Test
	public void unknownNameOrBadJsonCallsNothingBack() {
		SDK.call("nosuch", "[]", 1);
		SDK.call("platform", "{", 2);
		// An unknown name is logged as the name followed by "not find". A '{' that is not a JSON
		// array fails too, and neither call answers or releases its callback.
		assertTrue(logs("com.lansabex.SDK").contains("nosuchnot find"));
		assertTrue(logs(LUA).isEmpty());
	}

	@Test
	public void initDataAnswersIsExit() {
		SDK.call("initData", "[{\"k\":1}]", 2);
		// The answer is {"isExit":true} whatever object is passed.
		assertEquals("[2 {\"isExit\":true}, release 2]", logs(LUA).toString());
	}

	@Test
	public void loginAnswersTheChannelUserOnce() {
		SDK.call("login", "[]", 4);
		// Login only asks the channel, passing "Login"; Lua hears nothing until the listener
		// answers.
		assertEquals("[login Login]", logs(CHANNEL).toString());
		assertTrue(logs(LUA).isEmpty());
		SFOnlineHelper.loginListener.onLoginSuccess(new SFOnlineUser("ab_12"), "Login");
		assertEquals(1, backGames());
		// The answer is the channel user id with '_' turned into 'A', so "ab_12" becomes
		// ["abA12"].
		assertEquals("[4 [\"abA12\"], release 4]", logs(LUA).toString());
		SFOnlineHelper.loginListener.onLoginSuccess(new SFOnlineUser("ab_12"), "Login");
		// With no login pending, a second success goes to the global relogin with an empty string.
		assertEquals("relogin ", logs(LUA).get(2));
	}

	@Test
	public void loginWithNoRequestKeepsTheUserForTheNextLogin() {
		SFOnlineHelper.loginListener.onLoginSuccess(new SFOnlineUser("cd_3"), "Login");
		// The unrequested success still reaches Lua as relogin, and the user is kept.
		assertEquals("[relogin ]", logs(LUA).toString());
		SDK.call("login", "[]", 5);
		// The kept user answers login 5 at once without asking the channel. It is used only once,
		// so login 6 asks again.
		assertEquals("[relogin , 5 [\"cdA3\"], release 5]", logs(LUA).toString());
		assertTrue(logs(CHANNEL).isEmpty());
		SDK.call("login", "[]", 6);
		assertEquals("[login Login]", logs(CHANNEL).toString());
	}

	@Test
	public void loginFailedLogoffOrIdZeroGoBackToRelogin() {
		SDK.call("login", "[]", 6);
		// A failure releases callback 6 with no answer and then calls relogin.
		SFOnlineHelper.loginListener.onLoginFailed("no", "Login");
		SDK.call("logoff", "[]", 7);
		// A user id of "0" counts as no user: it calls relogin and keeps nothing, so login 8 asks
		// the channel again.
		SFOnlineHelper.loginListener.onLoginSuccess(new SFOnlineUser("0"), "Login");
		// One return to the game per listener event: the failure, the logout and the zero id.
		assertEquals(3, backGames());
		assertEquals("[release 6, relogin , relogin , relogin ]", logs(LUA).toString());
		SDK.call("login", "[]", 8);
		assertEquals("[login Login, login Login]", logs(CHANNEL).toString());
	}

	@Test
	public void payAsksTheChannelAndGoesBack() {
		// callBackInfo is built as first_uid_second_price_xuanyou1. The item count is always 1,
		// and the item name takes price / 10, so 100 gives x10 and 15 gives x1.
		SDK.call("pay", "[3,7,100,{\"uid\":\"u1\"}]", 7);
		SDK.call("pay", "[3,7,15,{\"uid\":\"u1\"}]", 8);
		// Without a uid the channel is never asked, yet Lua still gets failed and the release.
		SDK.call("pay", "[3,7,100,{}]", 9);
		List<String> channel = logs(CHANNEL);
		assertEquals(2, channel.size());
		assertTrue(channel.get(0).startsWith("pay 100 钻石x10 1 3_u1_7_100_xuanyou1 http"));
		assertTrue(channel.get(1).startsWith("pay 15 钻石x1 1 3_u1_7_15_xuanyou1 "));
		// Only the two payments sent to the channel go back to the game.
		assertEquals(2, backGames());
		assertEquals("[7 failed, release 7, 8 failed, release 8, 9 failed, release 9]", logs(LUA).toString());
	}

	@Test
	public void postReportsTheRole() throws Exception {
		DataEye.setRole("r1", "hero", "12", 3, "s3");
		long now = System.currentTimeMillis() / 1000;
		// Post sends setRoleData from DataEye, then one role JSON three times, under createrole,
		// levelup and enterServer.
		SDK.call("post", "[{}]", 8);
		List<String> channel = logs(CHANNEL);
		assertEquals("setRoleData r1 hero 12 3 s3", channel.get(0));
		String json = channel.get(1).substring("setData createrole ".length());
		assertEquals("[setData levelup " + json + ", setData enterServer " + json + "]", channel.subList(2, 4).toString());
		JSONObject role = new JSONObject(json);
		// roleCTime is seconds since the epoch as a string, within a second of now. roleLevelMTime
		// is removed without being checked.
		assertTrue(Math.abs(Long.parseLong((String) role.remove("roleCTime")) - now) <= 1);
		role.remove("roleLevelMTime");
		// zoneId becomes a string, while balance, vip and partyName are fixed values.
		assertEquals("{\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"12\",\"zoneId\":\"3\",\"zoneName\":\"s3\","
				+ "\"balance\":\"0\",\"vip\":\"1\",\"partyName\":\"无帮派\"}", role.toString());
	}

	@Test
	public void exitAsksAndCancelKeepsTheGame() {
		SDK.call("exit", "[]", 9);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你是否退出游戏", shadowOf(dialog).getTitle());
		assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs what the click posted before isShowing is checked.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		// Cancel only closes the dialog and leaves the activity running.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void notisActivityFinishesAtOnce() {
		assertTrue(Robolectric.buildActivity(NotisActivity.class).create().get().isFinishing());
	}
}
