/*
 * Binds HopeCenterActivity's search box and search button by id onto its fields, and clears them
 * again. The constructor must run before the activity uses those fields. unbind may be called only
 * once.
 */
package com.talleria.jysj;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HopeCenterActivity_ViewBinding implements Unbinder {
  public HopeCenterActivity target;

  @UiThread
  public HopeCenterActivity_ViewBinding(HopeCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.searchtext = Utils.findRequiredViewAsType(source, R.id.searchtext, "field 'searchtext'", EditText.class);
    target.searchbtn = Utils.findRequiredViewAsType(source, R.id.searchbtn, "field 'searchbtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HopeCenterActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchtext = null;
    target.searchbtn = null;
  }
}
