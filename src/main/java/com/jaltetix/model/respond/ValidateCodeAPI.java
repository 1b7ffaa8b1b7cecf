package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.io.Serializable;

/**
 * sms/loginByPassenger with code 4004: the image captcha to show before the next code is sent.
 */
public class ValidateCodeAPI extends BaseEnty {

    public static class ValidateCode implements Serializable {

        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }

    private ValidateCode data;

    public void setData(ValidateCode data) {
        this.data = data;
    }

    @Override
    public ValidateCode getData() {
        return data;
    }
}
