// Stand-in for the Pangle ad SDK, which no registry serves: plain, no network, only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in asks for no permission. */
    public void requestPermissionIfNecessary(Context context) {}
}
