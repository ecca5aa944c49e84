/*
 * Models a response with code, tit and a DataBean of fifteen String fields. Every value, including
 * us_ymoney, is kept as a String, so numeric use needs parsing, and a missing key leaves null
 * rather than a default. DataBean is static, so it can be created without a UserinfoBean instance,
 * and each field is reachable both directly and through its getter and setter.
 */
package com.talleria.jysj.bean;

public class UserinfoBean {


    /**
     * The code, data and tit fields have the same shape as in TsinfoBean, UserBean and VersonBean,
     * though each class declares its own data type.
     */
    public String code;
    public DataBean data;
    public String tit;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getTit() {
        return tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public static class DataBean {

        /**
         * No setter validates or trims its input; whatever string is passed, including null or "",
         * is stored as is.
         */
        public String cit_code;
        public String pr_tit;
        public String pro_code;
        public String us_addr;
        public String us_gxname;
        public String us_id;
        public String us_ident_0;
        public String us_mphone;
        public String us_pic;
        /**
         * us_rname and us_rname_0 are separate fields with independent accessors, so setting one
         * leaves the other unchanged.
         */
        public String us_rname;
        public String us_rname_0;
        public String us_sex;
        public String us_sfz0;
        public String us_sfznum;
        /**
         * A String, so amounts compare as text unless parsed first: "9" sorts after "10" when
         * compared as strings.
         */
        public String us_ymoney;

        public String getCit_code() {
            return cit_code;
        }

        public void setCit_code(String cit_code) {
            this.cit_code = cit_code;
        }

        public String getPr_tit() {
            return pr_tit;
        }

        public void setPr_tit(String pr_tit) {
            this.pr_tit = pr_tit;
        }

        public String getPro_code() {
            return pro_code;
        }

        public void setPro_code(String pro_code) {
            this.pro_code = pro_code;
        }

        public String getUs_addr() {
            return us_addr;
        }

        public void setUs_addr(String us_addr) {
            this.us_addr = us_addr;
        }

        public String getUs_gxname() {
            return us_gxname;
        }

        public void setUs_gxname(String us_gxname) {
            this.us_gxname = us_gxname;
        }

        public String getUs_id() {
            return us_id;
        }

        public void setUs_id(String us_id) {
            this.us_id = us_id;
        }

        public String getUs_ident_0() {
            return us_ident_0;
        }

        public void setUs_ident_0(String us_ident_0) {
            this.us_ident_0 = us_ident_0;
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

        public String getUs_rname_0() {
            return us_rname_0;
        }

        public void setUs_rname_0(String us_rname_0) {
            this.us_rname_0 = us_rname_0;
        }

        public String getUs_sex() {
            return us_sex;
        }

        public void setUs_sex(String us_sex) {
            this.us_sex = us_sex;
        }

        public String getUs_sfz0() {
            return us_sfz0;
        }

        public void setUs_sfz0(String us_sfz0) {
            this.us_sfz0 = us_sfz0;
        }

        public String getUs_sfznum() {
            return us_sfznum;
        }

        public void setUs_sfznum(String us_sfznum) {
            this.us_sfznum = us_sfznum;
        }

        public String getUs_ymoney() {
            return us_ymoney;
        }

        public void setUs_ymoney(String us_ymoney) {
            this.us_ymoney = us_ymoney;
        }
    }
}
