/*
 * Wraps one ModifyUserData payload of five string fields, returned through a getData override
 * narrowed to ModifyUserData; it is null until setData is called.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

public class ModifyUserDataAPI extends BaseEnty{

    private ModifyUserData data;
    @Override
    public ModifyUserData getData() {
        return data;
    }

    public void setData(ModifyUserData data) {
        this.data = data;
    }

    /**
     * Static, so it is created without an outer ModifyUserDataAPI; it does not implement
     * Serializable.
     */
    public static class ModifyUserData{

        private String p_nickname;
        private String pi_sex;
        /**
         * pi_age is a string like the rest, so reading it as a number needs parsing:
         * Integer.parseInt("30") gives 30 and throws NumberFormatException on non-digits.
         */
        private String pi_age;
        private String pi_truename;
        private String pi_idcardno;

        public String getP_nickname() {
            return p_nickname;
        }

        public void setP_nickname(String p_nickname) {
            this.p_nickname = p_nickname;
        }

        public String getPi_sex() {
            return pi_sex;
        }

        public void setPi_sex(String pi_sex) {
            this.pi_sex = pi_sex;
        }

        public String getPi_age() {
            return pi_age;
        }

        public void setPi_age(String pi_age) {
            this.pi_age = pi_age;
        }

        public String getPi_truename() {
            return pi_truename;
        }

        public void setPi_truename(String pi_truename) {
            this.pi_truename = pi_truename;
        }

        public String getPi_idcardno() {
            return pi_idcardno;
        }

        public void setPi_idcardno(String pi_idcardno) {
            this.pi_idcardno = pi_idcardno;
        }
    }
}
