/*
 * Wraps one CheckCode payload that holds only a ctoken string. getData overrides the BaseEnty
 * method with the CheckCode type, and the static nested class can be created without an outer
 * instance.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.io.Serializable;

public class CheckCodeAPI extends BaseEnty {

    private CheckCode data;

    @Override
    public CheckCode getData() {
        return data;
    }

    public void setData(CheckCode data) {
        this.data = data;
    }

    public static class CheckCode implements Serializable {

        public String getCtoken() {
            return ctoken;
        }

        public void setCtoken(String ctoken) {
            this.ctoken = ctoken;
        }

        private String ctoken;
    }
}
