/*
 * Holds a title, an int val that starts at 0, and a childs field typed as Object that can take any
 * value; it implements Serializable.
 */
package com.talleria.jysj.bean;

import java.io.Serializable;

public class ProvincelocalBean implements Serializable {

    /**
     * Declared as Object, so reading it needs a cast, and serialization succeeds only if the value
     * set here is itself serializable.
     */
    public Object childs;
    public int val;
    public String tit;

    public Object getChilds() {
        return childs;
    }

    public void setChilds(Object childs) {
        this.childs = childs;
    }

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }

    public String getTit() {
        return tit;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }
}
