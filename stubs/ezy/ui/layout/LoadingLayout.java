// Stand-in for LoadingLayout (ezy.ui.layout), which no registry serves; written from this app's
// calls.
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps one content view (its child in the layout) and shows either the content or a loading, empty
 * or error view in its place. The state views are built in code when first shown.
 */
public class LoadingLayout extends FrameLayout {

    private View content;
    private View loading;
    private View empty;
    private View error;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) content = getChildAt(0);
    }

    public void showLoading() {
        if (loading == null) loading = addCentered(new ProgressBar(getContext()));
        show(loading);
    }

    public void showContent() {
        show(content);
    }

    public void showEmpty() {
        if (empty == null) empty = addCentered(label("Nothing here yet"));
        show(empty);
    }

    public void showError() {
        // The error view here is fixed text only. The library's error view has a retry button,
        // wired through setRetryListener, and its texts and layouts can be changed.
        if (error == null) error = addCentered(label("Failed to load"));
        show(error);
    }

    private TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private View addCentered(View view) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
    }
}
