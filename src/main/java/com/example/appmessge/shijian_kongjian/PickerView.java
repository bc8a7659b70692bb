/*
 * Multi-column date and time wheel built from seven WheelColumns, one per field from year to
 * millisecond. Each column maps its index to a value by adding that field's minimum. The day
 * column's length follows the chosen year and month and is recomputed whenever either one moves or
 * is set. Drawing and touch split the width into equal cells for the named columns only, and each
 * gesture goes to the column under its first contact. All column reports pass through one
 * listener, which updates the day count and compares the full set of values with the last known
 * set before notifying.
 */
package com.example.appmessge.shijian_kongjian;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.Calendar;

/**
 * 年、月、日、时、分、秒、毫秒滚轴选择器。
 * Only the columns given a name in setNameFormat are shown, each followed by its name. Hidden
 * columns keep their values: the date starts at today and the time fields at 0. Month is 1-based.
 * The listener fires when a scroll by the user stops on a new value; the setters do not fire it.
 */
public class PickerView extends View {

    public interface OnPickerViewListener {
        void onChange(PickerView pickerView);
    }

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5, MILLISECOND = 6;
    /**
     * These are per-instance arrays rather than constants, because the constructor may widen the
     * millisecond range for this picker alone.
     */
    private final int[] min = {1900, 1, 1, 0, 0, 0, 0};
    private final int[] max = {2100, 12, 31, 23, 59, 59, 999};
    // widest value of each column, to place the name after it
    private static final String[] WIDEST = {"0000", "00", "00", "00", "00", "00", "000"};

