package com.talleria.jysj.adapter;

import java.util.List;

/** The fjcy list of YuWuActivity. */
public class YWfjcyAdapter extends YuWuListAdapter {

    public YWfjcyAdapter(List items) {
        super(items);
    }
}
