package com.example.appmessge.shijian_kongjian;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

/**
 * 滚轴的一列：PickerView、PickerItemView、EasyPickerView 共用。
 * Keeps the centred index and the scroll position, follows the finger, flings and snaps to the
 * nearest item. Five rows are visible, so an item is a fifth of the host's height.
 */
class WheelColumn {

    interface OnIndexListener {
        /**
         * finished is false each time another item reaches the centre while the wheel moves, and
         * true once the wheel has stopped on an item.
         */
        void onIndex(WheelColumn column, boolean finished);
    }

    interface ItemText {
        String text(int i);
    }

    static final int ROWS = 5;

    private final View host;
    private final OnIndexListener listener;
    private final int touchSlop, minFlingVelocity;
    private ValueAnimator animator;
    private VelocityTracker tracker;
    private float lastY, downY;
    private boolean moved;

    int count;
    int index;
    float itemHeight;
    // item i is at the centre when pos == i * itemHeight
    private float pos;

    WheelColumn(View host, OnIndexListener listener) {
        this.host = host;
        this.listener = listener;
        ViewConfiguration configuration = ViewConfiguration.get(host.getContext());
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    private int clamp(int i) {
        return Math.max(0, Math.min(count - 1, i));
    }

    /** Moves to item i at once, without calling the listener. */
    void setIndex(int i) {
        stop();
        index = clamp(i);
        pos = index * itemHeight;
        host.invalidate();
    }

    void setCount(int count) {
        this.count = count;
        setIndex(index);
    }

    void setItemHeight(float itemHeight) {
        this.itemHeight = itemHeight;
        pos = index * itemHeight;
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void moveTo(float p, boolean finished) {
        pos = Math.max(0, Math.min((count - 1) * itemHeight, p));
        int i = clamp(Math.round(pos / itemHeight));
        boolean changed = i != index;
        index = i;
        host.invalidate();
        if (changed || finished) {
            listener.onIndex(this, finished);
        }
    }

    /** Rolls to the item nearest to pos + extra and reports it when the roll ends. */
    private void settle(float extra) {
        stop();
        int target = clamp(Math.round((pos + extra) / itemHeight));
        animator = ValueAnimator.ofFloat(pos, target * itemHeight);
        animator.setDuration(150 + Math.min(600, Math.abs(target - index) * 40));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    animator = null;
                    moveTo(pos, true);
                }
            }
        });
        animator.start();
    }

    /** Drag moves the wheel, a fling rolls on, a tap above or below the centre rolls to that item. */
    boolean onTouchEvent(MotionEvent event, float centerY) {
        if (count == 0 || itemHeight <= 0) {
            return false;
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stop();
                lastY = downY = y;
                moved = false;
                tracker = VelocityTracker.obtain();
                tracker.addMovement(event);
                host.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracker != null) tracker.addMovement(event);
                if (Math.abs(y - downY) > touchSlop) moved = true;
                moveTo(pos - (y - lastY), false);
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float extra = 0;
                if (moved && tracker != null) {
                    tracker.addMovement(event);
                    tracker.computeCurrentVelocity(1000);
                    float velocity = tracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) extra = -velocity * 0.15f;
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    extra = y - centerY;
                }
                if (tracker != null) {
                    tracker.recycle();
                    tracker = null;
                }
                settle(extra);
                break;
        }
        return true;
    }

    /**
     * Draws the items around the centre, horizontally centred on x: the centred one in
     * centreSize/centreColor, the others shrinking and fading towards normalSize/normalColor.
     */
    void draw(Canvas canvas, Paint paint, float x, float centerY, float normalSize, float centreSize,
              int normalColor, int centreColor, ItemText itemText) {
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = index - ROWS / 2 - 1; i <= index + ROWS / 2 + 1; i++) {
            if (i < 0 || i >= count) continue;
            float d = (i * itemHeight - pos) / itemHeight;
            float a = Math.min(1, Math.abs(d));
            if (Math.abs(d) > ROWS / 2f + 0.5f) continue;
            paint.setTextSize(centreSize + (normalSize - centreSize) * a);
            paint.setColor(a < 0.5f ? centreColor : normalColor);
            paint.setAlpha((int) (255 * (1 - 0.6f * Math.min(1, Math.abs(d) / (ROWS / 2f)))));
            float baseline = centerY + d * itemHeight - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(itemText.text(i), x, baseline, paint);
        }
    }
}
