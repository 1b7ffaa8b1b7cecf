/*
 * Models the version-check response: BaseEnty's data is a DataBean holding an int versionCode, a
 * display versionName, the download url and the release notes.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

/**
 * Version/getVersion: the newest app version on the server.
 */
public class VersionAPI extends BaseEnty {

    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so it can be compared numerically with the installed code; e.g. server 12
         * against installed 11 means a newer build. It reads 0 when unset, which is lower than any
         * positive installed code.
         */
        private int versionCode;
        /**
         * Display text only; compare builds by versionCode, because text order puts "1.10" before
         * "1.9".
         */
        private String versionName;
        /** Where the new APK is downloaded. */
        private String url;
        /** What is new. */
        private String content;

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
