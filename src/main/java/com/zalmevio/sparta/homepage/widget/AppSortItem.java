/*
 * List row for reordering home apps: each item wraps one app model and binds its title and icon
 * into an inflated row. Its holder allows dragging by a handle and turns off swiping, action-mode
 * selection and lift elevation. Items are equal when their app ids match, so two items for the
 * same app compare equal whatever their title or icon.
 */
package com.zalmevio.sparta.homepage.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AppContext;

import com.zalmevio.image.ImageLoader;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.home.model.HomeAppModel;

import java.util.List;

import recycler.list.adapter.ItemAdapter;
import recycler.list.adapter.item.AbstractListItem;
import recycler.list.holder.ItemViewHolder;

public class AppSortItem extends AbstractListItem<AppSortItem.AppSortViewHolder> {
    private HomeAppModel appModel;

    public AppSortItem(HomeAppModel model) {
        this.appModel = model;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_sort_app_list;
    }

    @Override
    public AppSortViewHolder createViewHolder(ItemAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return new AppSortViewHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    /**
     * The title is greyed out when the item is disabled, and the icon is loaded with the
     * application context rather than the row's context.
     */
    @Override
    public void bindViewHolder(ItemAdapter adapter, AppSortViewHolder holder, int position, List payloads) {
        holder.titleView.setText(appModel.title);
        holder.titleView.setEnabled(isEnabled());
        ImageLoader.load(AppContext.getInstance(), appModel.icon, holder.iconView);
    }

    /**
     * Equality and hashCode both use appId alone, which keeps them consistent for hash-based
     * collections; an item whose appModel or appId is null throws a NullPointerException here.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof AppSortItem) {
            AppSortItem item = (AppSortItem) o;
            return appModel.appId.equals(item.appModel.appId);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return appModel.appId.hashCode();
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to its enclosing item.
     */
    public class AppSortViewHolder extends ItemViewHolder {
        public TextView titleView;
        public ImageView handleView;
        public ImageView iconView;

        public AppSortViewHolder(View itemView, ItemAdapter adapter) {
            super(itemView, adapter);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            handleView = (ImageView) itemView.findViewById(R.id.iv_row_handle);
            iconView = (ImageView) itemView.findViewById(R.id.iv_app_icon);
            // Called after the views are found, so the handle is already shown or hidden before
            // the row is first bound.
            setDragHandleView(handleView);
        }

        /**
         * Rows can always be dragged, while the overrides below turn off action-mode selection,
         * swipe activation, swiping and lift elevation.
         */
        @Override
        public boolean isDraggable() {
            return true;
        }

        // The drag handle is only shown while the adapter allows dragging by handle
        @Override
        protected void setDragHandleView(View view) {
            if (adapter.isHandleDragEnabled()) {
                view.setVisibility(View.VISIBLE);
                super.setDragHandleView(view);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        @Override
        protected boolean selectInActionMode() {
            return false;
        }

        @Override
        protected boolean activateOnSwipe() {
            return false;
        }

        @Override
        public boolean isSwipeable() {
            return false;
        }

        @Override
        public float getSelectedElevation() {
            return 0;
        }

    }

    /**
     * Returns the wrapped model itself, not a copy.
     */
    public HomeAppModel getAppModel() {
        return appModel;
    }
}
