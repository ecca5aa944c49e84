/*
 * Connects the two password fields and the submit button of ForgettwoActivity to their fields on
 * bind, and sets them to null on unbind.
 */
package com.talleria.jysj;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ForgettwoActivity_ViewBinding implements Unbinder {
  public ForgettwoActivity target;

  @UiThread
  public ForgettwoActivity_ViewBinding(ForgettwoActivity target, View source) {
    this.target = target;

    // These lookups are required, so an absent view or a view of another type makes binding fail
    // immediately.
    target.pwdtext = Utils.findRequiredViewAsType(source, R.id.pwdtext, "field 'pwdtext'", EditText.class);
    target.pwdtwotext = Utils.findRequiredViewAsType(source, R.id.pwdtwotext, "field 'pwdtwotext'", EditText.class);
    target.submitbtn = Utils.findRequiredViewAsType(source, R.id.submitbtn, "field 'submitbtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgettwoActivity target = this.target;
    // A repeated unbind is rejected because the first call has already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdtext = null;
    target.pwdtwotext = null;
    target.submitbtn = null;
  }
}
