/*
 * Holds a title, a code and a list of entries, each with several String values plus an int flag
 * named selete. Neither class implements Serializable, so Java serialization of an instance fails;
 * handing it on needs another route. Every field is public and mirrored by a getter and setter
 * with no checks, so null or empty values pass through unchanged.
 */
package com.talleria.jysj.bean;

import java.util.List;

public class MycollectionBean {

    public String tit;
    public String code;
    public List<DataBean> data;

    public String getTit() {
        return tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be made on its own; its String fields start as null until assigned.
     */
    public static class DataBean {

        /**
         * collNum and readNum are kept as text, so counting with them needs a parse that can fail
         * on non-numeric input.
         */
        public String collNum;
        public String news_id;
        public String news_img;
        public String news_tit;
        public String news_udt;
        public String news_url;
        public String readNum;
        /**
         * The only field with an initializer; it starts at 0 on each new entry and, being an int,
         * reads 0 rather than null when never set.
         */
        public int selete = 0;

        public int getSelete() {
            return selete;
        }

        /**
         * Accepts any int, with no range check on the values it takes.
         */
        public void setSelete(int selete) {
            this.selete = selete;
        }

        public String getCollNum() {
            return collNum;
        }

        public void setCollNum(String collNum) {
            this.collNum = collNum;
        }

        public String getNews_id() {
            return news_id;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public String getNews_img() {
            return news_img;
        }

        public void setNews_img(String news_img) {
            this.news_img = news_img;
        }

        public String getNews_tit() {
            return news_tit;
        }

        public void setNews_tit(String news_tit) {
            this.news_tit = news_tit;
        }

        public String getNews_udt() {
            return news_udt;
        }

        public void setNews_udt(String news_udt) {
            this.news_udt = news_udt;
        }

        public String getNews_url() {
            return news_url;
        }

        public void setNews_url(String news_url) {
            this.news_url = news_url;
        }

        public String getReadNum() {
            return readNum;
        }

        public void setReadNum(String readNum) {
            this.readNum = readNum;
        }
    }
}
