/*
 * Part of the STAND-IN for the app's backend server (see StandInServer): the passenger's account.
 *
 * sms/loginByPassenger {mobile[, imgcode]} "sends" a new code (Store.sendSms; a tester reads it with
 *     the command "sms mobile=..."): code "30014". From the fourth request for one number on, an
 *     image code is wanted first: code "4004" with data.imgurl (a PNG at /account/captcha?mobile=,
 *     its text read with the command "captcha mobile=..."); a wrong imgcode fails.
 * Member/register {mobile, code, password} -> a new account, signed in.
 * Member/loginByPass {mobile, password} -> the profile with a new token.
 * member/checkUserSms {mobile, code} -> data.ctoken, for member/resetPass {mobile, code, password,
 *     ctoken}, which sets the password, spends code and ctoken and signs the user out.
 * member/modifyPass {token, password (old), newpassword} sets the password and signs the user out.
 * Member/uppinfo {token, nickname | sex | age | truename + idcardno} updates and echoes the profile.
 * member/uppface (multipart: d {token}, file part photo) keeps the picture and makes it the face;
 * member/uppic (multipart: d {token}, any file parts) keeps the pictures: data.piclist, their
 * addresses joined by ","; Tick/feedback {token, contact, content[, piclist]} keeps the feedback.
 * Pages: contact/pguide?type=N, contact/plaw, contact/ccustomer, contact/agreement (texts in the
 * "account" section of data.json), account/pic?id= (a kept picture), account/captcha?mobile=.
 */
package com.jaltetix.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

public class AccountApi implements Area {

    /** SMS requests for one number answered without an image code. */
    private static final int FREE_SMS = 3;

    /** This area's state, kept in the store so that each server has its own. */
    public static class State {
        final Map<String, Integer> smsCount = new HashMap<>();
        final Map<String, String> captchas = new HashMap<>();
        final Map<String, String> ctokens = new HashMap<>();
        /** Kept pictures by id. */
        public final Map<String, byte[]> pictures = new HashMap<>();
        /** Kept feedback: uid, contact, content, piclist, mobile_type. */
        public final List<JSONObject> feedback = new ArrayList<>();
    }

    public static State state(Store store) {
        return (State) store.data.computeIfAbsent("accountState", k -> new State());
    }

    @Override
    public void register(Routes routes, Store store) {
        State state = state(store);
        routes.api("sms/loginByPassenger", request -> sendSms(store, state, request));
        routes.api("Member/register", request -> {
            String mobile = request.get("mobile");
            String error = spendSms(store, mobile, request.get("code"));
            if (error != null) {
                return fail(error);
            }
            if (store.userByMobile(mobile) != null) {
                return fail("该手机号已注册");
            }
            if (request.get("password", "").isEmpty()) {
                return fail("密码不能为空");
            }
            User user = store.addUser(mobile, request.get("password"));
            store.signIn(user);
            return Reply.ok("10000", "注册成功", profile(user));
        });
        routes.api("Member/loginByPass", request -> {
            User user = store.userByMobile(request.get("mobile"));
            if (user == null || !user.password.equals(request.get("password"))) {
                return fail("手机号或密码错误");
            }
            store.signIn(user);
            return Reply.ok("10000", "登录成功", profile(user));
        });
        routes.api("member/checkUserSms", request -> {
            String mobile = request.get("mobile");
            if (store.userByMobile(mobile) == null) {
                return fail("该手机号未注册");
            }
            if (!request.get("code", "-").equals(store.sms.get(mobile))) {
                return fail("验证码错误");
            }
            String ctoken = UUID.randomUUID().toString();
            state.ctokens.put(ctoken, mobile);
            return Reply.ok("10000", "验证成功", data("ctoken", ctoken));
        });
        routes.api("member/resetPass", request -> {
            String mobile = request.get("mobile");
            User user = store.userByMobile(mobile);
            if (user == null || mobile == null || !mobile.equals(state.ctokens.get(request.get("ctoken", "")))) {
                return fail("请重新验证手机号");
            }
            if (request.get("password", "").isEmpty()) {
                return fail("密码不能为空");
            }
            String error = spendSms(store, mobile, request.get("code"));
            if (error != null) {
                return fail(error);
            }
            state.ctokens.remove(request.get("ctoken"));
            user.password = request.get("password");
            user.token = null;
            return Reply.ok("10000", "密码已重置", data("mobile", mobile));
        });
        routes.api("member/modifyPass", request -> {
            User user = store.currentUser(request);
            if (user == null) {
                return Reply.expired();
            }
            if (!user.password.equals(request.get("password"))) {
                return fail("原密码错误");
            }
            if (request.get("newpassword", "").isEmpty()) {
                return fail("新密码不能为空");
            }
            user.password = request.get("newpassword");
            user.token = null;
            return Reply.ok("10000", "密码已修改", data("mobile", user.mobile));
        });
        routes.api("Member/uppinfo", request -> {
            User user = store.currentUser(request);
            if (user == null) {
                return Reply.expired();
            }
            String sex = request.get("sex");
            if (sex != null && !sex.equals("0") && !sex.equals("1")) {
                return fail("性别错误");
            }
            if (request.get("truename") != null && request.get("idcardno", "").isEmpty()) {
                return fail("身份证号码不能为空");
            }
            user.nickname = request.get("nickname", user.nickname);
            user.sex = request.get("sex", user.sex);
            user.age = request.get("age", user.age);
            user.truename = request.get("truename", user.truename);
            user.idcardno = request.get("idcardno", user.idcardno);
            JSONObject data = new JSONObject(true);
            data.put("p_nickname", user.nickname);
            data.put("pi_sex", user.sex);
            data.put("pi_age", user.age);
            data.put("pi_truename", user.truename);
            data.put("pi_idcardno", user.idcardno);
            return Reply.ok("10000", "修改成功", data);
        });
        routes.api("member/uppface", request -> {
            User user = store.currentUser(request);
            if (user == null) {
                return Reply.expired();
            }
            Request.Upload photo = request.files.get("photo");
            if (photo == null) {
                return fail("没有收到图片");
            }
            user.face = keep(store, state, photo);
            return Reply.ok("10000", "上传成功", data("face", user.face));
        });
        routes.api("member/uppic", request -> {
            if (store.currentUser(request) == null) {
                return Reply.expired();
            }
            if (request.files.isEmpty()) {
                return fail("没有收到图片");
            }
            List<String> urls = new ArrayList<>();
            for (Request.Upload upload : request.files.values()) {
                urls.add(keep(store, state, upload));
            }
            return Reply.ok("10000", "上传成功", data("piclist", String.join(",", urls)));
        });
        routes.api("Tick/feedback", request -> {
            User user = store.currentUser(request);
            if (user == null) {
                return Reply.expired();
            }
            if (request.get("content", "").isEmpty()) {
                return fail("反馈内容不能为空");
            }
            JSONObject feedback = new JSONObject(true);
            feedback.put("uid", user.uid);
            for (String key : new String[]{"contact", "content", "piclist", "mobile_type"}) {
                feedback.put(key, request.get(key, ""));
            }
            state.feedback.add(feedback);
            return Reply.ok("10000", "提交成功", data("id", String.valueOf(store.nextId())));
        });
        routes.command("captcha", request -> {
            String code = state.captchas.get(request.get("mobile"));
            return code == null ? Reply.fail("404", "no image code for " + request.get("mobile"))
                    : Reply.ok("0", "ok", data("code", code));
        });

        JSONObject pages = store.object("account");
        routes.page("contact/pguide", request -> page(pages.getJSONObject("guides").getString(request.get("type", "0"))));
        routes.page("contact/plaw", request -> page(pages.getString("law")));
        routes.page("contact/ccustomer", request -> page(pages.getString("customer")));
        routes.page("contact/agreement", request -> page(pages.getString("agreement")));
        routes.page("account/pic", request -> {
            byte[] bytes = state.pictures.get(request.get("id", ""));
            return bytes == null ? new Page("text/plain", new byte[0]) : new Page("image/jpeg", bytes);
        });
        routes.page("account/captcha", request -> new Page("image/png", captchaImage(state.captchas.get(request.get("mobile", "")))));
    }

