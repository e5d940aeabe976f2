// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry
// serves; written from this app's calls.
package com.chad.library.adapter.base.entity;

/**
 * A row that tells BaseMultiItemQuickAdapter which of its layouts to use.
 */
public interface MultiItemEntity {

    int getItemType();
}
