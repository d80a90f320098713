/*
 * Lists approvers for picking, each row showing a name and an email. With mode 0,
 * setRecentApprovers puts a hint string before the approvers, and getItemViewType renders that
 * String as a hint row; any other mode lists approvers only.
 */
package com.zalmevio.sparta.approval.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.approval.model.ApproverUserModel;
import com.zalmevio.sparta.base.ui.BaseLoadingAdapter;
import com.zalmevio.sparta.databinding.BasePeopleItemBinding;
import com.zalmevio.sparta.databinding.ItemHintBinding;
import com.zalmevio.widget.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批人列表adapter，mode为0时首项显示提示文字
 */
public class RecentApproverAdapter extends BaseLoadingAdapter {
    List<Object> items;
    Context context;
    /**
     * 0 adds the recent-selection hint as the first item; other values leave it out.
     */
    int mode = 0;

    public RecentApproverAdapter(Context context, int mode) {
        this.context = context;
        items = new ArrayList<>();
        this.mode = mode;
    }

    public void setRecentApprovers(List<ApproverUserModel> approvers){
        // Null is treated as an empty list, so mode 0 still shows the hint on its own.
        if (approvers == null){
            approvers = new ArrayList<>();
        }
        List<Object> objs = new ArrayList<>();
        if (mode == 0){
            objs.add(context.getResources().getString(R.string.dialog_recent_select));
        }
        objs.addAll(approvers);
        // The new list replaces items as a whole rather than editing it in place.
        items = objs;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) instanceof String){
            return 0;
        }
        return 1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewDataBinding binding = null;
         switch (getItemViewType(position)){    //判断当前列表项属于哪个类型
             default:
                 return null;
             case 0:
                 // The hint row is inflated anew each time, ignoring convertView.
                 binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_approver_hint, parent, false);
                 String hint = (String)getItem(position);
                 ((ItemHintBinding)binding).itemHintText.setText(hint);
                 break;
             case 1:
                 binding = convertView == null?
                         DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_approver, parent, false):DataBindingUtil.getBinding(convertView);
                 ApproverUserModel model = (ApproverUserModel) getItem(position);
                 ((BasePeopleItemBinding)binding).nameText.setText(model.approverName);
                 ((BasePeopleItemBinding)binding).emailText.setText(model.approverEmail);
                 LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                 // The last row's divider spans the full width and the others are inset by 15 dp,
                 // so with three approvers only the third is flush.
                 if (position + 1 == items.size()){
                      param.setMargins(0,0,0,0);
                 }else{
                      param.setMargins(DensityUtil.dp2px(context, 15.0F), 0, 0, 0);
                 }
                 ((BasePeopleItemBinding)binding).lineLayout.setLayoutParams(param);
                break;
         }
        return binding.getRoot();
    }
}
