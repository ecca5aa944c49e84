/*
 * Connects PayWayActivity's annotated view fields to the views with matching ids in source, and
 * unbind clears them again. findRequiredViewAsType throws when a view is missing or has the wrong
 * type, naming the field given in the quoted description. unbind nulls target before clearing the
 * fields, so it works only once.
 */
package com.talleria.jysj;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PayWayActivity_ViewBinding implements Unbinder {
  public PayWayActivity target;

  @UiThread
  public PayWayActivity_ViewBinding(PayWayActivity target, View source) {
    this.target = target;

    target.weixinlayout = Utils.findRequiredViewAsType(source, R.id.weixinlayout, "field 'weixinlayout'", LinearLayout.class);
    target.zhifubaolayout = Utils.findRequiredViewAsType(source, R.id.zhifubaolayout, "field 'zhifubaolayout'", LinearLayout.class);
    target.zhifubaoimage = Utils.findRequiredViewAsType(source, R.id.zhifubaoimage, "field 'zhifubaoimage'", ImageView.class);
    target.weixinimage = Utils.findRequiredViewAsType(source, R.id.weixinimage, "field 'weixinimage'", ImageView.class);
    target.submittext = Utils.findRequiredViewAsType(source, R.id.submittext, "field 'submittext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWayActivity target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weixinlayout = null;
    target.zhifubaolayout = null;
    target.zhifubaoimage = null;
    target.weixinimage = null;
    target.submittext = null;
  }
}
