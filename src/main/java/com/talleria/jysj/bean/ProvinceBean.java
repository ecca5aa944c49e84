/*
 * Holds a title, a code and a list of entries, each with four String values. Both classes
 * implement Serializable; the entry type is an inner, non-static class.
 */
package com.talleria.jysj.bean;

import java.io.Serializable;
import java.util.List;

public class ProvinceBean implements Serializable {

    public String tit;
    public String code;
    public List<item> data;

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

    public List<item> getData() {
        return data;
    }

    public void setData(List<item> data) {
        // Stores the reference as given, without copying or checking its elements.
        this.data = data;
    }

    /**
     * Not static, so an item can only be made through an enclosing ProvinceBean, as in bean.new
     * item(), and it keeps a hidden reference to that bean, which is written along with it during
     * serialization.
     */
    public class item implements Serializable {

        public String jf_domain;
        public String jf_id;
        public String jf_ip;
        public String jf_tit;

        public String getJf_domain() {
            return jf_domain;
        }

        public void setJf_domain(String jf_domain) {
            this.jf_domain = jf_domain;
        }

        public String getJf_id() {
            return jf_id;
        }

        public void setJf_id(String jf_id) {
            this.jf_id = jf_id;
        }

        public String getJf_ip() {
            return jf_ip;
        }

        public void setJf_ip(String jf_ip) {
            this.jf_ip = jf_ip;
        }

        public String getJf_tit() {
            return jf_tit;
        }

        public void setJf_tit(String jf_tit) {
            this.jf_tit = jf_tit;
        }
    }
}
