package com.talleria.jysj.adapter;

import java.util.List;

/** The khkf list of YuWuActivity. */
public class YWkhkfAdapter extends YuWuListAdapter {

    public YWkhkfAdapter(List items) {
        super(items);
    }
}
