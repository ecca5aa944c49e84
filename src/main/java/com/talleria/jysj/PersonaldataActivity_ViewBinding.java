/*
 * Connects PersonaldataActivity's view fields to the views found under a given root view, and
 * later clears them, in the Butter Knife Unbinder pattern. The constructor fills every field at
 * once. unbind() nulls the same fields so the activity no longer holds its views.
 */
package com.talleria.jysj;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonaldataActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which uses null here to detect a second call.
     */
    public PersonaldataActivity target;

    @UiThread
    public PersonaldataActivity_ViewBinding(PersonaldataActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is absent from
        // source or the view has another type, so a layout missing any of these ids fails here at
        // construction.
        target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
        target.guanxi = Utils.findRequiredViewAsType(source, R.id.guanxi, "field 'guanxi'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", TextView.class);
        target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", TextView.class);
        target.submittext = Utils.findRequiredViewAsType(source, R.id.submittext, "field 'submittext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonaldataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call throws instead of working on a target that
        // was already released.
        this.target = null;

        target.profile_image = null;
        target.name = null;
        target.sex = null;
        target.guanxi = null;
        target.phone = null;
        target.idcard = null;
        target.dizhi = null;
        target.submittext = null;
    }
}
