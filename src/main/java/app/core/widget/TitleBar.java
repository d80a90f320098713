/*
 * Builds the horizontal bar drawn above a page: one left item, a centred title that takes the free
 * width, and a row of right items. Every right item goes through addRightView, which stores its
 * string id under a tag key, so getButton and removeRightItem find an item by that id whichever
 * method added it. The left slot holds at most one view and starts as a back arrow that calls the
 * activity's onBackPressed.
 */
package app.core.widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevio.sparta.R;

/**
 * The native bar above a page: a left item, the title and right items found by their ids. In
 * mode 2 the bar is hidden and the page draws its own.
 */
public class TitleBar extends LinearLayout {
    public static final int MODE_NATIVE = 1;
    public static final int MODE_HIDDEN = 2;

    /**
     * Fixed at construction; here only the bar's visibility depends on it.
     */
    private final int mode;
    private final LinearLayout leftLayout;
    private final TextView titleView;
    private final LinearLayout rightLayout;

    public TitleBar(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        leftLayout = new LinearLayout(activity);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        rightLayout = new LinearLayout(activity);
        addView(leftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Zero width with weight 1 lets the title take all the width the two side layouts leave
        // over.
        addView(titleView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // GONE takes the bar out of layout, so a hidden bar uses no space.
        setVisibility(mode == MODE_HIDDEN ? GONE : VISIBLE);
        // Until another left item replaces it, the arrow sends back presses to the activity as the
        // device back key would.
        setBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    public int getMode() {
        return mode;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitleBackground(int colorRes) {
        // Takes a color resource id, not a color value, and resolves it through the view's
        // resources.
        setBackgroundColor(getResources().getColor(colorRes));
    }

    /**
     * The back arrow, clicked to the given listener.
     */
    public void setBackClickListener(OnClickListener listener) {
        TextView back = new TextView(getContext());
        back.setText("<");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        back.setGravity(Gravity.CENTER);
        // Replaces whatever left item was set before.
        setLeftView(back, listener);
    }

    /**
     * An image as the left item; -1 removes the left item.
     */
    public void setLeftImageItem(int drawableRes, OnClickListener listener) {
        if (drawableRes == -1) {
            // -1 clears the slot with no replacement, so getLeftView then returns null.
            leftLayout.removeAllViews();
            return;
        }
        ImageView image = new ImageView(getContext());
        image.setImageResource(drawableRes);
        setLeftView(image, listener);
    }

    public void setLeftView(View view, OnClickListener listener) {
        // Clearing first keeps the slot to one view, so getLeftView always sees the current item
        // at index 0.
        leftLayout.removeAllViews();
        view.setOnClickListener(listener);
        leftLayout.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public View getLeftView() {
        return leftLayout.getChildCount() > 0 ? leftLayout.getChildAt(0) : null;
    }

    /**
     * A text item on the right. The listener finds the id in the view's tag.
     */
    public void addRightItem(String id, String text, OnClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(text);
        // This plain tag copies the id for the listener; addRightView also stores it under the key
        // used for lookups.
        item.setTag(id);
        item.setGravity(Gravity.CENTER);
        // Padding is in pixels, 20 on each side.
        item.setPadding(20, 0, 20, 0);
        addRightView(id, item, listener);
    }

    /**
     * Any view on the right. Its id is kept under the key R.id.title_bar_item, so that the view's own
     * tag stays free for Glide, which loads an image item through it. Layout params the caller set
     * are kept; a view without any is as tall as the bar.
     */
    public void addRightView(String id, View view, OnClickListener listener) {
        // Ids are unique within the bar: adding an id again replaces the old view and moves the
        // item to the right end.
        removeRightItem(id);
        view.setTag(R.id.title_bar_item, id);
        view.setOnClickListener(listener);
        // Views are appended in call order, so later items sit further right.
        rightLayout.addView(view, view.getLayoutParams() != null ? view.getLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void addButton(String id, int iconRes, OnClickListener listener) {
        ImageView image = new ImageView(getContext());
        image.setImageResource(iconRes);
        addRightView(id, image, listener);
    }

    public View getButton(String id) {
        for (int i = 0; i < rightLayout.getChildCount(); i++) {
            // Linear scan; the first view whose keyed tag matches wins, and with unique ids there
            // is only one.
            if (id.equals(rightLayout.getChildAt(i).getTag(R.id.title_bar_item))) return rightLayout.getChildAt(i);
        }
        return null;
    }

    public void removeRightItem(String id) {
        View view = getButton(id);
        // An unknown id is ignored.
        if (view != null) rightLayout.removeView(view);
    }

    public void removeAllRightItems() {
        rightLayout.removeAllViews();
    }
}
