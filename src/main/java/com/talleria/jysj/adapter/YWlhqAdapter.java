package com.talleria.jysj.adapter;

import java.util.List;

/** The lhq list of YuWuActivity. */
public class YWlhqAdapter extends YuWuListAdapter {

    public YWlhqAdapter(List items) {
        super(items);
    }
}
