/*
 * Connects FXPersonaldataActivity's four view fields to the inflated layout and detaches them
 * again. The constructor looks up each id in source and assigns the result to the target's field.
 * unbind nulls those fields and drops the target, so a second call throws IllegalStateException.
 */
package com.talleria.jysj;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class FXPersonaldataActivity_ViewBinding implements Unbinder {
  public FXPersonaldataActivity target;

  @UiThread
  public FXPersonaldataActivity_ViewBinding(FXPersonaldataActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.qujian = Utils.findRequiredViewAsType(source, R.id.qujian, "field 'qujian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FXPersonaldataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile_image = null;
    target.name = null;
    target.number = null;
    target.qujian = null;
  }
}
