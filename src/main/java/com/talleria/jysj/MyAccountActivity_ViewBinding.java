/*
 * Binds MyAccountActivity's five annotated views to its fields by id and clears them on unbind.
 * The grid and the record row are looked up in onCreate instead, and are not handled here.
 */
package com.talleria.jysj;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAccountActivity_ViewBinding implements Unbinder {
  public MyAccountActivity target;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the field name; for
    // example, profile_image must be a CircleImageView in the layout.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.moneytext = Utils.findRequiredViewAsType(source, R.id.moneytext, "field 'moneytext'", EditText.class);
    target.submittext = Utils.findRequiredViewAsType(source, R.id.submittext, "field 'submittext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind meets the null check and throws.
    this.target = null;

    target.name = null;
    target.money = null;
    target.profile_image = null;
    target.moneytext = null;
    target.submittext = null;
  }
}
