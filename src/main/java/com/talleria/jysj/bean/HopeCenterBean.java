/*
 * Holds a reply with code and tit strings, two int counters named sumnum and pagenum, and a list
 * of entries. Each entry is made of help_id, help_tit and help_url Strings.
 */
package com.talleria.jysj.bean;

import java.util.List;

public class HopeCenterBean {

    /**
     * code : 1
     * tit : 读取成功
     * sumnum : 8
     * pagenum : 1
     * data : [{"help_id":"1","help_tit":"如何视察","help_url":"?type=mp&url=q8Iid&p=2041&a=&c=&ptc=&t=&ro=200"}]
     */

    public String code;
    public String tit;
    /**
     * sumnum and pagenum are ints, so a missing value reads as 0. The bean relates the two in no
     * way, and the caller does any paging arithmetic.
     */
    public int sumnum;
    public int pagenum;
    public List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getTit() {
        return tit;
    }

    public int getSumnum() {
        return sumnum;
    }

    public int getPagenum() {
        return pagenum;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public void setSumnum(int sumnum) {
        this.sumnum = sumnum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * help_id : 1
         * help_tit : 如何视察
         * help_url : ?type=mp&url=q8Iid&p=2041&a=&c=&ptc=&t=&ro=200
         */

        public String help_id;
        public String help_tit;
        /**
         * In the sample, help_url is a bare query string starting with '?', so on its own it has
         * no scheme or host.
         */
        public String help_url;

        public String getHelp_id() {
            return help_id;
        }

        public String getHelp_tit() {
            return help_tit;
        }

        public String getHelp_url() {
            return help_url;
        }

        public void setHelp_id(String help_id) {
            this.help_id = help_id;
        }

        public void setHelp_tit(String help_tit) {
            this.help_tit = help_tit;
        }

        public void setHelp_url(String help_url) {
            this.help_url = help_url;
        }
    }
}
