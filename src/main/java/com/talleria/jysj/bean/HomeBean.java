/*
 * Holds a reply of code and tit strings plus one DataBean that groups a single RoBean with three
 * lists of NewsBean, NoticeBean and Tab_messBean entries. Every leaf value is a String, counts and
 * status values included, so numeric use needs parsing. The sample in the class comment shows only
 * news and ro. In a freshly built bean, notice, tab_mess and any other value a reply leaves out
 * stay null, so callers null-check each list and the ro object before use.
 */
package com.talleria.jysj.bean;

import java.util.List;

public class HomeBean {

    /**
     * code : 1
     * tit : 读取成功
     * data : {"news":[{"news_id":"1","news_tit":"测试","news_udt":"2018-11-05","news_img":"news_test_01.png","readNum":1},"readStatus":0&{"news_id":"2","news_tit":"测试","news_udt":"2018-11-05","news_img":"news_test_02.png","readNum":0},"readStatus":2&{"news_id":"3","news_tit":"测试","news_udt":"2018-11-05","news_img":"news_test_03.png","readNum":0},"readStatus":3&{"news_id":"4","news_tit":"测试","news_udt":"2018-11-05","news_img":"news_test_04.png","readNum":0},"readStatus":4],"ro":{"ro_id":"1","ro_img1":"ro_test_01.jpg","ro_img2":"ro_test_01.jpg","ro_img3":"ro_test_01.jpg","update":"2018-11-01 12:11:00"}}
     */

    public String code;
    public String tit;
    public DataBean data;

    public String getCode() {
        return code;
    }

