/*
 * Stand-in for the UC game SDK, not the vendor's code and not a rebuild of its sign-in service
 * (see README, "Stand-ins").
 */
package cn.uc.gamesdk.exception;

/** Thrown when a call is given no activity. */
public class UCMissActivityException extends Exception {
	public UCMissActivityException(String message) {
		super(message);
	}
}
