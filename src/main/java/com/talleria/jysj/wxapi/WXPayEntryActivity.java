/*
 * Receives WeChat Pay results. The WeChat SDK handle is built with the app id from
 * UserInformationBean and given the launching intent, which leads to a call to onResp. A success
 * code posts a WeixinBean on the default EventBus. A cancel or any other code opens
 * PayfailedActivity with a message, and every path finishes this screen.
 */
package com.talleria.jysj.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.talleria.jysj.BaseActivity;
import com.talleria.jysj.PayfailedActivity;
import com.talleria.jysj.bean.UserInformationBean;
import com.talleria.jysj.bean.WeixinBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 *微信支付结果回调页面
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	
	public IWXAPI wxApi;
	
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// wxApi is set here so that onNewIntent can reuse it; handleIntent dispatches the
			// intent to onReq or onResp on this activity.
			wxApi = WXAPIFactory.createWXAPI(this, new UserInformationBean().getWXAPPID());
	        wxApi.handleIntent(getIntent(), this);
		}
		
	    @Override
	    public void onNewIntent(Intent intent) {
	        super.onNewIntent(intent);
	        // setIntent makes later getIntent calls return this newest intent instead of the one
	        // that created the activity.
	        setIntent(intent);
	        wxApi.handleIntent(intent, this);
	    }

	    @Override
	    public void onReq(BaseReq req) {
	    }

	    @Override
	    public void onResp(BaseResp resp) {
	        // Responses to any command other than payment just close the screen.
	        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
	            switch (resp.errCode){
	                case 0: 
	                	WeixinBean pay_bean = new WeixinBean();
						// A newly constructed WeixinBean is posted, so subscribers to that type
						// learn of the successful payment from its arrival.
						EventBus.getDefault().post(pay_bean);
	                    finish();
	                   break;
	               
	                // Code -2 is the cancel case; the failure screen receives the cancel text
	                // under the "msg" extra.
	                case -2://您已取消付款
	                	Intent intent_failed = new Intent(this,PayfailedActivity.class);
						String result="您已取消付款";
						intent_failed.putExtra("msg",result);
						startActivity(intent_failed);
						Toast.makeText(WXPayEntryActivity.this, "您已取消付款!",Toast.LENGTH_SHORT).show();
						finish();
	                    break;

	                // Every code other than 0 and -2 lands here and shows the parameter-error text
	                // on the failure screen.
	                default://参数错误
	                	Intent intent_default = new Intent(this,PayfailedActivity.class);
						String result1="参数错误";
						intent_default.putExtra("msg",result1);
						startActivity(intent_default);
	                    Toast.makeText(WXPayEntryActivity.this, "参数错误",Toast.LENGTH_SHORT).show();
	                    finish();
	                    break;
	            }
	        }else {
	            finish();
	        }
	    }
}
