/*
 * Drives the home screen's app grid, where each cell shows an app icon and title and a tap opens
 * the app's URL schema through the hosting TitleBarActivity. The last cell opens AppListActivity
 * instead and passes the separately stored pendingModels. Icons that start with "http" load from
 * the network, and any other value falls back to a built-in drawable.
 */
package com.zalmevio.sparta.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.ui.TitleBarActivity;

import com.zalmevio.image.ImageLoader;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.BaseLoadingAdapter;
import com.zalmevio.sparta.databinding.HomeGridBinding;
import com.zalmevio.sparta.home.activity.AppListActivity;
import com.zalmevio.sparta.home.model.HomeAppModel;

import java.util.ArrayList;
import java.util.List;

public class HomeAppGridAdapter extends BaseLoadingAdapter {
    private List<HomeAppModel> models=new ArrayList<HomeAppModel>();
    private List<HomeAppModel> pendingModels;
    private Context context;

    public HomeAppGridAdapter(Context context) {
        this.context=context;
        models = new ArrayList<HomeAppModel>();
    }

    /**
     * Holds the list that the last cell hands to AppListActivity. It is not drawn in the grid
     * itself, so it should be set before that cell can be tapped.
     */
    public void setPendingModels(List<HomeAppModel> pendingModels) {
        this.pendingModels = pendingModels;
    }

    /**
     * A null list is ignored, and the grid keeps its current items.
     */
    public void setModels(List<HomeAppModel> models) {
        if(models==null){
            return;
        }
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
		return models.size();
	}

	@Override
    public HomeAppModel getItem(int position) {
		return models.get(position);
	}

	@Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HomeGridBinding binding;
		if(convertView==null) {
			binding=DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_home_app_grid, parent, false);
		} else {
			binding=DataBindingUtil.bind(convertView);
		}
		final HomeAppModel model=getItem(position);
		if(model.icon.startsWith("http"))
        ImageLoader.load(context,model.icon,binding.homeGridIcon);
        else binding.homeGridIcon.setImageResource(R.drawable.icon_application_all);
        binding.homeGridText.setText(model.title);
		binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the final position opens the full app list, which matches the extra entry
                // that HomePresenter.buildHomeApps appends last.
                if((position+1)==getCount()&&getItem(position) instanceof HomeAppModel){
                    Intent intent = new Intent(context, AppListActivity.class);
                    intent.putParcelableArrayListExtra("app_list",(ArrayList) pendingModels);
                    context.startActivity(intent);
                }else {
                    ((TitleBarActivity) context).startActivity(model.urlSchema);
                }
            }
        });

        //是否显示gridview底部横线
        if ((models.size() - 1) / 4 == 0 || position + 1 > 4) {
            // Hides the divider when all items fit in one row, or when the cell is past the first
            // four. With 8 items, (8 - 1) / 4 = 1, so cells 0 to 3 keep it. With 3 items, (3 - 1)
            // / 4 = 0, which hides it everywhere.
            binding.bottomLine.setVisibility(View.GONE);
        } else {
            // A recycled cell may have had its divider hidden.
            binding.bottomLine.setVisibility(View.VISIBLE);
        }
        return binding.getRoot();
    }
}
