/*
 * Single-column text wheel that shows a list of strings five rows tall, drawing the centred row
 * larger and darker. Scrolling, flinging, snapping and drawing are all handed to one WheelColumn.
 * This view only supplies sizes, colours and the item text, and relays the column's index reports
 * to its listener. setDataList must be called before the wheel responds to touch, because an empty
 * column ignores touch.
 */
package com.example.appmessge.shijian_kongjian;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列文字滚轴。onScrollChanged gets each index that reaches the centre while the wheel moves,
 * onScrollFinished the index it stops on.
 */
public class EasyPickerView extends View {

    public interface OnScrollChangedListener {
        void onScrollChanged(int curIndex);

        void onScrollFinished(int curIndex);
    }

    private List<String> dataList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final WheelColumn column;
    /**
     * Other rows use 14sp text and the centred row 18sp, converted to pixels in the constructor.
     */
    private final float textSize, centreTextSize;
    private OnScrollChangedListener onScrollChangedListener;

    public EasyPickerView(Context context) {
        this(context, null);
    }

    public EasyPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        centreTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        column = new WheelColumn(this, new WheelColumn.OnIndexListener() {
            @Override
            public void onIndex(WheelColumn c, boolean finished) {
                // The listener is optional, and with none set the reports are dropped. A finished
                // report comes each time the wheel settles, even when it settles on the item it
                // started from.
                if (onScrollChangedListener == null) return;
                if (finished) {
                    onScrollChangedListener.onScrollFinished(c.index);
                } else {
                    onScrollChangedListener.onScrollChanged(c.index);
                }
            }
        });
    }

    /**
     * The list is kept, not copied; the first item is selected.
     */
    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
        // The count must be set before setIndex, because setIndex clamps to count - 1. setIndex
        // does not call the listener, so a new list never fires onScrollChanged.
        column.count = dataList.size();
        column.setIndex(0);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is five rows of 1.6 times the centre text size. For example, 36px
        // text gives 36 * 1.6 * 5 = 288px, which resolveSize may shrink to fit the parent.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (centreTextSize * 1.6f * WheelColumn.ROWS), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        column.setItemHeight((float) h / WheelColumn.ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        column.draw(canvas, paint, getWidth() / 2f, getHeight() / 2f, textSize, centreTextSize,
                0xff999999, 0xff333333, new WheelColumn.ItemText() {
                    @Override
                    public String text(int i) {
                        return dataList.get(i);
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return column.onTouchEvent(event, getHeight() / 2f);
    }
}
