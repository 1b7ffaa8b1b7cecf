/*
 * Models the notice-list response: BaseEnty's data is a DataBean holding the unread count and a
 * list of ListBean notices. Only ListBean is Serializable. A single notice can be handed on as one
 * object, while the outer DataBean cannot.
 */
package com.jaltetix.model.respond;

import com.jaltetix.http.BaseEnty;

import java.io.Serializable;
import java.util.List;

/**
 * Message/getNotice: the notices, with the number still unread.
 */
public class MsgNoticeAPI extends BaseEnty {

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
         * Unread count as a primitive int, so it reads 0 until set, never null.
         */
        private int not;
        /**
         * Has no initializer, so it is null until set.
         */
        private List<ListBean> list;

        public int getNot() {
            return not;
        }

        public void setNot(int not) {
            this.not = not;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One notice; passed to MessageDetailsActivity as "message". is_read is 0 while unread,
         * addtime is in unix seconds, content is HTML.
         */
        public static class ListBean implements Serializable {
            private String id;
            /**
             * An int here, while MsgOrderTipsAPI keeps is_read as text, so compare with 0 here and
             * with "0" there.
             */
            private int is_read;
            private String title;
            /**
             * Text, so parse it to a long and multiply by 1000L for milliseconds; e.g. "30" gives
             * 30000.
             */
            private String addtime;
            /**
             * Null until set; it may also arrive empty, so check both before taking the first
             * image.
             */
            private List<String> img;
            private String content;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIs_read() {
                return is_read;
            }

            public void setIs_read(int is_read) {
                this.is_read = is_read;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public List<String> getImg() {
                return img;
            }

            public void setImg(List<String> img) {
                this.img = img;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
