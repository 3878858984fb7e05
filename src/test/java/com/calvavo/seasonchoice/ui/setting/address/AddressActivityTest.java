/*
 * Tests the address list and its add/edit form against TestServer, logged in before each test. The
 * save helper fills the form, picks the picker's first region and saves; add runs it on a new
 * form; list opens the list with a from extra and waits for a row count; click taps a view in a
 * row and waits for a toast. The tests cover the empty list opening the form, phone validation,
 * the default flag after setting and deleting, editing, and a chosen row handing its address to an
 * order screen.
 */
package com.calvavo.seasonchoice.ui.setting.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.ui.order.commit.CommitOrdersActivity;
import com.calvavo.seasonchoice.ui.selfsend.commit.CommitSelfSendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    @Before
    public void logIn() {
        TestServer.start();
        TestServer.loggedIn();
    }

    private static void awaitToast(String toast) {
        // Waits for this exact text; callers reset ShadowToast first, so an earlier toast with the
        // same text cannot satisfy the wait.
        TestServer.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Fills the form, the region from the picker's first choices (read from assets/province.json), and saves. */
    private static void save(AddAddresActivity add, String name, String detail) {
        ((TextView) add.findViewById(R.id.et_name)).setText(name);
        ((TextView) add.findViewById(R.id.et_tel)).setText("13800138000");
        // The latest dialog is remembered so the loop can tell a new picker from one shown
        // earlier.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // the provinces load on a thread; until then the click only asks to wait
        TestServer.await(() -> {
            // Clicks again on each poll until a new dialog appears, because clicks made before the
            // provinces load show no picker.
            Screens.click(add.findViewById(R.id.choose_addr));
            return ShadowAlertDialog.getLatestAlertDialog() != before;
        });
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // every province of the country, from Beijing to Xinjiang
        String[] provinces = ((NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).getDisplayedValues();
        assertEquals(31, provinces.length);
        assertEquals("新疆维吾尔自治区", provinces[30]);
        // Confirming with every column on its first choice gives the first province, city and
        // district, joined without separators.
        Screens.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("北京市市辖区东城区", ((TextView) add.findViewById(R.id.choose_addr)).getText().toString());
        ((TextView) add.findViewById(R.id.et_detail)).setText(detail);
        // Cleared so that the save's toast, and not the picker's, ends the wait.
        ShadowToast.reset();
        Screens.click(add.findViewById(R.id.address_save));
        awaitToast("地址保存成功");
        // A successful save finishes the form.
        assertTrue(add.isFinishing());
    }

    private static void add(String name, String detail) {
        save(Robolectric.buildActivity(AddAddresActivity.class).setup().get(), name, detail);
    }

    /**
     * from selects what a row click does; the wait needs exactly rows addresses, so it does not
     * pass with more or fewer rows.
     */
    private static ActivityController<AddressActivity> list(int from, int rows) {
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class,
                new Intent().putExtra("from", from)).setup();
        TestServer.await(() -> controller.get().addressList.size() == rows);
        return controller;
    }

    private static void click(AddressActivity address, int row, int view, String toast) {
        ShadowToast.reset();
        Screens.click(Screens.row(address.findViewById(R.id.address_content), row).findViewById(view));
        awaitToast(toast);
    }

    @Test
    public void anEmptyListOpensTheFormWhoseAddressIsThenListedAsTheDefault() {
        // Built without a from extra. With no addresses, the list starts the add form on its own,
        // which the next line awaits.
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity address = controller.get();
        TestServer.await(() -> shadowOf(address).peekNextStartedActivity() != null);
        AddAddresActivity add = Robolectric.buildActivity(AddAddresActivity.class, shadowOf(address).getNextStartedActivity()).setup().get();
        ((TextView) add.findViewById(R.id.et_name)).setText("张三");
        ((TextView) add.findViewById(R.id.et_tel)).setText("1380013800");
        // A 10-digit phone is refused with a toast, and the form stays open for the valid save
        // below.
        Screens.click(add.findViewById(R.id.address_save));
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        // save sets the 11-digit phone again, picks the region and completes the form.
        save(add, "张三", "长安街1号");

        // Resume reloads the list, which then holds the new address.
        controller.pause().resume();
        TestServer.await(() -> address.addressList.size() == 1);
        RecyclerView rows = address.findViewById(R.id.address_content);
        assertEquals("北京市市辖区东城区长安街1号", ((TextView) Screens.row(rows, 0).findViewById(R.id.receiver_address)).getText().toString());
        // The only address is listed as the default, "1".
        assertEquals("1", address.addressList.get(0).getDefaultX());

        // a list that fails to load is told, and its loading ends
        System.setProperty("seasonchoice.server", "http://127.0.0.1:1/");
        // The property sent the app to port 1 on localhost, where nothing listens, so the reload
        // fails. The reset makes sure the awaited toast comes from this failure.
        ShadowToast.reset();
        controller.pause().resume();
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failure must also close the loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anAddressIsMadeTheDefaultEditedAndDeleted() {
        add("张三", "长安街1号");
        add("李四", "长安街2号");
        // from 0 lists both saved addresses; the first one saved, 张三, is the default before the
        // click.
        ActivityController<AddressActivity> controller = list(0, 2);
        AddressActivity address = controller.get();
        // Making row 1 the default must clear the flag on row 0.
        click(address, 1, R.id.iv_default_address, "设为默认地址成功");
        TestServer.await(() -> "1".equals(address.addressList.get(1).getDefaultX()));
        assertEquals("0", address.addressList.get(0).getDefaultX());

        // The edit button starts the form prefilled with that row, titled 编辑地址.
        Screens.click(Screens.row(address.findViewById(R.id.address_content), 0).findViewById(R.id.iv_edit_address));
        AddAddresActivity edit = Robolectric.buildActivity(AddAddresActivity.class, shadowOf(address).getNextStartedActivity()).setup().get();
        assertEquals("编辑地址", ((TextView) edit.findViewById(R.id.addres_title)).getText().toString());
        assertEquals("张三", ((TextView) edit.findViewById(R.id.et_name)).getText().toString());
        save(edit, "王五", "长安街3号");
        controller.pause().resume();
        // The edited address keeps row 0 and shows the new contact name.
        TestServer.await(() -> "王五".equals(address.addressList.get(0).getLinkman()));

        // deleting the default makes the first one left the default
        click(address, 1, R.id.iv_dele_address, "删除地址成功");
        // Row 1 was the default. After it is deleted, one row is left and it must now be the
        // default.
        TestServer.await(() -> address.addressList.size() == 1);
        assertEquals("1", address.addressList.get(0).getDefaultX());
    }

    @Test
    public void aRowChosenForAnOrderOpensThatOrderScreenWithTheAddress() {
        add("张三", "长安街1号");
        // Parallel to froms: from 2 leads to CommitOrdersActivity and from 9 to
        // CommitSelfSendActivity.
        Class<?>[] screens = {CommitOrdersActivity.class, CommitSelfSendActivity.class};
        int[] froms = {2, 9};
        for (int i = 0; i < froms.length; i++) {
            AddressActivity address = list(froms[i], 1).get();
            Screens.click(Screens.row(address.findViewById(R.id.address_content), 0));
            Intent chosen = shadowOf(address).getNextStartedActivity();
            assertEquals(screens[i].getName(), chosen.getComponent().getClassName());
            // The chosen intent carries type 1, plus the row's id, name, phone and joined address
            // as extras.
            assertEquals(1, chosen.getIntExtra("type", 0));
            assertEquals(address.addressList.get(0).getAddrID(), chosen.getStringExtra("recId"));
            assertEquals("张三", chosen.getStringExtra("recName"));
            assertEquals("13800138000", chosen.getStringExtra("recTel"));
            assertEquals("北京市市辖区东城区长安街1号", chosen.getStringExtra("recAddr"));
        }
    }
}
