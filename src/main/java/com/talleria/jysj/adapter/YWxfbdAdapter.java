package com.talleria.jysj.adapter;

import java.util.List;

/** The xfbd list of YuWuActivity. */
public class YWxfbdAdapter extends YuWuListAdapter {

    public YWxfbdAdapter(List items) {
        super(items);
    }
}
