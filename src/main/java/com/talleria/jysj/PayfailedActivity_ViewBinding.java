/*
 * Binds PayfailedActivity's content and submittext by id and throws with the quoted field name
 * when a view is missing or has the wrong type. unbind clears both fields and drops the target.
 */
package com.talleria.jysj;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PayfailedActivity_ViewBinding implements Unbinder {
  public PayfailedActivity target;

  @UiThread
  public PayfailedActivity_ViewBinding(PayfailedActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.submittext = Utils.findRequiredViewAsType(source, R.id.submittext, "field 'submittext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayfailedActivity target = this.target;
    // Because target is cleared below, calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.submittext = null;
  }
}
