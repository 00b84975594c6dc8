/*
 * Stand-in for the Xiaomi game SDK's login listener, not the vendor's code (see README,
 * "Stand-ins").
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/** Result of MiCommplatform.miLogin: code 0 with the account, any other code with none. */
public interface OnLoginProcessListener {
	void finishLoginProcess(int code, MiAccountInfo accountInfo);
}
