/*
 * Robolectric tests of AppActivity's ad calls, made the way script makes them: reward videos,
 * interstitials, banners and feed ads. Each test builds an activity, drops any ads an earlier test
 * left in AppActivity's static slots, loads videos again with initADV, and runs the main looper so
 * the loads finish. The checks read the script calls that AppActivityTest.scripts collects, and
 * the ad container at the bottom of the overlay.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The exact script call VideoShow makes when no video is loaded.
     */
    private static final String NOT_READY = "cc.Api_android.logString(\"视频加载未完成，请稍后再试！\");";
    private AppActivity activity;
    private FrameLayout container;

    @Before
    public void startAndLoadAds() {
        // Code 0 lets ad loads succeed; it is reset here so a failure code set by one test does
        // not carry into the next.
        TTAdNative.failLoads(0);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The content's second child is the overlay, and the overlay's first child is the ad
        // container.
        ViewGroup overlay = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        container = (FrameLayout) overlay.getChildAt(0);
        // ads that an earlier test left in AppActivity's static slots are dropped as script would
        AppActivity.deleteChaPing(0);
        AppActivity.removeBanner();
        AppActivity.removeXinXiLiu();
        AppActivity.VideoDestroy();
        AppActivity.initADV(1);
        idle();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static long count(String function) {
        // Matches on the function-name prefix, so each onVideoClose(...) call counts whatever its
        // argument.
        return AppActivityTest.scripts().stream().filter(s -> s.startsWith("cc.Api_android." + function + "(")).count();
    }

    private static String lastScript() {
        List<String> scripts = AppActivityTest.scripts();
        return scripts.get(scripts.size() - 1);
    }

    private View shownAd(int widthDp) {
        assertEquals(1, container.getChildCount());
        View ad = container.getChildAt(0);
        // The expected width is the dp width times density, truncated by the cast; for example 600
        // dp at density 1.0 gives 600 px.
        assertEquals((int) (widthDp * activity.getResources().getDisplayMetrics().density), ad.getLayoutParams().width);
        return ad;
    }

    @Test
    public void initADVLoadsBothVideosAndTellsScript() {
        // Two video slots, so two load reports.
        assertEquals(2, count("onVideoLoadOver"));
    }

    @Test
    public void videoShowPlaysSlotOneThenSlotTwoThenSaysNotReady() {
        AppActivity.VideoShow();
        // The next video closes without a verified reward.
        TTRewardVideoAd.rejectNextReward();
        AppActivity.VideoShow();
        assertEquals(2, count("onVideoClose"));
        // one reward, for the verified video alone
        assertEquals(1, count("onVideoComplete"));
        // Both slots are used up, and the reloads wait on the looper, so no video is ready until
        // idle runs.
        AppActivity.VideoShow();
        assertEquals(NOT_READY, lastScript());
        idle();
        AppActivity.VideoShow();
        assertEquals(3, count("onVideoClose"));
    }

    @Test
    public void videoDestroyDropsBothVideos() {
        AppActivity.VideoDestroy();
        AppActivity.VideoShow();
        assertEquals(0, count("onVideoClose"));
        assertEquals(NOT_READY, lastScript());
        idle();
        AppActivity.VideoShow();
        assertEquals(1, count("onVideoClose"));
    }

    @Test
    public void aRetryCodeLoadsAgainAfterADelayAndAnotherCodeTellsScript() {
        TTAdNative.failLoads(20001);
        AppActivity.initADV(1);
        shadowOf(getMainLooper()).runOneTask();
        shadowOf(getMainLooper()).runOneTask();
        // both requests failed, as when offline; neither is made again at once
        assertTrue(shadowOf(getMainLooper()).isIdle());
        TTAdNative.failLoads(0);
        // Within 30 seconds the delayed retries run, and now they succeed: two more load reports,
        // four in all, and no error.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, count("onVideoError"));
        assertEquals(4, count("onVideoLoadOver"));
        // This code is not retried: each of the two failures goes to script as onVideoError, and
        // nothing is loaded later.
        TTAdNative.failLoads(40029);
        AppActivity.initADV(1);
        TTAdNative.failLoads(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(2, count("onVideoError"));
        assertEquals(4, count("onVideoLoadOver"));
    }

    @Test
    public void closingTheInterstitialLoadsANewOne() {
        AppActivity.showChaPing();
        idle();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.dismiss();
        idle();
        AppActivity.showChaPing();
        idle();
        // Dismissing the first interstitial loaded a new one, so the next show uses a different
        // dialog.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void removeBannerEmptiesTheContainerAndLoadsANewBanner() {
        AppActivity.showBanner();
        idle();
        View banner = shownAd(600);
        AppActivity.showBanner();
        idle();
        // Showing the banner again while it is visible keeps the same view and adds none.
        assertSame(banner, shownAd(600));
        AppActivity.removeBanner();
        // The container is emptied at once, before the looper runs.
        assertEquals(0, container.getChildCount());
        idle();
        AppActivity.showBanner();
        idle();
        assertNotSame(banner, shownAd(600));
    }

    @Test
    public void removeXinXiLiuLoadsANewFeedAd() {
        AppActivity.showXinXiLiu();
        idle();
        View feed = shownAd(350);
        AppActivity.removeXinXiLiu();
        idle();
        assertEquals(0, container.getChildCount());
        AppActivity.showXinXiLiu();
        idle();
        assertNotSame(feed, shownAd(350));
    }

    @Test
    public void aDislikeReasonRemovesTheBannerOrFeedAdAndLoadsAnother() {
        dislikeAndSeeANewAd(AppActivity::showBanner, 600);
        dislikeAndSeeANewAd(AppActivity::showXinXiLiu, 350);
    }

    private void dislikeAndSeeANewAd(Runnable show, int widthDp) {
        show.run();
        idle();
        View ad = shownAd(widthDp);
        ad.performClick();
        // Clicking the ad opens the list of reasons; picking the first one removes the ad at once,
        // and the replacement comes after idle.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        assertEquals(0, container.getChildCount());
        idle();
        show.run();
        idle();
        assertNotSame(ad, shownAd(widthDp));
    }
}
