/*
 * Connects the detail activity's annotated view fields to the views of an inflated layout, and
 * clears them again. The constructor looks up each of the 23 ids in source and stores the cast
 * view in the matching target field. unbind sets those same fields to null and drops the target
 * reference. The constructor runs once with the activity and its root view, and unbind may be
 * called only once after that.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class MyorderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null so that a second call can be
   * detected.
   */
  public MyorderDetailsActivity target;

  @UiThread
  public MyorderDetailsActivity_ViewBinding(MyorderDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when an id is missing
    // from the layout or its view is not of the requested class. A layout change that drops or
    // retypes a view therefore fails here when binding, not later when the field is used.
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.fxname = Utils.findRequiredViewAsType(source, R.id.fxname, "field 'fxname'", TextView.class);
    target.fxnumber = Utils.findRequiredViewAsType(source, R.id.fxnumber, "field 'fxnumber'", TextView.class);
    target.fxqujian = Utils.findRequiredViewAsType(source, R.id.fxqujian, "field 'fxqujian'", TextView.class);
    target.jiashuhead1 = Utils.findRequiredViewAsType(source, R.id.jiashuhead1, "field 'jiashuhead1'", ImageView.class);
    target.jiashuname1 = Utils.findRequiredViewAsType(source, R.id.jiashuname1, "field 'jiashuname1'", TextView.class);
    target.jiashuguanxi1 = Utils.findRequiredViewAsType(source, R.id.jiashuguanxi1, "field 'jiashuguanxi1'", TextView.class);
    target.jiashushoujihao1 = Utils.findRequiredViewAsType(source, R.id.jiashushoujihao1, "field 'jiashushoujihao1'", TextView.class);
    target.jiashuhead2 = Utils.findRequiredViewAsType(source, R.id.jiashuhead2, "field 'jiashuhead2'", ImageView.class);
    target.jiashuname2 = Utils.findRequiredViewAsType(source, R.id.jiashuname2, "field 'jiashuname2'", TextView.class);
    target.jiashuguanxi2 = Utils.findRequiredViewAsType(source, R.id.jiashuguanxi2, "field 'jiashuguanxi2'", TextView.class);
    target.jiashushoujihao2 = Utils.findRequiredViewAsType(source, R.id.jiashushoujihao2, "field 'jiashushoujihao2'", TextView.class);
    target.jiashuhead3 = Utils.findRequiredViewAsType(source, R.id.jiashuhead3, "field 'jiashuhead3'", ImageView.class);
    target.jiashuname3 = Utils.findRequiredViewAsType(source, R.id.jiashuname3, "field 'jiashuname3'", TextView.class);
    target.jiashuguanxi3 = Utils.findRequiredViewAsType(source, R.id.jiashuguanxi3, "field 'jiashuguanxi3'", TextView.class);
    target.jiashushoujihao3 = Utils.findRequiredViewAsType(source, R.id.jiashushoujihao3, "field 'jiashushoujihao3'", TextView.class);
    // The three family-slot layouts are bound from last to first; the order has no effect because
    // each lookup is independent.
    target.jiashulayout3 = Utils.findRequiredViewAsType(source, R.id.jiashulayout3, "field 'jiashulayout3'", LinearLayout.class);
    target.jiashulayout2 = Utils.findRequiredViewAsType(source, R.id.jiashulayout2, "field 'jiashulayout2'", LinearLayout.class);
    target.jiashulayout1 = Utils.findRequiredViewAsType(source, R.id.jiashulayout1, "field 'jiashulayout1'", LinearLayout.class);
    target.yuyuedidian = Utils.findRequiredViewAsType(source, R.id.yuyuedidian, "field 'yuyuedidian'", TextView.class);
    target.yuyueshijian = Utils.findRequiredViewAsType(source, R.id.yuyueshijian, "field 'yuyueshijian'", TextView.class);
    target.yuyuejine = Utils.findRequiredViewAsType(source, R.id.yuyuejine, "field 'yuyuejine'", TextView.class);
    target.submittext = Utils.findRequiredViewAsType(source, R.id.submittext, "field 'submittext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyorderDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the views be reclaimed once the activity is gone; any code that
    // reads these fields afterwards gets null.
    target.profile_image = null;
    target.fxname = null;
    target.fxnumber = null;
    target.fxqujian = null;
    target.jiashuhead1 = null;
    target.jiashuname1 = null;
    target.jiashuguanxi1 = null;
    target.jiashushoujihao1 = null;
    target.jiashuhead2 = null;
    target.jiashuname2 = null;
    target.jiashuguanxi2 = null;
    target.jiashushoujihao2 = null;
    target.jiashuhead3 = null;
    target.jiashuname3 = null;
    target.jiashuguanxi3 = null;
    target.jiashushoujihao3 = null;
    target.jiashulayout3 = null;
    target.jiashulayout2 = null;
    target.jiashulayout1 = null;
    target.yuyuedidian = null;
    target.yuyueshijian = null;
    target.yuyuejine = null;
    target.submittext = null;
  }
}
