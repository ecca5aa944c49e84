// Stand-in for JPush's JPushMessage (JPush Android SDK, not served): the result of a tag, alias or
// mobile-number operation. The app sets none, so it carries nothing here.
package cn.jpush.android.api;

public class JPushMessage {
}
