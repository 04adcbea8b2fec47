/*
 * An activity that finishes inside its own onCreate, so starting it shows nothing of its own.
 */
package com.lansabex;

import android.app.Activity;
import android.os.Bundle;

// Started by SDK.backGame() after a channel answer: it closes at once, so the game is in front again.
public class NotisActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
