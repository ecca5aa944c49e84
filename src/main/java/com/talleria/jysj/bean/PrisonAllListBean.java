/*
 * Holds a title, a code and a list of entries, each with two String values. Both classes implement
 * Serializable, and the entry type is an inner class rather than a static one.
 */
package com.talleria.jysj.bean;

import java.io.Serializable;
import java.util.List;

public class PrisonAllListBean implements Serializable {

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
        this.data = data;
    }

    /**
     * Not static, so making an item needs an enclosing instance, as in bean.new item(), and each
     * item keeps a hidden reference to that bean; serializing an item writes the enclosing bean as
     * well.
     */
    public class item implements Serializable {

        public String pr_id;
        public String pr_tit;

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
    }
}
