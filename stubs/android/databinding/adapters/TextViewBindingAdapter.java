// Stand-in for the Android data binding runtime: the TextView text adapter the bindings call.
package android.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text only when it differs, so a rebind keeps the cursor and selection. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof android.text.Spanned ? text.equals(oldText)
                : text != null && text.toString().equals(oldText.toString())) {
            return;
        }
        view.setText(text);
    }
}
