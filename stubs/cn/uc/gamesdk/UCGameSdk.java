/*
 * Stand-in for the UC game SDK, not the vendor's code and not a rebuild of its sign-in service
 * (see README, "Stand-ins"). Login shows a plain two-button dialog on the activity that initSdk
 * was given, exit on the one it is given, and the button tapped gives the code: login 0 with a new
 * sid or LOGIN_EXIT, exit EXIT_CONTINUE or EXIT_EXIT. Before initSdk they answer NOT_INITIALIZED
 * at once. The float button is a small plain button on the activity.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import cn.uc.gamesdk.exception.UCCallbackListenerNullException;
import cn.uc.gamesdk.exception.UCMissActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.open.UCLogLevel;

import java.util.UUID;

public class UCGameSdk {
	public static final int NOT_INITIALIZED = -10;
	public static final int LOGIN_EXIT = -600;
	public static final int EXIT_EXIT = -702;
	public static final int EXIT_CONTINUE = -703;
	private static final String TAG = "UCGameSdk";
	private static final UCGameSdk sdk = new UCGameSdk();

	private Activity activity;
	private String sid;
	private Button floatButton;

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	public void initSdk(Activity activity, UCLogLevel logLevel, boolean debug, GameParamInfo gameParams,
			UCCallbackListener<String> listener) throws UCMissActivityException, UCCallbackListenerNullException {
		check(activity, listener);
		this.activity = activity;
		Log.d(TAG, "initSdk game " + gameParams.getGameId() + " log " + logLevel + " debug " + debug);
		listener.callback(0, "init success");
	}

	public void login(final UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("login: no listener");
		}
		if (activity == null) {
			listener.callback(NOT_INITIALIZED, "sdk not initialized");
			return;
		}
		ask(activity, "UC account", "Log in", "Cancel", new UCCallbackListener<Boolean>() {
			@Override
			public void callback(int which, Boolean loggedIn) {
				if (loggedIn) {
					sid = UUID.randomUUID().toString();
					listener.callback(0, "login success");
				} else {
					listener.callback(LOGIN_EXIT, "login exit");
				}
			}
		});
	}

	public String getSid() {
		return sid;
	}

	public void exitSDK(Activity activity, final UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCMissActivityException {
		check(activity, listener);
		if (this.activity == null) {
			listener.callback(NOT_INITIALIZED, "sdk not initialized");
			return;
		}
		ask(activity, "Exit the game?", "Exit", "Continue", new UCCallbackListener<Boolean>() {
			@Override
			public void callback(int which, Boolean exit) {
				listener.callback(exit ? EXIT_EXIT : EXIT_CONTINUE, exit ? "exit" : "continue");
			}
		});
	}

	/** Replaces any earlier float button; showFloatButton puts it on the activity. */
	public void createFloatButton(Activity activity) {
		destoryFloatButton(activity);
		floatButton = new Button(activity);
		floatButton.setText("UC");
	}

	/** x and y are percentages of the screen: 0 is the left or top edge, 100 the right or bottom. */
	public void showFloatButton(Activity activity, double x, double y) {
		if (floatButton == null || floatButton.getParent() != null) {
			return;
		}
		int horizontal = x < 50 ? Gravity.LEFT : x > 50 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
		int vertical = y < 50 ? Gravity.TOP : y > 50 ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
		activity.addContentView(floatButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, horizontal | vertical));
	}

	public void destoryFloatButton(Activity activity) {
		if (floatButton != null && floatButton.getParent() != null) {
			((ViewGroup) floatButton.getParent()).removeView(floatButton);
		}
		floatButton = null;
	}

	private static void check(Activity activity, Object listener)
			throws UCMissActivityException, UCCallbackListenerNullException {
		if (activity == null) {
			throw new UCMissActivityException("no activity");
		}
		if (listener == null) {
			throw new UCCallbackListenerNullException("no listener");
		}
	}

	/** A plain dialog on the activity; the listener gets true for the first button. */
	private static void ask(final Activity on, final String title, final String yes, final String no,
			final UCCallbackListener<Boolean> answer) {
		on.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						answer.callback(which, which == DialogInterface.BUTTON_POSITIVE);
					}
				};
				new AlertDialog.Builder(on).setTitle(title).setCancelable(false)
						.setPositiveButton(yes, click).setNegativeButton(no, click).show();
			}
		});
	}
}
