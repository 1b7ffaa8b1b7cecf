/*
 * Models a message-list response whose data is a bare list of DataBean rows rather than an object
 * wrapping a list. Each row carries a time, a title and content, all as strings.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.util.List;

/**
 * A list of messages for MessageBoxAdapter: modified (unix seconds), title, content.
 */
public class MessageBoxAPI extends BaseEnty {

    /**
     * Has no initializer, so it is null until set; check it before iterating.
     */
    private List<DataBean> data;

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Unix seconds as text; multiply by 1000L for a millisecond Date, e.g. "60" becomes 60000.
         */
        private String modified;
        private String title;
        private String content;

        public String getModified() {
            return modified;
        }

        public void setModified(String modified) {
            this.modified = modified;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
