/*
 * Binds PaysucceedActivity's money, submittext and context views by id and throws with the quoted
 * field name if a view is missing or has the wrong type. unbind nulls the three fields and the
 * target, which lets it run only once.
 */
package com.talleria.jysj;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaysucceedActivity_ViewBinding implements Unbinder {
  public PaysucceedActivity target;

  @UiThread
  public PaysucceedActivity_ViewBinding(PaysucceedActivity target, View source) {
    this.target = target;

    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.submittext = Utils.findRequiredViewAsType(source, R.id.submittext, "field 'submittext'", TextView.class);
    target.context = Utils.findRequiredViewAsType(source, R.id.context, "field 'context'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaysucceedActivity target = this.target;
    // This check throws when the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.submittext = null;
    target.context = null;
  }
}
