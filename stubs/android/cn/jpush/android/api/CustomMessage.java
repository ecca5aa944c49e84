// Stand-in for JPush's CustomMessage (JPush Android SDK, not served): a custom (in-app) message,
// its text and its extras JSON.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;
}
