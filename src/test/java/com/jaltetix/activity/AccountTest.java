/*
 * Drives the account screens end to end under Robolectric by clicking real views and following
 * each started Intent into a newly built activity. A server from TestSupport is started before
 * each test and stopped after it. Each test checks both that server's store and the values the app
 * wrote to ShareManager. The static helpers carry the navigation: click runs the handler and then
 * drains the main looper, follow checks and builds the next screen, and awaitNext polls because
 * server replies arrive after the click returns. Results between screens are handed over by hand
 * with receiveResult, because Robolectric does not link one built activity to another.
 */
package com.jaltetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.TestSupport;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.stub.server.AccountApi;
import com.jaltetix.stub.server.StandInServer;
import com.jaltetix.stub.server.User;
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

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The account jobs, each from the screen where the user starts it. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The phone number that every registering or signed-in user in these tests has; smsCode reads
     * the server's code stored under this same key.
     */
    static final String MOBILE = "13912345678";

    private StandInServer server;

    @Before
    public void setUp() {
        // Each test uses the server returned here, and tearDown stops it.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the server is stopped on every path.
        server.stop();
    }

    static void click(View view) {
        // performClick runs the listener synchronously, but work the listener posts to the main
        // thread only runs once the looper is idled below, so assertions made right after a click
        // see its UI effects. Background network replies are not covered by this; waitFor handles
        // those.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void waitForToast(String text) {
        // String.valueOf turns a missing toast (null) into the text "null", so the comparison
        // never throws and the poll simply keeps waiting.
        TestSupport.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** The screen the given one started last (the system's permission requests aside). */
    static Intent next(Activity from) {
        Intent intent;
        // getNextStartedActivity removes each Intent it returns, so implicit Intents (no
        // component) are consumed and skipped here. The loop returns the first explicit one, or
        // null once the list is empty.
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The screen the given one started last, built and shown. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = next(from);
        // Fails with the source activity's name when nothing was started, before the component
        // check could throw a NullPointerException.
        assertNotNull("nothing started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume, so its views and
        // onResume loading exist on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the activity starts a screen of the given type, then builds it. */
    static <T extends Activity> T awaitNext(Activity from, Class<T> type) {
        TestSupport.waitFor(() -> {
            // peek does not remove the Intent, so the explicit one stays queued for follow to take
            // after the wait.
            Intent intent = shadowOf(from).peekNextStartedActivity();
            // An implicit Intent at the head would hide any explicit one behind it, so it is
            // removed and polling continues.
            if (intent != null && intent.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return intent != null;
        });
        return follow(from, type);
    }

    /** The request of a screen started for a result (also taken off the started list). */
    static Intent forResult(Activity from) {
        // The for-result record is kept apart from the plain started list; without the next call,
        // a later follow could return this picker request instead of the screen the test expects.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        next(from);
        return intent;
    }

    static String loaded(Activity activity) {
        // Null when nothing was loaded into web_content.
        return shadowOf((WebView) activity.findViewById(R.id.web_content)).getLastLoadedUrl();
    }

    private LoginActivity loginFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the user area while signed out must open the login screen; follow asserts that.
        click(main.userLayout);
        return follow(main, LoginActivity.class);
    }

    private MainActivity signedInHome() {
        // The sign-in happens before MainActivity is built, so the screen reads the signed-in
        // state in onCreate.
        TestSupport.signIn(server, MOBILE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String smsCode() {
        // Null until the app has asked the server for a code for MOBILE.
        return server.store().sms.get(MOBILE);
    }

    @Test
    public void registerWithTheSmsCode() {
        LoginActivity login = loginFromHome();
        click(login.loginTvRegiste);
        RegisterActivity register = follow(login, RegisterActivity.class);

        click(register.registerTvAgreementTip2);
        UserAgreementActivity agreement = follow(register, UserAgreementActivity.class);
        // The agreement screen loads its page from the server's base URL, so the URL shows which
        // page was requested.
        assertEquals(server.baseUrl() + "/contact/agreement", loaded(agreement));

        type(register, R.id.register_et_account, MOBILE);
        // The code request is asynchronous, so its success toast is awaited before the code is
        // read back from the store.
        click(register.registerBtnVerification);
        waitForToast("获取验证码成功");
        type(register, R.id.register_et_password, "abc123");
        // Ticks the agreement toggle; the code is typed after it.
        click(register.userArgumentToggle);
        // The "x" prefix makes the code wrong on purpose, and the register attempt must be refused
        // with the error toast.
        type(register, R.id.register_et_verifyNumber, "x" + smsCode());
        click(register.registerBtnRegister);
        waitForToast("验证码错误");

        type(register, R.id.register_et_verifyNumber, smsCode());
        click(register.registerBtnRegister);
        // Registration succeeds only once the home screen is started; the saved session must then
        // match the user the server created.
        awaitNext(register, MainActivity.class);
        User user = server.store().userByMobile(MOBILE);
        assertEquals(user.token, ShareManager.getString(Constants.SM_TOKEN));
        assertEquals(user.uid, ShareManager.getString(Constants.SM_UID));
        assertEquals(MOBILE, ShareManager.getString(Constants.SM_MOBILE));
    }

    @Test
    public void logInWithThePassword() {
        User user = server.store().addUser(MOBILE, "abc123");
        // Profile fields set on the server user, which a successful login must copy into
        // ShareManager.
        user.nickname = "小王";
        user.sex = "1";
        LoginActivity login = loginFromHome();
        type(login, R.id.login_et_account, MOBILE);
        type(login, R.id.login_et_password, "wrong1");
        click(login.loginBtnLogin);
        waitForToast("手机号或密码错误");

        type(login, R.id.login_et_password, "abc123");
        click(login.loginBtnLogin);
        MainActivity main = awaitNext(login, MainActivity.class);
        assertEquals(user.token, ShareManager.getString(Constants.SM_TOKEN));
        assertEquals("小王", ShareManager.getString(Constants.SM_NICKNAME));
        assertEquals("1", ShareManager.getString(Constants.SM_USER_SEX));
        // Once signed in, the home drawer must not be locked closed; logOutLocksTheDrawer checks
        // the opposite.
        assertNotEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, main.mainDrawer.getDrawerLockMode(Gravity.START));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        server.store().addUser(MOBILE, "old123");
        LoginActivity login = loginFromHome();
        click(login.loginTvResetPwd);
        GetBackPassword getBack = follow(login, GetBackPassword.class);
        type(getBack, R.id.getPwd_et_phone_number, MOBILE);
        click(getBack.getPwdBtnVerification);
        waitForToast("获取验证码成功");
        type(getBack, R.id.getPwd_et_verification_number, smsCode());
        click(getBack.getPwdBtnNext);
        // The next screen is awaited because the code is checked on the server before
        // ResetPassword starts.
        ResetPassword reset = awaitNext(getBack, ResetPassword.class);
        type(reset, R.id.resetPwd_et_newPwd, "new123");
        type(reset, R.id.resetPwd_et_verifyPwd, "new123");
        click(reset.resetPwdBtnNext);
        SetPwdOK done = awaitNext(reset, SetPwdOK.class);
        // SetPwdOK moves on to the login screen without a click, which awaitNext polls for.
        LoginActivity again = awaitNext(done, LoginActivity.class);

        type(again, R.id.login_et_account, MOBILE);
        // The old password must now be refused and the new one accepted.
        type(again, R.id.login_et_password, "old123");
        click(again.loginBtnLogin);
        waitForToast("手机号或密码错误");
        type(again, R.id.login_et_password, "new123");
        click(again.loginBtnLogin);
        awaitNext(again, MainActivity.class);
    }

    @Test
    public void changePasswordFromTheSettings() {
        MainActivity main = signedInHome();
        click(main.peopleSetting);
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting.settingAccountSecurity);
        AccountSecurityActivity security = follow(setting, AccountSecurityActivity.class);
        click(security.modifyPassward);
        ModifyPasswordActivity modify = follow(security, ModifyPasswordActivity.class);
        // The old password must be the one TestSupport.signIn gave this user, or the change is
        // refused.
        type(modify, R.id.old_password, "abc123456");
        type(modify, R.id.new_password, "new#2024");
        type(modify, R.id.confirm_password, "new#2024");
        click(modify.confirmModifyPassword);
        // After a change the app sends the user back to login, and the server's record holds the
        // new password.
        awaitNext(modify, LoginActivity.class);
        assertEquals("new#2024", server.store().userByMobile(MOBILE).password);
    }

    @Test
    public void changeTheFacePicture() throws Exception {
        MainActivity main = signedInHome();
        click(main.peoplePhoto);
        PersonalInformation info = follow(main, PersonalInformation.class);
        click(info.personalInformationLayoutPhoto);
        // Clicking the photo row starts a picker for a result; forResult captures it so it can be
        // answered below.
        Intent pick = forResult(info);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        // A real 64×64 JPEG in the cache dir, so the app can open and upload actual image bytes
        // from the file URI.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // Answers the picker as if the user had chosen this file.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // the upload went as multipart: "d" named the user, the picture came as the part "photo"
        User user = server.store().userByMobile(MOBILE);
        // The upload runs in the background, so the face URL is polled for instead of read at
        // once.
        TestSupport.waitFor(() -> !user.face.isEmpty());
        assertTrue(user.face.startsWith(server.baseUrl() + "/account/pic?id="));
        TestSupport.waitFor(() -> user.face.equals(ShareManager.getString(Constants.SM_DOWNlOAD_FACE)));
        // The server side must hold at least one uploaded picture.
        assertFalse(AccountApi.state(server.store()).pictures.isEmpty());
    }

    @Test
    public void editNicknameSexAgeAndRealName() {
        MainActivity main = signedInHome();
        click(main.peoplePhoto);
        PersonalInformation info = follow(main, PersonalInformation.class);
        User user = server.store().userByMobile(MOBILE);

        click(info.personalInformationLayoutNick);
        // The nickname screen is started for a result, and the request Intent is kept to answer it
        // later.
        Intent nickIntent = forResult(info);
        NicknameActivity nick = Robolectric.buildActivity(NicknameActivity.class, nickIntent).setup().get();
        // With no nickname yet set, the field starts with the mobile number.
        assertEquals(MOBILE, nick.NicknameEtNickname.getText().toString());
        type(nick, R.id.Nickname_et_nickname, "小王_01");
        click(nick.NicknameTvSave);
        // Saving goes to the server first; the screen finishes only after the reply.
        TestSupport.waitFor(nick::isFinishing);
        // Robolectric does not route a finished activity's result to its caller, so the result and
        // code are copied over by hand.
        shadowOf(info).receiveResult(nickIntent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("小王_01", info.personalInformationTvDefaultNick.getText().toString());
        assertEquals("小王_01", user.nickname);

        // Row 1 of the sex popup shows "女" on screen and is stored on the server as "0".
        pickFromPopup(info, R.id.personalInformation_layout_sex, 1);
        TestSupport.waitFor(() -> "女".contentEquals(info.personalInformationTvDefaultSex.getText()));
        assertEquals("0", user.sex);
        // Row 1 of the age popup is "80后", which is also kept in ShareManager.
        pickFromPopup(info, R.id.personalInformation_layout_age, 1);
        TestSupport.waitFor(() -> "80后".contentEquals(info.personalInformationTvDefaultAge.getText()));
        assertEquals("80后", ShareManager.getString(Constants.SM_USER_AGE));

        click(info.personalInformationLayoutNameVerified);
        RealNameVerifyActivity verify = follow(info, RealNameVerifyActivity.class);
        type(verify, R.id.realNameVerify_et_reanName, "王小明");
        type(verify, R.id.realNameVerify_et_IDNumber, "110101199003071234");
        click(verify.realNameVerifyTvSubmmit);
        // The confirmation screen shows the name typed before, and the server keeps the ID number
        // on the user.
        RealNameOKActivity ok = awaitNext(verify, RealNameOKActivity.class);
        assertEquals("王小明", ok.realNameOkRealNameValue.getText().toString());
        assertEquals("110101199003071234", user.idcardno);
    }

    private static void pickFromPopup(Activity activity, int row, int position) {
        // Clicking the row opens a PopupWindow; the shadow application records the latest one
        // shown.
        click(activity.findViewById(row));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.menu_items);
        // The row view is built from the adapter, and position doubles as the id; the looper is
        // then idled so the selection handler's posted work runs.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedbackWithAPicture() throws Exception {
        MainActivity main = signedInHome();
        click(main.peopleSetting);
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting.settingFeedback);
        FeedbackActivity feedback = follow(setting, FeedbackActivity.class);
        // The contact field starts filled with the signed-in mobile.
        assertEquals(MOBILE, feedback.feedbackPhone.getText().toString());

        // A click on grid item 0 with no view starts the picture picker.
        feedback.photoGridView.performItemClick(null, 0, 0);
        Intent pick = forResult(feedback);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // After one picked picture the grid adapter holds two entries.
        assertEquals(2, feedback.photoGridView.getAdapter().getCount());

        type(feedback, R.id.feedback_value, "司机很准时");
        click(feedback.feedbackCommit);
        waitForToast("您的意见已经提交成功！");
        // The first feedback the server kept must carry the typed text, the prefilled contact and
        // an uploaded picture URL.
        JSONObject kept = AccountApi.state(server.store()).feedback.get(0);
        assertEquals("司机很准时", kept.getString("content"));
        assertEquals(MOBILE, kept.getString("contact"));
        assertTrue(kept.getString("piclist").startsWith(server.baseUrl() + "/account/pic?id="));
        // The screen finishes itself after a successful submit.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void settingsPagesAndUpdateCheck() {
        MainActivity main = signedInHome();
        click(main.peopleSetting);
        SettingActivity setting = follow(main, SettingActivity.class);

        click(setting.settingUsersGuide);
        UserGuideActivity guide = follow(setting, UserGuideActivity.class);
        click(guide.specialLayout);
        // The guide detail page for this entry asks the server for guide type 2.
        assertEquals(server.baseUrl() + "/contact/pguide?type=2", loaded(follow(guide, GuideDetailActivity.class)));
        // The settings screen is still alive after opening the guide, so its rows can be clicked
        // again.
        click(setting.settingLegalProvisions);
        assertEquals(server.baseUrl() + "/contact/plaw", loaded(follow(setting, LegalProvisionsActivity.class)));
        click(main.findViewById(R.id.people_customerservice));
        assertEquals(server.baseUrl() + "/contact/ccustomer", loaded(follow(main, CustomerActivity.class)));
        // These two guide screens are built directly, without navigation, to check which guide
        // type each loads.
        assertEquals(server.baseUrl() + "/contact/pguide?type=1",
                loaded(Robolectric.buildActivity(TaxiGuideActivity.class).setup().get()));
        assertEquals(server.baseUrl() + "/contact/pguide?type=2",
                loaded(Robolectric.buildActivity(SpecialCarGuideActivity.class).setup().get()));

        click(setting.settingAboutUs);
        AboutUsActivity about = follow(setting, AboutUsActivity.class);
        click(about.WeChart);
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the account entry on About us copies its name to the clipboard.
        assertEquals("示例公众号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Tells the server to offer a newer version, so the update check has something to report.
        server.command("version versionCode=2 versionName=1.1");
        click(setting.settingRefreshVersion);
        // The check replies asynchronously; success is the update dialog being shown.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logOutLocksTheDrawer() {
        MainActivity main = signedInHome();
        click(main.peopleSetting);
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting.settingLogout);
        // Logging out clears the stored token and mobile to empty strings before the click
        // returns.
        assertEquals("", ShareManager.getString(Constants.SM_TOKEN));
        assertEquals("", ShareManager.getString(Constants.SM_MOBILE));
        MainActivity home = follow(setting, MainActivity.class);
        // The restarted home screen locks the drawer closed once no one is signed in.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, home.mainDrawer.getDrawerLockMode(Gravity.START));
    }
}
