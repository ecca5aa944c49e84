/*
 * Holds a reply of code and tit strings plus a list of entries, each made of five Strings: tit,
 * text, price, rprice and m_id.
 */
package com.talleria.jysj.bean;

import java.util.List;

public class HomeBannerBean {

    /**
     * code : 1
     * tit : 读取成功
     * data : [{"tit":"三国杀","text":"免押·极速租用","price":"￥5/小时","rprice":"￥499.9","m_id":"1"}]
     */

    public String code;
    public String tit;
    public List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getTit() {
        return tit;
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * tit : 三国杀
         * text : 免押·极速租用
         * price : ￥5/小时
         * rprice : ￥499.9
         * m_id : 1
         */

        public String tit;
        public String text;
        /**
         * price and rprice are display text with a currency sign, and in price's case extra text
         * after the number, as in the sample. Double.parseDouble("￥499.9") throws
         * NumberFormatException, so strip the extra characters first if a number is needed.
         */
        public String price;
        public String rprice;
        /**
         * m_id is a String even though the sample value is digits, so compare it with equals, not
         * ==.
         */
        public String m_id;

        public String getTit() {
            return tit;
        }

        public String getText() {
            return text;
        }

        public String getPrice() {
            return price;
        }

        public String getRprice() {
            return rprice;
        }

        public String getM_id() {
            return m_id;
        }

        public void setTit(String tit) {
            this.tit = tit;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRprice(String rprice) {
            this.rprice = rprice;
        }

        public void setM_id(String m_id) {
            this.m_id = m_id;
        }
    }
}
