/*
 * Stand-in for the pull-to-refresh library, which can't be had: written from its callers in
 * AllQuestionsActivity and BaseFragment.
 */
package verticalre;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical layout around a list. A downward pull while the list is at its top shows the header
 * and, once released far enough, calls every refresh listener; stopRefresh() ends the refresh.
 */
public class VRefreshLayout extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final List<OnRefreshListener> listeners = new ArrayList<>();
    private ListView listView;
    private View header;
    private float downY;
    private final float pullDistance;

    public VRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pullDistance = 60 * getResources().getDisplayMetrics().density;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setHeaderView(View header) {
        this.header = header;
        header.setVisibility(GONE);
        addView(header, 0);
    }

    public void addOnRefreshListener(OnRefreshListener listener) {
        listeners.add(listener);
    }

    /**
     * Ends the refresh: the header goes away.
     */
    public void stopRefresh() {
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    private boolean listAtTop() {
        return listView == null || listView.getChildCount() == 0
                || (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getAction() == MotionEvent.ACTION_MOVE && event.getY() - downY > 10 && listAtTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pulled = event.getY() - downY;
        if (event.getAction() == MotionEvent.ACTION_MOVE && header != null) {
            header.setVisibility(pulled > 0 ? VISIBLE : GONE);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (pulled >= pullDistance) {
                for (OnRefreshListener listener : new ArrayList<>(listeners)) {
                    listener.onRefresh();
                }
            } else {
                stopRefresh();
            }
        }
        return true;
    }
}
