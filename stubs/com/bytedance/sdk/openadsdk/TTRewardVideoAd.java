// Stand-in for the Pangle ad SDK, which no registry serves: plain, no network, only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** A cached reward video: showing it plays it through at once. */
public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    private static boolean rejectNext;
    private RewardAdInteractionListener listener;

    /** The next video shown plays through but its reward fails verification. */
    public static void rejectNextReward() {
        rejectNext = true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The stand-in downloads nothing. */
    public void setDownloadListener(TTAppDownloadListener listener) {}

    public void showRewardVideoAd(Activity activity) {
        final boolean verified = !rejectNext;
        rejectNext = false;
        activity.runOnUiThread(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(verified, 1, "reward", 0, "");
            listener.onAdClose();
        });
    }
}
