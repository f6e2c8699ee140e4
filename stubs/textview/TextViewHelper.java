package textview;

import android.widget.TextView;

/** Stand-in for emoji2's EmojiTextViewHelper implementation. */
public class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
