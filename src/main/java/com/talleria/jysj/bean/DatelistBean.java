/*
 * Models a reply whose data is a HashMap from string keys to lists of Dataitembean records,
 * alongside code and tit strings. Dataitembean is a non-static inner class. Each record therefore
 * holds a hidden reference to an enclosing DatelistBean, and Java code can only create one through
 * an outer instance (outer.new Dataitembean()). Because of that reference, serializing a record
 * with Java serialization also writes the enclosing bean.
 */
package com.talleria.jysj.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class DatelistBean implements Serializable {


   /**
    * HashMap keeps no key order, so iterating entrySet() may not follow the order the keys arrived
    * in. Sort the keys first when order matters.
    */
   public HashMap<String,List<Dataitembean>> data;

    public HashMap<String, List<Dataitembean>> getData() {
        return data;
    }

    public void setData(HashMap<String, List<Dataitembean>> data) {
        this.data = data;
    }

    /**
     * code : 1
     * tit : 读取成功
     */

    public String code;
    public String tit;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTit() {
        return tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    /**
     * Record fields mix types: vt_type, vt_isshow, vt_sdt, vt_edt and vt_sdate are ints, and every
     * other field is a String, even where the sample shows digits.
     */
    public class Dataitembean implements Serializable {
        /**
         * pr_id : 1
         * vt_price : 800
         * vt_num : 1
         * vt_id : 159
         * vt_type : 1
         * vt_stime : 14:30
         * vt_etime : null
         * vt_showid : 159864672
         * vt_sdt : 1545062400
         * vt_edt : 1545062400
         * vt_sdate : 1545062400
         * vt_sweek : 六
         * pr_tit : null
         * vt_isshow : 0
         * vt_ynum : 1
         */

        public String pr_id;
        /**
         * vt_price is a String, so arithmetic needs parsing. Integer.parseInt("800") gives 800,
         * while a null or non-numeric value throws NumberFormatException.
         */
        public String vt_price;
        public String vt_num;
        public String vt_id;
        public int vt_type;
        public String vt_stime;
        /**
         * A String field may hold null, as the sample shows for vt_etime. The int fields below
         * cannot, and they read 0 when no value was set.
         */
        public String vt_etime;
        public String vt_showid;
        /**
         * Stored as an int, whose maximum is 2147483647, so a larger value cannot be held in this
         * field.
         */
        public int vt_sdt;
        public int vt_edt;
        public int vt_sdate;
        public String vt_sweek;
        public String pr_tit;
        public int vt_isshow;
        public String vt_ynum;

        public String getPr_id() {
            return pr_id;
        }

        public void setPr_id(String pr_id) {
            this.pr_id = pr_id;
        }

        public String getVt_price() {
            return vt_price;
        }

        public void setVt_price(String vt_price) {
            this.vt_price = vt_price;
        }

        public String getVt_num() {
            return vt_num;
        }

        public void setVt_num(String vt_num) {
            this.vt_num = vt_num;
        }

        public String getVt_id() {
            return vt_id;
        }

        public void setVt_id(String vt_id) {
            this.vt_id = vt_id;
        }

        public int getVt_type() {
            return vt_type;
        }

        public void setVt_type(int vt_type) {
            this.vt_type = vt_type;
        }

        public String getVt_stime() {
            return vt_stime;
        }

        public void setVt_stime(String vt_stime) {
            this.vt_stime = vt_stime;
        }

        public String getVt_etime() {
            return vt_etime;
        }

        public void setVt_etime(String vt_etime) {
            this.vt_etime = vt_etime;
        }

        public String getVt_showid() {
            return vt_showid;
        }

        public void setVt_showid(String vt_showid) {
            this.vt_showid = vt_showid;
        }

        public int getVt_sdt() {
            return vt_sdt;
        }

        public void setVt_sdt(int vt_sdt) {
            this.vt_sdt = vt_sdt;
        }

        public int getVt_edt() {
            return vt_edt;
        }

        public void setVt_edt(int vt_edt) {
            this.vt_edt = vt_edt;
        }

        public int getVt_sdate() {
            return vt_sdate;
        }

        public void setVt_sdate(int vt_sdate) {
            this.vt_sdate = vt_sdate;
        }

        public String getVt_sweek() {
            return vt_sweek;
        }

        public void setVt_sweek(String vt_sweek) {
            this.vt_sweek = vt_sweek;
        }

        public String getPr_tit() {
            return pr_tit;
        }

        public void setPr_tit(String pr_tit) {
            this.pr_tit = pr_tit;
        }

        public int getVt_isshow() {
            return vt_isshow;
        }

        public void setVt_isshow(int vt_isshow) {
            this.vt_isshow = vt_isshow;
        }

        public String getVt_ynum() {
            return vt_ynum;
        }

        public void setVt_ynum(String vt_ynum) {
            this.vt_ynum = vt_ynum;
        }
    }
}
