/*
 * Holds a title, a total count as a String, a page number as an int, a code and a list of entries.
 * Each entry mixes many String fields with two int counters, a list of String ids and a list of
 * nested person records. All three levels implement Serializable, so a whole instance survives
 * Java serialization when the lists hold only these types and Strings. Fields are public and also
 * reachable through getters and setters that store values directly.
 */
package com.talleria.jysj.bean;

import java.io.Serializable;
import java.util.List;

public class MyorderBean implements Serializable {

    public String tit;
    /**
     * Text here while pagenum is an int, so the two need different handling when compared or
     * summed.
     */
    public String sumnum;
    public int pagenum;
    public String code;
    public List<DataBean> data;

    public String getTit() {
        return tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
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
        // Keeps the given list reference, so the bean and the caller share one list.
        this.data = data;
    }

    /**
     * Static nested, so an entry can be made and passed on without an outer MyorderBean.
     */
    public static class DataBean implements Serializable {

        public String pr_id;
        public String pr_tit;
        /**
         * ts_addrstatus, ts_paystatus and ts_validstatus are kept as free text; nothing here
         * limits them to fixed values.
         */
        public String ts_addrstatus;
        public String ts_cnum;
        /**
         * ts_sdt, ts_edt and ts_yy_dt are Strings, so any ordering or arithmetic on them needs
         * parsing first.
         */
        public String ts_edt;
        public String ts_id;
        public String ts_onum;
        public String ts_paystatus;
        public String ts_sdt;
        public String ts_validstatus;
        public String ts_yy_dt;
        /**
         * tsnum_month and tsnum_sum are ints that default to 0; nothing here checks that one stays
         * within the other.
         */
        public int tsnum_month;
        public int tsnum_sum;
        public String us_fid;
        public String us_rname0;
        /**
         * Ids as Strings, stored apart from us_list; nothing here keeps the two lists the same
         * length or in the same order.
         */
        public List<String> us_ids;
        /**
         * Each element is a nested UsListBean, which is why that class also implements
         * Serializable.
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

        public String getTs_addrstatus() {
            return ts_addrstatus;
        }

        public void setTs_addrstatus(String ts_addrstatus) {
            this.ts_addrstatus = ts_addrstatus;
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

        public String getTs_paystatus() {
            return ts_paystatus;
        }

        public void setTs_paystatus(String ts_paystatus) {
            this.ts_paystatus = ts_paystatus;
        }

        public String getTs_sdt() {
            return ts_sdt;
        }

        public void setTs_sdt(String ts_sdt) {
            this.ts_sdt = ts_sdt;
        }

        public String getTs_validstatus() {
            return ts_validstatus;
        }

        public void setTs_validstatus(String ts_validstatus) {
            this.ts_validstatus = ts_validstatus;
        }

        public String getTs_yy_dt() {
            return ts_yy_dt;
        }

        public void setTs_yy_dt(String ts_yy_dt) {
            this.ts_yy_dt = ts_yy_dt;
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

        public List<String> getUs_ids() {
            return us_ids;
        }

        public void setUs_ids(List<String> us_ids) {
            // Stores the given list reference unchanged, so null leaves the field null.
            this.us_ids = us_ids;
        }

        public List<UsListBean> getUs_list() {
            return us_list;
        }

        public void setUs_list(List<UsListBean> us_list) {
            // Shares the caller's list without copying; edits to it later show up in this entry.
            this.us_list = us_list;
        }

        /**
         * Static nested two levels down, referenced as MyorderBean.DataBean.UsListBean; it needs
         * no enclosing instance to be built.
         */
        public static class UsListBean implements Serializable {

            public String us_gx;
            public String us_mphone;
            public String us_rname;
            public String us_type;
            /**
             * us_type and us_typename are set independently; nothing here keeps them matching.
             */
            public String us_typename;
            public String us_yypic;

            public String getUs_gx() {
                return us_gx;
            }

            public void setUs_gx(String us_gx) {
                this.us_gx = us_gx;
            }

            public String getUs_mphone() {
                return us_mphone;
            }

            public void setUs_mphone(String us_mphone) {
                this.us_mphone = us_mphone;
            }

            public String getUs_rname() {
                return us_rname;
            }

            public void setUs_rname(String us_rname) {
                this.us_rname = us_rname;
            }

            public String getUs_type() {
                return us_type;
            }

            public void setUs_type(String us_type) {
                this.us_type = us_type;
            }

            public String getUs_typename() {
                return us_typename;
            }

            public void setUs_typename(String us_typename) {
                this.us_typename = us_typename;
            }

            public String getUs_yypic() {
                return us_yypic;
            }

            public void setUs_yypic(String us_yypic) {
                this.us_yypic = us_yypic;
            }
        }
    }
}
