/*
 * Robolectric tests of AppActivity's layout and its static helpers: script bridge calls,
 * clipboard, vibration and bitmap processing. Each test builds a fresh activity. scripts() gives
 * the script strings the bridge logged, in order, and AdsTest and WeChatAlipayTest use it too.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> controller;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** What the game's script has been called with, in order. */
    static List<String> scripts() {
        // Each log message under the bridge's tag is one whole script string.
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startsWithEngineViewAndBottomAdContainer() {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The engine's GL view is the content's first child and the ad overlay its second, with
        // the container pinned to the bottom.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        RelativeLayout overlay = (RelativeLayout) content.getChildAt(1);
        FrameLayout container = (FrameLayout) overlay.getChildAt(0);
        assertTrue(((RelativeLayout.LayoutParams) container.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0);
        // Starting also registers a receiver for WeChat's refresh action.
        assertTrue(shadowOf(controller.get().getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.intentFilter.hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));
        // Runs the rest of the lifecycle, so the teardown calls are exercised too.
        controller.pause().stop().destroy();
    }

    @Test
    public void callTsFunctionEscapesTheMessageIntoAJsString() {
        AppActivity.callTsFunction("cc.Api_android", "logString", "a\"b\\c\nd");
        // The quote, backslash and newline are escaped as \", \\ and \n, and the whole is quoted
        // and closed with );.
        assertEquals("cc.Api_android.logString(\"a\\\"b\\\\c\\nd\");", scripts().get(0));
    }

    @Test
    public void callTsFunctionInfoPassesTheMessageRaw() {
        AppActivity.callTsFunction_info("cc.Api_android", "onInfo", "{\"a\":1}");
        // The JSON goes in unquoted and unescaped, so script gets an object literal.
        assertEquals("cc.Api_android.onInfo({\"a\":1});", scripts().get(0));
    }

    @Test
    public void copyStringPutsTheTextOnTheClipboard() {
        AppActivity.copyString("x1");
        ClipboardManager clipboard = (ClipboardManager) controller.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("x1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void vibrateVibratesTheDevice() {
        AppActivity.vibrate();
        Vibrator vibrator = (Vibrator) controller.get().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void changeColorBlendsEachPixelOverWhite() {
        // One pixel each: fully transparent, half-alpha black and opaque.
        Bitmap bmp = Bitmap.createBitmap(new int[]{Color.argb(0, 10, 20, 30), Color.argb(128, 0, 0, 0),
                Color.argb(255, 10, 20, 30)}, 3, 1, Bitmap.Config.ARGB_8888);
        Bitmap mixed = AppActivity.changeColor(bmp);
        // Over white, alpha 0 gives white, alpha 128 black gives 255 - 128 = 127 in each channel,
        // and alpha 255 keeps the colour.
        assertArrayEquals(new int[]{Color.WHITE, Color.rgb(127, 127, 127), Color.rgb(10, 20, 30)},
                new int[]{mixed.getPixel(0, 0), mixed.getPixel(1, 0), mixed.getPixel(2, 0)});
    }

    @Test
    public void bmpToByteArrayLowersQualityUntilTheJpegFits() {
        Bitmap bmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 64 * 64; i++) {
            // Varied colours stop the JPEG from shrinking to almost nothing at high quality.
            bmp.setPixel(i % 64, i / 64, Color.rgb(i * 7 % 256, i * 13 % 256, i % 256));
        }
        byte[] best = AppActivity.bmpToByteArray(bmp, 1024);
        byte[] small = AppActivity.bmpToByteArray(bmp, 1);
        // Even with a limit of 1 the result is still a JPEG, starting with the FF D8 marker, and
        // it is smaller than the one made under 1024.
        assertEquals((byte) 0xFF, small[0]);
        assertEquals((byte) 0xD8, small[1]);
        assertTrue(small.length < best.length);
    }
}
