/*
 * Stand-in for the Xiaomi game SDK's app info, not the vendor's code: a plain replacement written
 * for this project (see README, "Stand-ins").
 */
package com.xiaomi.gamecenter.sdk.entry;

/** The game's id and key, handed to MiCommplatform.Init. */
public class MiAppInfo {
	private String appId;
	private String appKey;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
}
