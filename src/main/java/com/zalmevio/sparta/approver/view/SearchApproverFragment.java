/*
 * Shows approver search results and lets the user pick one for the hosting add-approver activity.
 * Starting the presenter in onViewCreated only prepares the list, and each call to search sends a
 * new request. A tapped approver whose id is already in the "ids" argument gives a toast, and any
 * other approver is passed to the activity.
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
import com.zalmevio.sparta.approver.presenter.SearchApproverPresenter;
import com.zalmevio.sparta.mvp.BasePresenterFragment;
import com.zalmevio.sparta.databinding.LoadingListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * getLoadingView is not overridden here, so the inherited loading, empty and dismiss calls do
 * nothing on this screen.
 */
public class SearchApproverFragment extends BasePresenterFragment<SearchApproverPresenter> implements ApproverView, AdapterView.OnItemClickListener {


    RecentApproverAdapter adapter;
    LoadingListBinding binding;
    /**
     * Already-chosen ids from the "ids" argument, set in initView and scanned on every row tap.
     */
    ArrayList<String> approverIds;

    @Override
    public String getNetworkErrorMessage() {
        return getString(R.string.network_disable);
    }

    @Override
    public SearchApproverPresenter createPresenter() {
        return new SearchApproverPresenter(getApiService());
    }

    @Override
    public void initView() {
        approverIds = getArguments().getStringArrayList("ids");
        // adapter mode 1, used by this search list
        adapter = new RecentApproverAdapter(getActivity(), 1);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(this);
    }

    @Override
    public void showApprovers(List<ApproverUserModel> approvers) {
        adapter.setRecentApprovers(approvers);
    }

    /**
     * Must come after onViewCreated, because results go into adapter, which initView creates;
     * every call replaces the presenter's stored request, so only the newest keyword's results are
     * shown.
     */
    public void search(String keyword) {
        presenter.searchApprover(keyword);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_approver, container, false);
        return binding.getRoot();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object entity = parent.getAdapter().getItem(position);
        // Non-approver rows are ignored; for an approver, a matching id in approverIds blocks the
        // selection.
        if(entity instanceof ApproverUserModel) {
            ApproverUserModel approverUserModel = (ApproverUserModel) parent.getAdapter().getItem(position);
            boolean isSelected = false;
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
        // binding exists by this point, so initView can attach the adapter to binding.listView.
        presenter.start();
    }
}
