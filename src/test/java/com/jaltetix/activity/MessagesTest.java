/*
 * Opens the message box the way a user would, through the home drawer's messages row, after
 * seeding the store with twelve reminders and one trade message for a freshly signed-in user.
 * Notices are not seeded here; the tests expect two of them already in the store. setUp waits
 * until all three rows show a count, so every test starts with the box's replies in. Tests then
 * open a kind's list, tap entries, check the unread count on the server with a direct POST, and
 * pause and resume the box controller to make it show the new counts.
 */
package com.jaltetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaltetix.R;
import com.jaltetix.TestSupport;
import com.jaltetix.stub.server.MessageApi;
import com.jaltetix.stub.server.StandInServer;
import com.jaltetix.stub.server.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The message box, notices, reminders and trade messages, from the drawer's messages row. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private StandInServer server;
    private User user;
    /**
     * Kept as a controller rather than an activity so tests can pause and resume the box to make
     * it fetch its counts again.
     */
    private ActivityController<MessageBoxActivity> box;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        user = TestSupport.signIn(server, "13800000061");
        // Twelve reminders are more than the ten a page holds, so the reminder list needs a second
        // page; the numbering makes the newest title 司机已接单12.
        for (int i = 1; i <= 12; i++) {
            message(MessageApi.REMINDER, "司机已接单" + i);
        }
        message(MessageApi.TRADE, "支付成功");
        // the home asks for the location permission otherwise, and that would be the next screen started
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click's posted work runs on idle, and the intent it started is then used to build
        // the box itself.
        main.peopleMsg.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        box = Robolectric.buildActivity(MessageBoxActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // each kind comes with its own reply
        TestSupport.waitFor(() -> row(R.id.msg_pay, R.id.msg_tips).getVisibility() == View.VISIBLE
                && row(R.id.msg_remind, R.id.msg_tips).getVisibility() == View.VISIBLE
                && row(R.id.msg_notice, R.id.msg_tips).getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void message(int type, String title) {
        // Every message carries the same fields; only the type decides which row of the box it
        // counts in, and it goes straight into the store under this user's uid.
        JSONObject fields = new JSONObject();
        fields.put("title", title);
        fields.put("name", "王师傅");
        fields.put("source", "1");
        fields.put("ordertype", "0");
        MessageApi.add(server.store(), user.uid, type, fields);
    }

    private TextView row(int row, int view) {
        // Each row repeats the same child ids, so the lookup is scoped to the row first.
        return box.get().findViewById(row).findViewById(view);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Opens a row of the box: the list of that kind, once its first page is there. */
    private MessageListActivity open(int row) {
        // The list screen is built from the intent the box started; its adapter is set only once
        // the first page has come back, hence the wait.
        box.get().findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class,
                shadowOf(box.get()).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> list.messageList.getAdapter() != null);
        return list;
    }

    private static void tap(MessageListActivity list, int row) {
        ListView view = list.messageList;
        // Taps the view the adapter makes for that row, passing the position as the id as well.
        view.performItemClick(view.getAdapter().getView(row, null, view), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the server counts that many unread (the read request is not awaited by the screen). */
    private void unread(String path, String type, int count) {
        // POSTs the token and type as a form body and reads data.not; waitFor retries until it
        // equals count. The IOException is rethrown unchecked because the condition cannot throw
        // checked exceptions.
        TestSupport.waitFor(() -> {
            try {
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "/" + path).openConnection();
                c.setDoOutput(true);
                c.getOutputStream().write(("token=" + user.token + "&type=" + type).getBytes("UTF-8"));
                return JSONObject.parseObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getJSONObject("data").getIntValue("not") == count;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void theBoxShowsEachKindsUnreadCountAndNewest() {
        // Expected counts: two notices, twelve reminders and one trade message, each row with its
        // newest title.
        assertEquals("2", text(row(R.id.msg_notice, R.id.msg_tips)));
        assertEquals("春节期间服务安排", text(row(R.id.msg_notice, R.id.msg_content)));
        assertEquals("12", text(row(R.id.msg_remind, R.id.msg_tips)));
        assertEquals("司机已接单12", text(row(R.id.msg_remind, R.id.msg_content)));
        assertEquals("1", text(row(R.id.msg_pay, R.id.msg_tips)));
        assertEquals("支付成功", text(row(R.id.msg_pay, R.id.msg_content)));
        assertEquals(View.VISIBLE, row(R.id.msg_pay, R.id.msg_time).getVisibility());
    }

    @Test
    public void aNoticeOpensInFullAndThenCountsAsRead() {
        MessageListActivity list = open(R.id.msg_notice);
        assertEquals("通知公告", list.actionBarTvTitle.getText().toString());
        assertEquals(2, list.messageList.getAdapter().getCount());
        // Entry 1 of the two notices is 欢迎使用悦行; opening it leaves one unread notice on the server.
        tap(list, 1);
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("欢迎使用悦行", text(details.messageTitle));
        assertTrue(text(details.messageTime).startsWith("2024"));
        assertTrue(text(details.messageContent).startsWith("出租车、专车"));
        unread("Message/getNotice", "", 1);

        // Pausing and resuming make the box fetch again, so its notice count drops from 2 to 1.
        box.pause().resume();
        TestSupport.waitFor(() -> text(row(R.id.msg_notice, R.id.msg_tips)).equals("1"));
    }

    @Test
    public void aNoticeWithoutAPictureOpensInFull() {
        // This notice has an empty img array and HTML content; it becomes the third entry, is
        // listed first, and its content is shown without the tag.
        JSONObject notice = new JSONObject();
        notice.put("id", "3");
        notice.put("title", "系统维护通知");
        notice.put("addtime", "1709251200");
        notice.put("img", new JSONArray());
        notice.put("content", "<p>今晚系统维护。</p>");
        server.store().list("notices").add(notice);
        MessageListActivity list = open(R.id.msg_notice);
        assertEquals(3, list.messageList.getAdapter().getCount());
        tap(list, 0);
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("系统维护通知", text(details.messageTitle));
        assertTrue(text(details.messageContent).startsWith("今晚系统维护"));
    }

    @Test
    public void remindersComeInPagesOfTenAndLeadToTheTripsTradeMessagesAreMarkedRead() {
        MessageListActivity reminders = open(R.id.msg_remind);
        // The first page holds ten of the twelve reminders.
        assertEquals(10, reminders.messageList.getAdapter().getCount());
        View root = reminders.getWindow().getDecorView();
        // The decor view is measured and laid out at 720 by 1280 so the list has child views;
        // selecting the last of the ten and laying out again scrolls to the end, which brings in
        // the second page.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        reminders.messageList.setSelection(9);
        root.layout(0, 0, 720, 1280);
        TestSupport.waitFor(() -> reminders.messageList.getAdapter().getCount() == 12);

        // Entry 11 leads to TravelListActivity and marks that reminder read, taking type 2 from 12
        // unread to 11.
        tap(reminders, 11);
        assertEquals(TravelListActivity.class.getName(), shadowOf(reminders).getNextStartedActivity().getComponent().getClassName());
        unread("Message/getMessage", "2", 11);

        MessageListActivity trade = open(R.id.msg_pay);
        assertEquals("交易信息", trade.actionBarTvTitle.getText().toString());
        // A trade entry opens nothing, but reading it brings type 1 to zero.
        tap(trade, 0);
        assertNull(shadowOf(trade).getNextStartedActivity());
        unread("Message/getMessage", "1", 0);

        box.pause().resume();
        // After the new fetch the reminder row shows 11, and the trade row hides its count at
        // zero.
        TestSupport.waitFor(() -> text(row(R.id.msg_remind, R.id.msg_tips)).equals("11")
                && row(R.id.msg_pay, R.id.msg_tips).getVisibility() == View.GONE);
    }

    @Test
    public void aRideDrivenAndPaidSendsItsRemindersAndATradeMessage() throws Exception {
        // paidRide adds three reminders and one trade message, taking the counts from 12 to 15 and
        // from 1 to 2; a new box is built to read them.
        TripsTest.paidRide(server, user, "1");
        MessageBoxActivity again = Robolectric.buildActivity(MessageBoxActivity.class).setup().get();
        TestSupport.waitFor(() -> "15".equals(text(again.findViewById(R.id.msg_remind).findViewById(R.id.msg_tips)))
                && "2".equals(text(again.findViewById(R.id.msg_pay).findViewById(R.id.msg_tips))));
        assertEquals("行程已结束，请支付车费", text(again.findViewById(R.id.msg_remind).findViewById(R.id.msg_content)));
        assertEquals("余额支付成功", text(again.findViewById(R.id.msg_pay).findViewById(R.id.msg_content)));
    }

    @Test
    public void aBalancePaymentsTradeMessageShowsTheBalanceAsItsMethod() throws Exception {
        TripsTest.paidRide(server, user, "1");
        MessageListActivity trade = open(R.id.msg_pay);
        // The first trade entry, the balance payment, shows the balance icon as its method.
        ImageView method = trade.messageList.getAdapter().getView(0, null, trade.messageList).findViewById(R.id.pay_type_icon);
        assertEquals(R.mipmap.account_balance_icon, shadowOf(method.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anExpiredSessionLeadsFromTheBoxToTheLogin() {
        server.store().signIn(user); // signed in elsewhere: the device's token is no longer valid
        // Resuming makes the box ask again with the stale token, after which it finishes and
        // starts screens.
        box.pause().resume();
        TestSupport.waitFor(() -> box.get().isFinishing());
        Intent next;
        // Drains the started intents until LoginActivity turns up; null means it never did.
        do {
            next = shadowOf(box.get()).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().equals(LoginActivity.class.getName()));
        assertNotNull(next);
    }
}
