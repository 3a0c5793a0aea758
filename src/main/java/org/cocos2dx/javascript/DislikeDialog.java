/*
 * Turns the given filter words into a list of their names and uses that list as the dialog's whole
 * content. A tapped row is passed back as its FilterWord to the listener given to
 * setOnDislikeItemClick, if one is set, and the dialog then dismisses itself.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

/** The app's own dislike dialog: lists an ad's dislike reasons; a tap picks one and closes it. */
public class DislikeDialog extends TTDislikeDialogAbstract {
    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Context context, final List<FilterWord> words) {
        super(context);
        List<String> names = new ArrayList<>();
        for (FilterWord word : words) {
            names.add(word.getName());
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (onDislikeItemClick != null) {
                // The row position is also the index into words, because names was filled in the
                // same order.
                onDislikeItemClick.onItemClick(words.get(position));
            }
            // Closes the dialog whether or not a listener is set.
            dismiss();
        });
        setContentView(list);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }
}
