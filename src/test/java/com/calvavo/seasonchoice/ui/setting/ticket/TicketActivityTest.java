/*
 * Robolectric tests of the invoice list screen against the test server, which is started and
 * logged in before each test. list starts the screen with a from extra and polls until the adapter
 * holds the expected number of rows. save clicks a view, builds the detail screen from the intent
 * that click started, fills the fields and saves, then waits for the success toast. The list
 * fetches again through pause then resume. The failing server address is set last, so every
 * earlier step runs against the working server.
 */
package com.calvavo.seasonchoice.ui.setting.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.Screens;
import com.calvavo.seasonchoice.TestServer;
import com.calvavo.seasonchoice.ui.order.commit.CommitOrdersActivity;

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
public class TicketActivityTest {

    /**
     * These are the detail screen's edit fields. save fills each empty one with x followed by its
     * resource id, so the tax code later reads x plus R.id.et_code and the stored email reads x
     * plus R.id.et_mail.
     */
    private static final int[] FIELDS = {R.id.et_company, R.id.et_code, R.id.et_addr, R.id.et_tel, R.id.et_bank,
            R.id.et_account, R.id.et_mail};

    @Before
    public void logIn() {
        TestServer.start();
        TestServer.loggedIn();
    }

    /**
     * Starts the list with the given from extra and polls until the adapter count equals rows.
     * With from 0 a row click opens the detail screen; with from 2 it opens the order screen, as
     * the second test checks.
     */
    private static ActivityController<TicketActivity> list(int from, int rows) {
        ActivityController<TicketActivity> controller = Robolectric.buildActivity(TicketActivity.class,
                new Intent().putExtra("from", from)).setup();
        // The list arrives asynchronously after setup, so the count is polled instead of read
        // once.
        TestServer.await(() -> controller.get().adapter.getItemCount() == rows);
        return controller;
    }

    /**
     * Returns the ll_ticket view inside the row at position. The tests click and long-click this
     * view, not the whole row.
     */
    private static View row(TicketActivity ticket, int position) {
        return Screens.row(ticket.findViewById(R.id.rv_ticket), position).findViewById(R.id.ll_ticket);
    }

    /** The detail screen the click opened: the title changed to the given one, the rest as it was, saved. */
    private static void save(TicketActivity ticket, View click, String title) {
        Screens.click(click);
        // getNextStartedActivity returns the intent the click started, so the detail screen gets
        // the same extras the app passed. For an existing row, that includes its invoice.
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class, shadowOf(ticket).getNextStartedActivity()).setup().get();
        for (int field : FIELDS) {
            TextView text = detail.findViewById(field);
            // Text already loaded from an edited invoice is kept and only blanks are filled, so an
            // edit changes nothing but the title.
            text.setText(text.length() > 0 ? text.getText() : "x" + field);
        }
        ((TextView) detail.findViewById(R.id.et_company)).setText(title);
        // The reset makes the await below match only this save's toast, not one left over from an
        // earlier save.
        ShadowToast.reset();
        Screens.click(detail.findViewById(R.id.ticket_save));
        TestServer.await(() -> "成功保存发票信息".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful save the detail screen finishes itself.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anInvoiceIsAddedEditedAndDeleted() {
        // The test starts from an empty list: from 0 and zero rows.
        ActivityController<TicketActivity> controller = list(0, 0);
        TicketActivity ticket = controller.get();
        save(ticket, ticket.findViewById(R.id.ticket_add), "四季公司");
        // Pausing and resuming makes the list load again and pick up the invoice just saved.
        controller.pause().resume();
        TestServer.await(() -> ticket.adapter.getItemCount() == 1);
        // The row shows a prefix followed by the tax code, whose filled value is x plus
        // R.id.et_code.
        assertEquals("税号：x" + R.id.et_code, ((TextView) row(ticket, 0).findViewById(R.id.tax_code)).getText().toString());

        save(ticket, row(ticket, 0), "四季贸易公司");
        // Saving an edit also leaves the invoice's email in the static TicketActivity.email.
        assertEquals("x" + R.id.et_mail, TicketActivity.email);
        controller.pause().resume();
        TestServer.await(() -> "四季贸易公司".equals(ticket.adapter.getData().get(0).getTitle()));
        assertEquals(1, ticket.adapter.getItemCount());

        // A long click asks for confirmation, and the positive button below sends the delete.
        row(ticket, 0).performLongClick();
        ShadowToast.reset();
        Screens.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        TestServer.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && ticket.adapter.getItemCount() == 0);

        // a list that fails to load is told, and its loading ends
        System.setProperty("seasonchoice.server", "http://127.0.0.1:1/");
        // After this reset, any toast at all means the failed load reported itself.
        ShadowToast.reset();
        controller.pause().resume();
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The loading dialog is dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anInvoiceChosenForAnOrderOpensTheOrderScreenWithIt() {
        TicketActivity ticket = list(0, 0).get();
        save(ticket, ticket.findViewById(R.id.ticket_add), "四季公司");
        // A second list started with from 2 finds the saved invoice as its only row.
        TicketActivity choose = list(2, 1).get();
        Screens.click(row(choose, 0));
        Intent chosen = shadowOf(choose).getNextStartedActivity();
        assertEquals(CommitOrdersActivity.class.getName(), chosen.getComponent().getClassName());
        assertEquals(2, chosen.getIntExtra("type", 0));
        // The order screen receives the invoice id from the adapter's data and the invoice title
        // as its name.
        assertEquals(choose.adapter.getData().get(0).getInvoiceID(), chosen.getStringExtra("ticketId"));
        assertEquals("四季公司", chosen.getStringExtra("ticketName"));
    }
}
