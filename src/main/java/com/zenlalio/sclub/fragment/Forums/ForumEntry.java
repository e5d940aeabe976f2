/*
 * Holds one row of a sectioned forum list: either a header row carrying a category title, or an
 * item row carrying a ForumListData in t.
 */
package com.zenlalio.sclub.fragment.Forums;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.zenlalio.sclub.model.bean.ForumListData;

public class ForumEntry extends SectionEntity<ForumListData> {

    /**
     * Builds a row whose isHeader flag decides whether it renders as a section title, with header
     * as its text.
     */
    public ForumEntry(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ForumEntry(ForumListData t) {
        super(t);
    }

}
