/*
 * Like MediumTextView, but with a thicker 2.5 px fill-and-stroke on the glyphs, giving a heavier
 * faux-semibold weight.
 */
package com.dalderix.base.widget.textview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class SemiboldTextView extends AppCompatTextView {
    public SemiboldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        getPaint().setStrokeWidth(2.5f);//设置线条的宽度
    }
}
