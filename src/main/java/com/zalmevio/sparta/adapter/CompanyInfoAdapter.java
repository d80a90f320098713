/*
 * Feeds a list of company models to an adapter view, and each row shows one company's name. The
 * caller passes both the context and the list through setData. getView inflates rows with that
 * context, so setData has to run before the list is drawn. Rows are inflated with data binding, or
 * rebound when the list view hands back a recycled row.
 */
package com.zalmevio.sparta.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.account.model.CompanyInfoModel;
import com.zalmevio.sparta.base.ui.BaseLoadingAdapter;
import com.zalmevio.sparta.databinding.AllPeopleBinding;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoAdapter extends BaseLoadingAdapter {
    private Context context;
    private List<CompanyInfoModel> companies=new ArrayList<CompanyInfoModel>();

    /**
     * Keeps the caller's list by reference and does not call notifyDataSetChanged, so the caller
     * has to refresh the view after replacing the data.
     */
    public void setData(Context context,List<CompanyInfoModel> companies) {
        this.companies = companies;
        this.context = context;
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public CompanyInfoModel getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final CompanyInfoModel model=companies.get(i);
        AllPeopleBinding binding;
        if(view==null){
            binding=DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_me_pop_list, viewGroup, false);
        }else{
            binding=DataBindingUtil.bind(view);
        }
        if(companies!=null&&companies.size()>0){
            binding.getRoot().setVisibility(View.VISIBLE);
            binding.allPeopleText.setText(model.companyName);
        }else{
            binding.getRoot().setVisibility(View.GONE);
        }

        return binding.getRoot();
    }
}
