// Stand-in for JPush's NotificationMessage (JPush Android SDK, not served): a notification, with
// its extras JSON.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
