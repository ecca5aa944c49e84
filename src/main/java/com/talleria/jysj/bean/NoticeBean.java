/*
 * Holds a title, a code, an unread count kept as a String and a list of entries. Each entry has
 * five String values and an int readStatus. Neither class implements Serializable, so Java
 * serialization of an instance fails. Fields are public and mirrored by getters and setters that
 * assign directly.
 */
package com.talleria.jysj.bean;

import java.util.List;

public class NoticeBean {

    /**
     * A String rather than a number, so showing it needs no conversion but counting with it needs
     * a parse.
     */
    public String unReadNum;
    public String tit;
    public String code;
    public List<DataBean> data;

    public String getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(String unReadNum) {
        this.unReadNum = unReadNum;
    }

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
        // Keeps the caller's list reference; later edits to that list change this bean too.
        this.data = data;
    }

    /**
     * Static nested, so entries can be made without a NoticeBean instance.
     */
    public static class DataBean {

        public String notice_edt;
        public String notice_id;
        /**
         * notice_sdt and notice_edt are both Strings, so comparing them as times requires parsing.
         */
        public String notice_sdt;
        public String notice_tit;
        public String notice_url;
        /**
         * An int that starts at 0 on each new entry; no range is enforced on what is set.
         */
        public int readStatus;

        public String getNotice_edt() {
            return notice_edt;
        }

        public void setNotice_edt(String notice_edt) {
            this.notice_edt = notice_edt;
        }

        public String getNotice_id() {
            return notice_id;
        }

        public void setNotice_id(String notice_id) {
            this.notice_id = notice_id;
        }

        public String getNotice_sdt() {
            return notice_sdt;
        }

        public void setNotice_sdt(String notice_sdt) {
            this.notice_sdt = notice_sdt;
        }

        public String getNotice_tit() {
            return notice_tit;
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

        public int getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }
    }
}
