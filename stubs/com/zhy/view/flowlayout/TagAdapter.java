/* Stand-in for zhy FlowLayout (com.zhy.view.flowlayout): the tags of a TagFlowLayout and which of them start selected. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Set;
import java.util.TreeSet;

public abstract class TagAdapter<T> {

    private final T[] datas;
    final Set<Integer> preselected = new TreeSet<>();
    TagFlowLayout layout;

    public TagAdapter(T[] datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas == null ? 0 : datas.length;
    }

    public T getItem(int position) {
        return datas[position];
    }

    /** Selects these positions, also in a layout already showing this adapter. */
    public void setSelectedList(int... poses) {
        preselected.clear();
        for (int pos : poses) preselected.add(pos);
        if (layout != null) layout.showSelection(preselected);
    }
}
