/*
 * Shows the related-approver list and lets the user pick one for the hosting add-approver
 * activity. onCreateView inflates the binding, and onViewCreated starts the presenter, whose start
 * calls initView to read the already-chosen ids and attach the adapter before the request is sent.
 * A tap on a row checks its id against those ids and then either shows a warning or passes the
 * approver to the activity.
 */
package com.zalmevio.sparta.approver.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.approval.activity.AddApproverActivity;
import com.zalmevio.sparta.approval.model.ApproverUserModel;
import com.zalmevio.sparta.approval.adapter.RecentApproverAdapter;
import com.zalmevio.sparta.approver.contract.ApproverView;
import com.zalmevio.sparta.approver.presenter.RelationApproverPresenter;
import com.zalmevio.sparta.mvp.BasePresenterFragment;
import com.zalmevio.sparta.databinding.LoadingListBinding;
import com.zalmevio.sparta.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class RelationApproverFragment extends BasePresenterFragment<RelationApproverPresenter> implements ApproverView, AdapterView.OnItemClickListener {


    RecentApproverAdapter adapter;
    LoadingListBinding binding;
    /**
     * Ids that were already chosen, read from the "ids" argument in initView; onItemClick loops
     * over this list on every tap.
     */
    ArrayList<String> approverIds;

    @Override
    public String getNetworkErrorMessage() {
        return getString(R.string.network_disable);
    }

    @Override
    public LoadingView getLoadingView() {
        // Returns the view from the inflated layout instead of the base class's null, so loading,
        // empty and dismiss calls take effect on this screen.
        return binding.loadingView;
    }

    @Override
    public RelationApproverPresenter createPresenter() {
        return new RelationApproverPresenter(getApiService());
    }

    @Override
    public void initView() {
        approverIds = getArguments().getStringArrayList("ids");
        // adapter mode 0, used by this relation list
        adapter = new RecentApproverAdapter(getActivity(), 0);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(this);
    }

    @Override
    public void showApprovers(List<ApproverUserModel> approvers) {
        adapter.setRecentApprovers(approvers);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_approver, container, false);
        return binding.getRoot();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object entity = parent.getAdapter().getItem(position);
        // Rows whose item is not an ApproverUserModel are ignored.
        if(entity instanceof ApproverUserModel) {
            ApproverUserModel approverUserModel = (ApproverUserModel) parent.getAdapter().getItem(position);
            boolean isSelected = false;
            // A linear scan by id equality: with ids [a, b] and a tap on b, the loop stops at the
            // second entry and a toast is shown instead of confirming the selection.
            for(String approverId: approverIds){
                if(approverUserModel.approverId.equals(approverId)) {
                    isSelected = true;
                    break;
                }
            }

            if(isSelected) {
                showCenterToast(getResources().getString(R.string.dialog_this_employee_has_been_selected));
            }else {
                ((AddApproverActivity)getActivity()).confirmSelection(approverUserModel);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after onCreateView has set binding, because start calls initView, and initView
        // uses binding.listView.
        presenter.start();
    }

    @Override
    public void showLoadingEmpty() {
        // Replaces the base empty state with this screen's own no-data hint text.
        getLoadingView().showEmpty(R.drawable.list_empty,getString(R.string.dialog_list_no_data_hint),"");
    }
}
