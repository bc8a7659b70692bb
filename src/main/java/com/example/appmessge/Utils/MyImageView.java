/*
 * A plain ImageView with no added behavior. Its three constructors only forward, so it can be
 * created in code or inflated from XML with or without a default style.
 */
package com.example.appmessge.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 查看图片用的 ImageView（item_img_look*、wish_img_look 布局里）
 */
public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
