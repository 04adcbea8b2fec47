/*
 * Game's main activity: once the engine activity exists, it hands itself to SDK.init.
 */
package com.dorlania.slzh;

import android.os.Bundle;

import com.lansabex.SDK;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDK.init(this);
	}
}
