/*
 * Robolectric tests of AppActivity's sharing helpers: the device-info string, and the share
 * picture that openWX and openQQ save before starting the other app. For getHandsetInfo, Wi-Fi is
 * faked as the active network so the address comes from WifiManager. The open calls are checked
 * through the file handed to the media scanner and through the activity started next.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void getHandsetInfoListsTheEightFieldsEachFollowedByAComma() throws Exception {
        // A known ANDROID_ID becomes the string's first field.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network sends getIPAddress down its WifiManager branch.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByAddress(new byte[]{10, 1, 2, 3}));
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);

        // The serial is followed by a comma too, so the string ends with one.
        assertEquals("dev42,Android," + Build.VERSION.RELEASE + ",10.1.2.3," + Build.BOARD + "," + Build.BRAND + ","
                + Build.HARDWARE + "," + Build.SERIAL + ",", AppActivity.getHandsetInfo());
    }

    /** The picture handed to the media scanner: the share picture with the code drawn over its middle. */
    private void assertCodePictureSaved() throws Exception {
        Set<String> paths = ShadowMediaScannerConnection.getSavedPaths();
        // One file is scanned per call.
        assertEquals(1, paths.size());
        byte[] png = Files.readAllBytes(Paths.get(paths.iterator().next()));
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        Bitmap share = BitmapFactory.decodeResource(activity.getResources(), com.BiTeBiWK.www.R.drawable.share);
        // The text is drawn centred, so the corner stays untouched; glyphs sit above the baseline
        // at mid-height, so the row 10 px above the middle must differ somewhere.
        assertEquals(share.getPixel(0, 0), saved.getPixel(0, 0));
        int differing = 0;
        for (int x = 0; x < saved.getWidth(); x++) {
            if (saved.getPixel(x, saved.getHeight() / 2 - 10) != share.getPixel(x, saved.getHeight() / 2 - 10)) {
                differing++;
            }
        }
        assertNotEquals(0, differing);
    }

    @Test
    public void openWXSavesTheCodePictureAndStartsWeChat() throws Exception {
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        // Gives WeChat's package a launcher activity that openWX can find and start.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        AppActivity.setShareCode("AB12");
        AppActivity.openWX();
        assertCodePictureSaved();
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void openQQWithoutQQSavesThePictureAndGoesOn() throws Exception {
        AppActivity.setShareCode("AB12");
        AppActivity.openQQ();
        assertCodePictureSaved();
        // With no QQ installed, nothing is started and no exception escapes.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
