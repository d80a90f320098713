/*
 * Lists home notices, and each row shows the notice message as its title, the notice title as its
 * description, and an icon loaded from the notice's icon URL. setData supplies both the context
 * and the list, and it has to run before drawing because rows are inflated with that context.
 * Tapping a row opens the notice's URL schema through the hosting TitleBarActivity.
 */
package com.zalmevio.sparta.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.core.ui.TitleBarActivity;

import com.zalmevio.image.ImageLoader;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.BaseLoadingAdapter;
import com.zalmevio.sparta.databinding.HomeListItemBinding;
import com.zalmevio.sparta.home.model.HomeNoticeModel;
import com.zalmevio.widget.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeNoticeAdapter extends BaseLoadingAdapter {
    private Context context;
	private List<HomeNoticeModel> notices=new ArrayList<HomeNoticeModel>();

	/**
	 * Stores the list by reference without notifying the view, so refreshing is up to the caller.
	 */
	public void setData(Context context,List<HomeNoticeModel> notices) {
		this.notices = notices;
		this.context = context;
    }

	@Override
    public int getCount() {
		return notices.size();
	}

	@Override
    public HomeNoticeModel getItem(int position) {
		return notices.get(position);
	}

	@Override
    public long getItemId(int position) {
        return position;
    }

	@Override
    public View getView(int i, View view, ViewGroup viewGroup) {
		final HomeNoticeModel notice=notices.get(i);
		HomeListItemBinding binding;
		if(view==null){
			binding=DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_home_list,viewGroup,false);
		}else{
			binding=DataBindingUtil.bind(view);
		}
        if(notice!=null){
                binding.itemTitleText.setText(notice.message);
                binding.itemDescText.setText(notice.title);

                ImageLoader.load(context, notice.icon, binding.icon);

                // A new listener replaces any listener left on a recycled row, so a tap always
                // uses this row's notice.
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((TitleBarActivity) context).startActivity(notice.urlSchema);
                    }
                });

                if(notice instanceof HomeNoticeModel){
                    LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Layout params are rebuilt on every bind so a recycled row never keeps the
                    // last row's extra margin. Only the final row gets a 13dp bottom gap and a
                    // hidden divider, and every other row resets both.
                    if((i+1)==getCount()){
                        lp.setMargins(0,0,0, DensityUtil.dp2px(context,13));
                        binding.bottomLine.setVisibility(View.GONE);
                    }else{
                        lp.setMargins(0,0,0, 0);
                        binding.bottomLine.setVisibility(View.VISIBLE);
                    }
                    binding.itemLayout.setLayoutParams(lp);
                }
            }

        return binding.getRoot();
	}
}
