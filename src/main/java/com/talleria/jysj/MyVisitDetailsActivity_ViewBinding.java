/*
 * Binds seven views of MyVisitDetailsActivity by id from a source view, and clears them again on
 * unbind. The constructor fills the fields, and unbind nulls them and drops the target, so unbind
 * can be called only once per binding.
 */
package com.talleria.jysj;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyVisitDetailsActivity_ViewBinding implements Unbinder {
  public MyVisitDetailsActivity target;

  @UiThread
  public MyVisitDetailsActivity_ViewBinding(MyVisitDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not of the given class.
    // The quoted field name goes into that failure message.
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.fxname = Utils.findRequiredViewAsType(source, R.id.fxname, "field 'fxname'", TextView.class);
    target.fxnumber = Utils.findRequiredViewAsType(source, R.id.fxnumber, "field 'fxnumber'", TextView.class);
    target.fxqujian = Utils.findRequiredViewAsType(source, R.id.fxqujian, "field 'fxqujian'", TextView.class);
    target.yuyueshijian = Utils.findRequiredViewAsType(source, R.id.yuyueshijian, "field 'yuyueshijian'", TextView.class);
    target.tanshishijian = Utils.findRequiredViewAsType(source, R.id.tanshishijian, "field 'tanshishijian'", TextView.class);
    target.submittext = Utils.findRequiredViewAsType(source, R.id.submittext, "field 'submittext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVisitDetailsActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile_image = null;
    target.fxname = null;
    target.fxnumber = null;
    target.fxqujian = null;
    target.yuyueshijian = null;
    target.tanshishijian = null;
    target.submittext = null;
  }
}
