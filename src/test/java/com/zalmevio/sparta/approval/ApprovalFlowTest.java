/*
 * Drives the approval-flow dialog of UIComponentModule from a logged-in WXPageActivity open on a
 * Weex page, calling the module directly as the page's script would. One test adds an approver
 * through AddApproverActivity's search and checks what the callback receives on confirm; the other
 * checks the single row of an empty flow. The module is read from the activity's Weex instance by
 * reflection, and visibleList finds whichever list AddApproverActivity is currently showing.
 */
package com.zalmevio.sparta.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.zalmevio.sparta.R;
import com.zalmevio.sparta.TestApp;
import com.zalmevio.sparta.approval.activity.AddApproverActivity;
import com.zalmevio.sparta.approval.model.ApproverUserModel;
import com.zalmevio.sparta.weex.WXPageActivity;
import com.zalmevio.sparta.weex.module.UIComponentModule;
import com.zalmevio.weex.WXBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * The approval-flow dialog a Weex page opens through the component module: the add row opens
 * AddApproverActivity, whose related list and search come from the backend; the picked approver
 * comes back into the dialog, and confirm hands the added ids to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalFlowTest {

    @Test
    public void anApproverFoundBySearchIsAddedAndConfirmedToThePage() throws Exception {
        TestApp.logIn("13800000001", "123456");
        WXPageActivity page = Robolectric.buildActivity(WXPageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("costpro://weex?url=rootHomeFeed.weex.js"))).setup().get();
        UIComponentModule module = component(page);
        // A one-element array, since the anonymous callback can only capture effectively final
        // locals; both invoke methods store what the page would receive.
        final Object[] answer = new Object[1];
        module.showApproverPopView("{\"title\":\"审批流程\",\"leftButton\":\"提交\",\"rightButton\":\"取消\","
                + "\"approverList\":[{\"approverId\":\"u1\",\"approverName\":\"张伟\",\"nodeGroupName\":\"发起人\"}]}",
                new JSCallback() {
                    public void invoke(Object data) { answer[0] = data; }
                    public void invokeAndKeepAlive(Object data) { answer[0] = data; }
                });

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView flow = (ListView) popup.getContentView().findViewById(R.id.approver_list_view);
        flow.getAdapter().getView(1, null, flow).performClick();   // the add row
        // The add row starts AddApproverActivity from the page, and follow takes and builds it.
        AddApproverActivity add = TestApp.follow(page, AddApproverActivity.class);

        // The related approvers: the hint row, then the supervisor.
        TestApp.waitFor(() -> visibleList(add.getWindow().getDecorView()).getAdapter().getCount() == 2);
        assertEquals("李娜", ((ApproverUserModel) visibleList(add.getWindow().getDecorView()).getAdapter().getItem(1)).approverName);

        ((EditText) add.findViewById(R.id.edit_search)).setText("wang");
        // 500 ms of idle time after the text change, then a wait for the search's answer, which
        // must cut the visible list to one row.
        TestApp.idleFor(500);
        TestApp.waitFor(() -> visibleList(add.getWindow().getDecorView()).getAdapter().getCount() == 1);
        ListView found = visibleList(add.getWindow().getDecorView());
        ListAdapter adapter = found.getAdapter();
        assertEquals("王强", ((ApproverUserModel) adapter.getItem(0)).approverName);
        // Clicking the found row must finish the screen and hand the approver back to the dialog.
        found.performItemClick(adapter.getView(0, null, found), 0, 0);
        assertTrue(add.isFinishing());

        // The pick is in the dialog's list, after the initiator, and goes to the page on confirm.
        assertEquals(3, flow.getAdapter().getCount());
        // The list now has three rows, with the pick at index 1.
        assertEquals("u3", ((ApproverUserModel) flow.getAdapter().getItem(1)).approverId);
        popup.getContentView().findViewById(R.id.tv_submit).performClick();
        // The confirmed answer lists only the added u3, not the initiator u1 that came in with the
        // call, and confirming closes the popup.
        assertEquals(List.of("u3"), ((Map<?, ?>) answer[0]).get("approverList"));
        assertFalse(popup.isShowing());
    }

    @Test
    public void aFlowWithoutApproversShowsItsEmptyRow() throws Exception {
        TestApp.logIn("13800000001", "123456");
        WXPageActivity page = Robolectric.buildActivity(WXPageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("costpro://weex?url=rootHomeFeed.weex.js"))).setup().get();
        // An empty approverList with a null callback: only the dialog's own rendering is checked.
        component(page).showApproverPopView("{\"title\":\"审批流程\",\"leftButton\":\"提交\",\"rightButton\":\"取消\","
                + "\"approverList\":[]}", null);

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView flow = (ListView) popup.getContentView().findViewById(R.id.approver_list_view);
        // An empty flow still has one row, and it shows the no-approver text.
        assertEquals(1, flow.getAdapter().getCount());
        assertEquals(page.getString(R.string.dialog_no_approver),
                ((TextView) flow.getAdapter().getView(0, null, flow)).getText().toString());
    }

    private static UIComponentModule component(WXPageActivity page) throws Exception {
        // getDeclaredField has to name WXBaseActivity, which declares mInstance; it does not see
        // fields inherited by WXPageActivity.
        Field field = WXBaseActivity.class.getDeclaredField("mInstance");
        field.setAccessible(true);
        // The module registered as component on the page's Weex instance, the same object the
        // page's script calls.
        return (UIComponentModule) ((WXSDKInstance) field.get(page)).getModule("component");
    }

    private static ListView visibleList(View view) {
        // Depth-first over the view tree: a subtree that is not VISIBLE is skipped whole, and the
        // first visible ListView with the id list_view wins. The related list and the search
        // results, both found by that id, are told apart by which one is shown.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof ListView && view.getId() == R.id.list_view) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = visibleList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        // null when no such list is shown.
        return null;
    }
}
