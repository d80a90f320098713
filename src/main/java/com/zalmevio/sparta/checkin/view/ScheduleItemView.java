/*
 * Binds one ScheduleModel into an inflated schedule_item row. It sets a title, address, icon and a
 * one-line description, and opens the model's formUrl on a tap. A SCHEDULE item takes its title
 * from its period. A CHECKIN item puts the formatted creation time into its title and colours the
 * address. setItemValue resets the address first, so the view can be bound again for another
 * model.
 */
package com.zalmevio.sparta.checkin.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.core.ui.TitleBarActivity;

import com.zalmevio.sparta.R;
import com.zalmevio.sparta.databinding.ScheduleBinding;
import com.zalmevio.sparta.schedule.model.ScheduleModel;
import com.zalmevio.sparta.util.DateUtil;

public class ScheduleItemView extends LinearLayout {
    public View headerView;
    public View footerView;
    ScheduleBinding binding;
    public Context context;
    // The address's own colors; only check-ins color it blue.
    private ColorStateList addressColors;

    public ScheduleItemView(Context context) {
        this(context, null);
    }
    public ScheduleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is attached to this view. The address colours are read here, before any binding
     * changes them, so setItemValue can restore them on each call.
     */
    public ScheduleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.schedule_item, this, true);
        this.context = context;
        headerView = binding.topLine;
        footerView = binding.bottomLine;
        addressColors = binding.addressText.getTextColors();
    }



    /**
     * content, type and createTime must be non-null, and period too for SCHEDULE items, since each
     * is used without a null check.
     */
    public void setItemValue(final ScheduleModel model){
        // Cleared first so a reused view keeps no previous address when the type is neither
        // SCHEDULE nor CHECKIN, and no check-in color on a schedule.
        binding.addressText.setText("");
        binding.addressText.setTextColor(addressColors);
        // Line breaks become spaces and the ends are trimmed, so "Meet\nclient " becomes "Meet
        // client".
        binding.descText.setText(model.content.replaceAll("\n", " ").trim());
        // checkinTime is used only in the CHECKIN title.
        String checkinTime = DateUtil.formatDate(model.createTime, 6, 9);
        if (model.type.equals("SCHEDULE")) {
            String title = "";
            // A period other than these five leaves the title empty.
            if (model.period.equals("MORNING")) {
                title = context.getString(R.string.morning);
            } else if (model.period.equals("AFTERNOON")) {
                title = context.getString(R.string.afternoon);
            } else if (model.period.equals("ALLDAY")) {
                title = context.getString(R.string.allday);
            } else if (model.period.equals("EVENING")) {
                title = context.getString(R.string.evening);
            } else if (model.period.equals("ARRIVED")) {
                title = context.getString(R.string.arrived);
            }
            binding.titleText.setText(title);
            binding.addressText.setText(model.address);
            binding.imageView.setImageDrawable(getResources().getDrawable(R.drawable.schedule_item_trip_icon));
            context.getString(R.string.schedule_item_view_value1);
        } else if (model.type.equals("CHECKIN")) {
            binding.titleText.setText(context.getString(R.string.schedule_item_view_value_title2,checkinTime));
            binding.addressText.setText(model.address);
            binding.addressText.setTextColor(getResources().getColor(R.color.blue_2));
            binding.imageView.setImageDrawable(getResources().getDrawable(R.drawable.schedule_item_checkin_icon));
            context.getString(R.string.check_in);
        }
        // Replaced on each bind, so a tap opens the current model's formUrl. The context must be a
        // TitleBarActivity, or the cast fails when the row is tapped.
        binding.contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TitleBarActivity) context).startActivity(model.formUrl);
            }
        });
    }

}
