package com.alsatro.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The activity lifecycle calls that SdkHelperManager hands on to every SDK helper.
 */
public interface ISdkLifeCycle {
	void onCreate(Bundle savedInstanceState, Activity activity);
	void onStart();
	void onResume();
	void onPause();
	void onStop();
	void onDestroy();
	void onRestart();
	void onActivityResult(int requestCode, int resultCode, Intent data);
	boolean onKeyDown(int keyCode, KeyEvent event);
	void onSaveInstanceState(Bundle outState);
}
