/*
 * Shows one check-in record. Its id is read from the launch intent and the presenter loads the
 * detail. The presenter then calls back the CheckinDetailView methods here to fill the fields,
 * open the photo browser, open the map or close. User actions (photo taps, address clicks and
 * retry on the failed loading state) are forwarded to the presenter rather than handled here.
 */
package com.zalmevio.sparta.schedule.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.mvp.BasePresenterActivity;
import com.zalmevio.sparta.checkin.presenter.CheckinDetailPresenter;
import com.zalmevio.sparta.checkin.view.CheckinDetailView;
import com.zalmevio.sparta.databinding.PhotoCommentBinding;
import com.zalmevio.sparta.map.activity.PoiMapActivity;
import com.zalmevio.sparta.picture.activity.PhotoBrowseActivity;
import com.zalmevio.sparta.schedule.model.CheckinDetailModel;
import com.zalmevio.sparta.widget.LoadingView;
import com.zalmevio.sparta.widget.photo.LegoPhotoModel;
import com.zalmevio.sparta.widget.photo.QCPhotoView;

import java.util.ArrayList;

public class CheckinDetailActivity extends BasePresenterActivity<CheckinDetailPresenter>
                                    implements CheckinDetailView ,AdapterView.OnItemClickListener, View.OnClickListener {

    PhotoCommentBinding binding;
    String checkinId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.checkin_detail_activity);
        binding.setClickListener(this);

        // The id must be read before loadDetail, which receives it.
        loadCheckinId();
        presenter.loadDetail(checkinId);
    }

    @Override
    public CheckinDetailPresenter createPresenter() {
        return new CheckinDetailPresenter(getApiService());
    }

    @Override
    public void setTitleBar() {
        getTitleBar().setTitle(getString(R.string.schedule_checkin_detail_title));
    }

    /**
     * A launch with a data URI takes the checkin_id query parameter; otherwise the checkin_id
     * extra is used. Either can yield null when absent, replacing the empty default.
     */
    public void loadCheckinId() {
        if(getIntent().getData()==null) {
            checkinId = getIntent().getStringExtra("checkin_id");
        }else{
            checkinId = getIntent().getData().getQueryParameter("checkin_id");
        }
    }

    @Override
    public void showPhotos(int index, ArrayList photos) {
        Intent intent = new Intent(CheckinDetailActivity.this, PhotoBrowseActivity.class);
        intent.putParcelableArrayListExtra("photos", photos);
        intent.putExtra("INDEX", index);
        intent.putExtra("state", 3);
        startActivity(intent);
    }

    @Override
    public String getCheckinMissingMessage() {
        return getString(R.string.schedule_no_sign_in);
    }

    /**
     * The tapped position is handed to the presenter unchanged.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.showPhoto(position);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                //点击查看签到地点的定位
                presenter.showAddress();
                break;
            default:
                break;
        }
    }

    /**
     * Each text field is set only when its value is non-empty, so otherwise the layout's text
     * stays. userName is checked only for null, so an empty name still fills the format string.
     * The photo view appears only when there is at least one photo.
     */
    @Override
    public void showCheckinDetail(CheckinDetailModel checkinDetailModel) {

        if(!TextUtils.isEmpty(checkinDetailModel.content)){
            binding.contentText.setText(checkinDetailModel.content);
        }
        if(!TextUtils.isEmpty(checkinDetailModel.address)){
            binding.clickTarget.setText(checkinDetailModel.address);
        }
        if(!TextUtils.isEmpty(checkinDetailModel.createdAt)){
            binding.timeText.setText(checkinDetailModel.createdAt);
        }
        if(checkinDetailModel.userName!=null){
            binding.userText.setText(getString(R.string.schedule_checkin_detail_user,checkinDetailModel.userName));
        }

        if(checkinDetailModel.photoList!=null&&checkinDetailModel.photoList.size()>0){
            LegoPhotoModel legoPhotoModel = new LegoPhotoModel();
            legoPhotoModel.value.addAll(checkinDetailModel.photoList);
            binding.photoView.setModel(legoPhotoModel);
            binding.photoView.setVisibility(View.VISIBLE);
        } else {
            binding.photoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLocation(String address, double lat, double lng) {
        //通过传递过来的参数跳转到地图界面
        Intent intent = new Intent(this, PoiMapActivity.class);
        intent.putExtra("addr", address);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        startActivity(intent);
    }

    @Override
    public void initView() {
        binding.photoView.setEditable(false);
        binding.photoView.setMode(QCPhotoView.PhotoMode.ALBUM);
        getLoadingView().setLoadingViewClickListener(new LoadingView.OnLoadingClickListener() {
            @Override
            public void OnLoadingFailedClick(View v) {
                presenter.requestDetail();
            }

            @Override
            public void OnLoadingEmptyClick(View v) {
            }
        });
    }

    @Override
    public void close() {
        this.finish();
    }

}
