/*
 * Presents a sequence of pieces as one list. Each lookup walks the pieces in order, subtracting
 * each piece's count until the position falls inside one, then delegates using the local position.
 * Single views are wrapped as one-row pieces, and view types are renumbered so each piece owns a
 * separate range.
 */
package com.zalmevio.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One list adapter made of several pieces in order: adapters, and single views (each one row).
 * Pieces are added before the adapter is set on its list, which reads the view type count once.
 * A change in any piece adapter is a change of the whole.
 */
public class MergeAdapter extends BaseAdapter {

    private final List<ListAdapter> pieces = new ArrayList<>();
    /**
     * Registered only on added adapters, so any adapter change refreshes the whole list; view
     * pieces never notify.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public void addAdapter(ListAdapter adapter) {
        pieces.add(adapter);
        adapter.registerDataSetObserver(observer);
    }

    public void addView(View view) {
        pieces.add(new ViewPiece(view));
    }

    @Override
    public int getCount() {
        int count = 0;
        for (ListAdapter piece : pieces) count += piece.getCount();
        return count;
    }

    @Override
    public Object getItem(int position) {
        for (ListAdapter piece : pieces) {
            // With pieces of 3, 1 and 5 rows, position 5 becomes 2 after the first piece and 1
            // after the second, so it is item 1 of the third. A position past the end gives null.
            if (position < piece.getCount()) return piece.getItem(position);
            position -= piece.getCount();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are merged positions, not the pieces' own ids.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        int count = 0;
        for (ListAdapter piece : pieces) count += piece.getViewTypeCount();
        // Returns at least 1, as ListView requires. A ViewPiece adds 1 through BaseAdapter's
        // default even though its rows are ignored.
        return Math.max(count, 1);
    }

    /** A single view is never recycled into another row: IGNORE_ITEM_VIEW_TYPE. */
    @Override
    public int getItemViewType(int position) {
        int offset = 0;
        for (ListAdapter piece : pieces) {
            if (position < piece.getCount()) {
                if (piece instanceof ViewPiece) {
                    return IGNORE_ITEM_VIEW_TYPE;
                }
                int type = piece.getItemViewType(position);
                // offset is the sum of the earlier pieces' type counts, which keeps each piece's
                // types apart so recycled views return only to their own piece. For an adapter of
                // 2 types, then a view, then an adapter of 3 types, the last piece's type 1
                // becomes 2 + 1 + 1 = 4. Negative types such as IGNORE pass through unshifted.
                return type < 0 ? type : offset + type;
            }
            position -= piece.getCount();
            offset += piece.getViewTypeCount();
        }
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // false makes the list ask isEnabled for each row, and the owning piece decides; view
        // pieces inherit enabled true.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        for (ListAdapter piece : pieces) {
            if (position < piece.getCount()) return piece.isEnabled(position);
            position -= piece.getCount();
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (ListAdapter piece : pieces) {
            if (position < piece.getCount()) return piece.getView(position, convertView, parent);
            position -= piece.getCount();
        }
        return null;
    }

    /** A single view as a one-row piece. */
    private static class ViewPiece extends BaseAdapter {
        private final View view;

        ViewPiece(View view) {
            this.view = view;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return view;
        }
    }
}
