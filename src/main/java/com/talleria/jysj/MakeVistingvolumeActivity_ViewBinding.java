/*
 * Binds 31 views of MakeVistingvolumeActivity by id onto its fields, and clears them again. The
 * constructor looks up each id in the source view with findRequiredViewAsType and assigns the
 * typed result to the matching field on the target. unbind drops the target reference first and
 * then sets every bound field to null. The activity must be bound before it touches these fields,
 * and unbind may run at most once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class MakeVistingvolumeActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the binding as cleared.
   */
  public MakeVistingvolumeActivity target;

  @UiThread
  public MakeVistingvolumeActivity_ViewBinding(MakeVistingvolumeActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the IllegalStateException thrown when an id is missing or
    // the view is of another type. Here the expected type is the hdodenhof CircleImageView.
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.fxname = Utils.findRequiredViewAsType(source, R.id.fxname, "field 'fxname'", TextView.class);
    target.fxnumber = Utils.findRequiredViewAsType(source, R.id.fxnumber, "field 'fxnumber'", TextView.class);
    target.fxqujian = Utils.findRequiredViewAsType(source, R.id.fxqujian, "field 'fxqujian'", TextView.class);
    // Three parallel rows, suffixed 1 to 3, each bind a head image, a name, a jiashu_gx view and a
    // jiashu_shoujihao view. Field names differ from the ids: for example, jiashuguanxi1 comes
    // from id jiashu_gx1, so search by id when changing the layout.
    target.jiashuhead1 = Utils.findRequiredViewAsType(source, R.id.jiashu_head1, "field 'jiashuhead1'", ImageView.class);
    target.jiashuname1 = Utils.findRequiredViewAsType(source, R.id.jiashu_name1, "field 'jiashuname1'", TextView.class);
    target.jiashuguanxi1 = Utils.findRequiredViewAsType(source, R.id.jiashu_gx1, "field 'jiashuguanxi1'", TextView.class);
    target.jiashushoujihao1 = Utils.findRequiredViewAsType(source, R.id.jiashu_shoujihao1, "field 'jiashushoujihao1'", TextView.class);
    target.jiashuhead2 = Utils.findRequiredViewAsType(source, R.id.jiashu_head2, "field 'jiashuhead2'", ImageView.class);
    target.jiashuname2 = Utils.findRequiredViewAsType(source, R.id.jiashu_name2, "field 'jiashuname2'", TextView.class);
    target.jiashuguanxi2 = Utils.findRequiredViewAsType(source, R.id.jiashu_gx2, "field 'jiashuguanxi2'", TextView.class);
    target.jiashushoujihao2 = Utils.findRequiredViewAsType(source, R.id.jiashu_shoujihao2, "field 'jiashushoujihao2'", TextView.class);
    target.jiashuhead3 = Utils.findRequiredViewAsType(source, R.id.jiashu_head3, "field 'jiashuhead3'", ImageView.class);
    target.jiashuname3 = Utils.findRequiredViewAsType(source, R.id.jiashu_name3, "field 'jiashuname3'", TextView.class);
    target.jiashuguanxi3 = Utils.findRequiredViewAsType(source, R.id.jiashu_gx3, "field 'jiashuguanxi3'", TextView.class);
    target.jiashushoujihao3 = Utils.findRequiredViewAsType(source, R.id.jiashu_shoujihao3, "field 'jiashushoujihao3'", TextView.class);
    // The three row containers are bound from 3 down to 1; each lookup stands alone, so the order
    // has no effect.
    target.jiashulayout3 = Utils.findRequiredViewAsType(source, R.id.jiashu_layout3, "field 'jiashulayout3'", LinearLayout.class);
    target.jiashulayout2 = Utils.findRequiredViewAsType(source, R.id.jiashu_layout2, "field 'jiashulayout2'", LinearLayout.class);
    target.jiashulayout1 = Utils.findRequiredViewAsType(source, R.id.jiashu_layout1, "field 'jiashulayout1'", LinearLayout.class);
    // The yuyue fields, the submit text, phone and jiashunum are all TextViews bound under ids
    // that match their field names.
    target.yuyuedidian = Utils.findRequiredViewAsType(source, R.id.yuyuedidian, "field 'yuyuedidian'", TextView.class);
    target.yuyueshijian = Utils.findRequiredViewAsType(source, R.id.yuyueshijian, "field 'yuyueshijian'", TextView.class);
    target.yuyuejine = Utils.findRequiredViewAsType(source, R.id.yuyuejine, "field 'yuyuejine'", TextView.class);
    target.submittext = Utils.findRequiredViewAsType(source, R.id.submittext, "field 'submittext'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.jiashunum = Utils.findRequiredViewAsType(source, R.id.jiashunum, "field 'jiashunum'", TextView.class);
    // oldcodetext is the only EditText in this binding; getoldcodetext beside it is a TextView.
    target.oldcodetext = Utils.findRequiredViewAsType(source, R.id.oldcodetext, "field 'oldcodetext'", EditText.class);
    target.getoldcodetext = Utils.findRequiredViewAsType(source, R.id.getoldcodetext, "field 'getoldcodetext'", TextView.class);
    target.bencijine = Utils.findRequiredViewAsType(source, R.id.bencijine, "field 'bencijine'", TextView.class);
    target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", TextView.class);
    // The ids huaqian_layout and juan_layout map to fields without the underscore.
    target.huaqianlayout = Utils.findRequiredViewAsType(source, R.id.huaqian_layout, "field 'huaqianlayout'", LinearLayout.class);
    target.juanlayout = Utils.findRequiredViewAsType(source, R.id.juan_layout, "field 'juanlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeVistingvolumeActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared through the local copy before the fields are nulled.
    this.target = null;

    // Nulling each field releases the activity's hold on the views after unbinding.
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
    target.phone = null;
    target.jiashunum = null;
    target.oldcodetext = null;
    target.getoldcodetext = null;
    target.bencijine = null;
    target.yue = null;
    target.huaqianlayout = null;
    target.juanlayout = null;
  }
}
