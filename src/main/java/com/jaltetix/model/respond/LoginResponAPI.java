/*
 * Models the password-login response: BaseEnty is extended with a LoginRespon payload that is read
 * through getData. LoginRespon implements Serializable, so the whole profile can pass through Java
 * serialization as one object. Every profile field is a String, the coded ones included.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.io.Serializable;

/**
 * Member/loginByPass: the signed-in profile. state "1" is real-name verified; sex "0" 女, "1" 男; age is a band such as "80后".
 */
public class LoginResponAPI extends BaseEnty {

    /**
     * No serialVersionUID is declared, so adding or removing a field changes the computed one, and
     * a profile serialized before the change may not read back.
     */
    public static class LoginRespon implements Serializable {

        private String token;
        private String uid;
        private String mobile;
        private String face;
        private String idcardno;
        private String truename;
        /**
         * Held as text, so test it with "1".equals(state), not with a number or with ==.
         */
        private String state;
        /**
         * A band label, not a count of years, so it cannot be parsed as an int.
         */
        private String age;
        /**
         * Text codes "0" and "1"; compare them with equals, since == on Strings checks identity.
         */
        private String sex;
        private String nickname;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getIdcardno() {
            return idcardno;
        }

        public void setIdcardno(String idcardno) {
            this.idcardno = idcardno;
        }

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * Stays null until setData is called; getData hands it back as the narrower LoginRespon type.
     */
    private LoginRespon data;

    public void setData(LoginRespon data) {
        this.data = data;
    }

    @Override
    public LoginRespon getData() {
        return data;
    }
}
