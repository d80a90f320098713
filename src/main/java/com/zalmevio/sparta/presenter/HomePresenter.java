/*
 * Loads the home screen's data and hands the results to a HomeView: notices, the account's apps,
 * and a Ctrip order-check config. Each request is kept in a field, and callbacks are told apart by
 * comparing references, so only the latest request of each kind reaches the view. The config
 * request is sent only after notices load successfully, which chains the two calls. A 401 on any
 * tracked request logs the user out.
 */
package com.zalmevio.sparta.presenter;

import app.net.service.RequestListener;
import app.api.RetryableRequest;
import app.net.response.ParsedResponse;
import app.net.async.ApiService;

import app.core.mvp.BasePresenter;

import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.datamodel.ResultModel;
import com.zalmevio.sparta.base.ui.ApiRequest;
import com.zalmevio.sparta.home.contract.HomeView;
import com.zalmevio.sparta.home.model.CtripSettingModel;
import com.zalmevio.sparta.home.model.HomeAppModel;
import com.zalmevio.sparta.home.model.HomeNoticeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeView> implements RequestListener<RetryableRequest, ParsedResponse>{

	private ApiService requestClient;

	private ApiRequest noticeRequest;
	private ApiRequest accountRequest;
	private ApiRequest ctripConfigRequest;

	public HomePresenter(ApiService requestClient) {
		this.requestClient = requestClient;
	}

	/**
	 * Caps the list at seven apps and appends one extra entry titled from the view, giving at most
	 * eight grid cells. For 10 models the result is the first 7 plus that entry, and null or empty
	 * input gives an empty list. The extra entry has no icon URL, so the grid shows its built-in
	 * icon.
	 */
	public List<HomeAppModel> buildHomeApps(List<HomeAppModel> models){
		List<HomeAppModel> apps = new ArrayList<>();
		if(models != null && models.size() > 0){
			HomeAppModel appAll = new HomeAppModel();
			appAll.title = getView().getAllAppsTitle();
			appAll.icon="";
			apps.addAll(models.size() > 7 ? models.subList(0, 7) : models);
			apps.add(appAll);
		}
		return apps;
	}

	@Override
	public void onStart(RetryableRequest retryableRequest) {

	}

	@Override
	public void onProgress(RetryableRequest retryableRequest, int progress, int total) {

	}

	public void registerPush(String deviceId){
		ApiRequest request=new ApiRequest("/event/push/save","POST");
		Map<String,Object> params=new HashMap<>();
		params.put("deviceId",deviceId);
		params.put("platform","ANDROID");
		request.setBody(params);
		// Sent with no listener, so neither its result nor a failure reaches this presenter.
		requestClient.execute(request,null);
	}

	@Override
	public void onFailure(RetryableRequest retryableRequest, ParsedResponse parsedResponse) {
		// Only the three tracked requests report failures. A 401 logs out, and any other
		// failure shows the network-disabled state.
		if(retryableRequest==noticeRequest||retryableRequest==accountRequest||retryableRequest==ctripConfigRequest){
			if(parsedResponse.getStatusCode()==401){
				getView().logout();
			}else{
				getView().showNetworkDisabled();
			}
		}
	}

	@Override
	public void onSuccess(RetryableRequest retryableRequest, ParsedResponse parsedResponse) {
		ResultModel resultModel = parsedResponse.getResult();
		if(retryableRequest==noticeRequest){
			if(resultModel.code==0){
				List<HomeNoticeModel> models= JsonUtils.parseList(resultModel.data,HomeNoticeModel.class);
				if(models!=null){
					getView().showNotices(models);
					// Config is requested only after the notices parse, so a failed notice request
					// or a non-zero result code never fetches it.
					requestCtripConfig();
				}
			}else{
				getView().showCenterToast(resultModel.message);
			}
		}else if(retryableRequest==accountRequest){
			if(resultModel.code==0){
				List<HomeAppModel> apps= JsonUtils.parseList(resultModel.data,HomeAppModel.class);
				if(apps!=null){
					getView().showApps(apps);
				}
			}else{
				getView().showCenterToast(resultModel.message);
			}
		}else if(retryableRequest==ctripConfigRequest){
			if(resultModel.code==0){
				CtripSettingModel ctripSettingModel = JsonUtils.parseObject(resultModel.data, CtripSettingModel.class);
				if(ctripSettingModel!=null){
					getView().showCtripSetting(ctripSettingModel);
				}
			}
		}
	}

	public void requestCtripConfig(){
		ctripConfigRequest=new ApiRequest("/event/ctrip/getCtripOrderCheckConfig","POST");
		requestClient.execute(ctripConfigRequest,this);
	}

	@Override
	public void destroy() {
		super.destroy();
		// With the fields cleared, callbacks that arrive after destroy match none of them and are
		// dropped.
		noticeRequest=null;
		accountRequest=null;
		ctripConfigRequest=null;
	}

	public void requestAccount(){
		accountRequest=new ApiRequest("/application/account/query", "POST",5);
		requestClient.execute(accountRequest, this);
	}

	public void requestNotices(){
		noticeRequest=new ApiRequest("/information/query","POST");
		requestClient.execute(noticeRequest,this);
	}

	public void reloadView(){
		getView().initView();
	}
}
