/*
 * Opens CitySelectActivity the way a Weex page does, through the page's NavigatorModule, and
 * checks both the single-pick and the multiple-choice result that reaches the page's callback.
 * push logs in, builds the page, lets the navigator start an intent, checks that the manifest
 * resolves it to CitySelectActivity, and builds that activity itself. The fields answer, page and
 * started carry what the tests need later. Results go back by handing the finished screen's result
 * code and intent to the page with receiveResult, which is what calls the callback.
 */
package com.zalmevio.sparta.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.util.ParamUtils;

import com.alibaba.fastjson.JSONArray;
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
 * backend, a search, then a single pick that returns {cityId, domestic, cityName} to the page;
 * in multiple choice, the picked cities are returned on confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class CitySelectTest {

    /**
     * Set by the page's callback when a result comes back; an array so the anonymous callback can
     * write to it.
     */
    private final Object[] answer = new Object[1];
    private WXPageActivity page;
    /**
     * The intent the navigator started; receiveResult needs it to match the result to its request.
     */
    private Intent started;

    /** Logs in, has a Weex page's navigator push the URL as the page would, and opens the screen the manifest resolves. */
    private CitySelectActivity push(String title, String url) throws Exception {
        TestApp.logIn("13800000001", "123456");
        page = Robolectric.buildActivity(WXPageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("costpro://weex?url=rootHomeFeed.weex.js"))).setup().get();
        Field field = WXBaseActivity.class.getDeclaredField("mInstance");
        field.setAccessible(true);
        NavigatorModule navigator = (NavigatorModule) ((WXSDKInstance) field.get(page)).getModule("navigator");
        navigator.push(title, url, new JSCallback() {
            public void invoke(Object data) { answer[0] = data; }
            public void invokeAndKeepAlive(Object data) { answer[0] = data; }
        });
        // The navigator only records the start: getNextStartedActivity takes the intent, and
        // resolveActivity confirms that the URL maps to CitySelectActivity through the manifest.
        started = shadowOf(page).getNextStartedActivity();
        assertEquals(CitySelectActivity.class.getName(),
                page.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        // Robolectric does not launch the started activity, so it is built here from a copy of
        // that intent.
        return Robolectric.buildActivity(CitySelectActivity.class, new Intent(started)).setup().get();
    }

    @Test
    public void aPageOpensCitySelectionByUrlAndGetsThePickedCity() throws Exception {
        CitySelectActivity cities = push("选择城市", "costpro://citySelect");

        ListView list = (ListView) cities.findViewById(R.id.psl_city);
        TestApp.waitFor(() -> list.getAdapter().getCount() > 0);

        ((EditText) cities.findViewById(R.id.et_search_input)).setText("hangzhou");
        TestApp.idleFor(500);
        // Search results show in a separate list, lv_city, which may not exist until the search
        // answers; the first hit for hangzhou must be 330100.
        TestApp.waitFor(() -> cities.findViewById(R.id.lv_city) != null
                && ((ListView) cities.findViewById(R.id.lv_city)).getAdapter().getCount() > 0);
        assertEquals("330100", ((CityModel) ((ListView) cities.findViewById(R.id.lv_city)).getAdapter().getItem(0)).id);
        ((EditText) cities.findViewById(R.id.et_search_input)).setText("");
        TestApp.idleFor(100);

        pick(list, "110100");
        assertTrue(cities.isFinishing());
        // A single pick finishes the screen at once and stores the city among the recent ones.
        assertTrue(ParamUtils.getString(cities, "recent_data", "").contains("110100"));

        // Handing the screen's result to the page runs the callback, which fills answer.
        shadowOf(page).receiveResult(started, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        JSONObject city = (JSONObject) answer[0];
        assertEquals("110100", city.getString("cityId"));
        assertEquals("1", city.getString("domestic"));
        assertEquals("北京", city.getString("cityName"));
    }

    @Test
    public void aPageOpensMultipleChoiceWithDataInItsUrlAndGetsThePresetAndPickedCities() throws Exception {
        // The data parameter, URL-encoded JSON, sets the title, type 2 for multiple choice and a
        // preset city 310100.
        CitySelectActivity cities = push("出发城市", "costpro://citySelect?data=" + Uri.encode(
                "{\"title\":\"出发城市\",\"type\":2,\"selected_city\":[{\"cityId\":\"310100\",\"cityName\":\"上海\"}]}"));
        assertEquals("出发城市", cities.getTitleBar().getTitle().toString());
        ListView list = (ListView) cities.findViewById(R.id.psl_city);
        TestApp.waitFor(() -> list.getAdapter().getCount() > 0);

        pick(list, "310100");   // the same city as the last chosen is refused
        pick(list, "110100");
        // After the refused 310100 and the accepted 110100, the screen stays open with two chosen
        // cities: the preset and the pick.
        assertFalse(cities.isFinishing());
        assertEquals(2, ((ViewGroup) cities.findViewById(R.id.flow_selected_city)).getChildCount());

        // In multiple choice the title bar's right button confirms and finishes the screen.
        cities.getTitleBar().getButton("right").performClick();
        assertTrue(cities.isFinishing());
        shadowOf(page).receiveResult(started, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        JSONObject result = (JSONObject) answer[0];
        assertEquals(2, result.getIntValue("type"));
        JSONArray selected = result.getJSONArray("selected_city");
        assertEquals(2, selected.size());
        // The preset comes first, then the pick, and in this result each city carries id rather
        // than cityId.
        assertEquals("310100", selected.getJSONObject(0).getString("id"));
        assertEquals("110100", selected.getJSONObject(1).getString("id"));
    }

    /** Taps the city row with the id in the city list. */
    private static void pick(ListView list, String id) {
        // Scans for the first row whose item is a CityModel with this id, skipping other rows. The
        // loop stops once position is set, and that position is passed as both the position and
        // the row id.
        ListAdapter adapter = list.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getCount() && position < 0; i++) {
            if (adapter.getItem(i) instanceof CityModel && id.equals(((CityModel) adapter.getItem(i)).id)) position = i;
        }
        list.performItemClick(adapter.getView(position, null, list), position, position);
    }
}
