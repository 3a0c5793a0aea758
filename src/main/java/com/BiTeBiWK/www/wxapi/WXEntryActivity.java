/*
 * Takes each intent WeChat sends this activity, whether it starts the activity or arrives while it
 * is open, and passes it to the shared wx_api, which answers through onResp. The activity finishes
 * straight after, so no screen is ever shown. The openId of any reply is stored in
 * ApiConstant.user_info, and only the code of a successful login is passed on to
 * cc.Api_android.saveWXInfo.
 */
package com.BiTeBiWK.www.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.ApiConstant;
import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;

/** Where the WeChat app delivers its replies: a login's code goes on to script. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // wx_api is set by AppActivity.regToWx, so AppActivity must have registered with WeChat
        // before a reply arrives.
        ApiConstant.wx_api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest reply.
        setIntent(intent);
        ApiConstant.wx_api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        // The openId is kept whenever it is present, even on a failed or cancelled reply.
        if (resp.openId != null) {
            try {
                ApiConstant.user_info.put("openid", resp.openId);
            } catch (JSONException e) {
                Log.e("WXEntryActivity", e.toString());
            }
        }
        // Share replies and failed or cancelled logins stop here.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            AppActivity.callTsFunction("cc.Api_android", "saveWXInfo", ((SendAuth.Resp) resp).code);
        }
    }
}
