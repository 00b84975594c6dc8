/*
 * Stand-in for the push SDK's callback, not the vendor's code: a small replacement written for
 * this project (see README, "Stand-ins").
 */
package cn.jpush.android.api;

import java.util.Set;

/** Answer to JPushInterface.setAliasAndTags: code 0 on success, with the alias and tags that were set. */
public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
