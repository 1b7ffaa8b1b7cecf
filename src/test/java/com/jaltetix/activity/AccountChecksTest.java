/*
 * Drives the login, register, password, nickname and real-name screens under Robolectric, against
 * a fresh StandInServer for each test, and checks the toast each click gives. toastOf clicks a
 * view and waits for a new toast, so the same call covers checks made on the device and answers
 * from the server. The typing, clicking and screen-change helpers come from AccountTest.
 */
package com.jaltetix.activity;

import static com.jaltetix.activity.AccountTest.MOBILE;
import static com.jaltetix.activity.AccountTest.awaitNext;
import static com.jaltetix.activity.AccountTest.click;
import static com.jaltetix.activity.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.TestSupport;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.stub.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens' own checks, and the paths their jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountChecksTest {

    private StandInServer server;

    @Before
    public void setUp() {
        // Each test gets a new server with the app pointed at it, so no user, code or request
        // count carries over.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Clicks and answers the toast it gives, waiting for one when the click sends a request. */
    private static String toastOf(View view) {
        // Counting toasts before the click lets the wait see a new toast even when its text
        // repeats the last one.
        int before = ShadowToast.shownToastCount();
        click(view);
        // waitFor pumps the main looper for up to ten seconds.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginChecksThePhoneAndPasswordBeforeSending() {
        LoginActivity login = open(LoginActivity.class);
        // The checks run in order: empty phone, then a bad number, then an empty password. Each
        // click shows only the first rule that fails.
        assertEquals("请输入手机号", toastOf(login.loginBtnLogin));
        type(login, R.id.login_et_account, "1391234567");
        assertEquals("输入的手机号码有误", toastOf(login.loginBtnLogin));
        type(login, R.id.login_et_account, MOBILE);
        assertEquals("请输入密码", toastOf(login.loginBtnLogin));
        assertNull(ShadowDialog.getLatestDialog());
        // The typed phone number is stored even though the login went no further.
        assertEquals(MOBILE, ShareManager.getString(Constants.SM_ACCOUNT));
    }

    @Test
    public void registerChecksAgreementPhoneCodeAndPassword() {
        RegisterActivity register = open(RegisterActivity.class);
        // The register button becomes clickable only after the agreement toggle is clicked.
        assertFalse(register.registerBtnRegister.isClickable());
        click(register.userArgumentToggle);
        assertTrue(register.registerBtnRegister.isClickable());

        assertEquals("手机号码不能为空", toastOf(register.registerBtnVerification));
        type(register, R.id.register_et_account, "23912345678");
        assertEquals("请输入正确的手机号码", toastOf(register.registerBtnVerification));
        // Registering refuses the empty password even while the phone number is still wrong.
        assertEquals("密码不能为空", toastOf(register.registerBtnRegister));
        type(register, R.id.register_et_password, "abc123");
        type(register, R.id.register_et_account, MOBILE);
        // No code has been requested yet, so the number counts as different from the one a code
        // went to.
        assertEquals("验证码接收号码与当前输入号码不一致", toastOf(register.registerBtnRegister));
        assertEquals("获取验证码成功", toastOf(register.registerBtnVerification));
        // Once a code has gone to this number, the empty code field is the next refusal.
        assertEquals("请输入验证码", toastOf(register.registerBtnRegister));
        type(register, R.id.register_et_account, "13912345679");
        // Changing the number after the code was sent brings the mismatch back.
        assertEquals("验证码接收号码与当前输入号码不一致", toastOf(register.registerBtnRegister));
    }

    @Test
    public void repeatedSmsRequestsWantTheImageCode() {
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.register_et_account, MOBILE);
        // The first three requests for one number go through.
        for (int i = 0; i < 3; i++) {
            assertEquals("获取验证码成功", toastOf(register.registerBtnVerification));
        }
        click(register.registerBtnVerification);
        // The fourth request shows the image-code row instead of sending.
        TestSupport.waitFor(() -> register.registerRelateVerify.getVisibility() == View.VISIBLE);
        assertEquals("请输入图片验证码", toastOf(register.registerBtnVerification));

        // The server's captcha command answers with JSON whose data.code holds the image code for
        // the number.
        String code = JSON.parseObject(server.command("captcha mobile=" + MOBILE)).getJSONObject("data").getString("code");
        type(register, R.id.register_et_imageverify, code);
        assertEquals("获取验证码成功", toastOf(register.registerBtnVerification));
        // The server kept an SMS code for the number.
        assertTrue(server.store().sms.containsKey(MOBILE));
    }

    @Test
    public void passwordRules() {
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class);
        assertEquals("原始密码不能为空！", toastOf(modify.confirmModifyPassword));
        type(modify, R.id.old_password, "abc123456");
        // Five characters are refused, and a space is refused too.
        type(modify, R.id.new_password, "abc12");
        assertEquals("密码不符合要求", toastOf(modify.confirmModifyPassword));
        type(modify, R.id.new_password, "abc 123");
        assertEquals("密码不符合要求", toastOf(modify.confirmModifyPassword));
        type(modify, R.id.new_password, "abc123");
        // Only a new password that passes the rules reaches the comparison with the confirmation.
        type(modify, R.id.confirm_password, "abc124");
        assertEquals("两次输入密码不一致，请重新输入！", toastOf(modify.confirmModifyPassword));

        ResetPassword reset = open(ResetPassword.class);
        type(reset, R.id.resetPwd_et_newPwd, "new123");
        type(reset, R.id.resetPwd_et_verifyPwd, "new124");
        assertEquals("两次输入的密码不一致", toastOf(reset.resetPwdBtnNext));
    }

    @Test
    public void anExpiredSessionLeadsToLogin() {
        // A token the server does not know, as an expired session would have.
        ShareManager.put(Constants.SM_TOKEN, "stale");
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class);
        type(modify, R.id.old_password, "abc123456");
        type(modify, R.id.new_password, "abc123");
        type(modify, R.id.confirm_password, "abc123");
        assertEquals("密码提交失败，请稍后重试！", toastOf(modify.confirmModifyPassword));
        // After the failure toast, the screen moves on to LoginActivity.
        awaitNext(modify, LoginActivity.class);
    }

    @Test
    public void nicknameAndRealNameRules() {
        NicknameActivity nick = open(NicknameActivity.class);
        type(nick, R.id.Nickname_et_nickname, "");
        assertEquals("昵称不能为空", toastOf(nick.NicknameTvSave));
        // A single letter gets the format message, and so does a name containing a space.
        type(nick, R.id.Nickname_et_nickname, "a");
        assertEquals("请输入6~8位汉字、字母、数字、下划线的组合作为昵称", toastOf(nick.NicknameTvSave));
        type(nick, R.id.Nickname_et_nickname, "小王 01");
        assertEquals("请输入6~8位汉字、字母、数字、下划线的组合作为昵称", toastOf(nick.NicknameTvSave));

        RealNameVerifyActivity verify = open(RealNameVerifyActivity.class);
        assertEquals("姓名不能为空，请重新输入！", toastOf(verify.realNameVerifyTvSubmmit));
        type(verify, R.id.realNameVerify_et_reanName, "Tom");
        // Latin letters count as illegal characters in a real name.
        assertEquals("姓名中含有非法字符", toastOf(verify.realNameVerifyTvSubmmit));
        type(verify, R.id.realNameVerify_et_reanName, "王小明");
        assertEquals("身份证号码不能为空，请重新输入！", toastOf(verify.realNameVerifyTvSubmmit));
        type(verify, R.id.realNameVerify_et_IDNumber, "1101011990");
        // Ten digits are refused, and so is this eighteen-digit value, so the rule looks past
        // length alone.
        assertEquals("请输入正确的15位或18位身份证号码", toastOf(verify.realNameVerifyTvSubmmit));
        type(verify, R.id.realNameVerify_et_IDNumber, "110101199013071234");
        assertEquals("请输入正确的15位或18位身份证号码", toastOf(verify.realNameVerifyTvSubmmit));
        // No check passed, so no real name is stored and no next screen was started.
        assertEquals("", ShareManager.getString(Constants.SM_REALNAME));
        assertNull(shadowOf(verify).getNextStartedActivity());
    }
}
