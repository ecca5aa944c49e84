/*
 * Connects the seven annotated views of the family member detail screen to their fields by id, and
 * clears those fields again on unbind.
 */
package com.talleria.jysj;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyfamilymembersDetailsActivity_ViewBinding implements Unbinder {
    public MyfamilymembersDetailsActivity target;

    @UiThread
    public MyfamilymembersDetailsActivity_ViewBinding(MyfamilymembersDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // field name appears in that error.
        target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
        target.guanxi = Utils.findRequiredViewAsType(source, R.id.guanxi, "field 'guanxi'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", TextView.class);
        target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run only once. target is set to null first, so a second call hits the
        // IllegalStateException.
        MyfamilymembersDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are set to null so the activity keeps no view references after unbinding.
        target.profile_image = null;
        target.name = null;
        target.sex = null;
        target.guanxi = null;
        target.phone = null;
        target.idcard = null;
        target.dizhi = null;
    }
}
