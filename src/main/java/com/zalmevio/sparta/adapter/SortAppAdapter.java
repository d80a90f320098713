/*
 * Lists apps in their current order for the sorting screen, showing each app's title and, when one
 * is set, its icon. The list comes in at construction and can be replaced through setModels, which
 * redraws the view. Each bind hides the drag handle and shows a divider under every row except the
 * last.
 */
package com.zalmevio.sparta.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmevio.image.ImageLoader;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.BaseLoadingAdapter;
import com.zalmevio.sparta.databinding.RowItemBinding;
import com.zalmevio.sparta.home.model.HomeAppModel;

import java.util.List;

public class SortAppAdapter extends BaseLoadingAdapter {
    private Context context;
    private List<HomeAppModel> models;

    public SortAppAdapter(Context context, List<HomeAppModel> models) {
        this.context = context;
        this.models = models;
    }

    public void setModels(List<HomeAppModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int i) {
        return models.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final HomeAppModel model = models.get(i);
        RowItemBinding binding;
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_sort_app_list, viewGroup, false);
        } else {
            binding = DataBindingUtil.bind(view);
        }
        binding.rowHandle.setVisibility(View.GONE);
        binding.titleText.setText(model.title);
        // Skips loading when the icon is null or empty.
        if (!TextUtils.isEmpty(model.icon))
            ImageLoader.load(context, model.icon, binding.appIcon);
        if (models.get(i) instanceof HomeAppModel) {
            // Sets the divider back to visible first, because a recycled row may arrive with it
            // hidden from an earlier bind as the last row. It is then hidden only at the final
            // position.
            binding.bottomLine.setVisibility(View.VISIBLE);
            if (i + 1 == getCount()) {
                binding.bottomLine.setVisibility(View.GONE);
            }
        }
        return binding.getRoot();
    }
}