    public String getTit() {
        return tit;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class whose getters return the list fields themselves. Nothing here copies
     * them, so a caller that changes a returned list changes the bean's own list.
     */
    public static class DataBean {
        /**
         * ro is a single object, not a list, holding three image names and an update string.
         */
        public RoBean ro;
        public List<NewsBean> news;
        public List<NoticeBean> notice;
        public List<Tab_messBean> tab_mess;

        public RoBean getRo() {
            return ro;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public void setRo(RoBean ro) {
            this.ro = ro;
        }

        public void setNews(List<NewsBean> news) {
            this.news = news;
        }

        public List<NoticeBean> getNotice() {
            return notice;
        }

        public void setNotice(List<NoticeBean> notice) {
            this.notice = notice;
        }

        public List<Tab_messBean> getTab_mess() {
            return tab_mess;
        }

        public void setTab_mess(List<Tab_messBean> tab_mess) {
            this.tab_mess = tab_mess;
        }

        /**
         * ro_img1 to ro_img3 are three fixed fields rather than a list. Code that shows them must
         * step through them by hand and skip any that are null or empty.
         */
        public static class RoBean {
            /**
             * ro_id : 1
             * ro_img1 : ro_test_01.jpg
             * ro_img2 : ro_test_01.jpg
             * ro_img3 : ro_test_01.jpg
             * update : 2018-11-01 12:11:00
             */

            public String ro_id;
            public String ro_img1;
            public String ro_img2;
            public String ro_img3;
            /**
             * update stays a String. Turning it into a time needs a parser with the pattern
             * yyyy-MM-dd HH:mm:ss, which matches the sample's layout.
             */
            public String update;

            public String getRo_id() {
                return ro_id;
            }

            public String getRo_img1() {
                return ro_img1;
            }

            public String getRo_img2() {
                return ro_img2;
            }

            public String getRo_img3() {
                return ro_img3;
            }

            public String getUpdate() {
                return update;
            }

            public void setRo_id(String ro_id) {
                this.ro_id = ro_id;
            }

            public void setRo_img1(String ro_img1) {
                this.ro_img1 = ro_img1;
            }

            public void setRo_img2(String ro_img2) {
                this.ro_img2 = ro_img2;
            }

            public void setRo_img3(String ro_img3) {
                this.ro_img3 = ro_img3;
            }

            public void setUpdate(String update) {
                this.update = update;
            }
        }

        public static class NewsBean {
            /**
             * news_id : 1
             * news_tit : 测试
             * news_udt : 2018-11-05
             * news_img : news_test_01.png
             * readNum : 1
             */

            public String news_id;
            public String news_tit;
            public String news_udt;
            public String news_img;
            /**
             * news_url and the fields after it do not appear in the sample comment above, so
             * values a reply leaves out stay null.
             */
            public String news_url;
            /**
             * readNum is a String although the sample shows a bare number. Integer.parseInt("1")
             * returns 1, while null or non-digits throw NumberFormatException.
             */
            public String readNum;
            /**
             * readStatus, collection and collNum are Strings too, so a test such as
             * "1".equals(collection) is needed rather than an int comparison. The bean sets no
             * default for any of them.
             */
            public String readStatus;
            public String collection;
            public String collNum;

            public String getNews_id() {
                return news_id;
            }

            public String getNews_tit() {
                return news_tit;
            }

            public String getNews_udt() {
                return news_udt;
            }

            public String getNews_img() {
                return news_img;
            }

            public String getReadNum() {
                return readNum;
            }

            public void setNews_id(String news_id) {
                this.news_id = news_id;
            }

            public void setNews_tit(String news_tit) {
                this.news_tit = news_tit;
            }

            public void setNews_udt(String news_udt) {
                this.news_udt = news_udt;
            }

            public void setNews_img(String news_img) {
                this.news_img = news_img;
            }

            public void setReadNum(String readNum) {
                this.readNum = readNum;
            }

            public String getReadStatus() {
                return readStatus;
            }

            public void setReadStatus(String readStatus) {
                this.readStatus = readStatus;
            }

            public String getCollection() {
                return collection;
            }

            public void setCollection(String collection) {
                this.collection = collection;
            }

            public String getCollNum() {
                return collNum;
            }

            public void setCollNum(String collNum) {
                this.collNum = collNum;
            }

            public String getNews_url() {
                return news_url;
            }

            public void setNews_url(String news_url) {
                this.news_url = news_url;
            }
        }

        /**
         * notice_sdt and notice_edt are plain date strings. In the yyyy-MM-dd layout the sample
         * uses, String.compareTo orders them correctly, because the parts are zero-padded and run
         * from most to least significant.
         */
        public static class NoticeBean {
            /**
             * notice_id : 1
             * notice_sdt : 2018-11-05
             * notice_edt : 2018-11-05
             * notice_tit : 测试
             */

            public String notice_id;
            public String notice_sdt;
            public String notice_edt;
            public String notice_tit;
            /**
             * notice_url does not appear in the sample comment, so it stays null unless a reply
             * supplies it.
             */
            public String notice_url;

            public String getNotice_id() {
                return notice_id;
            }

            public String getNotice_sdt() {
                return notice_sdt;
            }

            public String getNotice_edt() {
                return notice_edt;
            }

            public String getNotice_tit() {
                return notice_tit;
            }

            public void setNotice_id(String notice_id) {
                this.notice_id = notice_id;
            }

            public void setNotice_sdt(String notice_sdt) {
                this.notice_sdt = notice_sdt;
            }

            public void setNotice_edt(String notice_edt) {
                this.notice_edt = notice_edt;
            }

            public void setNotice_tit(String notice_tit) {
                this.notice_tit = notice_tit;
            }

            public String getNotice_url() {
                return notice_url;
            }

            public void setNotice_url(String notice_url) {
                this.notice_url = notice_url;
            }
        }

        /**
         * Each entry holds three Strings. In the samples, cdat follows the same yyyy-MM-dd
         * HH:mm:ss layout as RoBean.update, so one parser handles both.
         */
        public static class Tab_messBean {
            /**
             * text : 测试
             * cdat : 2019-01-16 12:00:00
             * mess_url : 200&&&测试2
             */

            public String text;
            public String cdat;
            /**
             * mess_url is kept as one raw String, and the bean does no splitting or validation of
             * it.
             */
            public String mess_url;

            public String getText() {
                return text;
            }

            public String getCdat() {
                return cdat;
            }

            public String getMess_url() {
                return mess_url;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setCdat(String cdat) {
                this.cdat = cdat;
            }

            public void setMess_url(String mess_url) {
                this.mess_url = mess_url;
            }
        }
    }
}
