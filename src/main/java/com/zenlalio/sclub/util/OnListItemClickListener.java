package com.zenlalio.sclub.util;

import android.view.View;

/**
 *  List item click listener, onListItemClick triggered when user clicks an item in the list*/
public interface OnListItemClickListener {
    /**
     * Called with the clicked item's view and its position in the list.
     */
    void onListItemClick(View v, int position);
}
