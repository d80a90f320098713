/*
 * Weex module with two dialog pickers for JS, both run on the UI thread. pick reads an "items"
 * array and an "index", shows a wheel picker preset to items[index], and reports the chosen item's
 * position. pickTime reads a "value" of the form hour:minute and an "interval", shows a step time
 * picker, and reports the chosen time as "hour:minute".
 */
package com.zalmevio.sparta.weex.module;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevio.sparta.widget.picker.StepTimePickerDialog;
import com.zalmevio.sparta.widget.picker.WheelPickerDialog;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class TimePickerModel extends WXModule {

    /**
     * Linear search that returns the first position equal to data, or 0 when nothing matches. For
     * example, ["a","b","b"] with "b" gives 1, and "z" gives 0, the same as the first item.
     */
    private int findDataListDefa(String[] str, String data) {
        int defaPosition = 0;
        for (int i = 0; i < str.length; i++) {
            if (str[i].equals(data)) {
                defaPosition = i;
                break;
            }
        }
        return defaPosition;
    }

    @JSMethod(uiThread = true)
    public void pick(String params, final JSCallback callback) {

        // With no callback there is nowhere to send the result, so no picker is built.
        if (callback == null) {
            return;
        }

        JSONObject parseObject = JSON.parseObject(params);
        // A missing "index" reads as 0; it must fall within items, because str[index] is read
        // directly as the preset value.
        int index = parseObject.getIntValue("index");
        JSONArray items = parseObject.getJSONArray("items");
        final String[] str = new String[items.size()];
        items.toArray(str);
        WheelPickerDialog wheelPickerDialog = new WheelPickerDialog(mWXSDKInstance.getContext(), str,
                str[index], "");
        wheelPickerDialog.setListener(new WheelPickerDialog.ValueSelectListener() {
            @Override
            public void onValueSelected(String value) {
                // The listener receives the item text, not its position, so the position is found
                // by search; with duplicate items the first match is reported.
                int selectIndex = findDataListDefa(str, value);

                Map<String,Object> result = new HashMap<String,Object>();
                result.put("result", "success");
                result.put("data", selectIndex);

                callback.invoke(result);
            }
        });
    }

    /**
     * 选择时间, 间隔时间
     */
    @JSMethod(uiThread = true)
    public void pickTime(String params, final JSCallback callback) {

        // If params fail to parse, the exception is swallowed and timeStr stays null, so the split
        // below throws.
        String timeStr = null;
        int intervalInt = 0;
        try {
            JSONObject parseObject = JSON.parseObject(params);
            timeStr = parseObject.getString("value");
            intervalInt = parseObject.getIntValue("interval");
        }catch (Exception e){

        }
        // "value" must contain a colon with numbers on both sides: "09:30" gives hour 9 and
        // minutes 30.
        String[] split = timeStr.split(":");
        int hour = Integer.parseInt(split[0]);
        int minutes = Integer.parseInt(split[1]);
        StepTimePickerDialog timePickerDialog =
                new StepTimePickerDialog(mWXSDKInstance.getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        Map<String,Object> result = new HashMap<String,Object>();
                        result.put("result", "success");
                        // Neither part is zero-padded: 9 and 5 are reported as "9:5", not "09:05".
                        result.put("data", hourOfDay + ":" + minute);
                        callback.invoke(result);
                    }
                }, hour, minutes, intervalInt, true);

        timePickerDialog.show();
    }
}
