/*
 * Binds RegisterActivity's image, text-entry, label and layout fields to views under a root view,
 * and clears them again in unbind(). Every lookup is required, so construction needs a layout that
 * holds all the listed ids with matching view types. unbind() may run only once, because after it
 * the target reference is gone and a second call throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind(); null marks the bindings as cleared.
     */
    public RegisterActivity target;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when its id is missing from source or
        // the view has a different class, so any layout change to these ids must keep their types.
        target.idcardpimage = Utils.findRequiredViewAsType(source, R.id.idcardpimage, "field 'idcardpimage'", ImageView.class);
        target.idcardnimage = Utils.findRequiredViewAsType(source, R.id.idcardnimage, "field 'idcardnimage'", ImageView.class);
        target.fuxingbianhaotext = Utils.findRequiredViewAsType(source, R.id.fuxingbianhaotext, "field 'fuxingbianhaotext'", EditText.class);
        target.fuxingmingzitext = Utils.findRequiredViewAsType(source, R.id.fuxingmingzitext, "field 'fuxingmingzitext'", EditText.class);
        target.phonetext = Utils.findRequiredViewAsType(source, R.id.phonetext, "field 'phonetext'", EditText.class);
        target.codetext = Utils.findRequiredViewAsType(source, R.id.codetext, "field 'codetext'", EditText.class);
        target.getcodetext = Utils.findRequiredViewAsType(source, R.id.getcodetext, "field 'getcodetext'", TextView.class);
        target.pwdtext = Utils.findRequiredViewAsType(source, R.id.pwdtext, "field 'pwdtext'", EditText.class);
        target.fuxingguanxitext = Utils.findRequiredViewAsType(source, R.id.fuxingguanxitext, "field 'fuxingguanxitext'", TextView.class);
        target.pwdtwotext = Utils.findRequiredViewAsType(source, R.id.pwdtwotext, "field 'pwdtwotext'", EditText.class);
        target.lookimage = Utils.findRequiredViewAsType(source, R.id.lookimage, "field 'lookimage'", ImageView.class);
        target.submittext = Utils.findRequiredViewAsType(source, R.id.submittext, "field 'submittext'", TextView.class);
        target.xieyitext = Utils.findRequiredViewAsType(source, R.id.xieyitext, "field 'xieyitext'", TextView.class);
        target.yinsizhengce = Utils.findRequiredViewAsType(source, R.id.yinsizhengce, "field 'yinsizhengce'", TextView.class);
        target.takeheadimage = Utils.findRequiredViewAsType(source, R.id.takeheadimage, "field 'takeheadimage'", ImageView.class);
        // The id agree_chk_box differs from the field name agreeImage; the description string uses
        // the field name, so an error message names agreeImage.
        target.agreeImage = Utils.findRequiredViewAsType(source, R.id.agree_chk_box, "field 'agreeImage'", ImageView.class);
        // Bound as a LinearLayout, unlike the image and text fields around it.
        target.guanxizhengming = Utils.findRequiredViewAsType(source, R.id.guanxizhengming, "field 'guanxizhengming'", LinearLayout.class);
        target.wenhao = Utils.findRequiredViewAsType(source, R.id.wenhao, "field 'wenhao'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a second call fails at the check above instead
        // of acting on a released target.
        this.target = null;

        target.idcardpimage = null;
        target.idcardnimage = null;
        target.fuxingbianhaotext = null;
        target.fuxingmingzitext = null;
        target.phonetext = null;
        target.codetext = null;
        target.getcodetext = null;
        target.pwdtext = null;
        target.fuxingguanxitext = null;
        target.pwdtwotext = null;
        target.lookimage = null;
        target.submittext = null;
        target.xieyitext = null;
        target.yinsizhengce = null;
        target.takeheadimage = null;
        target.agreeImage = null;
        target.guanxizhengming = null;
        target.wenhao = null;
    }
}
