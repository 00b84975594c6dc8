/*
 * Stand-in for the push SDK's local notification, not the vendor's code: a small replacement
 * written for this project (see README, "Stand-ins").
 */
package cn.jpush.android.data;

/** A notification that JPushInterface posts on this device at its broadcast time. */
public class JPushLocalNotification {
	private long builderId;
	private String content;
	private String title;
	private long notificationId;
	private long broadcastTime;
	private String extras;

	public void setBuilderId(long builderId) {
		this.builderId = builderId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setNotificationId(long notificationId) {
		this.notificationId = notificationId;
	}

	public long getNotificationId() {
		return notificationId;
	}

	/** Wall-clock time in milliseconds at which the notification is shown. */
	public void setBroadcastTime(long broadcastTime) {
		this.broadcastTime = broadcastTime;
	}

	public long getBroadcastTime() {
		return broadcastTime;
	}

	public void setExtras(String extras) {
		this.extras = extras;
	}
}
