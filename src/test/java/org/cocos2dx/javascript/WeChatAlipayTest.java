/*
 * Robolectric tests of AppActivity's WeChat and Alipay calls, run against packages installed in
 * the shadow package manager. Where a call needs an app, the app is installed before start(). The
 * tests then read the intent the call started, or send a reply back through the SDK's own entry
 * activity and check the script call it leads to.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.BiTeBiWK.www.wxapi.WXEntryActivity;
import com.alipay.sdk.app.AlipayResultActivity;
import com.alipay.sdk.app.OpenAuthTask;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WeChatAlipayTest {
    private AppActivity activity;

    private void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Installs a package that the SDKs take for the named app. */
    private static void install(String packageName, Signature signature, int versionCode, Bundle metaData) {
        // A minimal PackageInfo: name, version code, a single signature and the application's
        // metadata.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.signatures = new Signature[]{signature};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.metaData = metaData;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** WeChat, signed as the WeChat SDK expects, supporting the given OpenSDK version. */
    private static void installWeChat(int openSdkVersion) throws Exception {
        // Reads the SDK's private WX_APP_SIGNATURE, so the installed WeChat carries the signature
        // the SDK compares against.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        Bundle metaData = new Bundle();
        // The OpenSDK version this WeChat reports; checkVersionValid is judged against it.
        metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", openSdkVersion);
        install("com.tencent.mm", new Signature((String) signature.get(null)), 1, metaData);
    }

    /** The request that the last call started WeChat with. */
    private Bundle sentToWeChat() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails unless the last started activity is in WeChat's package.
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return intent.getExtras();
    }

    @Test
    public void withoutWeChatLoginSendsNothingAndTheVersionIsNotValid() {
        start();
        AppActivity.wxLogin();
        // With WeChat missing, no intent leaves the app.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(AppActivity.checkVersionValid());
    }

    @Test
    public void wxLoginSendsAnAuthRequestToWeChat() throws Exception {
        installWeChat(654314752);
        start();
        AppActivity.wxLogin();
        // Rebuilds the request from the intent's extras to read its scope.
        SendAuth.Req req = new SendAuth.Req(sentToWeChat());
        assertEquals("snsapi_userinfo", req.scope);
    }

    @Test
    public void wxShareSendsAnImageAndTheMiniProgramGoesToAChat() throws Exception {
        installWeChat(654314752);
        start();
        AppActivity.wxShare(SendMessageToWX.Req.WXSceneTimeline);
        SendMessageToWX.Req image = new SendMessageToWX.Req(sentToWeChat());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, image.scene);
        assertTrue(image.message.mediaObject instanceof WXImageObject);

        // With argument 0 the mini-program share goes to a chat, not to the timeline.
        AppActivity.wxShare_xiaochengxv(0);
        SendMessageToWX.Req mini = new SendMessageToWX.Req(sentToWeChat());
        assertEquals(SendMessageToWX.Req.WXSceneSession, mini.scene);
        assertTrue(mini.message.mediaObject instanceof WXMiniProgramObject);
    }

    @Test
    public void checkVersionValidFollowsTheInstalledWeChat() throws Exception {
        installWeChat(654314752);
        start();
        // 654314752 passes and one less fails, so the check is read afresh on each call and its
        // bound sits exactly at 654314752.
        assertTrue(AppActivity.checkVersionValid());
        installWeChat(654314751);
        assertFalse(AppActivity.checkVersionValid());
    }

    @Test
    public void aLoginReplyHandsTheCodeToScriptAndKeepsTheOpenId() throws Exception {
        start();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "C1";
        resp.openId = "o1";
        Bundle reply = new Bundle();
        resp.toBundle(reply);
        // The response fields plus a wx_token_key entry make up the reply bundle.
        reply.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.bundle = reply;
        // Starts an activity in this app's package that carries the reply; that intent is then
        // used to create WXEntryActivity.
        MMessageActV2.send(activity, args);

        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(activity).getNextStartedActivity()).create();
        // onCreate passed the reply through wx_api, so the code reached script and the openId was
        // stored.
        assertEquals("cc.Api_android.saveWXInfo(\"C1\");", AppActivityTest.scripts().get(0));
        assertEquals("o1", ApiConstant.user_info.getString("openid"));
    }

    @Test
    public void openAuthSchemeStartsAlipaySignInAndHandsTheAuthCodeToScript() throws Exception {
        // Alipay, recent enough for its sign-in; the SDK takes a signature that is no certificate as unknown, not as wrong
        install("com.eg.android.AlipayGphone", new Signature("00"), 200, null);
        OpenAuthTask.f = -1;
        start();
        // Lets the work that start-up posts run for 10 seconds first.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppActivity.openAuthScheme();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.eg.android.AlipayGphone", signIn.getPackage());
        // The payload query parameter is Base64 JSON; once URL-decoded, its mqpURL must contain
        // app_id set to ApiConstant.app_id, followed by more parameters.
        JSONObject payload = new JSONObject(new String(Base64.decode(signIn.getData().getQueryParameter("payload"), Base64.DEFAULT)));
        assertTrue(Uri.decode(payload.getString("mqpURL")).contains("app_id=" + ApiConstant.app_id + "&"));

        // Alipay answers through the SDK's result activity
        Bundle result = new Bundle();
        result.putString("auth_code", "A1");
        // The session taken from the payload goes back with the result, tying the answer to this
        // sign-in.
        Intent answer = new Intent(activity, AlipayResultActivity.class)
                .putExtra("session", payload.getString("session")).putExtra("result", result);
        Robolectric.buildActivity(AlipayResultActivity.class, answer).create();
        // Runs the main looper so the result can reach script before the check.
        shadowOf(getMainLooper()).idle();
        assertEquals("cc.Api_android.saveZFBInfo(\"A1\");", AppActivityTest.scripts().get(0));
    }
}
