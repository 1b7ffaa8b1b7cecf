/*
 * Checks the wallet screens under Robolectric: the balance and its info dialog, the points page's
 * sliding ads, applying for an invoice, paying its postage and reading it back from the invoice
 * history, plus the activity centre grid. Each test starts a StandInServer, signs in one user and
 * creates paid rides through TripsTest's helpers, then walks from MainActivity to WalletActivity,
 * AppliedInvoicesActivity and the screens they start, taking each started screen with open.
 * Expected amounts come from prices in the store divided by 100.0, and some results are confirmed
 * by posting straight to the server.
 */
package com.jaltetix.activity;

import static com.jaltetix.activity.TripsTest.click;
import static com.jaltetix.activity.TripsTest.count;
import static com.jaltetix.activity.TripsTest.open;
import static com.jaltetix.activity.TripsTest.paidRide;
import static com.jaltetix.activity.TripsTest.post;
import static com.jaltetix.activity.TripsTest.row;
import static com.jaltetix.activity.TripsTest.text;
import static com.jaltetix.activity.TripsTest.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jaltetix.R;
import com.jaltetix.TestSupport;
import com.jaltetix.stub.server.RideApi;
import com.jaltetix.stub.server.StandInServer;
import com.jaltetix.stub.server.User;
import com.jaltetix.view.ADPager.SlideShowView;
import com.jaltetix.view.CustomAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The wallet, points and invoices from the drawer's wallet row. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private StandInServer server;
    private User user;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        user = TestSupport.signIn(server, "13800000131");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the wallet as the drawer row does, from a freshly set-up MainActivity, so each call
     * gives a new screen stack.
     */
    private WalletActivity wallet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.people_wallet));
        return open(main, WalletActivity.class);
    }

    /** The trips that a category of the invoice menu offers, from the home's wallet row. */
    static SelectInvoicesActivity invoiceable(MainActivity main, int category) {
        click(main.findViewById(R.id.people_wallet));
        WalletActivity wallet = open(main, WalletActivity.class);
        click(wallet.findViewById(R.id.line1));
        AppliedInvoicesActivity menu = open(wallet, AppliedInvoicesActivity.class);
        click(menu.findViewById(category));
        return open(menu, SelectInvoicesActivity.class);
    }

    @Test
    public void theWalletShowsTheBalanceInYuanAndItsInfo() {
        // balance is in hundredths: 8350 shows as ￥83.5, without a trailing zero.
        user.balance = 8350;
        WalletActivity wallet = wallet();
        TestSupport.waitFor(() -> "￥83.5".equals(text(wallet.getWindow().getDecorView(), R.id.account_balance_value)));
        // The detail link shows a CustomAlertDialog, and its confirm button closes it.
        click(wallet.findViewById(R.id.account_balance_detail));
        CustomAlertDialog info = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        click(info.findViewById(R.id.dialogConfirm));
        assertTrue(!info.isShowing());
    }

    @Test
    public void thePointsPageSlidesTheAds() {
        WalletActivity wallet = wallet();
        click(wallet.findViewById(R.id.line2));
        MyIntegralActivity points = open(wallet, MyIntegralActivity.class);
        // ads is empty until the slideshow is added; its first child is a SlideShowView whose own
        // first child is the ViewPager.
        ViewGroup ads = points.findViewById(R.id.advertisement);
        TestSupport.waitFor(() -> ads.getChildCount() == 1);
        ViewPager pages = (ViewPager) ((SlideShowView) ads.getChildAt(0)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        // Five seconds of looper time move the pager from page 0 to page 1 of 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void aPaidRideIsInvoicedAndItsPostagePaidOnDelivery() throws Exception {
        String ordernum = paidRide(server, user, "2");
        // The expected cost string is the stored price over 100.0, so 2350 gives "23.5", matched
        // on both the selection and the billing screen.
        String yuan = String.valueOf(RideApi.order(server.store(), ordernum).getLongValue("price") / 100.0);
        SelectInvoicesActivity select = invoiceable(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.tail_invoices);
        ListView trips = select.findViewById(R.id.list);
        TestSupport.waitFor(() -> count(trips) == 1);
        assertEquals(yuan, text(row(trips, 0), R.id.cost));
        click(select.findViewById(R.id.next));
        // next with nothing picked only raises a toast; the item click then selects the single
        // trip.
        assertEquals("请选择需要开发票的订单", ShadowToast.getTextOfLatestToast());
        shadowOf(trips).performItemClick(0);
        click(select.findViewById(R.id.next));

        BillingActivity billing = open(select, BillingActivity.class);
        assertEquals(yuan, text(billing.getWindow().getDecorView(), R.id.cost));
        // The delivery fee arrives asynchronously and is awaited; the same 12.00元 is checked again
        // on the pay screen.
        TestSupport.waitFor(() -> "12.00元".equals(text(billing.getWindow().getDecorView(), R.id.cod_fee)));
        click(billing.findViewById(R.id.billing_submit));
        // Submitting the empty form stops at its first check, the title toast.
        assertEquals("请填写公司抬头", ShadowToast.getTextOfLatestToast());
        int[] fields = {R.id.co_title, R.id.bill_content, R.id.receiver, R.id.phone_number, R.id.detail_address};
        String[] values = {"某某科技有限公司", "交通费", "李四", "13800000131", "人民南路1号"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) billing.findViewById(fields[i])).setText(values[i]);
        }
        // The region picker opens as a popup; confirming it untouched takes the first province,
        // city and district in its lists.
        click(billing.findViewById(R.id.pre_address_row));
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(picker.findViewById(R.id.confirm));
        assertEquals("北京市 北京市 东城区", text(billing.getWindow().getDecorView(), R.id.pre_address));
        click(billing.findViewById(R.id.billing_submit));
        // Submitting starts the pay screen only after the request returns, so its intent is
        // awaited before open.
        waitForStart(billing);

        PostagePayActivity pay = open(billing, PostagePayActivity.class);
        assertEquals("12.00元", text(pay.getWindow().getDecorView(), R.id.delivery_price));
        ((RadioButton) pay.findViewById(R.id.paying_radio_delivery)).setChecked(true);
        // With cash on delivery chosen, submit records the postage as paid and leads to the
        // invoice history.
        click(pay.findViewById(R.id.billing_submit));
        waitForStart(pay);

        HistoryInvoiceActivity history = open(pay, HistoryInvoiceActivity.class);
        ListView invoices = history.findViewById(R.id.history_invoices_list);
        TestSupport.waitFor(() -> count(invoices) == 1);
        assertEquals("已支付邮费", text(row(invoices, 0), R.id.pay_status));
        assertEquals("某某科技有限公司", text(row(invoices, 0), R.id.title_value));
        // the ride is invoiced: it is no more on offer
        assertTrue(post(server, user, "Invoice/list", "source", "2").contains("\"list\":[]"));
    }

    @Test
    public void selectAllAfterASecondPageSelectsEveryLoadedTrip() throws Exception {
        // fen sums the stored price of all 12 rides; twelve rides of 2350 would sum to 28200 and
        // the billing cost would have to read 282.0.
        long fen = 0;
        for (int i = 0; i < 12; i++) {
            fen += RideApi.order(server.store(), paidRide(server, user, "2")).getLongValue("price");
        }
        SelectInvoicesActivity select = invoiceable(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.tail_invoices);
        ListView trips = select.findViewById(R.id.list);
        // Ten rows is the first page; selecting position 9 reaches its end and loads the remaining
        // two.
        TestSupport.waitFor(() -> count(trips) == 10);
        trips.setSelection(9);
        TestSupport.waitFor(() -> count(trips) == 12);
        // choose_all is pressed after the second page arrived, so the total checked on billing
        // covers all 12 loaded rows, not only the first ten.
        click(select.findViewById(R.id.choose_all));
        click(select.findViewById(R.id.next));
        BillingActivity billing = open(select, BillingActivity.class);
        assertEquals(String.valueOf(fen / 100.0), text(billing.getWindow().getDecorView(), R.id.cost));
    }

    @Test
    public void theHistoryOpensAnInvoiceItsTripsAndPaysItsPostage() throws Exception {
        String ordernum = paidRide(server, user, "4");
        // The invoice is applied for through the server directly, so the history opens with one
        // entry whose postage is still unpaid.
        post(server, user, "Invoice/apply", "orders", ordernum, "header", "个人", "content", "交通费", "receiver", "李四",
                "mobile", "13800000131", "address", "四川省 成都市 武侯区", "street_address", "人民南路1号", "pay", "1");
        WalletActivity wallet = wallet();
        click(wallet.findViewById(R.id.line1));
        AppliedInvoicesActivity menu = open(wallet, AppliedInvoicesActivity.class);
        click(menu.findViewById(R.id.invoice_history));
        HistoryInvoiceActivity history = open(menu, HistoryInvoiceActivity.class);
        ListView invoices = history.findViewById(R.id.history_invoices_list);
        TestSupport.waitFor(() -> count(invoices) == 1);
        assertEquals("未支付邮费", text(row(invoices, 0), R.id.pay_status));
        shadowOf(invoices).performItemClick(0);

        InvoicesDetailActivity detail = open(history, InvoicesDetailActivity.class);
        assertEquals("尚未支付", text(detail.getWindow().getDecorView(), R.id.postage_type));
        // related_detail lists the invoice's trips; the single row shows the start place sent by
        // ride().
        click(detail.findViewById(R.id.related_detail));
        RelatedTravelActivity related = open(detail, RelatedTravelActivity.class);
        ListView rides = related.findViewById(R.id.list);
        assertEquals(1, count(rides));
        assertEquals("天府广场", text(row(rides, 0), R.id.from));

        // The submit button of the detail screen opens the pay screen for this invoice.
        click(detail.findViewById(R.id.billing_submit));
        PostagePayActivity pay = open(detail, PostagePayActivity.class);
        TestSupport.waitFor(() -> "12.00元".equals(text(pay.getWindow().getDecorView(), R.id.delivery_price)));
        ((RadioButton) pay.findViewById(R.id.paying_radio_delivery)).setChecked(true);
        click(pay.findViewById(R.id.billing_submit));
        waitForStart(pay);
        HistoryInvoiceActivity after = open(pay, HistoryInvoiceActivity.class);
        ListView paid = after.findViewById(R.id.history_invoices_list);
        TestSupport.waitFor(() -> count(paid) == 1);
        shadowOf(paid).performItemClick(0);
        // Reopened from the new history, the detail shows delivery with its fee and hides the
        // submit button.
        InvoicesDetailActivity settled = open(after, InvoicesDetailActivity.class);
        assertEquals("货到付/12.00元", text(settled.getWindow().getDecorView(), R.id.postage_type));
        assertEquals(View.GONE, settled.findViewById(R.id.billing_submit).getVisibility());
    }

    @Test
    public void postageByWeChatOrAlipayStaysUnpaid() throws Exception {
        String ordernum = paidRide(server, user, "2");
        String id = JSON.parseObject(post(server, user, "Invoice/apply", "orders", ordernum, "header", "个人", "content", "交通费",
                "receiver", "李四", "mobile", "13800000131", "address", "四川省 成都市 武侯区", "street_address", "人民南路1号", "pay", "1"))
                .getJSONObject("data").getString("id");
        // Starts the pay screen directly with the invoice id and the two price extras, without
        // going through the history.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostagePayActivity.class)
                .putExtra("id", id).putExtra("price", "10.00").putExtra("offPrice", "12.00");
        PostagePayActivity pay = Robolectric.buildActivity(PostagePayActivity.class, intent).setup().get();
        ((RadioButton) pay.findViewById(R.id.paying_radio_weChart)).setChecked(true);
        click(pay.findViewById(R.id.billing_submit));
        // Paying by WeChat stops at the toast asking for its client to be installed.
        TestSupport.waitFor(() -> "请先安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        ((RadioButton) pay.findViewById(R.id.paying_radio_ailpay)).setChecked(true);
        // The radio buttons exclude each other, so checking Alipay unchecks WeChat.
        assertTrue(!((RadioButton) pay.findViewById(R.id.paying_radio_weChart)).isChecked());
        click(pay.findViewById(R.id.billing_submit));
        TestSupport.waitFor(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Drains every started intent and requires each to be implicit, so neither payment opened
        // another screen of the app.
        for (Intent next; (next = shadowOf(pay).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
        // The server's history still reports pay_status "0" for the invoice.
        assertTrue(post(server, user, "Invoice/history").contains("\"pay_status\":\"0\""));
    }

    @Test
    public void theActivityCentreShowsItsGrid() {
        CentreActivity centre = Robolectric.buildActivity(CentreActivity.class).setup().get();
        assertEquals("活动中心", ((TextView) centre.findViewById(R.id.action_bar_tv_title)).getText().toString());
        RecyclerView grid = centre.findViewById(R.id.recycleView);
        // The adapter holds ten entries, and at least one has been laid out as a child.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertTrue(grid.getChildCount() > 0);
    }
}
