/*
 * Backs the approver list of an approval form, mixing approver rows with one "" placeholder that
 * renders as the add row. Tapping that row opens AddApproverActivity with the ids of removable
 * approvers and the row's index. The chosen approver comes back as an ApproverAddedEvent over
 * EventBus, and onApproverAdded inserts it at that index, so the add row moves down one place. The
 * adapter registers itself on EventBus when built, and its owner calls unregister to stop
 * receiving events.
 */
package com.zalmevio.sparta.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.approval.activity.AddApproverActivity;
import com.zalmevio.sparta.approval.model.ApproverUserModel;
import com.zalmevio.sparta.approval.event.ApproverAddedEvent;
import com.zalmevio.sparta.base.ui.BaseLoadingAdapter;
import com.zalmevio.sparta.databinding.MemberItemBinding;
import com.zalmevio.widget.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 审批人列表的adapter，其中一项用于点击添加审批人
 */
public class ApproverUserAdapter extends BaseLoadingAdapter {
    /**
     * Holds ApproverUserModel rows and String placeholders; getItemViewType tells them apart by
     * their type.
     */
    List<Object> items;
    Context context;
    /**
     * Index of the add row as last rendered, sent to AddApproverActivity as the insert position.
     */
    int addRowPosition = 1;

    public ApproverUserAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        EventBus.getDefault().register(this);
    }

    /**
     * A null list leaves the current items unchanged. Otherwise a "" placeholder goes in at index
     * 1 as the add row, so [A, B] becomes [A, "", B]; an empty list gives [""].
     */
    public void setApprovers(List<ApproverUserModel> approvers){
        if (approvers == null) return;
        items.clear();
        items.addAll(approvers);
        items.add(Math.min(1, items.size()), "");
        notifyDataSetChanged();
    }

    /**
     * Only approvers with isDelete set are counted, such as those marked in
     * AddApproverActivity.confirmSelection; this list goes back there as "ids".
     */
    public ArrayList<String> getSelectedApproverIds(){  //当前已经选取的人员
        ArrayList<String> approverIds = new ArrayList<>();
        for(Object obj : items){
            if (obj instanceof ApproverUserModel){
                ApproverUserModel approver = (ApproverUserModel)obj;
                if (approver.isDelete){
                    approverIds.add(approver.approverId);
                }
            }
        }
        return approverIds;
    }

    public void unregister(){
        EventBus.getDefault().unregister(this);
    }

    //更新选择的结果
    @Subscribe
    public void onApproverAdded(ApproverAddedEvent event){
        if (event != null){
            // Inserting at the add row's index pushes it down: with [A, "", B] and position 1,
            // adding C gives [A, C, "", B].
            items.add(event.position,event.approver);
            notifyDataSetChanged();
        }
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
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // A lone item, such as [""] from an empty list or what remains after deletions, gets the
        // empty-state layout instead of the add row.
        if (items.size() == 1)
            return 0;
        if (getItem(position) instanceof String){
            return 1;
        }
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewDataBinding binding = null;
         switch (getItemViewType(position)){    //判断当前列表项属于哪个类型
             case 0:
                 convertView = LayoutInflater.from(context).inflate(R.layout.item_empty_approver, parent, false);
                 return convertView;
             case 1:
                 // The add row is inflated anew on each call rather than reusing convertView.
                 convertView = LayoutInflater.from(context).inflate(R.layout.item_add_approver, parent, false);
                 final LinearLayout addLineLayout = (LinearLayout) convertView.findViewById(R.id.ll_add_line);
                 final LinearLayout addBottomLayout = (LinearLayout) convertView.findViewById(R.id.ll_add_bottom);
                final   LinearLayout endLayout = (LinearLayout) convertView.findViewById(R.id.ll_end);
                 LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // As the first row, the add row hides its connecting line and its divider spans
                // the full width; otherwise the line shows and the divider is inset by 42 dp.
                if (position == 0){
                    addLineLayout.setVisibility(View.GONE);
                    param.setMargins(0,0,0,0);
                }else{
                    addLineLayout.setVisibility(View.VISIBLE);
                    param.setMargins(DensityUtil.dp2px(context, 42.0F), 0, 0, 0);
                }
                 addBottomLayout.setLayoutParams(param);
                 // The end marker shows only when the add row is the last item.
                 if (position + 1 == items.size()){
                        endLayout.setVisibility(View.VISIBLE);
                   }else{
                        endLayout.setVisibility(View.GONE);
                 }
                addRowPosition = position;
                 convertView.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                          Intent intent = new Intent(context, AddApproverActivity.class);
                          intent.putStringArrayListExtra("ids", getSelectedApproverIds());
                          // The field is read at click time, so the index sent is that of the most
                          // recently rendered add row.
                          intent.putExtra("position", addRowPosition);
                          context.startActivity(intent);
                     }
                 });
                 return convertView;
             case 2:
                 // Approver rows reuse convertView's binding; getViewTypeCount keeps recycled
                 // views matched to this row type.
                 binding = convertView == null?
                         DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_info_approver, parent, false):DataBindingUtil.getBinding(convertView);
                 final ApproverUserModel model = (ApproverUserModel) getItem(position);
                 ((MemberItemBinding)binding).itemNameText.setText(model.approverName);
                 ((MemberItemBinding)binding).itemPositionText.setText(model.nodeGroupName);
               ((MemberItemBinding) binding).deleteImage.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                        // position is the one bound when this row was drawn; notifyDataSetChanged
                        // then rebinds every row, so later rows get their new indexes.
                        items.remove(position);
                        notifyDataSetChanged();
                   }
               });
               LinearLayout itemEndLayout = ((MemberItemBinding) binding).endLayout;
               // The first row hides its end layout, and only the last row shows its top line.
               if (position == 0){
                    itemEndLayout.setVisibility(View.INVISIBLE);
                }else{
                    itemEndLayout.setVisibility(View.VISIBLE);
               }
               if (position + 1 == items.size()){
                    ((MemberItemBinding) binding).topLine.setVisibility(View.VISIBLE);
               }else{
                    ((MemberItemBinding) binding).topLine.setVisibility(View.GONE);
               }

                 // The delete icon shows only for approvers marked isDelete, so other approvers
                 // cannot be removed from this list.
                 if (model.isDelete){
                     ((MemberItemBinding) binding).deleteImage.setVisibility(View.VISIBLE);
                 }else{
                     ((MemberItemBinding) binding).deleteImage.setVisibility(View.GONE);
                 }
               return binding.getRoot();
             default:
                 return null;
         }
    }
}
