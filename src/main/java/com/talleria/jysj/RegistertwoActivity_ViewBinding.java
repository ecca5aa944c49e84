/*
 * Binds the activity's annotated view fields to views found under a given root and clears them
 * again. ButterKnife.bind in RegistertwoActivity creates it, and the constructor assigns each
 * field by id and expected type. unbind nulls the same fields so the activity no longer holds its
 * views. The held target records whether unbinding has already happened.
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

public class RegistertwoActivity_ViewBinding implements Unbinder {
  public RegistertwoActivity target;

  @UiThread
  public RegistertwoActivity_ViewBinding(RegistertwoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field, taken from the description
    // string, if the id is absent or the view has another type.
    target.fuxingbianhaotext = Utils.findRequiredViewAsType(source, R.id.fuxingbianhaotext, "field 'fuxingbianhaotext'", TextView.class);
    target.fuxingmingzitext = Utils.findRequiredViewAsType(source, R.id.fuxingmingzitext, "field 'fuxingmingzitext'", TextView.class);
    target.phonetext = Utils.findRequiredViewAsType(source, R.id.phonetext, "field 'phonetext'", TextView.class);
    target.codetext = Utils.findRequiredViewAsType(source, R.id.codetext, "field 'codetext'", TextView.class);
    target.getcodetext = Utils.findRequiredViewAsType(source, R.id.getcodetext, "field 'getcodetext'", TextView.class);
    target.pwdtext = Utils.findRequiredViewAsType(source, R.id.pwdtext, "field 'pwdtext'", TextView.class);
    target.fuxingguanxitext = Utils.findRequiredViewAsType(source, R.id.fuxingguanxitext, "field 'fuxingguanxitext'", TextView.class);
    target.pwdtwotext = Utils.findRequiredViewAsType(source, R.id.pwdtwotext, "field 'pwdtwotext'", TextView.class);
    target.xieyitext = Utils.findRequiredViewAsType(source, R.id.xieyitext, "field 'xieyitext'", TextView.class);
    target.submittext = Utils.findRequiredViewAsType(source, R.id.submittext, "field 'submittext'", TextView.class);
    target.takeheadimage = Utils.findRequiredViewAsType(source, R.id.take_head_image, "field 'takeheadimage'", ImageView.class);
    target.agreeImage = Utils.findRequiredViewAsType(source, R.id.agreeImage, "field 'agreeImage'", ImageView.class);
    target.nametext = Utils.findRequiredViewAsType(source, R.id.nametext, "field 'nametext'", EditText.class);
    target.sextext = Utils.findRequiredViewAsType(source, R.id.sextext, "field 'sextext'", EditText.class);
    target.idcardtext = Utils.findRequiredViewAsType(source, R.id.idcardtext, "field 'idcardtext'", EditText.class);
    target.adrsstext = Utils.findRequiredViewAsType(source, R.id.adrsstext, "field 'adrsstext'", EditText.class);
    target.fuxingqujiantext = Utils.findRequiredViewAsType(source, R.id.fuxingqujiantext, "field 'fuxingqujiantext'", TextView.class);
    target.yinsizhengce = Utils.findRequiredViewAsType(source, R.id.yinsizhengce, "field 'yinsizhengce'", TextView.class);
    target.guanxizhengming = Utils.findRequiredViewAsType(source, R.id.guanxizhengming, "field 'guanxizhengming'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this one, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegistertwoActivity target = this.target;
    // A second call finds target already null and throws, so unbinding happens at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding released before its fields are nulled.
    this.target = null;

    // Each field set in the constructor is nulled here. A view field added to one list must be
    // added to the other.
    target.fuxingbianhaotext = null;
    target.fuxingmingzitext = null;
    target.phonetext = null;
    target.codetext = null;
    target.getcodetext = null;
    target.pwdtext = null;
    target.fuxingguanxitext = null;
    target.pwdtwotext = null;
    target.xieyitext = null;
    target.submittext = null;
    target.takeheadimage = null;
    target.agreeImage = null;
    target.nametext = null;
    target.sextext = null;
    target.idcardtext = null;
    target.adrsstext = null;
    target.fuxingqujiantext = null;
    target.yinsizhengce = null;
    target.guanxizhengming = null;
  }
}
