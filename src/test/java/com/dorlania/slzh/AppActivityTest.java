package com.dorlania.slzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lansabex.SDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	// What a stand-in was asked, in order: the Lua bridge's calls, or the channel's.
	public static List<String> logs(String tag) {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			calls.add(item.msg);
		}
		return calls;
	}

	@Test
	public void startsAndAnswersLua() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(AppActivity.class).setup();
		assertNotNull(SDK.getInstance());
		SDK.call("platform", "[]", 3);
		// Callback 3 gets one answer, xuanyou1, and is then released.
		assertEquals("[3 xuanyou1, release 3]", logs("Cocos2dxLuaJavaBridge").toString());
	}
}
