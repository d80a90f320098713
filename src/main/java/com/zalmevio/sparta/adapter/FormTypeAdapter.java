/*
 * Shows form types in a list, where each row binds a type's name to the title text and its
 * description to the content text. The context is fixed at construction and the list starts empty.
 * The view shows nothing until setTypes supplies data and triggers a redraw.
 */
package com.zalmevio.sparta.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.BaseLoadingAdapter;
import com.zalmevio.sparta.configuration.model.TypeModel;
import com.zalmevio.sparta.databinding.TitleContentBinding;

import java.util.ArrayList;
import java.util.List;

public class FormTypeAdapter extends BaseLoadingAdapter {
    List<TypeModel> types;
    Context context;
    public FormTypeAdapter(Context context){
        this.context=context;
        types=new ArrayList<>();
    }
    /**
     * Expects a non-null list, because getCount and getView read it directly on the next redraw.
     */
    public void setTypes(List<TypeModel> types){
        this.types=types;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int i) {
        return types.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitleContentBinding binding;
        if(convertView==null){
            binding=DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_form_type,parent,false);
        }else {
            binding=DataBindingUtil.bind(convertView);
        }
        TypeModel typeModel=types.get(position);
        binding.titleText.setText(typeModel.name);
        binding.contentText.setText(typeModel.desc);
        return binding.getRoot();
    }
}
