/*
 * Text wheel for a list of strings whose centred item counts as the selection. A WheelColumn does
 * the scrolling and drawing, while this view supplies font sizes, colours and text. It filters the
 * column's reports so that its OnStringListener hears only of finished scrolls that land on a
 * string different from the last one known. setList and setPitchOn move the wheel directly and
 * reset that last-known value, so neither triggers the listener.
 */
package com.example.appmessge.shijian_kongjian;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.example.appmessge.shijian_kongjian.impl.OnStringListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列文字滚轴（RollerView 里用）。The centred ("pitched on") item is the selection; the listener
 * gets it when a scroll by the user stops on another item. setPitchOn does not call it.
 */
public class PickerItemView extends View {

    private List<String> list = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final WheelColumn column;
    private float pitchOnSize, otherSize;
    private int pitchOnColor = 0xff333333, otherColor = 0xff999999;
    /**
     * The last selection the listener was told about or that was set in code; it is null when the
     * list is empty.
     */
    private String reported;
    private OnStringListener onPitchOnChangeListener;

    public PickerItemView(Context context) {
        this(context, null);
    }

    public PickerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        otherSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        pitchOnSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        column = new WheelColumn(this, new WheelColumn.OnIndexListener() {
            @Override
            public void onIndex(WheelColumn c, boolean finished) {
                String s = getPitchOn();
                // Mid-scroll reports are ignored. A scroll that settles back on the same text, or
                // one on an empty list, is not reported.
                if (finished && s != null && !s.equals(reported)) {
                    reported = s;
                    if (onPitchOnChangeListener != null) {
                        onPitchOnChangeListener.onClick(s);
                    }
                }
            }
        });
    }

    /**
     * The list is kept, not copied; the first item is selected.
     */
    public void setList(List<String> list) {
        this.list = list;
        column.count = list.size();
        column.setIndex(0);
        // Recording the new first item here stops a later scroll back to it from looking like a
        // change.
        reported = getPitchOn();
    }

    /**
     * 选中与 s 相同的一项；列表里没有时不变。
     */
    public void setPitchOn(String s) {
        // indexOf matches with equals, so with duplicate strings the first one is selected. A null
        // or absent string leaves the wheel where it is.
        int i = list.indexOf(s);
        if (i >= 0) {
            column.setIndex(i);
            reported = getPitchOn();
        }
    }

    public String getPitchOn() {
        return list.isEmpty() ? null : list.get(column.index);
    }

    public void setOnPitchOnChangeListener(OnStringListener onPitchOnChangeListener) {
        this.onPitchOnChangeListener = onPitchOnChangeListener;
    }

    /**
     * 字体大小（px）：选中项，其余项
     */
    public void setFontSize(int large, int small) {
        pitchOnSize = large;
        otherSize = small;
        // The pixel size feeds onMeasure's height, so a layout pass is requested as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    /**
     * 字体颜色：选中项，其余项
     */
    public void setFontColor(int large, int small) {
        pitchOnColor = large;
        otherColor = small;
        // Colours do not change the measured size, so only a redraw is needed.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (pitchOnSize * 1.6f * WheelColumn.ROWS), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        column.setItemHeight((float) h / WheelColumn.ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        column.draw(canvas, paint, getWidth() / 2f, getHeight() / 2f, otherSize, pitchOnSize,
                otherColor, pitchOnColor, new WheelColumn.ItemText() {
                    @Override
                    public String text(int i) {
                        return list.get(i);
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return column.onTouchEvent(event, getHeight() / 2f);
    }
}
