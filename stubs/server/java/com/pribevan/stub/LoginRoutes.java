package com.pribevan.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;
import java.util.UUID;

/**
 * The server stand-in's endpoints of login, register, forgotten password and bind phone, on the
 * data file's "accounts" (a third-party account has "auth" instead of phone and password). Captcha "SMS"
 * are printed.
 */
public class LoginRoutes {

    static void install(StubServer s) {
        s.route("account/login", call -> {
            JSONObject account = registered(s, call.get("phone_number"));
            if (!account.getString("password").equals(call.get("password"))) {
                throw new StubServer.Failure(1002, "密码错误");
            }
            return signIn(s, account);
        });
        s.route("account/third_party_login", call -> {
            String auth = call.get("auth_type") + ":" + call.get("auth_uid");
            JSONObject account = s.find("accounts", "auth", auth);
            if (account == null) {
                account = newAccount(s, call.get("nick_name")).fluentPut("auth", auth);
            }
            return signIn(s, account);
        });
        s.route("account/check_register_phone", call -> {
            free(s, call.get("phone_number"));
            return transaction();
        });
        s.route("account/check_reset_phone", call -> {
            registered(s, call.get("phone_number"));
            return transaction();
        });
        s.route("sms/send_captcha", call -> {
            String code = String.format("%06d", new Random().nextInt(1000000));
            s.captchas.put(call.get("phone_number"), code);
            System.out.println("SMS to " + call.get("phone_number") + ": captcha " + code);
            return null;
        });
        s.route("account/register", call -> {
            String phone = call.get("phone_number");
            free(s, phone);
            s.checkCaptcha(phone, call.get("captcha"));
            return signIn(s, newAccount(s, "读者" + phone).fluentPut("phone", phone)
                    .fluentPut("password", call.get("password")).fluentPut("mobile", phone));
        });
        s.route("account/reset_password", call -> {
            JSONObject account = registered(s, call.get("phone_number"));
            s.checkCaptcha(call.get("phone_number"), call.get("captcha"));
            account.put("password", call.get("password"));
            return null;
        });
        s.route("account/bind_phone", call -> {
            JSONObject account = call.signedIn();
            s.checkCaptcha(call.get("phone_number"), call.get("captcha"));
            account.put("mobile", call.get("phone_number"));
            return null;
        });
    }

    static JSONObject transaction() {
        return new JSONObject().fluentPut("transaction_key", UUID.randomUUID().toString());
    }

    static JSONObject registered(StubServer s, String phone) {
        JSONObject account = s.find("accounts", "phone", phone);
        if (account == null) {
            throw new StubServer.Failure(1001, "该手机号未注册");
        }
        return account;
    }

    static void free(StubServer s, String phone) {
        if (s.find("accounts", "phone", phone) != null) {
            throw new StubServer.Failure(1004, "该手机号已注册");
        }
    }

    static JSONObject newAccount(StubServer s, String nickName) {
        JSONObject account = new JSONObject().fluentPut("id", String.valueOf(s.data.getJSONArray("accounts").size() + 1))
                .fluentPut("nick_name", nickName);
        s.data.getJSONArray("accounts").add(account);
        return account;
    }

    static JSONObject signIn(StubServer s, JSONObject account) {
        JSONObject copy = (JSONObject) account.clone();
        copy.remove("password");
        return new JSONObject().fluentPut("account", copy).fluentPut("session", s.newSession(account))
                .fluentPut("download_link", s.data.getString("download_link"));
    }
}
