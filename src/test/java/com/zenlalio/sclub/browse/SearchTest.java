/*
 * Drives the search screen end to end under Robolectric. Threads carrying a unique word are posted
 * through AppRun, and the search icon on the main activity's second bottom tab opens
 * SearchActivity. That one SearchActivity instance then serves for the empty-query toast, the
 * first and second result pages, the history tags and the confirmed clear. Every step waits with
 * AppRun.waitUntil for the view or database state the previous tap leads to, so the order matters:
 * a history tag exists only after a search, and the clear is checked against the same tags view
 * and SearchHistoryDao.
 */
package com.zenlalio.sclub.browse;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zenlalio.sclub.AppRun;
import com.zenlalio.sclub.R;
import com.zenlalio.sclub.activity.main.MainActivity;
import com.zenlalio.sclub.activity.search.SearchActivity;
import com.zenlalio.sclub.app.App;
import com.zenlalio.sclub.fragment.moments.MomentsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search from the search icon: an empty query gets its toast; a query lists the matching
 * threads and a pull up adds the next page; the query is kept in the history, shown as a tag, kept
 * once when searched again, and the history is cleared after a confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchesPagesKeepsHistoryAndClearsIt() {
        // The nanoTime suffix makes the word unique to this run, so threads and history left by
        // other tests on the same server don't match it.
        String word = "Findme" + System.nanoTime();
        // Twelve matching threads are posted; the waits below expect ten rows on the first page
        // and all twelve after one pull up.
        AppRun.postThreads(57, word, 12);
        MainActivity main = AppRun.startMain().get();
        ((BottomNavigationBar) main.findViewById(R.id.botNav_main)).selectTab(1);
        AppRun.tap(HomeTest.page(main, MomentsFragment.class).findViewById(R.id.search));
        // Robolectric doesn't start activities on its own, so the search screen is built from the
        // intent the tap recorded on main.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // A tap with the input still empty must give the no_content toast instead of a search.
        AppRun.tap(search.findViewById(R.id.start_search));
        assertEquals(search.getString(R.string.no_content), ShadowToast.getTextOfLatestToast());

        // The query is typed in lower case, while the first title is checked against the
        // mixed-case word, so the search has to match regardless of case.
        String query = word.toLowerCase();
        ((TextView) search.findViewById(R.id.search_input)).setText(query);
        AppRun.tap(search.findViewById(R.id.start_search));
        RecyclerView results = search.findViewById(R.id.recycler_view);
        // Waiting for laid-out children as well as the item count makes sure rowTexts has rows to
        // read.
        AppRun.waitUntil("results", () -> results.getAdapter().getItemCount() == 10 && results.getChildCount() > 0);
        assertEquals(search.getString(R.string.search_result, query), ((TextView) search.findViewById(R.id.nav_title)).getText().toString());
        // Posted titles start with the word followed by a space, so this proves the top row is one
        // of this run's threads.
        assertTrue(AppRun.rowTexts(results, R.id.article_title).get(0).startsWith(word + " "));
        AppRun.pullUpToLoadMore(search.findViewById(R.id.refreshLayout));
        AppRun.waitUntil("next page", () -> results.getAdapter().getItemCount() == 12);

        // Back to the search box: the query shows as a history tag; searched again from that tag,
        // it stays one history row and one tag.
        AppRun.tap(search.findViewById(R.id.nav_search));
        ViewGroup tags = search.findViewById(R.id.flowlayout);
        AppRun.waitUntil("history tag", () -> AppRun.shows(search, query) && AppRun.texts(tags).contains(query));
        assertEquals(query, App.getDaoSession().getSearchHistoryDao().loadAll().get(0).getKeywords());
        // The first tag view is kept so the later wait can tell the tag list was rebuilt: a new
        // first child appears after searching from the tag and coming back.
        View tag = tags.getChildAt(0);
        AppRun.tap(tag);
        AppRun.tap(search.findViewById(R.id.nav_search));
        AppRun.waitUntil("history reloaded", () -> tags.getChildAt(0) != tag);
        // A one-element list shows that the repeated search added no second tag.
        assertEquals(Collections.singletonList(query), AppRun.texts(tags));

        AppRun.tap(search.findViewById(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A cleared history hides the flow layout rather than only emptying it.
        AppRun.waitUntil("history cleared", () -> tags.getVisibility() == View.GONE);
        assertEquals(search.getString(R.string.already_clean_history), ShadowToast.getTextOfLatestToast());
        assertTrue(App.getDaoSession().getSearchHistoryDao().loadAll().isEmpty());
    }
}
