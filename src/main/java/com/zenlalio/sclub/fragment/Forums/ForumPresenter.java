/*
 * Loads the forum index from AppRepository on the io scheduler and handles results on the Android
 * main thread. It rebuilds a shared entry list as one header per category, followed by that
 * category's forums, and hands the list to the view when the stream completes. Every load is
 * registered through addDisposable. Errors are only logged, so the view keeps whatever it last
 * showed. The view always receives the same list instance, which each load clears and refills.
 */
package com.zenlalio.sclub.fragment.Forums;

import com.zenlalio.sclub.base.BasePresenter;
import com.zenlalio.sclub.model.AppRepository;
import com.zenlalio.sclub.model.api.ApiForumIndex;
import com.zenlalio.sclub.model.api.ApiResult;
import com.zenlalio.sclub.model.api.CatList;
import com.zenlalio.sclub.model.api.ForumList;
import com.zenlalio.sclub.model.bean.ForumListData;
import com.zenlalio.sclub.network.ErrorObserver;
import com.zenlalio.sclub.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ForumPresenter extends BasePresenter<ForumContract.View> implements ForumContract.Presenter {
    private AppRepository repository;
    private List<ForumEntry> forumItems = new ArrayList<>();


    public ForumPresenter(AppRepository repository) {
        this.repository = repository;
    }

    /**
     * Does a linear scan using each group entry's equals. An empty group gives false.
     */
    private boolean containsForum(String fid, List<String> group) {
        for (int i = 0; i < group.size(); i++) {
            if (group.get(i).equals(fid)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Despite its name, this only starts another index load through loadForumIndex.
     */
    public void clearDisposables() {
        loadForumIndex();
    }

    public void loadForumIndex() {
        addDisposable(repository
                .getForumIndex()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorObserver(view) {
                    @Override
                    public void onNext(Object value) {
                        ApiResult<ApiForumIndex> result = (ApiResult) value;
                        handleForumIndex(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing is sent to the view on failure, and onComplete, the only place
                        // that calls showForums, does not run after an error.
                        Logger.logDebug("getForumIndex() error", e.toString());
                    }

                    @Override
                    public void onComplete() {
                        view.showForums(forumItems);
                    }

                    // For example, if a category with fid 2 lists forums "10" and "11", and
                    // forumlist holds 10, 12 and 11, the output is a header, then forum 10, then
                    // forum 11. Items follow forumlist order, not the category's forum order.
                    public void handleForumIndex(ApiResult<ApiForumIndex> result) {
                        forumItems.clear();

                        List<CatList> group = result.Variables.catlist;
                        List<ForumList> forum = result.Variables.forumlist;

                        for (int i = 0; i < group.size(); i++) {
                            // Categories with fid 1, 43 or 44 are left out entirely, along with
                            // all of their forums.
                            if (!group.get(i).getFid().equals("1")
                                    && !group.get(i).getFid().equals("43")
                                    && !group.get(i).getFid().equals("44") ) {

                                forumItems.add(new ForumEntry(true, group.get(i).getName()));
                                List<String> forums = group.get(i).getForums();

                                for (int j = 0; j < forum.size(); j++) {
                                    ForumList f = forum.get(j);
                                    if (containsForum(forum.get(j).getFid(), forums)) {
                                        // Stores the category name as the parent, which the
                                        // fragment later passes on to the post list screen.
                                        forumItems.add(new ForumEntry(new ForumListData(f.getFid(),
                                                group.get(i).getName(), f.getName(), f.getPosts(),
                                                f.getTodayposts(), f.getThreads(),
                                                f.getDescription(), f.getIcon())));
                                    }
                                }
                            }
                        }
                    }
                }));
    }
}
