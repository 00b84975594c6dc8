/*
 * Stand-in for the UC game SDK, not the vendor's code and not a rebuild of its sign-in service
 * (see README, "Stand-ins").
 */
package cn.uc.gamesdk.open;

public enum UCOrientation {
	LANDSCAPE
}
