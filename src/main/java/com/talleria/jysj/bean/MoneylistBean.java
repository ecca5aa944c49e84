/*
 * Holds a title, a code and a list of entries, each with five String values. The outer class and
 * its nested entry class both implement Serializable, so a whole instance can go through Java
 * serialization as long as every list element is a DataBean. Fields are public and mirrored by
 * plain getters and setters.
 */
package com.talleria.jysj.bean;

import java.io.Serializable;
import java.util.List;

public class MoneylistBean implements Serializable {

    public String tit;
    public String code;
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

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference without copying, so the caller and this bean share one
     * list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built and serialized without an outer MoneylistBean. price and
     * rprice are Strings, so they must be parsed before any numeric use.
     */
    public static class DataBean implements Serializable {

        public String m_id;
        public String price;
        public String rprice;
        public String text;
        public String tit;

        public String getM_id() {
            return m_id;
        }

        public void setM_id(String m_id) {
            this.m_id = m_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRprice() {
            return rprice;
        }

        public void setRprice(String rprice) {
            this.rprice = rprice;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTit() {
            return tit;
        }

        public void setTit(String tit) {
            this.tit = tit;
        }
    }
}
