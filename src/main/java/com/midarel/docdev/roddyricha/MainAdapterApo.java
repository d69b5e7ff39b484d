package com.midarel.docdev.roddyricha;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The song list's adapter: one row per title, and each item is the title itself. */
public class MainAdapterApo extends ArrayAdapter<String> {
    public MainAdapterApo(Context context, List<String> titles) {
        super(context, android.R.layout.simple_list_item_1, titles);
    }
}
