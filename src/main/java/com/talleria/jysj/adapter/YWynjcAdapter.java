package com.talleria.jysj.adapter;

import java.util.List;

/** The ynjc list of YuWuActivity. */
public class YWynjcAdapter extends YuWuListAdapter {

    public YWynjcAdapter(List items) {
        super(items);
    }
}
