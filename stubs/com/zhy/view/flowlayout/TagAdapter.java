// Stand-in for flowlayout (com.zhy.view.flowlayout), which no registry serves; written from this
// app's calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies TagFlowLayout with one view per item of its list.
 */
public abstract class TagAdapter<T> {

    final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
