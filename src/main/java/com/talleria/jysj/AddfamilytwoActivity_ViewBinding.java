/*
 * Connects AddfamilytwoActivity's annotated view fields to the views under a given root, and
 * clears them again. ButterKnife.bind creates this class for the activity; the constructor looks
 * up each id once, and unbind drops every reference when the bindings are released.
 */
package com.talleria.jysj;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddfamilytwoActivity_ViewBinding implements Unbinder {
  public AddfamilytwoActivity target;

  @UiThread
  public AddfamilytwoActivity_ViewBinding(AddfamilytwoActivity target, View source) {
    this.target = target;

    target.nametext = Utils.findRequiredViewAsType(source, R.id.nametext, "field 'nametext'", EditText.class);
    target.sextext = Utils.findRequiredViewAsType(source, R.id.sextext, "field 'sextext'", EditText.class);
    target.idcardtext = Utils.findRequiredViewAsType(source, R.id.idcardtext, "field 'idcardtext'", EditText.class);
    target.adrsstext = Utils.findRequiredViewAsType(source, R.id.adrsstext, "field 'adrsstext'", EditText.class);
    target.takeheadimage = Utils.findRequiredViewAsType(source, R.id.takeheadimage, "field 'takeheadimage'", ImageView.class);
    target.agreeImage = Utils.findRequiredViewAsType(source, R.id.agreeimage, "field 'agreeImage'", ImageView.class);
    target.fuxingguanxitext = Utils.findRequiredViewAsType(source, R.id.fuxingguanxitext, "field 'fuxingguanxitext'", TextView.class);
    target.jiashuphonetext = Utils.findRequiredViewAsType(source, R.id.jiashuphonetext, "field 'jiashuphonetext'", EditText.class);
    target.submittext = Utils.findRequiredViewAsType(source, R.id.submittext, "field 'submittext'", TextView.class);
    target.xieyitext = Utils.findRequiredViewAsType(source, R.id.xieyitext, "field 'xieyitext'", TextView.class);
    target.yinsizhengce = Utils.findRequiredViewAsType(source, R.id.yinsizhengce, "field 'yinsizhengce'", TextView.class);
    target.guanxizhengming = Utils.findRequiredViewAsType(source, R.id.guanxizhengming, "field 'guanxizhengming'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    AddfamilytwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the bindings are
    // released.
    target.nametext = null;
    target.sextext = null;
    target.idcardtext = null;
    target.adrsstext = null;
    target.takeheadimage = null;
    target.agreeImage = null;
    target.fuxingguanxitext = null;
    target.jiashuphonetext = null;
    target.submittext = null;
    target.xieyitext = null;
    target.yinsizhengce = null;
    target.guanxizhengming = null;
  }
}
