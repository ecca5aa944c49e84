/*
 * Binds the nine annotated views of ModifyPhoneActivity to its fields by id, and clears them again
 * on unbind. ButterKnife.bind creates this class with the activity and its root view. unbind sets
 * target to null before touching the fields, so a second call throws instead of clearing twice.
 */
package com.talleria.jysj;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  public ModifyPhoneActivity target;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // another type, so the layout and these fields must stay in step.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", TextView.class);
    target.oldphone = Utils.findRequiredViewAsType(source, R.id.oldphone, "field 'oldphone'", TextView.class);
    target.oldcodetext = Utils.findRequiredViewAsType(source, R.id.oldcodetext, "field 'oldcodetext'", EditText.class);
    target.getoldcodetext = Utils.findRequiredViewAsType(source, R.id.getoldcodetext, "field 'getoldcodetext'", TextView.class);
    target.newphone = Utils.findRequiredViewAsType(source, R.id.newphone, "field 'newphone'", EditText.class);
    target.newcodetext = Utils.findRequiredViewAsType(source, R.id.newcodetext, "field 'newcodetext'", EditText.class);
    target.getnewcodetext = Utils.findRequiredViewAsType(source, R.id.getnewcodetext, "field 'getnewcodetext'", TextView.class);
    target.submittext = Utils.findRequiredViewAsType(source, R.id.submittext, "field 'submittext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released while the activity object itself
    // lives on.
    target.name = null;
    target.idcard = null;
    target.oldphone = null;
    target.oldcodetext = null;
    target.getoldcodetext = null;
    target.newphone = null;
    target.newcodetext = null;
    target.getnewcodetext = null;
    target.submittext = null;
  }
}