    private static Reply sendSms(Store store, State state, Request request) {
        String mobile = request.get("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return fail("手机号码有误");
        }
        int count = state.smsCount.merge(mobile, 1, Integer::sum);
        if (count > FREE_SMS) {
            String wanted = state.captchas.get(mobile);
            String imgcode = request.get("imgcode");
            if (imgcode == null || wanted == null) {
                state.captchas.put(mobile, String.format("%04d", new Random().nextInt(10000)));
                return Reply.ok("4004", "请输入图片验证码", data("imgurl", "/account/captcha"));
            }
            if (!imgcode.equalsIgnoreCase(wanted)) {
                return fail("图片验证码错误");
            }
            state.captchas.remove(mobile);
        }
        store.sendSms(mobile);
        return Reply.ok("30014", "验证码已发送", data("mobile", mobile));
    }

    /** Null when code is the number's current SMS code, which is then used up; else the message. */
    private static String spendSms(Store store, String mobile, String code) {
        if (mobile == null || code == null || !code.equals(store.sms.get(mobile))) {
            return "验证码错误";
        }
        store.sms.remove(mobile);
        return null;
    }

    private static String keep(Store store, State state, Request.Upload upload) {
        String id = String.valueOf(store.nextId());
        state.pictures.put(id, upload.bytes);
        return store.baseUrl() + "/account/pic?id=" + id;
    }

    private static JSONObject profile(User user) {
        JSONObject data = new JSONObject(true);
        data.put("token", user.token);
        data.put("uid", user.uid);
        data.put("mobile", user.mobile);
        data.put("face", user.face);
        data.put("nickname", user.nickname);
        data.put("sex", user.sex);
        data.put("age", user.age);
        data.put("truename", user.truename);
        data.put("idcardno", user.idcardno);
        data.put("state", user.truename.isEmpty() || user.idcardno.isEmpty() ? "0" : "1");
        return data;
    }

    private static JSONObject data(String key, Object value) {
        JSONObject data = new JSONObject(true);
        data.put(key, value);
        return data;
    }

    private static Reply fail(String msg) {
        return Reply.fail("30002", msg);
    }

    private static Page page(String body) {
        return Page.html("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"></head><body>"
                + (body == null ? "页面不存在" : body) + "</body></html>");
    }

    private static byte[] captchaImage(String code) throws Exception {
        BufferedImage image = new BufferedImage(96, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 96, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(code == null ? "----" : code, 14, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
