/*
 * Holds a title, a code and a single nested item with two String values; both classes implement
 * Serializable.
 */
package com.talleria.jysj.bean;

import java.io.Serializable;

public class SendcodeBean  implements Serializable {

    /**
     * A single object rather than a list; it stays null until set.
     */
    public item data;
    public String tit;
    public String code;

    public item getData() {
        return data;
    }

    public void setData(item data) {
        this.data = data;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTit() {
        return tit;
    }

    public String getCode() {
        return code;
    }

    /**
     * Not static, so an item needs an enclosing SendcodeBean, as in bean.new item(), and keeps a
     * hidden reference to it that is serialized along with the item.
     */
    public class item implements Serializable{

        public String us_code;
        public String us_id;

        public String getUs_code() {
            return us_code;
        }

        public void setUs_code(String us_code) {
            this.us_code = us_code;
        }

        public String getUs_id() {
            return us_id;
        }

        public void setUs_id(String us_id) {
            this.us_id = us_id;
        }
    }
}
