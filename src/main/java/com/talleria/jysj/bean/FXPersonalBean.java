/*
 * Models a reply with code and tit strings and one DataBean record of user and setting fields. The
 * record mixes representations: cs_yqm and cs_tsjegd are ints, while cs_sfje1, cs_ts_max_len and
 * us_id are Strings even where the sample values are numeric. Callers must convert those strings
 * before comparing them or doing arithmetic.
 */
package com.talleria.jysj.bean;

public class FXPersonalBean {

    /**
     * code : 1
     * tit : 读取成功
     * data : {"us_pic":"jysj_logo_01.png","cs_yqm":100000,"cs_sfje1":"0.01","us_id":"100000","pr_name":"个人","cs_ts_max_len":"100","cs_tsjegd":100}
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
     * Static nested class, so it can be created without an outer FXPersonalBean.
     */
    public static class DataBean {
        /**
         * us_rname :
         * us_pic : jysj_logo_01.png
         * cs_yqm : 100000
         * cs_sfje1 : 0.01
         * us_ident :
         * us_id : 100000
         * pr_name : 个人
         * cs_ts_max_len : 100
         * cs_tsjegd : 100
         */

        public String us_rname;
        /**
         * us_rname and us_ident are empty in the sample. An empty string and null are different
         * values here, so a check for no value must handle both, as in s == null || s.isEmpty().
         */
        public String us_pic;
        public int cs_yqm;
        /**
         * Decimal text. new BigDecimal("0.01") holds it exactly, while Double.parseDouble gives
         * only the nearest binary double.
         */
        public String cs_sfje1;
        public String us_ident;
        public String us_id;
        public String pr_name;
        /**
         * A number held as text. Integer.parseInt("100") yields 100 for a length comparison, and
         * it throws NumberFormatException on null or non-digits.
         */
        public String cs_ts_max_len;
        public int cs_tsjegd;

        public String getUs_rname() {
            return us_rname;
        }

        public String getUs_pic() {
            return us_pic;
        }

        public int getCs_yqm() {
            return cs_yqm;
        }

        public String getCs_sfje1() {
            return cs_sfje1;
        }

        public String getUs_ident() {
            return us_ident;
        }

        public String getUs_id() {
            return us_id;
        }

        public String getPr_name() {
            return pr_name;
        }

        public String getCs_ts_max_len() {
            return cs_ts_max_len;
        }

        public int getCs_tsjegd() {
            return cs_tsjegd;
        }

        public void setUs_rname(String us_rname) {
            this.us_rname = us_rname;
        }

        public void setUs_pic(String us_pic) {
            this.us_pic = us_pic;
        }

        public void setCs_yqm(int cs_yqm) {
            this.cs_yqm = cs_yqm;
        }

        public void setCs_sfje1(String cs_sfje1) {
            this.cs_sfje1 = cs_sfje1;
        }

        public void setUs_ident(String us_ident) {
            this.us_ident = us_ident;
        }

        public void setUs_id(String us_id) {
            this.us_id = us_id;
        }

        public void setPr_name(String pr_name) {
            this.pr_name = pr_name;
        }

        public void setCs_ts_max_len(String cs_ts_max_len) {
            this.cs_ts_max_len = cs_ts_max_len;
        }

        public void setCs_tsjegd(int cs_tsjegd) {
            this.cs_tsjegd = cs_tsjegd;
        }
    }
}
