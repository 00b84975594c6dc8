/*
 * Stand-in for the Xiaomi game SDK's account, not the vendor's code: a plain replacement written
 * for this project (see README, "Stand-ins").
 */
package com.xiaomi.gamecenter.sdk.entry;

/** The account that a login gives: its uid, session id and nickname. */
public class MiAccountInfo {
	private final long uid;
	private final String sessionId;
	private final String nikename;

	public MiAccountInfo(long uid, String sessionId, String nikename) {
		this.uid = uid;
		this.sessionId = sessionId;
		this.nikename = nikename;
	}

	public long getUid() {
		return uid;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getNikename() {
		return nikename;
	}
}
