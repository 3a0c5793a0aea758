package org.cocos2dx.javascript;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONObject;

/**
 * Ids and keys of the services that AppActivity calls (placeholders, to be replaced by the
 * app's own), and the state that AppActivity and WXEntryActivity share.
 */
public class ApiConstant {
    // Umeng app key and channel
    public static final String umId = "YOUR_UMENG_APP_KEY";
    public static final String qvDao = "YOUR_CHANNEL";
    // Alipay app id
    public static final String app_id = "YOUR_ALIPAY_APP_ID";
    // Ad slot ids: two reward videos, and one id for each of the three interstitial and banner slots
    public static final String video_1 = "YOUR_VIDEO_ID_1";
    public static final String video_2 = "YOUR_VIDEO_ID_2";
    public static final String[] chaPingList = {"YOUR_CHAPING_ID_1", "YOUR_CHAPING_ID_2", "YOUR_CHAPING_ID_3"};
    public static final String[] bannerList = {"YOUR_BANNER_ID_1", "YOUR_BANNER_ID_2", "YOUR_BANNER_ID_3"};
    public static final String xinXiLiu = "YOUR_XINXILIU_ID";

    // set by AppActivity.regToWx
    public static IWXAPI wx_api;
    // the WeChat user, "openid" kept by WXEntryActivity
    public static JSONObject user_info = new JSONObject();
}
