/*
 * Connects the Cocos2d-x game's script side to Android features: ad loading and display through
 * the ad SDK, WeChat login and share, Alipay account authorization, app launching, clipboard,
 * vibration and device info. The static methods read static state that onCreate fills in, so app,
 * mTTAdNative, mExpressContainer and the WeChat handle must be set before they run. Ad work is
 * posted to the UI thread. Each ad kind is loaded, stored, rendered and then shown, and a close,
 * dismiss or dislike destroys it and loads a new one. Results go back to script as JavaScript
 * evaluated on the GL thread through callTsFunction.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.BiTeBiWK.www.R;
import com.alipay.sdk.app.OpenAuthTask;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate only when this activity is the task root. Most static methods here
     * dereference it, so calling them before that point throws a NullPointerException.
     */
    private static AppActivity app;
    /**
     * Two reward video slots, so one can be shown while the other is still loading. Each is set
     * when its load succeeds and nulled by VideoShow once shown.
     */
    private static TTRewardVideoAd mttRewardVideoAd_1;
    private static TTRewardVideoAd mttRewardVideoAd_2;
    private static TTAdNative mTTAdNative;
    /**
     * Three slots, but loadChaPing and showChaPing only pass index 0, so only that slot is ever
     * filled. deleteChaPing takes its slot from the ad's own listener.
     */
    private static TTNativeExpressAd[] mTTAd_chaPing = {null, null, null};
    /**
     * Same layout as the chaPing array; only index 0 is loaded, shown or removed.
     */
    private static TTNativeExpressAd[] mTTAd_banner = {null, null, null};
    /**
     * Bottom-aligned container shared by the banner and the xinXiLiu view. Each render success
     * empties it first, so only one of the two is on screen at a time.
     */
    private static FrameLayout mExpressContainer;
    private static final String _VideoId_1 = ApiConstant.video_1;
    private static final String _VideoId_2 = ApiConstant.video_2;
    /**
     * Ready flags. They are set only once the video has been cached locally, not when the ad
     * object arrives, and VideoShow checks them before showing.
     */
    private static boolean _VideoIsLoadOver_1 = false;
    private static boolean _VideoIsLoadOver_2 = false;
    /**
     * In-flight flags, true from the request until its callback. While a flag is true, load and
     * show for that slot do nothing.
     */
    private static boolean[] _ChaPingIsLoad = {false, false, false};
    private static boolean[] _BannerIsLoad = {false, false, false};
    /**
     * When true, VideoLoad also passes a 500x500 dp express size in the slot.
     */
    private static boolean mIsExpress = false;
    private static int showADVNumber = 1;
    private static TTNativeExpressAd xinXiLiu;
    /**
     * Time the current xinXiLiu ad finished loading; it is used only to log how long it took until
     * the ad rendered.
     */
    private static long startTime = 0;
    /**
     * Set on the first active-download event and never cleared, so the downloading toast appears
     * once per process.
     */
    private static boolean mHasShowDownloadActive = false;
    /**
     * In-flight flag for the single xinXiLiu request, in the same role as the arrays above.
     */
    private static boolean _xinXiLiuIsLoad = false;
    // A load that failed with a code that may pass later (no fill, network) is made again after this delay.
    private static final long AD_RETRY_DELAY_MS = 30 * 1000;
    /**
     * Bound to the main looper, so delayed reloads run on the UI thread like the runOnUiThread
     * work. onDestroy clears its queue.
     */
    private static final Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so that onDestroy can unregister the same receiver that regToWx registered.
     */
    private BroadcastReceiver receiver;

    /**
     * Sets up the shared static state in this order: SDK wrapper, app, analytics, ad client, ad
     * container, then WeChat registration. The container is a full-size RelativeLayout added over
     * the game view, with a FrameLayout pinned to its bottom at wrap-content height.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // An instance that is not the root of its task stops right after super and leaves the
        // static state of the root instance untouched. onDestroy checks the same condition.
        if (!isTaskRoot())
        {
            return;
        }
        SDKWrapper.getInstance().init(this);
        // Must come before regToWx and any ad call, because they read app.
        app = this;
        /**
         * 初始化友盟统计
         **/
        UMConfigure.init(this, ApiConstant.umId, ApiConstant.qvDao, UMConfigure.DEVICE_TYPE_PHONE,"");
        //选用AUTO页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //支持在子进程中统计自定义事件
        UMConfigure.setProcessEvent(true);


        // mTTAdNative must exist before initADV runs. VideoLoad, jiaZaiBanner, jiaZaiChaPing and
        // loadExpressAd all call it without a null check.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        RelativeLayout mRelativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams mRelativeLayoutParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        addContentView(mRelativeLayout, mRelativeLayoutParams);
        mExpressContainer = new FrameLayout(this);
        RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRelativeLayout.addView(mExpressContainer, bannerLayoutParams);

        //分享注册微信id
        regToWx();
    }
    /**
     * Builds a call such as cc.Api_android.logString("msg"); with the message escaped into a
     * double-quoted JS string, then evaluates it on the GL thread. A null message becomes the text
     * null inside the quotes, because escapeJsString returns null and String.format prints it as
     * null.
     */
    public static void callTsFunction(final String callCls, final String function, final String message){
        final String format = "%s.%s(\"%s\");";
        final String eval = String.format(format, callCls, function, escapeJsString(message));
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(eval);
            }
        });
    }
    // 转义后放入 JS 双引号字符串
    private static String escapeJsString(String s) {
        if (s == null) {
            return null;
        }
        // Backslashes are doubled first; escaping quotes first would then double the backslashes
        // just added. Example: a"b\c becomes a\"b\\c, which JS reads back as a"b\c.
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }
    /**
     * Inserts the message unescaped and unquoted, so the caller must pass a complete JS
     * expression, such as an object literal or an already quoted string. A message of {"a":1}
     * gives callCls.function({"a":1});.
     */
    public static void callTsFunction_info(final String callCls, final String function, final String message){
        final String format = "%s.%s(%s);";
        final String eval = String.format(format, callCls, function, message);
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(eval);
            }
        });
    }
    //唯一标识码、手机系统、手机系统版本号、IP地址、主板、品牌、硬件、序列号。
    public static String getHandsetInfo(){
        // Eight fields in a fixed order. Because of join, the result ends with a trailing comma,
        // as in id,Android,version,ip,board,brand,hardware,serial, with the real values.
        String[] handsetInfos = {
                DeviceInfoUtils.getDeviceId_3dm(app),
                "Android",
                Build.VERSION.RELEASE,
                DeviceInfoUtils.getIPAddress(app),
                Build.BOARD,
                Build.BRAND,
                Build.HARDWARE,
                Build.SERIAL
        };
        return join(handsetInfos,",");
    }
    /**
     * Appends mark after every element, the last one included. {"a","b"} with "," gives "a,b,",
     * and an empty array gives "".
     */
    public static String join(String[] str,String mark){
        String rs="";
        int i=0,len=str.length;
        while(i<len){
            rs+=str[i]+mark;
            i++;
        }
        return rs;
    }
    /* 打开WX */
    public static void openWX() {
        // saveImg runs first, on the calling thread, so the share image exists before the other
        // app is launched.
        saveImg();
        try {
            // getLaunchIntentForPackage returns null when the package is not installed.
            // startActivity then throws, and the catch only prints the trace, so script is not
            // told.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            app.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /* 打开QQ */
    public static void openQQ() {
        // Same steps as openWX, with a different package name.
        saveImg();
        try {
            Intent intent = app.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
            app.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /* 打开WB */
    public static void openWB() {
        // Same steps as openWX, with a different package name.
        saveImg();
        try {
            Intent intent = app.getPackageManager().getLaunchIntentForPackage("com.sina.weibo");
            app.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /* 分享口令 */
    private static  String _shareCode="";
    /**
     * Stores the text that saveImg draws. It stays empty until script sets it, and each openWX,
     * openQQ or openWB call uses the latest value.
     */
    public static void setShareCode(String code){
        _shareCode=code;
    }
    /* 保存图片 */
    private static void saveImg() {
        // Runs on the caller's thread rather than being posted, so drawing finishes before the
        // launch intent is sent.
        ImageUtil.inputTxtToImg(app,_shareCode);
    }
    /**
     * 复制分享码到剪切板
     */
    public static void copyString(String outWord){
        // Replaces the whole primary clip; the label is not part of the copied text.
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", outWord);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * 初始化并加载各类广告
     */
    public static void initADV(final int number) {
        // Posted to the UI thread; starts both reward video loads and the chaPing, banner and
        // xinXiLiu loads. Those last three skip themselves when their ad is already held or in
        // flight. VideoLoad has no such check, so each call sends two new video requests.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showADVNumber=number;
                VideoLoad(_VideoId_1,1);
                VideoLoad(_VideoId_2,2);
                loadChaPing();
                loadBanner();
                loadXinXiLiu();
            }
        });
    }
    /**
     * 展示视频广告
     */
    public static void VideoShow() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A slot whose ad object is missing is requested again first. A slot whose ad has
                // arrived but is not yet cached keeps its pending request.
                if(mttRewardVideoAd_1==null){
                    VideoLoad(_VideoId_1,1);
                }
                if(mttRewardVideoAd_2==null){
                    VideoLoad(_VideoId_2,2);
                }
                // Slot 1 is preferred, then slot 2. Showing nulls the slot and its flag so the
                // next call uses the other slot, and onAdClose reloads the one shown. Example:
                // both are ready, so the first call shows slot 1; a second call finds slot 1 null,
                // requests it, and shows slot 2.
                if (_VideoIsLoadOver_1) {
                    mttRewardVideoAd_1.showRewardVideoAd(app);
                    mttRewardVideoAd_1 = null;
                    _VideoIsLoadOver_1 = false;
                } else {
                    if(_VideoIsLoadOver_2){
                        mttRewardVideoAd_2.showRewardVideoAd(app);
                        mttRewardVideoAd_2 = null;
                        _VideoIsLoadOver_2 = false;
                    }else {
                        // Neither slot is cached, so script only gets a log message and nothing is
                        // shown.
                        callTsFunction("cc.Api_android", "logString", "视频加载未完成，请稍后再试！");
                    }
                }
            }
        });

    }
    /**
     * 销毁广告
     */
    public static void VideoDestroy() {
        // Only the static references and their ready flags are dropped, so that VideoShow does not
        // show a dropped ad. The SDK is not called.
        if (mttRewardVideoAd_1 != null) {
            // Runs on the caller's thread rather than being posted like the other ad methods. The
            // slots refill when VideoShow next finds them null.
            mttRewardVideoAd_1 = null;
            _VideoIsLoadOver_1 = false;
        }
        if (mttRewardVideoAd_2 != null) {
            mttRewardVideoAd_2 = null;
            _VideoIsLoadOver_2 = false;
        }
    }
    /**
     * Requests slot 0 at 300x450 dp only when it is neither loading nor already held, so repeated
     * calls cost one request.
     */
    public static void loadChaPing(){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!_ChaPingIsLoad[0]&&mTTAd_chaPing[0]==null){
                    jiaZaiChaPing(ApiConstant.chaPingList[0],0,300,450);
                }
            }
        });
    }
    /**
     * render() only starts rendering. The ad is displayed in onRenderSuccess of
     * bindAdListener_chaPing. Nothing happens while the slot is empty or still loading.
     */
    public static void showChaPing(){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!_ChaPingIsLoad[0]&&mTTAd_chaPing[0]!=null){
                    mTTAd_chaPing[0].render();
                }
            }
        });
    }
    /**
     * Reached from onAdDismiss. After destroying the ad, loadChaPing refills slot 0, whatever slot
     * was passed.
     */
    public static void deleteChaPing(int slot){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mTTAd_chaPing[slot] !=null){
                    mTTAd_chaPing[slot].destroy();
                    mTTAd_chaPing[slot] = null;
                    loadChaPing();
                }
            }
        });
    }
    /**
     * Requests slot 0 at 600x90 dp, with the same guard as loadChaPing.
     */
    public static void loadBanner(){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!_BannerIsLoad[0]&&mTTAd_banner[0]==null){
                    jiaZaiBanner(ApiConstant.bannerList[0],0,600,90);
                }
            }
        });
    }
    /**
     * The banner view is added to mExpressContainer in onRenderSuccess, not here.
     */
    public static void showBanner(){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!_BannerIsLoad[0]&&mTTAd_banner[0]!=null){
                    mTTAd_banner[0].render();
                }
            }
        });
    }
    public static void removeBanner(){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mTTAd_banner[0] !=null){
                    mTTAd_banner[0].destroy();
                    mTTAd_banner[0] = null;
                }
                // Empties the shared container even when no banner was held, which also removes a
                // xinXiLiu view on screen.
                mExpressContainer.removeAllViews();
                loadBanner();
            }
        });
    }
    /**
     * Same guard pattern as loadBanner, using the flag and the single xinXiLiu field.
     */
    public static void loadXinXiLiu(){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!_xinXiLiuIsLoad&&xinXiLiu==null){
                    loadExpressAd(ApiConstant.xinXiLiu);
                }
            }
        });
    }
    public static void showXinXiLiu(){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!_xinXiLiuIsLoad&&xinXiLiu!=null){
                    xinXiLiu.render();
                }
            }
        });
    }
    public static void removeXinXiLiu(){
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The container is not emptied here. loadExpressAd empties it when the reload
                // below starts.
                if(xinXiLiu !=null){
                    xinXiLiu.destroy();
                    xinXiLiu = null;
                }
                loadXinXiLiu();
            }
        });
    }
    /**
     * With customStyle true, the ad uses a DislikeDialog built from its filter words, and an ad
     * with no filter words gets no dislike handler at all. Both callers here pass false and take
     * the template path below. typeName decides which remove method runs after a reason is picked;
     * any other name only empties the container.
     */
    private static void bindDislike(TTNativeExpressAd ad,boolean customStyle,final String typeName) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(app, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();
                    if(typeName=="banner"){
                        removeBanner();
                    }else if(typeName=="xinXiLiu"){
                        removeXinXiLiu();
                    }

                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(app, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
                if(typeName=="banner"){
                    removeBanner();
                }else if(typeName=="xinXiLiu"){
                    removeXinXiLiu();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * Each call sends a new request, with no in-flight check. videoId 1 targets slot 1 and any
     * other value targets slot 2. The listener stores the ad on load and marks it ready only once
     * cached. It reloads the same codeId and slot after a close, a playback error or a retryable
     * request error.
     */
    private static void VideoLoad(final String codeId,final int videoId){
        AdSlot adSlot;
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高，单位dp
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(500  , 500)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .build();
        }
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The toast appears for every request error, retryable or not.
                ToastUtil.showToast(app, "广告请求失败错误码：" + code);
                // Codes in this set start a new request after AD_RETRY_DELAY_MS. Any other code is
                // reported to script as onVideoError.
                if (code == 20001
                        || code == 50001
                        || code == 60007
                        || (code >= -7 && code <= -3)
                        || (code >= -12 && code <= -10)
                        || (code >= 601 && code <= 612)) {

                    // The retry calls VideoLoad with the same codeId and slot. Repeated failures
                    // keep rescheduling it, one retry per failure.
                    retryHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VideoLoad(codeId,videoId);
                        }
                    }, AD_RETRY_DELAY_MS);
                }else{
                    callTsFunction("cc.Api_android", "onVideoError", "激励视频广告播放出错");
                }
            }

            @Override
            public void onRewardVideoCached() {
                // Script hears onVideoLoadOver each time either slot finishes caching, so one
                // initADV can produce two of these calls.
                callTsFunction("cc.Api_android", "onVideoLoadOver", "视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。");
                if(videoId==1){
                    _VideoIsLoadOver_1=true;
                }else{
                    _VideoIsLoadOver_2=true;
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //获取成功
                if(videoId==1){
                    // Stored before caching completes. VideoShow checks the ready flag, so this
                    // object is not shown until onRewardVideoCached.
                    mttRewardVideoAd_1 = ad;
                }else{
                    mttRewardVideoAd_2 = ad;
                }

                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        ToastUtil.showToast(app, "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        ToastUtil.showToast(app, "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // VideoShow already nulled this slot when it showed the ad; the reload
                        // below refills it.
                        ToastUtil.showToast(app, "激励视频广告关闭");
                        callTsFunction("cc.Api_android", "onVideoClose", "视频关闭回调");
                        app.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                VideoLoad(codeId,videoId);
                            }
                        });
                    }

                    @Override
                    public void onVideoComplete() {
                        ToastUtil.showToast(app, "激励视频广告播放完成");
                        // Script hears onVideoComplete from onRewardVerify alone, once a reward is verified.

                        Map<String, Object> map = new HashMap<>();
                        map.put("video", "onVideoComplete");
                        //参数一上下文，参数二事件id，参数三事件属性
                        MobclickAgent.onEventObject(app, "video_over", map);
                    }

                    @Override
                    public void onVideoError() {
                        ToastUtil.showToast(app, "激励视频广告播放出错");
                        // Script is told, and the slot is requested again. Its reference was
                        // already cleared by VideoShow when the ad was shown.
                        callTsFunction("cc.Api_android", "onVideoError", "激励视频广告播放出错");
                        app.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                VideoLoad(codeId,videoId);
                            }
                        });

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        ToastUtil.showToast(app, "激励视频广告播放完成");
                        // The reward reaches script only when the SDK verifies it. The toast shows
                        // either way, and rewardAmount, rewardName and the error fields are not
                        // read.
                        if (rewardVerify) {
                            callTsFunction("cc.Api_android", "onVideoComplete", "视频播放完成回调");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        callTsFunction("cc.Api_android", "onSkippedVideo", "跳过视频");
                    }
                });
                // Every download event is ignored for reward videos.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }
                });

            }
        });
    }
    /* 加载banner */
    private static void jiaZaiBanner(final String codeId,final int slot,final int width,final int height) {
        // Clears the slot, marks it loading and empties the shared container before sending the
        // request. loadBanner and showBanner then skip the slot until a callback arrives. One ad
        // is requested at the given dp size.
        mTTAd_banner[slot] = null;
        _BannerIsLoad[slot]=true;
        mExpressContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                //请求广告数量
                .setAdCount(1)
                //设置广告view的宽高  ,单位dp
                .setExpressViewAcceptedSize(width, height)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The slot is reset to empty and not loading, so the delayed loadBanner can
                // request again. Codes outside the retry set reach script through the same
                // onVideoError callback that the reward videos use.
                mExpressContainer.removeAllViews();
                mTTAd_banner[slot] = null;
                _BannerIsLoad[slot]=false;
                //错误
                if (code == 20001
                        || code == 50001
                        || code == 60007
                        || (code >= -7 && code <= -3)
                        || (code >= -12 && code <= -10)
                        || (code >= 601 && code <= 612)) {

                    retryHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // loadBanner only targets slot 0, whatever slot failed.
                            loadBanner();
                        }
                    }, AD_RETRY_DELAY_MS);
                }else{
                    callTsFunction("cc.Api_android", "onVideoError", "激励视频广告播放出错");
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd_banner[slot] = ads.get(0);
                // Slide interval of 30 * 1000 ms, that is 30 seconds.
                mTTAd_banner[slot].setSlideIntervalTime(30 * 1000);
                bindAdListener_banner(mTTAd_banner[slot]);
                // The flag is cleared only after the listener is bound, so showBanner skips the ad
                // until then.
                _BannerIsLoad[slot]=false;
            }
        });

    }
    /**
     * On render success, whatever the container holds is replaced with the banner view; render
     * failures, clicks and shows are ignored. Dislike uses the template style. A download
     * listener, with empty handlers, is set only for interaction type 4.
     */
    private static void bindAdListener_banner(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });


        bindDislike(ad, false,"banner");
        // 4 为下载类广告
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }
    /* 加载插屏 */
    private static void jiaZaiChaPing(final String codeId,final int slot,final int width,final int height){
        // Same flag handling as jiaZaiBanner, but the shared container is left alone. This ad is
        // shown by the SDK through showInteractionExpressAd rather than placed in
        // mExpressContainer.
        mTTAd_chaPing[slot] = null;
        _ChaPingIsLoad[slot]=true;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                //请求广告数量
                .setAdCount(1)
                //设置广告view的宽高  ,单位dp
                .setExpressViewAcceptedSize(width, height)
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                mTTAd_chaPing[slot] = null;
                // The slot is reset before the retry check, so the delayed loadChaPing can request
                // again. The toast then reports the slot and code for every error.
                _ChaPingIsLoad[slot]=false;
                //错误
                if (code == 20001
                        || code == 50001
                        || code == 60007
                        || (code >= -7 && code <= -3)
                        || (code >= -12 && code <= -10)
                        || (code >= 601 && code <= 612)) {

                    retryHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadChaPing();
                        }
                    }, AD_RETRY_DELAY_MS);
                }else{
                    callTsFunction("cc.Api_android", "onVideoError", "激励视频广告播放出错");
                }

                ToastUtil.showToast(app, "插屏广告请求失败，id："+slot+"code:"+code);
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad of the list is kept; any further ads are ignored.
                mTTAd_chaPing[slot] = ads.get(0);
                _ChaPingIsLoad[slot]=false;
                bindAdListener_chaPing(ads.get(0),slot);
                ToastUtil.showToast(app, "插屏广告加载完成，id："+slot);
            }
        });
    }
    /**
     * Dismissal destroys the ad and reloads it through deleteChaPing. Render success reads the ad
     * back from mTTAd_chaPing[slot] and shows it over the activity. The other callbacks only toast
     * or do nothing, and the download listener is again set only for type 4, with empty handlers.
     */
    private static void bindAdListener_chaPing(TTNativeExpressAd ad,final int slot) {
        //设置广告互动监听回调
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                deleteChaPing(slot);
            }

            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {
                ToastUtil.showToast(app, "广告展示，id:"+slot);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                ToastUtil.showToast(app, "渲染失败，id:"+slot);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //在渲染成功回调时展示广告
                mTTAd_chaPing[slot].showInteractionExpressAd(app);
                view.destroyDrawingCache();
            }
        });
        //可选，下载监听设置（4 为下载类广告）
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }
    /* 加载信息流 */
    private static void loadExpressAd(final String codeId) {
        // Marks the request in flight, drops the old reference and empties the container, then
        // requests one ad at 350x700 dp.
        _xinXiLiuIsLoad=true;
        xinXiLiu = null;
        mExpressContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(350, 700)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                ToastUtil.showToast(app, "load error : " + code + ", " + message);
                mExpressContainer.removeAllViews();
                // The flag is cleared so that loadXinXiLiu, run after AD_RETRY_DELAY_MS, loads
                // again; it skips a feed ad loaded meanwhile. Codes outside the set only show a toast.
                _xinXiLiuIsLoad=false;
                if ( code == 20001
                        || code == 50001
                        || code == 60007
                        || (code >= -7 && code <= -3)
                        || (code >= -12 && code <= -10)
                        || (code >= 601 && code <= 612)) {

                    retryHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadXinXiLiu();
                        }
                    }, AD_RETRY_DELAY_MS);
                }

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used. Setting startTime here makes the render log include
                // the wait until showXinXiLiu calls render.
                xinXiLiu = ads.get(0);
                bindAdListener(xinXiLiu);
                startTime = System.currentTimeMillis();
                _xinXiLiuIsLoad=false;
            }
        });

    }
    /**
     * As with the banner, render success replaces the container's content with this view, while
     * the other callbacks show toasts. Download toasts are wired only for interaction type 4.
     */
    private static void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                ToastUtil.showToast(app, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                ToastUtil.showToast(app, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                ToastUtil.showToast(app, msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Logs the milliseconds since the ad loaded, at error level under the tag
                // ExpressView.
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                ToastUtil.showToast(app, "渲染成功");
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false,"xinXiLiu");
        // 4 为下载类广告
        if (ad.getInteractionType() != 4) {
            return;
        }
        //可选，下载监听设置
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                ToastUtil.showToast(app, "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    ToastUtil.showToast(app, "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                ToastUtil.showToast(app, "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                ToastUtil.showToast(app, "下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                ToastUtil.showToast(app, "点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                ToastUtil.showToast(app, "安装完成，点击图片打开");
            }
        });
    }


    //注册到微信，并在收到微信刷新广播时重新注册
    private void regToWx(){
        //ID注册APP
        ApiConstant.wx_api = WXAPIFactory.createWXAPI(app, "YOUR_WX_APP_ID", true);
        //注册到微信
        ApiConstant.wx_api.registerApp("YOUR_WX_APP_ID");
        //ID注册receiver
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                ApiConstant.wx_api.registerApp("YOUR_WX_APP_ID");
            }
        };
        // ApiConstant.wx_api, set above, is the handle that wxLogin, wxShare, wxShare_xiaochengxv
        // and checkVersionValid use, so none of them work before onCreate has run this.
        IntentFilter filter = new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // From Android 14 on, an app that targets it must mark a receiver of another app's broadcast
        // as exported, or registering it throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppActivity.this.registerReceiver(receiver, filter, RECEIVER_EXPORTED);
        } else {
            AppActivity.this.registerReceiver(receiver, filter);
        }
    }

    /**
     * 获取微信登录code
     */
    public static void wxLogin(){
        // When WeChat is not installed, this only prints to the console, so script gets no
        // callback. Otherwise it sends an auth request with the userinfo scope and a fixed state
        // string. The reply arrives asynchronously, outside this method.
        if (!ApiConstant.wx_api.isWXAppInstalled()) {
            System.out.println("您的设备未安装微信客户端");
        } else {
            System.out.println("调用微信登录");
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            ApiConstant.wx_api.sendReq(req);
        }
    }
    /**
     * 分享图片
     * SendMessageToWX.Req.WXSceneSession  是分享到好友会话
     * SendMessageToWX.Req.WXSceneTimeline 是分享到朋友圈
     * SendMessageToWX.Req.WXSceneFavorite 是分享到微信收藏
     **/
    public static void wxShare(int type){
        // Decodes the share drawable and makes a thumbnail at a tenth of each side, so 800x600
        // gives 80x60. It then sends the image to the scene given by type, with the thumbnail
        // bytes squeezed by bmpToByteArray toward 32 KB.
        Bitmap bmp = BitmapFactory.decodeResource(app.getResources(), R.drawable.share);
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 10, bmp.getHeight() / 10, true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, 32);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = type;
        try {
            // A missing openid key is only logged; the request is still sent, without userOpenId.
            req.userOpenId = ApiConstant.user_info.getString("openid");
        } catch (JSONException e) {
            Log.e("读取json数据失败：",e.toString());
        }
        ApiConstant.wx_api.sendReq(req);
    }
    /**
     *  分享小程序
     */
    public static void wxShare_xiaochengxv(int type){
        // The 300x300 thumbnail ignores the drawable's aspect ratio, and the message always goes
        // to WXSceneSession.
        Bitmap bmp = BitmapFactory.decodeResource(app.getResources(), R.drawable.share);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp,300, 300,true);
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "gh_000000000000";     // 小程序原始id
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "小程序消息Title";                    // 小程序消息title
        msg.description = "小程序消息Desc";               // 小程序消息desc
        msg.thumbData = bmpToByteArray(thumbBmp, 32);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        ApiConstant.wx_api.sendReq(req);
    }
    // 按透明度将像素与白色混合，透明部分变为白色
    public static Bitmap changeColor(Bitmap bitmap) {
        // Composites each pixel over white and returns a new opaque ARGB_8888 bitmap of the same
        // size; the input is not changed. A null bitmap gives null.
        if(bitmap == null) {
            return null;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            int index = 0;

            for(int y = 0; y < height; ++y) {
                for(int x = 0; x < width; ++x) {
                    // Pixels are read in row order, so index equals y * width + x, which matches
                    // the layout createBitmap expects.
                    pixels[index++] = getMixtureWhite(bitmap.getPixel(x, y));
                }
            }

            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * Color.rgb sets alpha to 255, so transparency is replaced by the white blend.
     */
    private static int getMixtureWhite(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = getSingleMixtureWhite(red, alpha);
        green = getSingleMixtureWhite(green, alpha);
        blue = getSingleMixtureWhite(blue, alpha);
        return Color.rgb(red, green, blue);
    }

    private static int getSingleMixtureWhite(int channel, int alpha) {
        // Blends over white in integer math. Channel 200 at alpha 128 gives 200*128/255 = 100,
        // plus 255-128 = 127, so 227. Alpha 0 gives 255, and alpha 255 leaves the channel
        // unchanged.
        int mixed = channel * alpha / 255 + 255 - alpha;
        return mixed > 255?255:mixed;
    }

    /**
     * maxSize is in kilobytes, so 32 means at most 32768 bytes. If the first compress at quality
     * 100 already fits, it is returned as is.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final int maxSize) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        int options = 100;
        // Each pass lowers JPEG quality by 10 until the size fits. The qualities tried are 100,
        // then 100 again, 90, 80 and so on down to 20. The loop breaks once options reaches 10, so
        // the result can still be larger than maxSize kilobytes.
        while (output.toByteArray().length > maxSize * 1024) {
            if(options==10){
                break;
            }
            output.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
            options = options - 10;
        }
        return output.toByteArray();
    }
    /**
     * Appends the current time in milliseconds to type, so "img" becomes "img" followed by that
     * count. Two calls in the same millisecond return the same value, and a null type gives just
     * the number.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * 判断微信客户端支持的 API 版本是否足够
     */
    public static boolean checkVersionValid(){
        // Compares the API level that WeChat reports with a fixed threshold.
        int wxSdkVersion = ApiConstant.wx_api.getWXAppSupportAPI();
        return (wxSdkVersion >= 654314752);
    }

    /**
     * 授权
     */
    public static void openAuthScheme() {
        //Map中的key值为固定值
        Map<String, String> authInfoMap  = new HashMap<>();

        //授权连接
        String completeUrl = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id="+ApiConstant.app_id+"&scope=auth_user&state=init";
        // The URL carries ApiConstant.app_id and a fixed state value, under the url key that the
        // Alipay SDK reads.
        authInfoMap.put("url", completeUrl);


        // The callback holds only a weak reference, so it returns without doing anything if the
        // activity has been collected by then.
        final WeakReference<Context> ctxRef = new WeakReference<Context>(app);
        final OpenAuthTask task = new OpenAuthTask(app);
        task.execute("2131427367", OpenAuthTask.BizType.AccountAuth, authInfoMap, new OpenAuthTask.Callback() {
            @Override
            public void onResult(int resultCode, String memo, Bundle bundle) {
                final Context ctx = ctxRef.get();
                if (ctx == null) {
                    return;
                }
                // The auth_code string goes to script through callTsFunction, escaped. resultCode
                // and memo are not read, and a missing auth_code arrives as the text null.
                callTsFunction("cc.Api_android", "saveZFBInfo", bundle.getString("auth_code"));
            }
        }, true);
    }
    private static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            for (String key : bundle.keySet()) {
                sb.append(key).append("=>").append(bundle.get(key)).append("\n");
            }

            return sb.toString();
        }
    }
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx).setMessage(info).setPositiveButton(R.string.confirm, null).setOnDismissListener(onDismiss).show();
    }



    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // RGB565，深度缓冲 16 位，模板缓冲 8 位
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // The wrapper is given this view together with the activity.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    /**
     * From here on, the lifecycle callbacks forward to SDKWrapper. onResume, onPause, onStop,
     * onRestart, onDestroy, onActivityResult and onNewIntent call super first. onStart,
     * onBackPressed, onConfigurationChanged and the state save and restore forward first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same guard as onCreate, so a non-root instance neither unregisters a receiver it never
        // registered nor clears the root instance's retries. Clearing retryHandler stops pending
        // delayed reloads from firing after destruction.
        if (!isTaskRoot())
        {
            return;
        }
        unregisterReceiver(receiver);
        retryHandler.removeCallbacksAndMessages(null);
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }
    /**
     * Vibrates for 100 ms. The app must hold the VIBRATE permission, or the call throws.
     */
    public static void vibrate() {
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }
}
