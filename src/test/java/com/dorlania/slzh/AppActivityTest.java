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
	// What the game's Lua was sent through the engine's Lua bridge, in order.
	public static List<String> lua() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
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
		assertEquals("[3 xuanyou1, release 3]", lua().toString());
	}
}
