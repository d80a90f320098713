/*
 * Weex module with native UI helpers for JS: photo picking and browsing, date, time and calendar
 * pickers, content, image and form-type dialogs, and attachment download. Results go back to JS
 * through callbacks. Photo results arrive later through onActivityResult, and the permission
 * results that gate the camera and photo grid arrive through onRequestPermissionsResult; both go
 * to the shared PhotoPicker. Attachment downloads report through the DownloadListener methods.
 * Most picker dialogs are made on first use and kept in fields for reuse. Times passed to and from
 * JS are epoch milliseconds written as strings.
 */
package com.zalmevio.sparta.weex.module;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.approval.model.ApproverListModel;
import com.zalmevio.sparta.config.ConfigurationManager;
import com.zalmevio.sparta.configuration.model.TypeModel;
import com.zalmevio.sparta.photo.PhotoPicker;
import com.zalmevio.sparta.util.DateUtil;
import com.zalmevio.sparta.util.DialogHelper;
import com.zalmevio.sparta.util.FileDownloader;
import com.zalmevio.sparta.util.FileOpenUtils;
import com.zalmevio.sparta.util.ToastUtils;
import com.zalmevio.sparta.picture.model.PhotoModel;
import com.zalmevio.sparta.widget.ContentDialog;
import com.zalmevio.sparta.widget.picker.CalendarDialog;
import com.zalmevio.sparta.widget.picker.DateDialog;
import com.zalmevio.sparta.widget.picker.DateHourPicker;
import com.zalmevio.sparta.widget.picker.DateTimePicker;
import com.zalmevio.sparta.widget.picker.DateTimePickerDialog;
import com.zalmevio.widget.calendar.CalendarDate;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UIComponentModule extends WXModule implements FileDownloader.DownloadListener {

    private static final String TYPE_CLAIM = "claim";
    private static final String TYPE_APPLY = "apply";

    /**
     * Values of the "type" field in photoOption's params.
     */
    private static final int CAMERA = 1;
    private static final int ALBUM = 2;
    private static final int ALL = 3;
    private static final int BROWSE = 4;
    /**
     * Created on the first photoOption call and kept; activity and permission results are passed
     * to it.
     */
    private PhotoPicker photoPickHelper;
    /**
     * Set by photoOption and cleared after one result, so onActivityResult reports to JS only
     * while a photo request is pending.
     */
    private JSCallback photoJsCallback;
    private DateTimePicker timeDialog;
    private DateDialog dateDialog;
    private ContentDialog contentDialog;
    /**
     * Shared between showAttachment and the download callbacks; set to null after each dismissal.
     */
    ProgressDialog progressDialog;
    /**
     * Captured in showAttachment; downloadError reads its message from here.
     */
    Resources resources;
    /**
     * Path of the file being downloaded, set in showAttachment once the path check passes and
     * opened in downloadCompleted.
     */
    private String localPath;
    private DateTimePickerDialog dateTimeDialog;
    private DateHourPicker dateHourDialog;
    private String[] uploadedPic;

    /**
     * Dismisses the cached date-time and content dialogs, if they were created, when the host
     * activity is destroyed.
     */
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if(dateTimeDialog != null){
            dateTimeDialog.dismiss();
        }
        if(contentDialog != null){
            contentDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs only while a photo callback is pending; other activity results are ignored here.
        if(photoJsCallback!=null&&photoPickHelper!=null) {
            photoPickHelper.onActivityResult(requestCode, resultCode, data);
            List<PhotoModel> checkedImages = photoPickHelper.getPhotos();
            uploadedPic = new String[checkedImages.size()];
            for (int i = 0; i < checkedImages.size(); i++) {
                if(checkedImages.get(i).uri.startsWith("/")) {
                    uploadedPic[i] = "file://" + checkedImages.get(i).uri;
                }else{
                    uploadedPic[i] = checkedImages.get(i).uri;
                }
            }
            // Sent on the first activity result after photoOption, whatever its request or result
            // code, then cleared so later results are not reported.
            photoJsCallback.invoke(uploadedPic);
            photoJsCallback = null;
        }
    }

    @JSMethod(uiThread = true)
    public void photoOption(String params,JSCallback callback){

        // Replaces any callback from an earlier, unanswered photoOption call.
        photoJsCallback = callback;
        if (photoPickHelper == null) {
            photoPickHelper = new PhotoPicker(mWXSDKInstance.getContext());
        }

        int type = 0;
        int index = 0;
        boolean isEdit = true;
        JSONObject parseObject = JSON.parseObject(params);
        // A missing "type" reads as 0, which matches no case below, so only the photo list is set.
        type = parseObject.getIntValue("type");
        JSONArray photos = parseObject.getJSONArray("photos");
        List<PhotoModel> imgList = new ArrayList<>();
        if(photos!=null){
            for(int i=0;i<photos.size();i++){
                PhotoModel model = new PhotoModel();
                // Each entry is cast to String; a non-string entry throws ClassCastException.
                model.uri = (String) photos.get(i);
                imgList.add(model);
            }
        }
        // The JS list is set before any action, so the camera, album and browser all start from
        // the page's current photos.
        photoPickHelper.setPhotos(imgList);
        switch (type){
            case CAMERA:
                photoPickHelper.requestCameraPermission();
                break;
            case ALBUM:
                photoPickHelper.requestStoragePermission();
                break;
            case ALL:
                photoPickHelper.showPickDialog();
                break;
            case BROWSE:
                index = parseObject.getIntValue("index");
                // "isEdit" must be present: getBoolean returns a Boolean, and unboxing a missing
                // value throws NullPointerException.
                isEdit = parseObject.getBoolean("isEdit");
                photoPickHelper.openPhotoBrowser(isEdit,index);
                break;
        }
    }

    @JSMethod
    public void showApproverPopView(String model, JSCallback callback){
        ApproverListModel approverListModel = JsonUtils.parseObject(model, ApproverListModel.class);
        DialogHelper.showApprovalFlow(mWXSDKInstance.getContext(), approverListModel, callback);
    }

    @JSMethod
    public void showDateDialogView(String params, final JSCallback callback){

        if (dateDialog == null) {
            dateDialog = new DateDialog(mWXSDKInstance.getContext());
        }

        try {
            JSONObject json = JSON.parseObject(params);
            String value = json.getString("date");
            Calendar date ;
            // An empty date is answered at once with null and no dialog; a missing "date" key
            // throws, is caught below, and leaves the callback unanswered.
            if(value.isEmpty()){
                callback.invoke(null);
                return;
            }
            else{
                date = DateUtil.parse(value, 2);
            }

            dateDialog.initDate(date, new DateDialog.DateSelectListener() {
                @Override
                public void onDateSelected(String date) {
                    callback.invoke(date);
                }
            });
            dateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param params {"title":"", "time":""}
     */
    @JSMethod(uiThread = true)
    public void showDateHourView(String params, final JSCallback callback){
        if(dateHourDialog == null){
            dateHourDialog = new DateHourPicker(mWXSDKInstance.getContext());
        }

        try {
            JSONObject json = JSON.parseObject(params);
            String title = json.getString("title");
            String time = json.getString("time");
            Calendar calendar = Calendar.getInstance();
            // "time" is epoch milliseconds; when it is empty, today is used with the hour set to 6
            // and the current minute kept, so 14:37 becomes 06:37.
            if(!TextUtils.isEmpty(time)){
                Date date = new Date(Long.parseLong(time));
                calendar.setTime(date);
            } else {
                calendar.set(Calendar.HOUR_OF_DAY, 6);
            }

            dateHourDialog.show(title, calendar);

            dateHourDialog.setListener(new DateHourPicker.DateHourSelectListener() {
                @Override
                public void onDateSelected(String date) {
                    // The picked text is parsed back into a Date and returned as {"time": "<epoch
                    // ms>"}.
                    Date time = DateUtil.parseDate(date, 5);

                    Map<String,Object> result = new HashMap<String,Object>();
                    result.put("time", String.valueOf(time.getTime()));
                    callback.invoke(result);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @JSMethod(uiThread = true)
    public void showDateTimeMinuteView(String params, final JSCallback callback){
        if (timeDialog == null) {
            timeDialog = new DateTimePicker(mWXSDKInstance.getContext());
        }

        try {
            JSONObject json = JSON.parseObject(params);
            String title = json.getString("title");
            String time = json.getString("time");
            Calendar calendar = Calendar.getInstance();
            // Unlike showDateHourView, an empty time keeps the current moment without forcing the
            // hour.
            if(!TextUtils.isEmpty(time)){
                Date date = new Date(Long.parseLong(time));
                calendar.setTime(date);
            }

            timeDialog.show(title, calendar);
            timeDialog.setListener(new DateTimePicker.DateTimeSelectListener() {
                @Override
                public void onDateTimeSelected(String time) {
                    Date date = DateUtil.parseDate(time, 6);

                    Map<String,Object> result = new HashMap<String,Object>();
                    result.put("time", String.valueOf(date.getTime()));
                    callback.invoke(result);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * @param params {"accurate": "day、halfDay、hour、minute"}
     */
    @JSMethod(uiThread = true)
    public void showDateTimeView(String params, final JSCallback callback){
        if (dateTimeDialog == null) {
            dateTimeDialog = new DateTimePickerDialog(mWXSDKInstance.getContext());
        }

        Date date = new Date();
        // Mode mapping, case-insensitive: "halfDay" gives 3, "hour" gives 2, and "minute", "day",
        // any other text or no value leave the default 1.
        int mode = 1;
        try {
            JSONObject json = JSON.parseObject(params);
            String modeStr = json.getString("accurate");
            String value = json.getString("time");
            if (!TextUtils.isEmpty(modeStr)) {
                if ("halfDay".equalsIgnoreCase(modeStr)) {
                    mode = 3;
                } else if ("hour".equalsIgnoreCase(modeStr)) {
                    mode = 2;
                } else if ("minute".equalsIgnoreCase(modeStr)) {
                    mode = 1;
                }
            }
            if(!TextUtils.isEmpty(value)){
                date = new Date(Long.parseLong(value));
            }
        } catch (Exception e) {
        }
        dateTimeDialog.setMode(mode);
        dateTimeDialog.setDate(date);

        // The listener is replaced on each call, so only the latest callback receives the
        // selection from this shared dialog.
        dateTimeDialog.setListener(new DateTimePickerDialog.DateTimeListener() {

            @Override
            public void onDateTimeSelected(Date time) {

                Map<String,Object> result = new HashMap<String,Object>();
                result.put("time", String.valueOf(time.getTime()));
                callback.invoke(result);
            }
        });
        dateTimeDialog.show();
    }

    @JSMethod(uiThread = true)
    public void showContent(String title, String content){
        if(contentDialog == null){
            contentDialog = new ContentDialog(mWXSDKInstance.getContext());
        }
        contentDialog.showContent(title, content);
    }

    @JSMethod(uiThread = true)
    public void showCalendarView(String params, final JSCallback callback){
        String startDate = null;
        String endDate = null;
        boolean isMultiDays = false;
        try {
            JSONObject json = JSON.parseObject(params);
            startDate = json.getString("startDay");
            endDate = json.getString("endDay");
            // A missing "isMultiDays" throws on unboxing and is caught; the dates read above are
            // kept and single-day mode stays in effect.
            isMultiDays = json.getBoolean("isMultiDays");

        } catch (Exception e) {
        }

        // The selectable range runs from the first day of the month three months back to the last
        // day of the month three months ahead; a day in month 5 gives month 2 day 1 through the
        // last day of month 8.
        Calendar firstDay =  Calendar.getInstance();
        firstDay.add(Calendar.MONTH, -3);
        firstDay.set(Calendar.DAY_OF_MONTH, 1);
        Calendar lastDay = Calendar.getInstance();
        lastDay.add(Calendar.MONTH, 4);
        lastDay.set(Calendar.DAY_OF_MONTH, 1);
        lastDay.add(Calendar.DAY_OF_MONTH, -1);
        final CalendarDialog dialog = new CalendarDialog(mWXSDKInstance.getContext(), CalendarDate.fromCalendar(firstDay), CalendarDate.fromCalendar(lastDay));
        // An empty start means today; a non-empty start must be numeric epoch milliseconds, since
        // Long.valueOf outside the try throws otherwise.
        CalendarDate startCalendarDate = TextUtils.isEmpty(startDate) ? CalendarDate.today() : CalendarDate.fromDate(new Date(Long.valueOf(startDate)));
        if (isMultiDays) {
            CalendarDate endCalendarDate;
            if (TextUtils.isEmpty(endDate)) {
                // no end day given: default to tomorrow
                Calendar tomorrow = Calendar.getInstance();
                tomorrow.add(Calendar.DAY_OF_MONTH, 1);
                endCalendarDate = CalendarDate.fromCalendar(tomorrow);
            } else {
                endCalendarDate = CalendarDate.fromDate(new Date(Long.valueOf(endDate)));
            }
            dialog.selectRange(startCalendarDate, endCalendarDate);
        } else {
            dialog.setDate(startCalendarDate);
        }
        dialog.setRangeListener(new CalendarDialog.RangeListener() {
            @Override
            public void onRangeSelected(CalendarDate start, CalendarDate end) {
                // The dialog closes before reporting; a null end, as in a single-day pick, is
                // reported as the empty string.
                dialog.dismiss();

                String startTime = String.valueOf(start.toCalendar().getTimeInMillis());
                String endTime = "";
                if (end != null) {
                    endTime = String.valueOf(end.toCalendar().getTimeInMillis());
                }

                Map<String,Object> result = new HashMap<String,Object>();
                result.put("startDate", startTime);
                result.put("endDate", endTime);
                callback.invoke(result);
            }
        });
        dialog.show();
    }

    @JSMethod(uiThread = true)
    public void showFormTypePopView(String params){
        int index = 0;
        String type = null;
        List<TypeModel> typeModels;
        try{
            JSONObject json = JSON.parseObject(params);
            type = json.getString("type");
        }catch (Exception e){}

        // Only "apply" and "claim" open a dialog, with index 0 and 1 respectively; any other or
        // missing type returns without showing anything.
        if(TYPE_APPLY.equals(type)){
            typeModels = ConfigurationManager.getInstance().getApplyTypes();
            index = 0;
        } else if(TYPE_CLAIM.equals(type)){
            typeModels = ConfigurationManager.getInstance().getClaimTypes();
            index = 1;
        } else {
            return;
        }

        DialogHelper.showFormTypeDialog(mWXSDKInstance.getContext(), typeModels, index);
    }

    @JSMethod
    public void showImageDialog(String params){
        try{
            JSONObject json = JSON.parseObject(params);
            String url = json.getString("url");
            // A missing "url" throws here and is silently caught, the same as an empty one.
            if(url.isEmpty()){
                return;
            }
            DialogHelper.showImageDialog(mWXSDKInstance.getContext(), url);
        }catch (Exception e){}
    }

    /**
     * @param params {url: "aaa", name: 'test.xxx'}
     *
     */
    @JSMethod(uiThread = true)
    public void showAttachment(String params){
        resources = mWXSDKInstance.getContext().getResources();
        try {
            // The progress dialog opens before any checks, so each early exit below dismisses it.
            progressDialog = DialogHelper.showProgressDialog(mWXSDKInstance.getContext(), resources.getString(R.string.download_loading), true);
            JSONObject json = JSON.parseObject(params);
            String url = json.getString("url");
            String name = json.getString("name");
            // The url must contain a dot after its first character: "a.pdf" passes, while ".pdf"
            // or "file" end quietly with no message.
            if(TextUtils.isEmpty(url)||url.indexOf(".")<=0){
                DialogHelper.dismissDialog(progressDialog);
                progressDialog = null;
                return;
            }
            String fileDir = mWXSDKInstance.getContext().getExternalCacheDir() + "/file";
            String targetPath = fileDir + "/" + name;
            // The canonical target must lie inside fileDir: a name such as "../x.pdf" resolves
            // outside it and is refused with an error toast.
            if (!new File(targetPath).getCanonicalPath().startsWith(new File(fileDir).getCanonicalPath() + File.separator)) {
                DialogHelper.dismissDialog(progressDialog);
                progressDialog = null;
                ToastUtils.showToast(mWXSDKInstance.getContext(), resources.getString(R.string.download_open_error));
                return;
            }
            localPath = targetPath;

            FileDownloader fileDownloader = new FileDownloader(mWXSDKInstance.getContext());
            // This module receives downloadCompleted or downloadError for the download started
            // below.
            fileDownloader.setListener(this);
            fileDownloader.download(url, localPath);

        } catch (Exception e) {
            DialogHelper.dismissDialog(progressDialog);
            progressDialog = null;
            ToastUtils.showToast(mWXSDKInstance.getContext(), resources.getString(R.string.download_open_error));
            e.printStackTrace();
        }
    }


    @Override
    public void downloadError(Throwable throwable) {
        // Uses the resources captured in showAttachment, which runs before any download can start.
        ToastUtils.showToast(mWXSDKInstance.getContext(), resources.getString(R.string.download_error));
        DialogHelper.dismissDialog(progressDialog);
        progressDialog = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes 7, 1, 3 and 6 are handled; each acts only when the permissions were
        // granted, and a denial is not reported to JS.
        switch (requestCode){
            case 7:
                if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    photoPickHelper.openPhotoGrid();
                }
                break;
            case 1:
            case 3:
                if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    photoPickHelper.openCamera();
                }
                break;
            case 6:
                // Both of the first two permissions must be granted: [granted, denied] does
                // nothing.
                if(grantResults.length>1&&grantResults[0]== PackageManager.PERMISSION_GRANTED&&grantResults[1]== PackageManager.PERMISSION_GRANTED){
                    photoPickHelper.openCamera();
                }
                break;
        }
    }

    @Override
    public void downloadCompleted() {
        DialogHelper.dismissDialog(progressDialog);
        progressDialog = null;
        // Opens the file at the path recorded by showAttachment once the progress dialog is gone.
        FileOpenUtils.openFile(mWXSDKInstance.getContext(), new File(localPath));
    }

}
