/*
 * Stand-in for zhy FlowLayout (com.zhy.view.flowlayout): a FlowLayout of tags from a TagAdapter.
 * A tap toggles a tag, any number may be selected, and a selected tag's view is set selected
 * (View.setSelected), so a background selector with state_selected shows it.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private final Set<Integer> selected = new TreeSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            int position = i;
            tag.setOnClickListener(v -> {
                if (!selected.remove(position)) selected.add(position);
                v.setSelected(selected.contains(position));
            });
            addView(tag);
        }
        showSelection(adapter.preselected);
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    /** The positions of the selected tags, in ascending order. */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(selected);
    }

    void showSelection(Set<Integer> positions) {
        selected.clear();
        for (int position : positions) if (position >= 0 && position < getChildCount()) selected.add(position);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(selected.contains(i));
    }
}
