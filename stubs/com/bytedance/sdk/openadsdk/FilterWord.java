// Stand-in for the Pangle ad SDK, which no registry serves: plain, no network, only what the app calls.
package com.bytedance.sdk.openadsdk;

/** A reason the user may give for not wanting an ad. */
public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
