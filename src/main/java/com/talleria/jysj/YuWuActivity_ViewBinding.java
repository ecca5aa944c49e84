/*
 * Wires fifteen TextView fields of a YuWuActivity to views looked up by id under a root view, and
 * later clears those fields again. The constructor does every lookup up front, so a layout that
 * lacks any of the ids, or holds a different view type there, fails when binding happens rather
 * than on first use. unbind reverses that work and may run only once per binding object.
 */
package com.talleria.jysj;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class YuWuActivity_ViewBinding implements Unbinder {
  /**
   * Kept only between construction and unbind; unbind sets it to null, which is how a second call
   * is detected.
   */
  public YuWuActivity target;

  @UiThread
  public YuWuActivity_ViewBinding(YuWuActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is absent or the view
    // found is not a TextView.
    target.fxname = Utils.findRequiredViewAsType(source, R.id.fxname, "field 'fxname'", TextView.class);
    target.suozaiqujian = Utils.findRequiredViewAsType(source, R.id.suozaiqujian, "field 'suozaiqujian'", TextView.class);
    target.zuiming = Utils.findRequiredViewAsType(source, R.id.zuiming, "field 'zuiming'", TextView.class);
    target.yuanpanxingqi = Utils.findRequiredViewAsType(source, R.id.yuanpanxingqi, "field 'yuanpanxingqi'", TextView.class);
    target.xianxingqi = Utils.findRequiredViewAsType(source, R.id.xianxingqi, "field 'xianxingqi'", TextView.class);
    target.xingqizhi = Utils.findRequiredViewAsType(source, R.id.xingqizhi, "field 'xingqizhi'", TextView.class);
    target.shifouleifan = Utils.findRequiredViewAsType(source, R.id.shifouleifan, "field 'shifouleifan'", TextView.class);
    target.shifouyouqianke = Utils.findRequiredViewAsType(source, R.id.shifouyouqianke, "field 'shifouyouqianke'", TextView.class);
    target.fajin = Utils.findRequiredViewAsType(source, R.id.fajin, "field 'fajin'", TextView.class);
    target.jiaonaqingkuang = Utils.findRequiredViewAsType(source, R.id.jiaonaqingkuang, "field 'jiaonaqingkuang'", TextView.class);
    target.zhanghuming = Utils.findRequiredViewAsType(source, R.id.zhanghuming, "field 'zhanghuming'", TextView.class);
    target.yinhangkahao = Utils.findRequiredViewAsType(source, R.id.yinhangkahao, "field 'yinhangkahao'", TextView.class);
    target.laoruocanleibie = Utils.findRequiredViewAsType(source, R.id.laoruocanleibie, "field 'laoruocanleibie'", TextView.class);
    target.dengjiriqi = Utils.findRequiredViewAsType(source, R.id.dengjiriqi, "field 'dengjiriqi'", TextView.class);
    target.qingkuang = Utils.findRequiredViewAsType(source, R.id.qingkuang, "field 'qingkuang'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuWuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the activity's fields, so a repeat call stops at the check above
    // instead of touching the activity again.
    this.target = null;

    // Dropping every view reference lets the activity outlive its views without still holding
    // them.
    target.fxname = null;
    target.suozaiqujian = null;
    target.zuiming = null;
    target.yuanpanxingqi = null;
    target.xianxingqi = null;
    target.xingqizhi = null;
    target.shifouleifan = null;
    target.shifouyouqianke = null;
    target.fajin = null;
    target.jiaonaqingkuang = null;
    target.zhanghuming = null;
    target.yinhangkahao = null;
    target.laoruocanleibie = null;
    target.dengjiriqi = null;
    target.qingkuang = null;
  }
}
