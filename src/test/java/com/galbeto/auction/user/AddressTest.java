/*
 * Tests the address book screens through the server API. book reads page 1 straight from the API,
 * so saved data can be checked apart from the UI. open pops the intent the list started for a
 * result and builds the edit screen from it. save clicks save, checks that the edit screen
 * finished, and hands its result code and intent back to the list, which then reloads. The area
 * picker is a dialog whose rows are clicked level by level, from province to city to district.
 */
package com.galbeto.auction.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.AddressListResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.AddressActivity;
import com.galbeto.auction.ui.activity.AddressEditActivity;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Address book: add with the area picker, edit, delete, choose. */
public class AddressTest extends UserTestBase {

    private List<AddressListResults.DataBean.ListBean> book() {
        // Blocking call for up to 10 entries of page 1. Callers read the first entry, so it must
        // not be empty.
        return ApiClient.getMainApi().getAddressList(1, 10).blockingFirst().getData().getList();
    }

    private static ViewGroup rows(AddressActivity list) {
        return ((XRecyclerContentLayout) list.findViewById(R.id.contentLayout)).getRecyclerView();
    }

    private AddressEditActivity open(AddressActivity list, int requestCode) {
        // Pops the intent the list started for a result, so each list action yields its edit
        // screen once.
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(AddressEditActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AddressEditActivity.class, next).setup().get();
    }

    private void save(AddressActivity list, AddressEditActivity edit, int requestCode) {
        edit.findViewById(R.id.txt_save).performClick();
        idle();
        assertTrue(edit.isFinishing());
        // Gives the list exactly the result code and intent the edit screen set, so the list acts
        // on what save produced.
        shadowOf(list).receiveResult(new Intent(list, AddressEditActivity.class),
                shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
    }

    @Test
    public void addsAnAddressWithTheAreaPickerFromCitiesJson() {
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        list.findViewById(R.id.txt_add).performClick();
        AddressEditActivity edit = open(list, AddressEditActivity.REQUEST_ADD);
        ((EditText) edit.findViewById(R.id.edt_name)).setText("张三");
        ((EditText) edit.findViewById(R.id.edt_phone)).setText("13900000001");
        ((EditText) edit.findViewById(R.id.edt_detail)).setText("文三路100号");

        edit.findViewById(R.id.txt_province).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup rows = picker.findViewById(R.id.contentLayout);
        // Each row click moves the picker one level deeper. After the district it closes, leaving
        // the province in one field and the city and district joined in the other.
        clickRow(rows, "浙江省");
        clickRow(rows, "杭州市");
        clickRow(rows, "西湖区");
        assertTrue(!picker.isShowing());
        assertEquals("浙江省", ((TextView) edit.findViewById(R.id.txt_province)).getText().toString());
        assertEquals("杭州市西湖区", ((TextView) edit.findViewById(R.id.txt_county)).getText().toString());

        save(list, edit, AddressEditActivity.REQUEST_ADD);
        AddressListResults.DataBean.ListBean saved = book().get(0);
        assertEquals("张三", saved.getConsignee());
        assertEquals("13900000001", saved.getTelephone());
        assertEquals("浙江省", saved.getProvince());
        assertEquals("杭州市西湖区", saved.getArea());
        // Lays out the list so its rows exist before the combined address line is searched for.
        layout(list.getWindow().getDecorView());
        assertTrue(withText(list.getWindow().getDecorView(), "浙江省杭州市西湖区文三路100号") != null);
    }

    @Test
    public void editsAndDeletesAnAddressAfterConfirm() {
        // Adds one entry straight through the API, so the list opens with it. The arguments follow
        // the API method's parameter order.
        ApiClient.getMainApi().addAddress("李四", 1, "", "13900000002", "北京市", "", "东城区", "东直门大街1号").blockingFirst();
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        ViewGroup rows = rows(list);
        clickRow(rows, "李四");
        AddressEditActivity edit = open(list, AddressEditActivity.REQUEST_EDIT);
        assertEquals("北京市", ((TextView) edit.findViewById(R.id.txt_province)).getText().toString());
        ((EditText) edit.findViewById(R.id.edt_name)).setText("李四光");
        save(list, edit, AddressEditActivity.REQUEST_EDIT);
        assertEquals("李四光", book().get(0).getConsignee());

        // Lays out again so the edited row is attached before its delete button is clicked.
        layout(rows);
        rows.getChildAt(0).findViewById(R.id.txt_delete).performClick();
        PopupWindow confirm = latestPopup();
        // Deletion waits for the popup's confirm button. After it, the book is empty and the
        // content layout shows its empty view.
        withText(confirm.getContentView(), "确定").performClick();
        idle();
        assertTrue(book().isEmpty());
        assertEquals(View.VISIBLE, ((XRecyclerContentLayout) list.findViewById(R.id.contentLayout)).getEmptyView().getVisibility());
    }

    @Test
    public void chooseModeReturnsTheTappedAddress() {
        ApiClient.getMainApi().addAddress("王五", 0, "", "13900000003", "广东省", "", "广州市天河区", "天河路2号").blockingFirst();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 1 opens the list in choose mode. There, tapping a row finishes the screen and
        // returns that entry under the model key.
        AddressActivity.startWithType(from, 1);
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        clickRow(rows(list), "王五");
        assertTrue(list.isFinishing());
        AddressListResults.DataBean.ListBean chosen = shadowOf(list).getResultIntent().getParcelableExtra("model");
        assertEquals("天河路2号", chosen.getStreet());
    }
}
