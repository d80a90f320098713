/*
 * Supplies list rows for a loading item and a load-failed item, and reuses a recycled view only
 * when its tag marks it as the same kind of row.
 */
package com.zalmevio.sparta.base.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalmevio.sparta.R;

public abstract class BaseLoadingAdapter extends BaseAdapter{
    public final Object loadingTag = new Object();
    public final Object failedTag = new Object();

    protected View getLoadingItemView (ViewGroup parent, View convertView){
        // Tags are compared by identity with this adapter's own marker objects, so a recycled
        // normal row, or a row from another adapter instance, is discarded and a fresh one is
        // inflated.
        if (convertView == null || convertView.getTag() != loadingTag) {
            convertView = null;
        }

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listview_loading_item, parent, false);
            convertView.setTag(loadingTag);
        }
        return convertView;
    }

    protected View getLoadFailedView (ViewGroup parent, View convertView, View.OnClickListener listener) {
        if (convertView == null || convertView.getTag() != failedTag) {
            convertView = null;
        }

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.loading_failed, parent, false);

            convertView.setTag(failedTag);
        }
        // The listener is set on every call, including reused views, so the failed row always uses
        // the latest listener.
        convertView.setOnClickListener(listener);
        return convertView;
    }
}
