/*
 * Shows the user's own schedule for a date picked on a calendar, from six months before to six
 * months after the current month. Picking a date sets dateTime, and loadSchedules posts a request
 * for that date. Each request replaces currentRequest, so onSuccess and onFailure act only on the
 * latest one. A check-in broadcast reloads the same date, and the check-in button opens
 * AddCheckinActivity. onInterceptTouchEvent decides whether the outer scroll view or the schedule
 * list handles a drag.
 */
package com.zalmevio.sparta.schedule.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.log.Logger;
import app.api.RetryableRequest;
import app.net.response.ParsedResponse;
import app.net.service.RequestListener;

import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.datamodel.ResultModel;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.ApiRequest;
import com.zalmevio.sparta.checkin.adapter.ScheduleAdapter;
import com.zalmevio.sparta.databinding.BaseCheckInBinding;
import com.zalmevio.sparta.schedule.model.ScheduleManageListModel;
import com.zalmevio.sparta.schedule.model.ScheduleModel;
import com.zalmevio.sparta.util.DateUtil;
import com.zalmevio.sparta.widget.LoadingView;
import com.zalmevio.widget.calendar.CalendarDate;
import com.zalmevio.widget.calendar.MonthlyCalendarView;
import com.zalmevio.widget.calendar.WeeklyCalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MyScheduleActivity extends ScheduleCalendarActivity implements RequestListener<RetryableRequest, ParsedResponse>, View.OnClickListener{

    /**
     * Turns a picked calendar date into the year-month-day text sent as dateTime. dateTime starts
     * as DateUtil.getCurrentDate(2), so the first load uses that value until a date is picked.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    String dateTime = DateUtil.getCurrentDate(2);
    List<ScheduleModel> scheduleList = new ArrayList<>();

    ApiRequest pendingRequest;
    ApiRequest currentRequest;//此次发送的请求对象
    ScheduleAdapter scheduleAdapter;
    BaseCheckInBinding binding;


    /**
     * Nothing in this class changes these values, so every request asks for page 1 of 20 entries.
     */
    private int currentPage = 1;
    private int pageSize = 20;

    public void loadSchedules() {
        // Skipped while initViews has not yet created the adapter. Clearing it makes the list
        // empty until a response arrives.
        if (scheduleAdapter != null) {
            scheduleAdapter.clear();
        }

        // Each call replaces currentRequest, so onSuccess drops responses to earlier calls
        // because the identity check fails.
        currentRequest = new ApiRequest("/event/schedule/getCalendarSchedule", "POST", 5);
        // Parameters are sent as strings. The type is empty and the scope is SELF, so only the
        // user's own entries are requested.
        HashMap<String, Object> scheduleParam = new HashMap<>();
        scheduleParam.put("dateTime", dateTime);
        scheduleParam.put("type", "");
        scheduleParam.put("scope", "SELF");
        scheduleParam.put("currentPage", String.valueOf(currentPage));
        scheduleParam.put("pageSize", String.valueOf(pageSize));
        currentRequest.setParams(scheduleParam);

        getApiService().execute(currentRequest, this);
    }

    /**
     * 设置日历时间范围并选中今天
     */
    public void setupCalendar() {
        // Both ends are widened to whole months. If today is the 15th of March, the minimum
        // becomes the 1st of the previous September and the maximum becomes the 30th of the coming
        // September.
        Calendar minCal = Calendar.getInstance();
        minCal.add(Calendar.MONTH, -6);
        minCal.set(Calendar.DAY_OF_MONTH, minCal.getActualMinimum(Calendar.DAY_OF_MONTH));
        Calendar maxCal = Calendar.getInstance();
        maxCal.add(Calendar.MONTH, 6);
        maxCal.set(Calendar.DAY_OF_MONTH, maxCal.getActualMaximum(Calendar.DAY_OF_MONTH));

        setDateRange(CalendarDate.fromCalendar(minCal), CalendarDate.fromCalendar(maxCal));

        CalendarDate today = CalendarDate.fromCalendar(Calendar.getInstance());
        monthlyCalendar.selectDate(today);
        monthlyCalendar.jumpToDate(today);
    }

    protected BroadcastReceiver checkInReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if("com.zalmevio.columbus.action.CHECK_IN_ACTION".equals(action)){
                // Reloads the currently selected dateTime, not today.
                loadSchedules();
            }
        }
    };

    public void registerCheckInReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalmevio.columbus.action.CHECK_IN_ACTION");
        registerReceiver(checkInReceiver,filter);
    }

    @Override
    public void onDateSelected(View view, CalendarDate date, boolean isSelected) {
        super.onDateSelected(view, date, isSelected);

        // The superclass sees every event, but deselection returns before the date changes or a
        // load starts.
        if (!isSelected) {
            return;
        }
        showLoading();
        Calendar cal = date.toCalendar();
        dateTime = dateFormat.format(cal.getTime());
        binding.calendarList.dateText.setText(DateUtil.formatDate(dateTime, 2, 12));
        loadSchedules();
        Logger.debug("onDateSelected:", dateTime);
    }

    @Override
    public void onStart(RetryableRequest request) {

    }

    @Override
    public void onProgress(RetryableRequest request, int current, int max) {

    }

    @Override
    public void onFailure(RetryableRequest request, ParsedResponse response) {
        // The spinner is dismissed for any failed request. An error page with the status code,
        // which can be retried, appears only when the list is empty; otherwise a toast is shown.
        getLoadingView().dismiss();
        if (request == currentRequest || request == pendingRequest) {
            if (scheduleAdapter.getCount() == 0) {
                getLoadingView().showError(response.getStatusCode(), null);
            } else {
                showCenterToast(getString(R.string.network_disable));
            }
        }
    }

    @Override
    public void onMonthChanged(MonthlyCalendarView view, CalendarDate date) {
        super.onMonthChanged(view, date);
    }

    @Override
    public void onWeekChanged(WeeklyCalendarView view, CalendarDate date) {
        super.onWeekChanged(view, date);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        super.onInterceptTouchEvent(event);

        // The outer scroll view is at its bottom when the content's bottom minus the visible
        // bottom is 0 or less. For example, a bottom of 1200, a height of 800 and a scroll of 400
        // give 0. Before that point every drag is intercepted. At the bottom, a drag is taken back
        // only when the list is at its top and scrollDirection is 1; otherwise the list gets it.
        if (scrollView.getChildAt(0).getBottom() - (scrollView.getHeight() + scrollView.getScrollY()) <= 0) {
            if (binding.calendarList.scheduleList.getFirstVisiblePosition() == 0) {
                View firstChildView = binding.calendarList.scheduleList.getChildAt(0);
                if (firstChildView == null
                        || firstChildView.getTop() == 0) {
                    if (scrollDirection == 1) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();
        getTitleBar().setTitle(getString(R.string.my_schedule_title));
        // The adapter is created before the receiver is registered and the calendar is set up, so
        // any reload they start has an adapter to clear and fill.
        scheduleAdapter = new ScheduleAdapter(this);
        binding.calendarList.scheduleList.setFocusable(false);
        binding.calendarList.scheduleList.setFocusableInTouchMode(false);
        binding.calendarList.scheduleList.setAdapter(scheduleAdapter);
        binding.checkInView.setVisibility(View.VISIBLE);
        binding.setListener(this);

        registerCheckInReceiver();
        showLoadingWithRetry();
        setupCalendar();

        // Consumes every touch that reaches the scroll content directly, so it does not pass on to
        // views behind it.
        scrollView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onSuccess(RetryableRequest request, ParsedResponse response) {
        ResultModel result = response.getResult();
        // Responses to replaced requests are ignored. With code 0, only the first group's data is
        // shown; a missing list, an empty list or empty data all fall through to the empty page. A
        // non-zero code dismisses the spinner and shows the server message as a toast if there is
        // one.
        if (request == currentRequest) {
            if (result.code == 0) {
                getLoadingView().dismiss();
                ScheduleManageListModel scheduleManage = JsonUtils.parseObject(result.data, ScheduleManageListModel.class);
                if (scheduleManage != null) {
                    if (scheduleManage.list != null && scheduleManage.list.size() != 0) {
                        if (scheduleManage.list.get(0).data != null
                                && scheduleManage.list.get(0).data.size() != 0) {
                            scheduleList = scheduleManage.list.get(0).data;
                            scheduleAdapter.setScheduleList(scheduleList);
                            binding.calendarList.dateText.setVisibility(View.VISIBLE);
                            binding.calendarList.scheduleList.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                }

                getLoadingView().showEmpty(R.drawable.home_yeah_img, "", getString(R.string.home_fragment_no_affairs));
                binding.calendarList.scheduleList.setVisibility(View.GONE);
            } else {
                getLoadingView().dismiss();
                if (!TextUtils.isEmpty(result.message)) {
                    showCenterToast(result.message);
                }
            }
        }
    }

    @Override
    public LoadingView getLoadingView(){
        return binding.calendarList.loadingView;
    }

    public void showLoadingWithRetry() {
        showLoading();
        // The retry tap reloads the same dateTime. Tapping the empty page does nothing.
        getLoadingView().setLoadingViewClickListener(new LoadingView.OnLoadingClickListener() {
            @Override
            public void OnLoadingFailedClick(View v) {
                // Retry reloads the same dateTime.
                showLoading();
                loadSchedules();
            }

            @Override
            public void OnLoadingEmptyClick(View v) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_in_btn:
                Intent addCheck = new Intent(this, AddCheckinActivity.class);
                startActivity(addCheck, TRANSITION_PUSH);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before initViews, which reads it directly and through
        // getLoadingView.
        binding = DataBindingUtil.setContentView(this,R.layout.my_schedule_activity);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing currentRequest means a response arriving after destruction fails the identity
        // check in onSuccess and onFailure.
        this.unregisterReceiver(checkInReceiver);
        currentRequest = null;
    }
}
