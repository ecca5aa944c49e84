/*
 * Connects ForgetActivity's three annotated views to its fields and clears them again.
 * ButterKnife.bind in the activity creates this binding.
 */
package com.talleria.jysj;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ForgetActivity_ViewBinding implements Unbinder {
  public ForgetActivity target;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type makes binding fail at once.
    target.getcodetext = Utils.findRequiredViewAsType(source, R.id.getcodetext, "field 'getcodetext'", TextView.class);
    target.phonetext = Utils.findRequiredViewAsType(source, R.id.phonetext, "field 'phonetext'", EditText.class);
    target.codetext = Utils.findRequiredViewAsType(source, R.id.codetext, "field 'codetext'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getcodetext = null;
    target.phonetext = null;
    target.codetext = null;
  }
}
