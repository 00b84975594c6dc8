package com.alsatro.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Base of every SDK helper. onCreate keeps the activity for the helper; the other lifecycle calls
 * do nothing unless a helper overrides them.
 */
public abstract class AbsSdkHelper implements ISdkLifeCycle {
	protected Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState, Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
}
