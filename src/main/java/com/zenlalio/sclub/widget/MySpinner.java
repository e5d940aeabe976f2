/*
 * A popup list of forums. setData keeps the list and fills the ListView with the forum names in
 * the same order, so a clicked position indexes straight back into the kept list. The listener is
 * optional, and the popup closes on every choice.
 */
package com.zenlalio.sclub.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenlalio.sclub.model.bean.ForumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list of forums by name; choosing one reports its index in the data and the forum,
 * then closes the list.
 */
public class MySpinner extends PopupWindow {

    private final ListView listView;
    private List<ForumBean> data = new ArrayList<>();
    private OnItemSelectListener listener;

    public interface OnItemSelectListener {
        void onItemSelected(int index, ForumBean data);
    }

    public MySpinner(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                // position is valid for data only because the adapter was built from this same
                // list in the same order.
                listener.onItemSelected(position, data.get(position));
            }
            dismiss();
        });
        setContentView(listView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Until this is called the ListView has no adapter and shows no rows. The list is kept as
     * given, not copied: later changes to it affect what a click reports, but the shown names
     * change only when setData is called again.
     */
    public void setData(List<ForumBean> data) {
        this.data = data;
        List<String> names = new ArrayList<>();
        for (ForumBean forum : data) {
            names.add(forum.name);
        }
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, names));
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