    private final WheelColumn[] columns = new WheelColumn[7];
    /**
     * A null name hides its column from drawing and touch. All names start null, so nothing shows
     * until setNameFormat is called.
     */
    private final String[] names = new String[7];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float normalSize, centreSize, separateSize;
    private int normalColor = 0xff878787, centreColor = 0xff333333, separateColor = 0xff333333;
    // values last set or reported, to tell a real change from a scroll back to the same value
    private int[] shown;
    /**
     * The column chosen on ACTION_DOWN; the rest of the gesture goes to it even if the finger
     * drifts into another cell.
     */
    private WheelColumn touched;
    private OnPickerViewListener onPickerViewChangeListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        centreSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        WheelColumn.OnIndexListener onIndex = new WheelColumn.OnIndexListener() {
            @Override
            public void onIndex(WheelColumn column, boolean finished) {
                // This runs on every index change, not only when the scroll ends, so the day
                // column shrinks or grows while year or month is still moving.
                if (column == columns[YEAR] || column == columns[MONTH]) {
                    updateDays();
                }
                // A fresh array is compared element by element, so a scroll that ends on the
                // values already known does not notify.
                if (finished && !Arrays.equals(shown, values())) {
                    shown = values();
                    if (onPickerViewChangeListener != null) {
                        onPickerViewChangeListener.onChange(PickerView.this);
                    }
                }
            }
        };
        // 评星规则的学分可为负：调用方弹出选择器前把 "data" 中的 NumberType 设为 评星
        if ("评星".equals(context.getSharedPreferences("data", Context.MODE_PRIVATE).getString("NumberType", null))) {
            // The last column then spans -100 to 100, which is 201 entries, and initView starts it
            // at index 100, the value 0.
            min[MILLISECOND] = -100;
            max[MILLISECOND] = 100;
        }
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new WheelColumn(this, onIndex);
            // For example, the year column gets 2100 - 1900 + 1 = 201 items and the minute column
            // gets 60.
            columns[i].count = max[i] - min[i] + 1;
        }
        initView();
    }

    /**
     * 初始化：日期回到今天，时间回到 0。Names, fonts and the listener stay as they are.
     */
    public void initView() {
        Calendar c = Calendar.getInstance();
        columns[YEAR].setIndex(c.get(Calendar.YEAR) - min[YEAR]);
        // Calendar months are 0-based, which matches the month index because the month minimum is
        // 1.
        columns[MONTH].setIndex(c.get(Calendar.MONTH));
        // Days are recounted for the new year and month before the day is set, so today's date is
        // not clamped by the previous month's length.
        updateDays();
        columns[DAY].setIndex(c.get(Calendar.DAY_OF_MONTH) - min[DAY]);
        for (int i = HOUR; i <= MILLISECOND; i++) {
            // An index of -min gives the value 0, for example index 100 when the range is -100 to
            // 100.
            columns[i].setIndex(-min[i]);
        }
        shown = values();
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(getYear(), getMonth() - 1, 1);
        // For example, February 2024 gives 29. setCount re-clamps the day, so 31 becomes 30 when
        // the month turns to April.
        columns[DAY].setCount(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private int[] values() {
        int[] v = new int[columns.length];
        for (int i = 0; i < v.length; i++) {
            v[i] = get(i);
        }
        return v;
    }

    private int get(int field) {
        return min[field] + columns[field].index;
    }

    private void set(int field, int value) {
        // setIndex clamps, so an out-of-range value lands on the nearest end: setMonth(13) gives
        // 12 and setYear(1800) gives 1900.
        columns[field].setIndex(value - min[field]);
        if (field == YEAR || field == MONTH) {
            updateDays();
        }
        // The new values become the known set, so a setter never triggers the listener, and
        // neither does a later scroll back to the same values.
        shown = values();
    }

    /**
     * 设置各列后面的文字，null 表示该列不显示。
     */
    public void setNameFormat(String year, String month, String day, String hour, String minute,
                              String second, String millisecond) {
        String[] n = {year, month, day, hour, minute, second, millisecond};
        System.arraycopy(n, 0, names, 0, n.length);
        invalidate();
    }

    /**
     * 字体颜色：其余行，中间选中行
     */
    public void setFontColor(int normalColor, int centreColor) {
        this.normalColor = normalColor;
        this.centreColor = centreColor;
        invalidate();
    }

    /**
     * 字体大小（px）：其余行，中间选中行
     */
    public void setFontSize(int normalSize, int centreSize) {
        this.normalSize = normalSize;
        this.centreSize = centreSize;
        requestLayout();
        invalidate();
    }

    /**
     * 设置中间分隔符（各列后面的文字）的字体大小和颜色；size 为 null 时用其余行的字体大小。
     */
    public void setSeparateTvStyle(Integer size, int color) {
        // A null size is stored as 0, which onDraw treats as a signal to use normalSize.
        separateSize = size == null ? 0 : size;
        separateColor = color;
        invalidate();
    }

    public void setOnPickerViewChangeListener(OnPickerViewListener onPickerViewChangeListener) {
        this.onPickerViewChangeListener = onPickerViewChangeListener;
    }

    public int getYear() {
        return get(YEAR);
    }

    public void setYear(int year) {
        set(YEAR, year);
    }

    public int getMonth() {
        return get(MONTH);
    }

    public void setMonth(int month) {
        set(MONTH, month);
    }

    public int getDay() {
        return get(DAY);
    }

    public void setDay(int day) {
        set(DAY, day);
    }

    public int getHour() {
        return get(HOUR);
    }

    public void setHour(int hour) {
        set(HOUR, hour);
    }

    public int getMinute() {
        return get(MINUTE);
    }

    public void setMinute(int minute) {
        set(MINUTE, minute);
    }

    public int getMillisecond() {
        return get(MILLISECOND);
    }

    public void setMillisecond(int millisecond) {
        set(MILLISECOND, millisecond);
    }

    private int shownCount() {
        int n = 0;
        for (String name : names) {
            if (name != null) n++;
        }
        return n;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (centreSize * 1.6f * WheelColumn.ROWS), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        for (WheelColumn column : columns) {
            column.setItemHeight((float) h / WheelColumn.ROWS);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = shownCount();
        if (n == 0) return;
        float cellWidth = (float) getWidth() / n;
        float centerY = getHeight() / 2f;
        float nameSize = separateSize > 0 ? separateSize : normalSize;
        int k = 0;
        for (int f = 0; f < columns.length; f++) {
            if (names[f] == null) continue;
            paint.setTextSize(centreSize);
            // The number space is measured on the widest digits at the centre size, so the name
            // stays in the same spot whatever value is centred.
            float numWidth = paint.measureText(WIDEST[f]);
            float gap = centreSize * 0.15f;
            paint.setTextSize(nameSize);
            float nameWidth = paint.measureText(names[f]);
            // Number, gap and name are centred together in their cell. For example, a cell of 200,
            // a number of 40, a gap of 3 and a name of 20 give left = 200k + 68.5.
            float left = cellWidth * k + (cellWidth - numWidth - gap - nameWidth) / 2;
            final int field = f;
            columns[f].draw(canvas, paint, left + numWidth / 2, centerY, normalSize, centreSize,
                    normalColor, centreColor, new WheelColumn.ItemText() {
                        @Override
                        public String text(int i) {
                            int v = min[field] + i;
                            // 时、分、秒补足两位
                            return field >= HOUR && field <= SECOND && v < 10 ? "0" + v : "" + v;
                        }
                    });
            // The column left the paint centre-aligned, so alignment, size and colour are reset
            // before the name is drawn.
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(nameSize);
            paint.setColor(separateColor);
            // Subtracting the mean of ascent and descent centres the name text vertically on the
            // middle row.
            canvas.drawText(names[f], left + numWidth + gap, centerY - (paint.ascent() + paint.descent()) / 2, paint);
            k++;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touched = null;
            int n = shownCount();
            if (n == 0) return false;
            // The cell is found from x as a fraction of the width. For example, width 600, three
            // named columns and x 450 give cell 2, and min guards the right edge.
            int k = Math.min(n - 1, (int) (event.getX() / getWidth() * n));
            for (int f = 0; f < columns.length; f++) {
                if (names[f] != null && k-- == 0) {
                    touched = columns[f];
                    break;
                }
            }
        }
        // A gesture whose first contact found no column, or landed on an empty column, is not
        // consumed.
        return touched != null && touched.onTouchEvent(event, getHeight() / 2f);
    }
}
