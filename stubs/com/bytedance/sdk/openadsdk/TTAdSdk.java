// Stand-in for the Pangle ad SDK, which no registry serves: plain, no network, only what the app calls.
package com.bytedance.sdk.openadsdk;

/** The SDK's entry, which hands out its one ad manager. */
public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return manager;
    }
}
