// Stand-in for the Pangle ad SDK, which no registry serves: plain, no network, only what the app calls.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private float expressViewWidth;
    private float expressViewHeight;

    public float getExpressViewAcceptedWidth() {
        return expressViewWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewHeight;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        /** The stand-in serves the same plain ad for every slot id. */
        public Builder setCodeId(String codeId) {
            return this;
        }

        /** The stand-in always answers with one ad. */
        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressViewWidth = widthDp;
            slot.expressViewHeight = heightDp;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
