// Stand-in for JPush's CmdMessage (JPush Android SDK, not served): the result of an SDK command.
// The app only logs it, so it carries nothing here.
package cn.jpush.android.api;

public class CmdMessage {
}
