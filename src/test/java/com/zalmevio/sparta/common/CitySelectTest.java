package com.zalmevio.sparta.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.util.ParamUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.TestApp;
import com.zalmevio.sparta.common.activity.CitySelectActivity;
import com.zalmevio.sparta.common.model.CityModel;
import com.zalmevio.sparta.weex.WXPageActivity;
import com.zalmevio.weex.WXBaseActivity;
import com.zalmevio.weex.module.NavigatorModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * City selection opened by a Weex page as the page URL costpro://citySelect: the list from the
 * backend, a search, then a single pick that returns {cityId, domestic, cityName} to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CitySelectTest {

    @Test
    public void aPageOpensCitySelectionByUrlAndGetsThePickedCity() throws Exception {
        TestApp.logIn("13800000001", "123456");
        WXPageActivity page = Robolectric.buildActivity(WXPageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("costpro://weex?url=rootHomeFeed.weex.js"))).setup().get();
        Field field = WXBaseActivity.class.getDeclaredField("mInstance");
        field.setAccessible(true);
        NavigatorModule navigator = (NavigatorModule) ((WXSDKInstance) field.get(page)).getModule("navigator");
        final Object[] answer = new Object[1];
        navigator.push("选择城市", "costpro://citySelect", new JSCallback() {
            public void invoke(Object data) { answer[0] = data; }
            public void invokeAndKeepAlive(Object data) { answer[0] = data; }
        });

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(CitySelectActivity.class.getName(),
                page.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        CitySelectActivity cities = Robolectric.buildActivity(CitySelectActivity.class, new Intent(started)).setup().get();

        ListView list = (ListView) cities.findViewById(R.id.psl_city);
        TestApp.waitFor(() -> list.getAdapter().getCount() > 0);

        ((EditText) cities.findViewById(R.id.et_search_input)).setText("hangzhou");
        TestApp.idleFor(500);
        TestApp.waitFor(() -> cities.findViewById(R.id.lv_city) != null
                && ((ListView) cities.findViewById(R.id.lv_city)).getAdapter().getCount() > 0);
        assertEquals("330100", ((CityModel) ((ListView) cities.findViewById(R.id.lv_city)).getAdapter().getItem(0)).id);
        ((EditText) cities.findViewById(R.id.et_search_input)).setText("");
        TestApp.idleFor(100);

        ListAdapter adapter = list.getAdapter();
        int beijing = -1;
        for (int i = 0; i < adapter.getCount() && beijing < 0; i++) {
            if (adapter.getItem(i) instanceof CityModel && "110100".equals(((CityModel) adapter.getItem(i)).id)) beijing = i;
        }
        list.performItemClick(adapter.getView(beijing, null, list), beijing, beijing);
        assertTrue(cities.isFinishing());
        assertTrue(ParamUtils.getString(cities, "recent_data", "").contains("110100"));

        shadowOf(page).receiveResult(started, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        JSONObject city = (JSONObject) answer[0];
        assertEquals("110100", city.getString("cityId"));
        assertEquals("1", city.getString("domestic"));
        assertEquals("北京", city.getString("cityName"));
    }
}
