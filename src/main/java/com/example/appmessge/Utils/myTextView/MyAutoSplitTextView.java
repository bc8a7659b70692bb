/*
 * Before a measure pass with a bounded width, rebuilds the text by walking it character by
 * character. A newline is inserted wherever the next character would overflow the content width,
 * and then TextView measures the result.
 */
package com.example.appmessge.Utils.myTextView;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 自动换行的 TextView：按控件宽度逐字断行，每行排满再换行（TextView 自己会在标点、英文单词、数字前提前换行）。
 * The text is re-split when measured with a known width; line breaks already in it are kept.
 */
public class MyAutoSplitTextView extends TextView {

    public MyAutoSplitTextView(Context context) {
        super(context);
    }

    public MyAutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED && width > 0) {
            String text = getText().toString();
            String split = autoSplitText(text, getPaint(), width);
            // Re-splitting text that already fits gives the same string, so setText runs only when
            // new breaks appear.
            if (!split.equals(text)) {
                setText(split);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static String autoSplitText(String text, Paint paint, float width) {
        StringBuilder sb = new StringBuilder();
        // With limit -1, trailing empty lines are kept, so blank lines at the end survive the
        // rebuild.
        String[] lines = text.replaceAll("\r", "").split("\n", -1);
        for (int n = 0; n < lines.length; n++) {
            String line = lines[n];
            if (n > 0) sb.append('\n');
            // start: where the current output line begins in this line
            int start = 0;
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                // The i > start test keeps at least one character per line, even one wider than
                // width, and a low surrogate is never separated from its high surrogate. For
                // example, with width 100 and 30-pixel glyphs, four characters measure 120, so the
                // fourth starts a new line.
                if (i > start && !Character.isLowSurrogate(c) && paint.measureText(line, start, i + 1) > width) {
                    sb.append('\n');
                    start = i;
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
