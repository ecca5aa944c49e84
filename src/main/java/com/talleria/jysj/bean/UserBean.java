/*
 * Wraps a code, a tit and an item payload of ten String fields. UserInformationBean stores it as
 * Gson JSON under "userbean" and parses it back, so the field names double as stored keys.
 * Implementing Serializable also lets the object be written with Java serialization.
 */
package com.talleria.jysj.bean;

import java.io.Serializable;

public class UserBean implements Serializable {

    public String code;
    public item data;
    public String tit;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public item getData() {
        return data;
    }

    public void setData(item data) {
        this.data = data;
    }

    public String getTit() {
        return tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    /**
     * Not static, so every item holds a hidden reference to its enclosing UserBean. Creating one
     * in code needs an outer instance (outer.new item()), and Java serialization of an item also
     * writes that UserBean, which succeeds only because UserBean is Serializable too.
     */
    public class item implements Serializable {

        public String pr_id;
        /**
         * setuserbean saves this together with the rest of the object, so it persists until that
         * key is overwritten or UserInformationBean.clear() runs.
         */
        public String token;
        public String us_acid;
        public String us_fid;
        public String us_frname;
        public String us_id;
        public String us_mphone;
        public String us_pic;
        public String us_rname;
        public String us_showid;

        public String getPr_id() {
            return pr_id;
        }

        public void setPr_id(String pr_id) {
            this.pr_id = pr_id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUs_acid() {
            return us_acid;
        }

        public void setUs_acid(String us_acid) {
            this.us_acid = us_acid;
        }

        public String getUs_fid() {
            return us_fid;
        }

        public void setUs_fid(String us_fid) {
            this.us_fid = us_fid;
        }

        public String getUs_frname() {
            return us_frname;
        }

        public void setUs_frname(String us_frname) {
            this.us_frname = us_frname;
        }

        public String getUs_id() {
            return us_id;
        }

        public void setUs_id(String us_id) {
            this.us_id = us_id;
        }

        public String getUs_mphone() {
            return us_mphone;
        }

        public void setUs_mphone(String us_mphone) {
            this.us_mphone = us_mphone;
        }

        public String getUs_pic() {
            return us_pic;
        }

        public void setUs_pic(String us_pic) {
            this.us_pic = us_pic;
        }

        public String getUs_rname() {
            return us_rname;
        }

        public void setUs_rname(String us_rname) {
            this.us_rname = us_rname;
        }

        public String getUs_showid() {
            return us_showid;
        }

        public void setUs_showid(String us_showid) {
            this.us_showid = us_showid;
        }
    }
}
