// Stand-in for com.chauthai:swipereveallayout (not served here): a small working view with the
// members this app calls. The first child is the secondary view (actions), the second is the main
// view; swiping the main view left reveals the secondary one.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private SwipeListener swipeListener;
    private boolean opened;
    private float downX;
    private float startTranslation;
    private boolean dragging;
    private final int touchSlop;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(1) : (getChildCount() == 1 ? getChildAt(0) : null);
    }

    private int revealWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    public void open(boolean animation) {
        View main = mainView();
        if (main == null) return;
        setOffset(main, -revealWidth(), animation);
        opened = true;
    }

    public void close(boolean animation) {
        View main = mainView();
        if (main == null) return;
        setOffset(main, 0, animation);
        opened = false;
    }

    private void setOffset(View main, float x, boolean animation) {
        if (animation && isAttachedToWindow()) {
            main.animate().translationX(x).setDuration(150).start();
        } else {
            main.setTranslationX(x);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View main = mainView();
        if (main == null || getChildCount() < 2) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = main.getTranslationX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View main = mainView();
        if (main == null || getChildCount() < 2) return super.onTouchEvent(ev);
        int width = revealWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = main.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float x = Math.max(-width, Math.min(0f, startTranslation + ev.getX() - downX));
                main.setTranslationX(x);
                if (swipeListener != null && width > 0) swipeListener.onSlide(this, -x / width);
                return true;
            }
            // Release settles on position alone: more than half the reveal width uncovered opens
            // it, otherwise it closes; the library also opens or closes on a fast fling, which
            // this stub does not weigh.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The listener hears only what the user's swipe settles on.
                if (-main.getTranslationX() > width / 2f) {
                    open(true);
                    if (swipeListener != null) swipeListener.onOpened(this);
                } else {
                    close(true);
                    if (swipeListener != null) swipeListener.onClosed(this);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
