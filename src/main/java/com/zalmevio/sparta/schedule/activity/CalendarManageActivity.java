/*
 * Lists subordinates' schedules (scope SUB) for the date picked on the inherited calendar, five
 * per page, in a list inside a scroll view. Selecting a date resets paging and calls
 * requestSchedules. onSuccess appends each page to scheduleList, rebuilds the adapter from it and
 * moves currentPage on. The adapter flattens groups into header strings and schedule rows. While
 * more pages remain, it adds a footer row, and drawing that footer requests the next page. The
 * loadSucceeded flag, shared by activity and adapter, turns the footer into a retry row after a
 * failed page, and the request identity check keeps stale replies out.
 */
package com.zalmevio.sparta.schedule.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.RetryableRequest;
import app.net.response.ParsedResponse;
import app.net.service.RequestListener;

import com.zalmevio.datamodel.JsonUtils;
import com.zalmevio.datamodel.ResultModel;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.base.ui.ApiRequest;
import com.zalmevio.sparta.base.ui.BaseLoadingAdapter;
import com.zalmevio.sparta.databinding.ContainerBaseBinding;
import com.zalmevio.sparta.databinding.ScheduleItemBaseBinding;
import com.zalmevio.sparta.schedule.model.ScheduleListModel;
import com.zalmevio.sparta.schedule.model.ScheduleManageListModel;
import com.zalmevio.sparta.schedule.model.ScheduleModel;
import com.zalmevio.sparta.util.DateUtil;
import com.zalmevio.sparta.util.ValidationUtils;
import com.zalmevio.sparta.widget.LoadingView;
import com.zalmevio.widget.calendar.CalendarDate;
import com.zalmevio.widget.calendar.MonthlyCalendarView;
import com.zalmevio.widget.calendar.WeeklyCalendarView;
import com.zalmevio.widget.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CalendarManageActivity extends ScheduleCalendarActivity implements
        RequestListener<RetryableRequest, ParsedResponse>, AdapterView.OnItemClickListener {

    /**
     * Date sent as the dateTime parameter. It starts from DateUtil.getCurrentDate(2), and
     * onDateSelected replaces it with a yyyy-MM-dd string.
     */
    String dateTime = DateUtil.getCurrentDate(2);
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Most recent request sent. onSuccess ignores replies to any other request, so replacing or
     * clearing this field drops the pending reply.
     */
    ApiRequest request;
    /**
     * One-based page to ask for next. It goes back to 1 on a new date or an empty reply, and
     * onSuccess advances it only while pages remain.
     */
    private int currentPage = 1;
    private int pageSize = 5;

    CalendarListAdapter adapter;

    ContainerBaseBinding binding;

    /**
     * All groups loaded so far for the current date, across pages. The adapter is rebuilt from
     * this whole list after every page.
     */
    List<ScheduleListModel> scheduleList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.calendar_manage_activity);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the request makes any reply that arrives after destroy fail the check in
        // onSuccess.
        request = null;
    }

    @Override
    public void initViews() {
        super.initViews();
        binding.calendarSchedule.scheduleList.setFocusable(false);
        binding.calendarSchedule.scheduleList.setFocusableInTouchMode(false);
        adapter = new CalendarListAdapter(this);
        binding.calendarSchedule.scheduleList.setAdapter(adapter);
        binding.calendarSchedule.scheduleList.setOnItemClickListener(this);
        // 去掉item点击时的背景
        binding.calendarSchedule.scheduleList.setSelector(new ColorDrawable(0));

        applyTitle();

        initLoadingView();
        initCalendarRange();

        //消费子视图的触摸事件
        scrollView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent e) {
                return true;
            }
        });
    }

    /**
     * Shared with the adapter. False turns its footer into the failed row, and true into the
     * loading row, whose drawing fetches the next page.
     */
    boolean loadSucceeded=true;

    @Override
    public void onStart(RetryableRequest sentRequest) {

    }

    /**
     * Applies a reply only when it belongs to the current request. Code 0 with rows appends the
     * page and advances currentPage. Code 0 with no model or no rows shows the empty state, hides
     * the list and resets to page 1, even when earlier pages were already shown. Any other code
     * toasts the server message if there is one and marks the load failed, so the footer offers a
     * retry.
     */
    @Override
    public void onSuccess(RetryableRequest sentRequest, ParsedResponse parsedResponse) {
        ResultModel response = parsedResponse.getResult();
        if (sentRequest == request) {
            getLoadingView().dismiss();
            if (response.code == 0) {
                ScheduleManageListModel calendarListModel = JsonUtils.parseObject(response.data,
                        ScheduleManageListModel.class);
                if (calendarListModel != null) {
                    List<ScheduleListModel> list =
                            calendarListModel.list;
                    if (list != null && list.size() != 0) {
                        // Page 1 starts a fresh list. Later pages are appended to what is already
                        // there.
                        if (currentPage == 1) {
                            scheduleList.clear();
                        }
                        scheduleList.addAll(calendarListModel.list);
                        binding.calendarSchedule.dateText.setVisibility(View.VISIBLE);
                        binding.calendarSchedule.scheduleList.setVisibility(View.VISIBLE);
                        loadSucceeded=true;
                        // The adapter gets the page just loaded, before the increment below.
                        // Example with 3 pages: after page 1 the footer shows and currentPage
                        // becomes 2. After page 3, page equals totalPages, so no footer is shown
                        // and currentPage stays 3.
                        adapter.setItems(scheduleList, currentPage,calendarListModel.pageResponse.totalPages);
                        if(currentPage<calendarListModel.pageResponse.totalPages){
                            currentPage++;
                        }
                    } else {
                        getLoadingView().showEmpty(R.drawable.icons_schedule_management_noun, "", getString
                                (R.string.schedule_subordinate_no_schedule));
                        binding.calendarSchedule.scheduleList.setVisibility(View.GONE);
                        currentPage = 1;
                    }
                } else {
                    getLoadingView().showEmpty(R.drawable.icons_schedule_management_noun, "", getString
                            (R.string.schedule_subordinate_no_schedule));
                    binding.calendarSchedule.scheduleList.setVisibility(View.GONE);
                    currentPage = 1;
                }
            } else {
                if (!TextUtils.isEmpty(response.message)) {
                    showCenterToast(response.message);
                }
                loadSucceeded = false;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onProgress(RetryableRequest sentRequest, int state, int soFarBytes) {

    }

    /**
     * Unlike onSuccess, this runs for any request without an identity check. With no rows shown
     * yet, the full-screen error replaces the list, and its retry click re-requests. Otherwise the
     * rows stay and the footer switches to the failed row.
     */
    @Override
    public void onFailure(RetryableRequest sentRequest, ParsedResponse parsedResponse) {
        getLoadingView().dismiss();
        if (adapter.getCount() == 0) {
            binding.calendarSchedule.scheduleList.setVisibility(View.GONE);
            getLoadingView().showError(parsedResponse.getStatusCode(),null);
        } else {
            loadSucceeded = false;
            showCenterToast(getString(R.string.network_disable));
            adapter.notifyDataSetChanged();
        }
        // Once cleared, a late success for this request fails the identity check in onSuccess.
        if (request != null) {
            request = null;
        }
    }

    @Override
    public void onDateSelected(View view, final CalendarDate date, boolean selected) {
        super.onDateSelected(view, date, selected);
        if (!selected)
            return;
        showLoading();
        Calendar calendar = date.toCalendar();

        dateTime = dateFormat.format(calendar.getTime());
        String range = DateUtil.formatDate(dateTime, 2, 12);
        binding.calendarSchedule.dateText.setText(range);

        currentPage = 1;
        adapter.clearList();
        requestSchedules();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Header strings and footer tags fail this test, so only schedule rows open their formUrl.
        Object obj = parent.getAdapter().getItem(position);
        if (obj instanceof ScheduleModel) {
            ScheduleModel checkinModel= (ScheduleModel) obj;
            startActivity(checkinModel.formUrl);
        }
    }

    @Override
    public void onMonthChanged(MonthlyCalendarView monthlyCalendarView, CalendarDate date) {
        super.onMonthChanged(monthlyCalendarView, date);
    }

    @Override
    public void onWeekChanged(WeeklyCalendarView weekCalendarView, CalendarDate date) {
        super.onWeekChanged(weekCalendarView, date);
    }

    private void applyTitle() {
        getTitleBar().setTitle(getResources().getString(R.string.manager_calendar_title));
    }

    /**
     * Each call replaces request, so onSuccess applies only the newest reply. Page 1 uses the
     * constructor with the extra argument 5, and later pages use the two-argument one. The page
     * number and page size are sent as strings.
     */
    public void requestSchedules() {
        if(currentPage==1) {
            request = new ApiRequest("/event/schedule/getCalendarSchedule", "POST",5);
        }else{
            request = new ApiRequest("/event/schedule/getCalendarSchedule", "POST");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("dateTime", dateTime);
        params.put("type", "");
        params.put("scope", "SUB");
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(pageSize));
        request.setParams(params);
        getApiService().execute(request, this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        int bottom = scrollView.getChildAt(0).getBottom();
        if (bottom - (scrollView.getHeight() + scrollView.getScrollY()) <= 0) {
            if(binding.calendarSchedule.scheduleList.getFirstVisiblePosition()==0) {
                View c = binding.calendarSchedule.scheduleList.getChildAt(0);
                if (c == null || c.getTop() == 0) {
                    if (scrollDirection == 1) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Limits the calendar to whole months, from day 1 of the month six months back to the last day
     * of the month six months ahead, then selects and shows today. Example: in the seventh month,
     * the range runs from day 1 of the first month to day 31 of the first month of next year.
     */
    public void initCalendarRange() {
        Calendar startCal = Calendar.getInstance();
        startCal.add(Calendar.MONTH, -6);
        int min = startCal.getActualMinimum(Calendar.DAY_OF_MONTH);
        startCal.set(Calendar.DAY_OF_MONTH, min);

        Calendar endCal = Calendar.getInstance();
        endCal.add(Calendar.MONTH, 6);
        int max = endCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        endCal.set(Calendar.DAY_OF_MONTH, max);

        CalendarDate startRangeDate = CalendarDate.fromCalendar(startCal);
        CalendarDate endRangeDate = CalendarDate.fromCalendar(endCal);
        setDateRange(startRangeDate, endRangeDate);

        CalendarDate date = CalendarDate.fromCalendar(Calendar.getInstance());
        monthlyCalendar.selectDate(date);
        monthlyCalendar.jumpToDate(date);
    }

    @Override
    public LoadingView getLoadingView() {
        return binding.calendarSchedule.loadingView;
    }

    /**
     * Shows loading at once. A click on the failed state shows loading again and re-requests the
     * current page, while clicks on the empty state do nothing.
     */
    public void initLoadingView() {
        showLoading();
        getLoadingView().setLoadingViewClickListener(new LoadingView.OnLoadingClickListener() {
            @Override
            public void OnLoadingFailedClick(View view) {
                getLoadingView().showLoading();
                requestSchedules();
            }

            @Override
            public void OnLoadingEmptyClick(View view) {
            }
        });
    }

    /**
     * Flattens the groups into one row list: each non-null account name becomes a header string,
     * followed by that group's ScheduleModel rows. While page is below totalPages, one extra
     * footer row follows the items, drawn as loading or failed depending on loadSucceeded.
     */
    class CalendarListAdapter extends BaseLoadingAdapter {

        private Context context;

        /**
         * Page and page count from the last setItems call. Together they decide whether the footer
         * row exists.
         */
        int page=1;
        int totalPages=1;

        List<Object> items = new ArrayList<>();

        public CalendarListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Four types, as mapped in getItemViewType: 0 is a schedule row, 1 a header, 2 the loading
         * footer and 3 the failed footer.
         */
        @Override
        public int getViewTypeCount() {
            return 4;
        }

        public void clearList(){
            if (items.size()>0){
                items.clear();
            }
            // Notifies even when the list is already empty, so the list redraws without rows.
            notifyDataSetChanged();
        }

        /**
         * Rebuilds the rows from the whole list passed in, not just the new page. Example: group A
         * with two schedules and group B with one give [A, s1, s2, B, s3]. With page 1 of 2,
         * getCount is 6 and position 5 is the footer.
         */
        public void setItems(List<ScheduleListModel> items,int page,int totalPages) {
            this.items.clear();
            this.page=page;
            this.totalPages=totalPages;
            if (items != null) {
                for(ScheduleListModel scheduleListModel:items){
                    String proposer = scheduleListModel.accountName;

                    if(proposer!=null) {
                        this.items.add(proposer);
                    }
                    List<ScheduleModel> checkins = scheduleListModel.data;
                    if(checkins!=null) {
                        this.items.addAll(checkins);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if(page<totalPages){
                return items.size()+1;
            }
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Position items.size exists only when the footer does. After a failed load it returns
            // the failed tag; otherwise it returns the loading tag.
            if(position==items.size()&&page<totalPages&&!loadSucceeded){
                return this.failedTag;
            }else if(position==items.size()&&page<totalPages){
                return this.loadingTag;
            }
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            if(getItem(position) instanceof ScheduleModel){
                return 0;
            }else if(getItem(position) == this.loadingTag){
                return 2;
            }else if(getItem(position)==this.failedTag){
                return 3;
            }
            // Anything left here is a header string.
            return 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New params are built on each call: height 1, with margins set below per row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, 1);
            View view = null;
            int type = getItemViewType(position);
            switch (type){
                case 0:
                    ScheduleItemBaseBinding itemBinding=null;
                    // Reuses a recycled view of the same type by binding to it instead of
                    // inflating a new one.
                    if(convertView==null){
                        itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.calendar_manage_list_item, parent, false);
                    } else {
                        itemBinding = DataBindingUtil.bind(convertView);
                    }
                    // The first row of a group, at the list start or right after a header, gets a
                    // full-width top line. Later rows in the group start 15dp in.
                    if (position == 0 || items.get(position-1) instanceof String) {
                        layoutParams.setMargins(0, 0, 0, 0);
                    } else {
                        layoutParams.setMargins(DensityUtil.dp2px(context, 15.0F), 0, 0, 0);
                    }
                    itemBinding.topLine.setLayoutParams(layoutParams);
                    ScheduleModel scheduleModel = (ScheduleModel) getItem(position);
                    String date;
                    String time = null;
                    if (scheduleModel != null) {
                        // createTime is split at spaces, and the part after the first space is the
                        // time. With no space the time is empty, and with an empty createTime it
                        // stays null.
                        if (!TextUtils.isEmpty(scheduleModel.createTime)) {
                            String[] formatDate = scheduleModel.createTime.split(" ");
                            date = formatDate[0];
                            if (formatDate.length >= 2) {
                                time = formatDate[1];
                            } else {
                                time = "";
                            }
                        }
                        // 处理日程item
                        // 判断日程类型
                        switch (scheduleModel.type) {
                            //添加行程item
                            case "SCHEDULE":
                                itemBinding.descriptionDate.setVisibility(View.GONE);
                                itemBinding.image.setImageResource(R.drawable.trip);
                                StringBuffer buffer = new StringBuffer()
                                        .append(ValidationUtils.wrapInColorFont(getString(R.string.schedule_html_1), "#AAB0B5"))
                                        .append(ValidationUtils.wrapInColorFont(scheduleModel.address.trim(), "#152029"))
                                        .append(ValidationUtils.wrapInColorFont(getString(R.string.schedule_html_2), "#AAB0B5"));
                                itemBinding.descriptionText.setText(Html.fromHtml(buffer.toString()));
                                itemBinding.descriptionSignText.setVisibility(View.GONE);
                                // Period codes map to strings; any other value leaves the time
                                // text empty.
                                String period = "";
                                if (scheduleModel.period.equals("MORNING")) {
                                    period = getString(R.string.morning);
                                } else if (scheduleModel.period.equals("AFTERNOON")) {
                                    period = getString(R.string.afternoon);
                                } else if (scheduleModel.period.equals("ALLDAY")) {
                                    period = getString(R.string.allday);
                                } else if (scheduleModel.period.equals("EVENING")) {
                                    period = getString(R.string.evening);
                                } else if (scheduleModel.period.equals("ARRIVED")) {
                                    period = getString(R.string.arrived);
                                }
                                itemBinding.timeText.setText(period);
                                break;
                            // 添加签到item
                            case "CHECKIN":
                                // Check-in rows show the time part of createTime and the sign
                                // label, with the address in a different color.
                                itemBinding.descriptionDate.setVisibility(View.GONE);
                                itemBinding.image.setImageResource(R.drawable.sign_in);
                                StringBuffer checkinBuffer = new StringBuffer().append(ValidationUtils.wrapInColorFont
                                        (getString(R.string.schedule_html_1), "#AAB0B5"))
                                        .append(ValidationUtils.wrapInColorFont(scheduleModel.address.trim(), "#73aafe"));
                                itemBinding.descriptionText.setText(Html.fromHtml(checkinBuffer.toString()));
                                itemBinding.descriptionSignText.setVisibility(View.VISIBLE);
                                itemBinding.timeText.setText(time);
                                break;
                            default:
                                break;
                        }
                    }
                    // Background and padding are reset on every bind because views are recycled,
                    // and the previous use may have received the shadow.
                    itemBinding.getRoot().setBackgroundColor(context.getResources().getColor(R.color.white));
                    itemBinding.getRoot().setPadding(0, 0, 0, 0);
                    // 分组末尾显示分隔线，列表末尾显示阴影
                    if (position + 1 == getCount()|| (position + 1 < items.size() && items.get(position + 1) instanceof String)) {
                        itemBinding.bottomLine.setVisibility(View.VISIBLE);
                        if (position + 1 == getCount()) {
                            itemBinding.getRoot().setBackgroundResource(R.drawable.common_shadow);
                            itemBinding.bottomLine.setVisibility(View.GONE);
                        }
                    } else {
                        itemBinding.bottomLine.setVisibility(View.GONE);
                    }
                    view=itemBinding.getRoot();
                    break;
                case 1:
                    String proposer = (String) getItem(position);
                    // Headers inflate a new view each time and do not reuse convertView.
                    view = LayoutInflater.from(context).inflate(R.layout.calendar_manage_list_item_title, parent, false);
                    TextView name = (TextView) view.findViewById(R.id.name_txt);
                    name.setText(proposer);
                    break;
                case 2:
                    // Drawing the loading footer is what requests the next page, using the
                    // currentPage that onSuccess already advanced. This runs every time the footer
                    // is bound.
                    requestSchedules();
                    view = getLoadingItemView(parent,convertView);
                    break;
                case 3:
                   // Retry sets loadSucceeded and redraws, so the footer comes back as the loading
                   // row and its drawing sends the request again.
                   view  = getLoadFailedView(parent,convertView,new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                            loadSucceeded=true;
                            notifyDataSetChanged();
                        }
                    });
                    break;
                default:
                    break;
            }
            return view;
        }

    }

}
