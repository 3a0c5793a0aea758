// Stand-in for the Pangle ad SDK, which no registry serves: plain, no network, only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/** Loads ads: each load answers on the main thread with one ad, or with the error a test set. */
public class TTAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static int errorCode;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Every load from now on, of whatever kind, fails with this code, as when offline; 0 lets them load. */
    public static void failLoads(int code) {
        errorCode = code;
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        final int error = errorCode;
        main.post(() -> {
            if (error != 0) {
                listener.onError(error, "load failed");
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, Color.rgb(0xEF, 0x6C, 0x00));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, Color.rgb(0x2E, 0x7D, 0x32));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, Color.rgb(0x6A, 0x1B, 0x9A));
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener, final int color) {
        final int error = errorCode;
        main.post(() -> {
            if (error != 0) {
                listener.onError(error, "load failed");
                return;
            }
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot, color)));
        });
    }
}
