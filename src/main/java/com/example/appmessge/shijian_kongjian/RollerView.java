/*
 * Wraps a string picker inflated from a layout as a single-selection roller, tracking the chosen
 * string and reporting changes to one optional listener. Callers must call initView(List, int)
 * before the font, color or year setters, since it looks up the picker those methods use; it then
 * loads the list, selects the first entry and sizes the picker once layout has run.
 */
package com.example.appmessge.shijian_kongjian;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.appmessge.R;
import com.example.appmessge.shijian_kongjian.impl.OnStringListener;

import java.util.ArrayList;
import java.util.List;

public class RollerView extends RelativeLayout {

    private OnRollerViewListener onRollerViewChangeListener;

    public interface OnRollerViewListener {
        void onChange(RollerView rollerTime);
    }

    public RollerView(Context context) {
        super(context);
        initView(context);
    }

    public RollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.roller_layout_string, this);
    }

    private PickerItemView rls_riv_year;

    /**
     * Throws if the list is empty, because initData reads its first entry.
     */
    public void initView(List<String> years, int size) {
        rls_riv_year = findViewById(R.id.rls_riv_year);

        this.initPIV(years, size);

        this.initData();

        this.initWidth();
    }

    private void initWidth() {
        // Posted so that getHeight returns the laid-out height rather than zero.
        post(new Runnable() {
            @Override
            public void run() {
                float w = (float) (getHeight() / 5 * 0.65);

                // The cast requires the picker's parent in the inflated layout to be a
                // LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rls_riv_year.getLayoutParams();
                layoutParams.width = (int) (w * 6);
                rls_riv_year.setLayoutParams(layoutParams);
            }
        });
    }

    private void onChange() {
        if (onRollerViewChangeListener != null)
            onRollerViewChangeListener.onChange(RollerView.this);
    }

    private void initOnChange() {
        // Each picker selection change copies the picker's current value into year before
        // notifying the listener, so getYear matches what the listener sees.
        rls_riv_year.setOnPitchOnChangeListener(new OnStringListener() {
            @Override
            public void onClick(String string) {
                try {
                    year = rls_riv_year.getPitchOn();
                    onChange();
                } catch (Exception e) {

                }
            }
        });
    }

    private List<String> years = new ArrayList<>();

    private void initPIV(List<String> years, int size) {
        this.years.clear();
        new ArrayList<>();

        // for sizes 6..9 the first entries are appended to the passed list again
        if (size > 5 && size < 10) {
            for (int i = 0; i < size; i++) {
                years.add(years.get(i));
            }
        }

        this.years = years;
        rls_riv_year.setList(years);

        this.initOnChange();
    }

    private String year;

    private void initData() {

        // The first entry becomes the initial selection.
        year = years.get(0);

        this.update();
    }

    private void update() {
        rls_riv_year.setPitchOn("" + year);
    }

    public void setOnRollerViewChangeListener(OnRollerViewListener onRollerViewChangeListener) {
        this.onRollerViewChangeListener = onRollerViewChangeListener;
    }


    public void setFontSize(int large, int samll) {
        rls_riv_year.setFontSize(large, samll);
    }

    public void setFontColor(int large, int samll) {
        rls_riv_year.setFontColor(large, samll);
    }

    /**
     * Pads values below 10 to two digits, for example 5 becomes "05" and 12 stays "12".
     */
    public static String int2Str2(int i) {
        if (i < 10) {
            return "0" + i;
        } else {
            return i + "";
        }
    }

    /**
     * Pads to three digits: 7 becomes "007" and 42 becomes "042".
     */
    public static String int2Str3(int i) {
        if (i < 10) {
            return "00" + i;
        } else if (i < 100) {
            return "0" + i;
        } else {
            return i + "";
        }
    }

    public String getYear() {
        return year;
    }

    /**
     * Moves the picker to the given value without calling the change listener.
     */
    public void setYear(String year) {
        this.year = year;
        update();
    }

}
