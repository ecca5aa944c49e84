/*
 * Models a response with code, tit and an item payload of twelve String fields and one
 * List<String>. VersonBean and its item both implement Serializable. Fields are public with
 * matching getters and setters, so a name-based mapper such as Gson binds each field to the key of
 * the same name. Nothing here checks or converts values.
 */
package com.talleria.jysj.bean;

import java.io.Serializable;
import java.util.List;

public class VersonBean implements Serializable {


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
     * A non-static inner class, so each item keeps a reference to its enclosing VersonBean.
     * Building one in code needs an existing VersonBean, and Java serialization of an item writes
     * that outer object too.
     */
    public class item implements Serializable {

        /**
         * Kept as Strings, so ordering values like this one as text compares them character by
         * character rather than numerically.
         */
        public String cs_a_jsd_v;
        public String cs_fxry_name;
        public String cs_i_jsd_v;
        public String cs_jq_name;
        public String cs_js_add_fx;
        public String cs_js_name;
        public String cs_jy_name;
        public String cs_tsjegd;
        public String cs_tsry_name;
        public String cs_usercs_user0_zhssfz;
        public String cs_zc_gxzm;
        /**
         * Holds the string exactly as received; nothing here checks its format or whether it is
         * empty.
         */
        public String updateUrl;
        /**
         * The setter stores the list by reference, so later changes a caller makes to it show
         * through getCs_user_gx; a missing key leaves it null.
         */
        public List<String> cs_user_gx;

        public String getCs_a_jsd_v() {
            return cs_a_jsd_v;
        }

        public void setCs_a_jsd_v(String cs_a_jsd_v) {
            this.cs_a_jsd_v = cs_a_jsd_v;
        }

        public String getCs_fxry_name() {
            return cs_fxry_name;
        }

        public void setCs_fxry_name(String cs_fxry_name) {
            this.cs_fxry_name = cs_fxry_name;
        }

        public String getCs_i_jsd_v() {
            return cs_i_jsd_v;
        }

        public void setCs_i_jsd_v(String cs_i_jsd_v) {
            this.cs_i_jsd_v = cs_i_jsd_v;
        }

        public String getCs_jq_name() {
            return cs_jq_name;
        }

        public void setCs_jq_name(String cs_jq_name) {
            this.cs_jq_name = cs_jq_name;
        }

        public String getCs_js_add_fx() {
            return cs_js_add_fx;
        }

        public void setCs_js_add_fx(String cs_js_add_fx) {
            this.cs_js_add_fx = cs_js_add_fx;
        }

        public String getCs_js_name() {
            return cs_js_name;
        }

        public void setCs_js_name(String cs_js_name) {
            this.cs_js_name = cs_js_name;
        }

        public String getCs_jy_name() {
            return cs_jy_name;
        }

        public void setCs_jy_name(String cs_jy_name) {
            this.cs_jy_name = cs_jy_name;
        }

        public String getCs_tsjegd() {
            return cs_tsjegd;
        }

        public void setCs_tsjegd(String cs_tsjegd) {
            this.cs_tsjegd = cs_tsjegd;
        }

        public String getCs_tsry_name() {
            return cs_tsry_name;
        }

        public void setCs_tsry_name(String cs_tsry_name) {
            this.cs_tsry_name = cs_tsry_name;
        }

        public String getCs_usercs_user0_zhssfz() {
            return cs_usercs_user0_zhssfz;
        }

        public void setCs_usercs_user0_zhssfz(String cs_usercs_user0_zhssfz) {
            this.cs_usercs_user0_zhssfz = cs_usercs_user0_zhssfz;
        }

        public String getCs_zc_gxzm() {
            return cs_zc_gxzm;
        }

        public void setCs_zc_gxzm(String cs_zc_gxzm) {
            this.cs_zc_gxzm = cs_zc_gxzm;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }

        public List<String> getCs_user_gx() {
            return cs_user_gx;
        }

        public void setCs_user_gx(List<String> cs_user_gx) {
            this.cs_user_gx = cs_user_gx;
        }
    }
}
