// Stand-in for the Pangle ad SDK, which no registry serves: plain, no network, only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A template ad. Its view is one solid block of the slot's size; tapping it opens the dislike
 * choice: the dialog set with setDislikeDialog, else a list of getFilterWords().
 */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    /** Not a download ad (that is 4): opens a page in the browser. */
    public static final int INTERACTION_TYPE_BROWSER = 2;

    private final AdSlot slot;
    private final View view;
    private ExpressAdInteractionListener listener;
    private Activity dislikeActivity;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTDislikeDialogAbstract dislikeDialog;

    TTNativeExpressAd(Context context, AdSlot slot, int color) {
        this.slot = slot;
        float density = context.getResources().getDisplayMetrics().density;
        view = new View(context);
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                (int) (slot.getExpressViewAcceptedWidth() * density), (int) (slot.getExpressViewAcceptedHeight() * density)));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, getInteractionType());
            }
            showDislike();
        });
    }

    private void showDislike() {
        if (dislikeDialog != null) {
            dislikeDialog.show();
        } else if (dislikeCallback != null) {
            final List<FilterWord> words = getFilterWords();
            String[] names = new String[words.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = words.get(i).getName();
            }
            new AlertDialog.Builder(dislikeActivity)
                    .setItems(names, (d, which) -> dislikeCallback.onSelected(which, names[which]))
                    .setOnCancelListener(d -> dislikeCallback.onCancel())
                    .show();
        }
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeActivity = activity;
        dislikeCallback = callback;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    public List<FilterWord> getFilterWords() {
        List<FilterWord> words = new ArrayList<>();
        words.add(new FilterWord("不感兴趣"));
        words.add(new FilterWord("看过了"));
        return words;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    /** The stand-in downloads nothing. */
    public void setDownloadListener(TTAppDownloadListener listener) {}

    /** The stand-in slides no ads. */
    public void setSlideIntervalTime(int millis) {}

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight()));
    }

    /** Shows the interstitial in a dialog; closing the dialog dismisses the ad. */
    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        dialog.show();
        listener.onAdShow(view, getInteractionType());
    }

    /** The stand-in holds nothing to free. */
    public void destroy() {}
}
