/*
 * Holds one parsed result as plain data: the outer bean keeps tit, code, sumnum, pagenum and a
 * list of DataBean rows, and each row in turn holds a list of UsListBean entries. Every field is
 * public and also has a getter and setter, so the two ways of access read and write the same state
 * with no checks in between. All three classes implement Serializable, so a whole VisitBean, rows
 * and nested lists included, can be passed through Java serialization as one object graph.
 */
package com.talleria.jysj.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Until set, the String fields and data are null and pagenum is 0, so callers must check data
 * before iterating it.
 */
public class VisitBean implements Serializable{

    public String tit;
    public String code;
    /**
     * sumnum is kept as a String while pagenum is an int, so any arithmetic between them needs an
     * explicit parse.
     */
    public String sumnum;
    public int pagenum;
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

    public String getSumnum() {
        return sumnum;
    }

    public void setSumnum(String sumnum) {
        this.sumnum = sumnum;
    }

    public int getPagenum() {
        return pagenum;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the given reference as is; a null argument makes later getData calls return null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Must stay Serializable: the outer bean's data list holds these rows, and one
     * non-serializable row would make serializing the outer bean throw NotSerializableException.
     */
    public static class DataBean implements Serializable{

        public String pr_id;
        public String pr_tit;
        public String ts_onum;
        public String ts_id;
        public String ts_cnum;
        public String ts_edt;
        public String ts_emdt;
        public String ts_sdt;
        public String ts_smdt;
        public String us_fid;
        public String us_rname0;
        /**
         * tsnum_month and tsnum_sum are the only int fields in a row and default to 0 when never
         * set; the rest are Strings that default to null.
         */
        public int tsnum_month;
        public int tsnum_sum;
        /**
         * Each row carries its own list, so rows never share UsListBean entries unless the caller
         * puts the same list in two rows.
         */
        public List<UsListBean> us_list;

        public String getPr_id() {
            return pr_id;
        }

        public void setPr_id(String pr_id) {
            this.pr_id = pr_id;
        }

        public String getPr_tit() {
            return pr_tit;
        }

        public void setPr_tit(String pr_tit) {
            this.pr_tit = pr_tit;
        }

        public String getTs_onum() {
            return ts_onum;
        }

        public void setTs_onum(String ts_onum) {
            this.ts_onum = ts_onum;
        }

        public String getTs_id() {
            return ts_id;
        }

        public void setTs_id(String ts_id) {
            this.ts_id = ts_id;
        }

        public String getTs_cnum() {
            return ts_cnum;
        }

        public void setTs_cnum(String ts_cnum) {
            this.ts_cnum = ts_cnum;
        }

        public String getTs_edt() {
            return ts_edt;
        }

        public void setTs_edt(String ts_edt) {
            this.ts_edt = ts_edt;
        }

        public String getTs_emdt() {
            return ts_emdt;
        }

        public void setTs_emdt(String ts_emdt) {
            this.ts_emdt = ts_emdt;
        }

        public String getTs_sdt() {
            return ts_sdt;
        }

        public void setTs_sdt(String ts_sdt) {
            this.ts_sdt = ts_sdt;
        }

        public String getTs_smdt() {
            return ts_smdt;
        }

        public void setTs_smdt(String ts_smdt) {
            this.ts_smdt = ts_smdt;
        }

        public String getUs_fid() {
            return us_fid;
        }

        public void setUs_fid(String us_fid) {
            this.us_fid = us_fid;
        }

        public String getUs_rname0() {
            return us_rname0;
        }

        public void setUs_rname0(String us_rname0) {
            this.us_rname0 = us_rname0;
        }

        public int getTsnum_month() {
            return tsnum_month;
        }

        public void setTsnum_month(int tsnum_month) {
            this.tsnum_month = tsnum_month;
        }

        public int getTsnum_sum() {
            return tsnum_sum;
        }

        public void setTsnum_sum(int tsnum_sum) {
            this.tsnum_sum = tsnum_sum;
        }

        public List<UsListBean> getUs_list() {
            return us_list;
        }

        public void setUs_list(List<UsListBean> us_list) {
            this.us_list = us_list;
        }

        /**
         * Serializable for the same reason as DataBean, since it sits in us_list and is serialized
         * along with its row.
         */
        public static class UsListBean  implements Serializable{

            public String us_type;
            public String us_rname;
            public String us_typename;

            public String getUs_type() {
                return us_type;
            }

            public void setUs_type(String us_type) {
                this.us_type = us_type;
            }

            public String getUs_rname() {
                return us_rname;
            }

            public void setUs_rname(String us_rname) {
                this.us_rname = us_rname;
            }

            public String getUs_typename() {
                return us_typename;
            }

            public void setUs_typename(String us_typename) {
                this.us_typename = us_typename;
            }
        }
    }
}
