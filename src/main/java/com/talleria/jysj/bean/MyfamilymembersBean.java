/*
 * Holds a title, a total count and page number (both int here), a code and a list of entries, each
 * with many String fields, an int flag and a raw list. The outer and nested classes implement
 * Serializable, so an instance can be passed through Java serialization only if every object in
 * data and in each gx_list is serializable too. Every field is public and also reachable through a
 * getter and setter that store values unchecked.
 */
package com.talleria.jysj.bean;

import java.io.Serializable;
import java.util.List;

public class MyfamilymembersBean implements Serializable {

    public String tit;
    /**
     * An int here, unlike the String sumnum in several other beans, so code that copies between
     * them must convert.
     */
    public int sumnum;
    public int pagenum;
    public String code;
    public List<DataBean> data;

    public String getTit() {
        return tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public int getSumnum() {
        return sumnum;
    }

    public void setSumnum(int sumnum) {
        this.sumnum = sumnum;
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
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
        // Shares the caller's list reference; replacing or clearing that list later changes what
        // getData returns.
        this.data = data;
    }

    /**
     * Static nested, so each entry can be created and serialized independently of an outer
     * MyfamilymembersBean.
     */
    public static class DataBean implements Serializable {

        public String sub_addr;
        public String sub_id;
        public String sub_name;
        public String sub_phone;
        public String sub_pic;
        /**
         * sub_releation and sub_releation_name are stored separately; nothing here keeps the two
         * in step, so updating one leaves the other unchanged.
         */
        public String sub_releation;
        public String sub_releation_name;
        public String sub_sex;
        /**
         * The sfz-prefixed fields, like the rest, are plain Strings with no format check on set.
         */
        public String sub_sfz0;
        public String sub_sfz1;
        public String sub_sfznum;
        public String sub_sfztime;
        public String sub_sfzunit;
        public String us_id;
        /**
         * Starts at 0 for each new entry and, as an int, never reads null.
         */
        public int selet = 0;
        /**
         * Raw List, so its elements are untyped Objects and need a cast when read; it starts as
         * null until set.
         */
        public List gx_list;

        public List getGx_list() {
            return gx_list;
        }

        /**
         * Stores the reference as given, without copying or checking element types.
         */
        public void setGx_list(List gx_list) {
            this.gx_list = gx_list;
        }

        public String getSub_releation_name() {
            return sub_releation_name;
        }

        public void setSub_releation_name(String sub_releation_name) {
            this.sub_releation_name = sub_releation_name;
        }

        public int getSelet() {
            return selet;
        }

        public void setSelet(int selet) {
            this.selet = selet;
        }

        public String getSub_addr() {
            return sub_addr;
        }

        public void setSub_addr(String sub_addr) {
            this.sub_addr = sub_addr;
        }

        public String getSub_id() {
            return sub_id;
        }

        public void setSub_id(String sub_id) {
            this.sub_id = sub_id;
        }

        public String getSub_name() {
            return sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public String getSub_phone() {
            return sub_phone;
        }

        public void setSub_phone(String sub_phone) {
            this.sub_phone = sub_phone;
        }

        public String getSub_pic() {
            return sub_pic;
        }

        public void setSub_pic(String sub_pic) {
            this.sub_pic = sub_pic;
        }

        public String getSub_releation() {
            return sub_releation;
        }

        public void setSub_releation(String sub_releation) {
            this.sub_releation = sub_releation;
        }

        public String getSub_sex() {
            return sub_sex;
        }

        public void setSub_sex(String sub_sex) {
            this.sub_sex = sub_sex;
        }

        public String getSub_sfz0() {
            return sub_sfz0;
        }

        public void setSub_sfz0(String sub_sfz0) {
            this.sub_sfz0 = sub_sfz0;
        }

        public String getSub_sfz1() {
            return sub_sfz1;
        }

        public void setSub_sfz1(String sub_sfz1) {
            this.sub_sfz1 = sub_sfz1;
        }

        public String getSub_sfznum() {
            return sub_sfznum;
        }

        public void setSub_sfznum(String sub_sfznum) {
            this.sub_sfznum = sub_sfznum;
        }

        public String getSub_sfztime() {
            return sub_sfztime;
        }

        public void setSub_sfztime(String sub_sfztime) {
            this.sub_sfztime = sub_sfztime;
        }

        public String getSub_sfzunit() {
            return sub_sfzunit;
        }

        public void setSub_sfzunit(String sub_sfzunit) {
            this.sub_sfzunit = sub_sfzunit;
        }

        public String getUs_id() {
            return us_id;
        }

        public void setUs_id(String us_id) {
            this.us_id = us_id;
        }
    }
}
