package com.alsatro.seed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for the engine's base activity. The engine itself (its renderer and script runner) is
 * not rebuilt here: this activity keeps the running activity for getActivity() and shows a plain
 * placeholder view where the engine would draw the game.
 */
public class Main extends Activity {
	private static Activity activity;

	public static Activity getActivity() {
		return activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		View placeholder = new View(this);
		placeholder.setBackgroundColor(Color.rgb(0x0b, 0x5d, 0x2e));
		setContentView(placeholder);
	}
}
