package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talleria.jysj.R;

/**
 * The share panel of a news page: 朋友圈 (pengyouq) and 微信好友 (haoyou) go to the given listener.
 * While it shows, the page behind it is dimmed; dismissing it brings the page back.
 */
public class SharePopupWindow extends PopupWindow {

    public SharePopupWindow(final Activity activity, View.OnClickListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.pengyouq).setOnClickListener(listener);
        getContentView().findViewById(R.id.haoyou).setOnClickListener(listener);
        setOnDismissListener(() -> setBackgroundAlpha(activity, 1f));
    }

    public void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
