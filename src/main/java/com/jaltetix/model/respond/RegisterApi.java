/*
 * Models the registration response: BaseEnty's data is a RegisterModel holding token, uid, mobile,
 * face and nickname. These are a subset of LoginResponAPI.LoginRespon's fields, with the same
 * names. The two types are unrelated, though, so code that takes one cannot take the other.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.io.Serializable;

/**
 * Member/register: the new account, signed in.
 */
public class RegisterApi extends BaseEnty {

    /**
     * Serializable with no serialVersionUID, so adding or removing a field changes the serialized
     * form and older copies may not read back.
     */
    public static class RegisterModel implements Serializable {

        private String token;
        private String uid;
        private String mobile;
        private String face;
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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    private RegisterModel data;

    public void setData(RegisterModel data) {
        this.data = data;
    }

    @Override
    public RegisterModel getData() {
        return data;
    }
}
