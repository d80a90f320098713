/*
 * Lets the user pick one approver to add to a list on the screen that opened it. onCreate reads
 * the already-selected ids and the target position from the intent, adds two fragments to one
 * container, and wires the search box: empty text shows the recent list, and other text shows
 * search results and queues a search 500 ms after the last keystroke. Picking an approver marks it
 * removable, posts an ApproverAddedEvent carrying the position, and closes the screen.
 */
package com.zalmevio.sparta.approval.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.approval.model.ApproverUserModel;
import com.zalmevio.sparta.approver.contract.ApproverPresenterView;
import com.zalmevio.sparta.approval.event.ApproverAddedEvent;
import com.zalmevio.sparta.approver.presenter.AddApproverPresenter;
import com.zalmevio.sparta.approver.view.RelationApproverFragment;
import com.zalmevio.sparta.approver.view.SearchApproverFragment;
import com.zalmevio.sparta.mvp.BasePresenterActivity;
import com.zalmevio.sparta.databinding.SearchBarBinding;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 新增审批人Activity
 */
public class AddApproverActivity extends BasePresenterActivity<AddApproverPresenter> implements ApproverPresenterView {

    /**
     * List index at which the listening adapter inserts the chosen approver; taken from the
     * "position" extra, and 0 when that extra is absent.
     */
    int position = 0;
    @Override
    public void setTitleBar() {
        getTitleBar().setTitle(getResources().getString(R.string.dialog_add_approver));
    }

    @Override
    public void showAddFailure() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        presenter.setTitleBar();
        presenter.handleAddFailure();
    }

    @Override
    public AddApproverPresenter createPresenter() {
        return new AddApproverPresenter(getApiService());
    }
    SearchBarBinding binding;
    RelationApproverFragment recentFragment;
    SearchApproverFragment searchFragment;
    FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Ids of approvers already chosen on the calling screen, handed to both fragments under "ids";
     * null if the extra is missing.
     */
    ArrayList<String> approverIds;
    /**
     * Trimmed search text, read by searchHandler only when the delayed search fires, so the search
     * uses the text as it stands then.
     */
    String keyword;
    //添加两个fragment，默认显示未搜索时的列表
    public void initFragments() {
        //未输入关键字时显示的审批人列表
        recentFragment = new RelationApproverFragment();
        //传递已选择的审批人id
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("ids", approverIds);
        recentFragment.setArguments(bundle);

        //输入关键字后显示的搜索结果
        searchFragment = new SearchApproverFragment();

        //传递已选择的审批人id
        Bundle searchBundle = new Bundle();
        searchBundle.putStringArrayList("ids", approverIds);
        searchFragment.setArguments(searchBundle);

        // Both fragments share one container and only their visibility is switched, so a hidden
        // fragment is kept rather than rebuilt.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, recentFragment);
        transaction.add(R.id.fragment_container, searchFragment);
        transaction.show(recentFragment);
        transaction.hide(searchFragment);
        // commit schedules the transaction, which runs after setContentView in initViews has set
        // the layout that holds fragment_container.
        transaction.commit();
    }

    public void readIntentExtras(){
        approverIds = getIntent().getStringArrayListExtra("ids");
        position = getIntent().getIntExtra("position", 0);
    }

    public void showRecentApprovers(){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(recentFragment);
        transaction.hide(searchFragment);
        transaction.commit();
    }

    public void showSearchApprovers(){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(searchFragment);
        transaction.hide(recentFragment);
        transaction.commit();
    }

    /**
     * isDelete is set so ApproverUserAdapter shows a delete icon for this approver and counts its
     * id as selected; the event's position makes the adapter insert it where the add row was.
     */
    public void confirmSelection(ApproverUserModel approver){
        presenter.addApprover(approver);
        approver.isDelete = true;
        EventBus.getDefault().post(new ApproverAddedEvent(position,approver));
        hideKeyboard(binding.searchEdit);
        finish();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard(binding.searchEdit);
        finish(TRANSITION_POP);
    }

    /**
     * Message 1 starts a search in searchFragment with the keyword current when the message is
     * handled, not when it was queued.
     */
    public Handler searchHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                if (searchFragment != null){
                    searchFragment.search(keyword);
                }
            }
        }
    };

    public void initViews(){
        // Extras are read first because initFragments passes approverIds to both fragments.
        readIntentExtras();
        initFragments();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_approver);
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = binding.searchEdit.getText().toString().trim();
                // Blank or whitespace-only text returns to the recent list without queuing a
                // search.
                if (TextUtils.isEmpty(keyword.toString().trim())){
                    showRecentApprovers();
                }else{
                    showSearchApprovers();
                    // Each change replaces the queued search, which runs 500 ms after the last change.
                    searchHandler.removeMessages(1);
                    searchHandler.sendEmptyMessageDelayed(1, 500);
                }
            }
        });
    }
}
