/*
 * Describes a response with code, tit and a DataBean payload; DataBean holds String and int fields
 * plus a list of JUsListBean entries. UserInformationBean saves a whole TsinfoBean as Gson JSON
 * under the "TsinfoBean" preference key and parses it back on each read, so these field names are
 * the JSON keys written and read. Both nested classes are static, so they can be built without an
 * outer instance.
 */
package com.talleria.jysj.bean;

import java.util.List;

public class TsinfoBean {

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

    /**
     * Field declarations appear both before and between the accessors (to_us_acid and us_acid sit
     * among the methods); their position has no effect on access or on name-based mapping.
     */
    public static class DataBean {

        public String ts_addrstatus;
        /**
         * Typed Object, so Gson fills it with whatever the JSON holds: a String, a Double for
         * numbers, or a List or map for nested structures. Callers must check the runtime type
         * before casting.
         */
        public Object ts_bz;
        public String ts_cnum;
        public String ts_ctype;
        public String ts_ctypename;
        public String ts_edt;
        public String ts_id;
        public String ts_onum;
        public String ts_sdt;
        /**
         * An int, unlike the other ts_ fields, which are Strings, so a missing value reads as 0
         * rather than null.
         */
        public int ts_ssdt;


        public String ts_validstatus;
        public String ts_validstatusname;

        /**
         * Null when the list is absent, so callers must treat a missing list and an empty list as
         * different states.
         */
        public List<JUsListBean> j_us_list;

        public List<JUsListBean> getJ_us_list() {
            return j_us_list;
        }

        public void setJ_us_list(List<JUsListBean> j_us_list) {
            this.j_us_list = j_us_list;
        }

        public String getTs_ctypename() {
            return ts_ctypename;
        }

        public void setTs_ctypename(String ts_ctypename) {
            this.ts_ctypename = ts_ctypename;
        }

        public String getTs_validstatusname() {
            return ts_validstatusname;
        }

        public void setTs_validstatusname(String ts_validstatusname) {
            this.ts_validstatusname = ts_validstatusname;
        }

        public int getTo_us_acid() {
            return to_us_acid;
        }

        public void setTo_us_acid(int to_us_acid) {
            this.to_us_acid = to_us_acid;
        }

        /**
         * An int here, while JUsListBean keeps its us_acid as a String, so comparing the two needs
         * a conversion first.
         */
        public int to_us_acid;

        public int getUs_acid() {
            return us_acid;
        }

        public void setUs_acid(int us_acid) {
            this.us_acid = us_acid;
        }

        public int us_acid;

        public String getTs_addrstatus() {
            return ts_addrstatus;
        }

        public void setTs_addrstatus(String ts_addrstatus) {
            this.ts_addrstatus = ts_addrstatus;
        }

        public Object getTs_bz() {
            return ts_bz;
        }

        public void setTs_bz(Object ts_bz) {
            this.ts_bz = ts_bz;
        }

        public String getTs_cnum() {
            return ts_cnum;
        }

        public void setTs_cnum(String ts_cnum) {
            this.ts_cnum = ts_cnum;
        }

        public String getTs_ctype() {
            return ts_ctype;
        }

        public void setTs_ctype(String ts_ctype) {
            this.ts_ctype = ts_ctype;
        }

        public String getTs_edt() {
            return ts_edt;
        }

        public void setTs_edt(String ts_edt) {
            this.ts_edt = ts_edt;
        }

        public String getTs_id() {
            return ts_id;
        }

        public void setTs_id(String ts_id) {
            this.ts_id = ts_id;
        }

        public String getTs_onum() {
            return ts_onum;
        }

        public void setTs_onum(String ts_onum) {
            this.ts_onum = ts_onum;
        }

        public String getTs_sdt() {
            return ts_sdt;
        }

        public void setTs_sdt(String ts_sdt) {
            this.ts_sdt = ts_sdt;
        }

        public int getTs_ssdt() {
            return ts_ssdt;
        }

        public void setTs_ssdt(int ts_ssdt) {
            this.ts_ssdt = ts_ssdt;
        }

        public String getTs_validstatus() {
            return ts_validstatus;
        }

        public void setTs_validstatus(String ts_validstatus) {
            this.ts_validstatus = ts_validstatus;
        }

        /**
         * Each entry carries four Strings; any key missing from the input leaves that field null.
         */
        public static class JUsListBean {

            public String us_acid;
            public String us_id;
            public String us_pic;
            public String us_rname;

            public String getUs_acid() {
                return us_acid;
            }

            public void setUs_acid(String us_acid) {
                this.us_acid = us_acid;
            }

            public String getUs_id() {
                return us_id;
            }

            public void setUs_id(String us_id) {
                this.us_id = us_id;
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
        }
    }
}
