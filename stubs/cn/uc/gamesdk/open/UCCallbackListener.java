/*
 * Stand-in for the UC game SDK, not the vendor's code and not a rebuild of its sign-in service
 * (see README, "Stand-ins").
 */
package cn.uc.gamesdk.open;

/** The answer to an SDK call: a result code and a message. */
public interface UCCallbackListener<T> {
	void callback(int code, T msg);
}
