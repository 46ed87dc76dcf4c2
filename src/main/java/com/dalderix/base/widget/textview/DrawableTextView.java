/*
 * A centered TextView that draws up to four extra drawables (left, top, right, bottom) at sizes
 * taken from XML attributes, instead of using the standard compound drawables. Array index 0 is
 * left, 1 is top, 2 is right and 3 is bottom in all three arrays. onDraw first shifts the canvas
 * so that the text and drawables together stay centered. It then draws the text, and places each
 * drawable beside the measured text, a compound padding away from it. An optional font is loaded
 * from assets in the constructor.
 */
package com.dalderix.base.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalderix.base.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DrawableTextView extends AppCompatTextView {
    public Drawable[] drawables = new Drawable[4];
    /**
     * Pixel sizes, defaulting to 0 when not set in XML, in which case the drawable is given empty
     * bounds and shows nothing.
     */
    public int[] drawableWidths = new int[4];
    public int[] drawableHeights = new int[4];

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        setGravity(Gravity.CENTER);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.drawableTextAttrs);
        drawables[0] = typedArray.getDrawable(R.styleable.drawableTextAttrs_dtLeftDrawable);
        drawables[1] = typedArray.getDrawable(R.styleable.drawableTextAttrs_dtTopDrawable);
        drawables[2] = typedArray.getDrawable(R.styleable.drawableTextAttrs_dtRightDrawable);
        drawables[3] = typedArray.getDrawable(R.styleable.drawableTextAttrs_dtBottomDrawable);
        drawableWidths[0] = typedArray.getDimensionPixelSize(R.styleable.drawableTextAttrs_dtLeftDrawableWidth, 0);
        drawableWidths[1] = typedArray.getDimensionPixelSize(R.styleable.drawableTextAttrs_dtTopDrawableWidth, 0);
        drawableWidths[2] = typedArray.getDimensionPixelSize(R.styleable.drawableTextAttrs_dtRightDrawableWidth, 0);
        drawableWidths[3] = typedArray.getDimensionPixelSize(R.styleable.drawableTextAttrs_dtBottomDrawableWidth, 0);
        drawableHeights[0] = typedArray.getDimensionPixelSize(R.styleable.drawableTextAttrs_dtLeftDrawableHeight, 0);
        drawableHeights[1] = typedArray.getDimensionPixelSize(R.styleable.drawableTextAttrs_dtTopDrawableHeight, 0);
        drawableHeights[2] = typedArray.getDimensionPixelSize(R.styleable.drawableTextAttrs_dtRightDrawableHeight, 0);
        drawableHeights[3] = typedArray.getDimensionPixelSize(R.styleable.drawableTextAttrs_dtBottomDrawableHeight, 0);
        // Treated as an asset path; null or empty leaves the default typeface.
        String fontPath = typedArray.getString(R.styleable.drawableTextAttrs_dtTextFont);
        if (!TextUtils.isEmpty(fontPath)) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
        }
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // w and h are half the extra space on each axis, so the group stays centered. For example,
        // a lone left drawable 40 px wide with padding 10 gives w = 25, so the text moves 25 px to
        // the right. With left 40 and right 20, w = (40 - 20) / 2 = 10.
        int w = 0;
        int h = 0;
        int padding = getCompoundDrawablePadding();
        if (drawables[0] != null && drawables[2] != null) {
            w = (drawableWidths[0] - drawableWidths[2]) / 2;
        } else if (drawables[0] != null) {
            w = (drawableWidths[0] + padding) / 2;
        } else if (drawables[2] != null) {
            // The minus applies before the division, and integer division rounds toward zero, so
            // -(21 + 10) / 2 gives -15.
            w = -(drawableWidths[2] + padding) / 2;
        }

        if (drawables[1] != null && drawables[3] != null) {
            h = (drawableHeights[1] - drawableHeights[3]) / 2;
        } else if (drawables[1] != null) {
            h = (drawableHeights[1] + padding) / 2;
        } else if (drawables[3] != null) {
            h = -(drawableHeights[3] + padding) / 2;
        }

        // The translation is not restored, so both the text and the drawables below are drawn in
        // the shifted coordinates.
        canvas.translate(w, h); //前两个参数是可以改变的属性参数
        super.onDraw(canvas);
        // Content center with padding taken into account, in the translated frame.
        int centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2;
        int centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2;
        // When the text is empty, the hint is measured instead, so the drawables sit beside
        // whatever is shown.
        CharSequence shownText = getText().toString().isEmpty() ? getHint() : getText();
        // textWidth and textHeight are half-extents measured from the center.
        float textWidth = getPaint().measureText(shownText == null ? "" : shownText.toString()) / 2;
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        // Half the font's ascent-to-descent height, used to place the top and bottom drawables
        // above and below the line.
        float textHeight = (fontMetrics.descent - fontMetrics.ascent) / 2;
        if (drawables[0] != null) {
            // The right edge of the left drawable ends padding px before the left edge of the
            // text.
            int left = (int) (centerX - padding - textWidth - drawableWidths[0]);
            int top = (int) (centerY - drawableHeights[0] / 2);
            drawables[0].setBounds(left, top, left + drawableWidths[0], top + drawableHeights[0]);
            canvas.save();
            drawables[0].draw(canvas);
            canvas.restore();
        }
        if (drawables[2] != null) {
            int left = (int) (centerX + textWidth + padding);
            int top = (int) (centerY - drawableHeights[2] / 2);
            drawables[2].setBounds(left, top, left + drawableWidths[2], top + drawableHeights[2]);
            canvas.save();
            drawables[2].draw(canvas);
            canvas.restore();
        }
        if (drawables[1] != null) {
            int left = (int) (centerX - drawableWidths[1] / 2);
            int bottom = (int) (centerY - textHeight - padding);
            drawables[1].setBounds(left, bottom - drawableHeights[1], left + drawableWidths[1], bottom);
            canvas.save();
            drawables[1].draw(canvas);
            canvas.restore();
        }
        if (drawables[3] != null) {
            int left = (int) (centerX - drawableWidths[3] / 2);
            int top = (int) (centerY + textHeight + padding);
            drawables[3].setBounds(left, top, left + drawableWidths[3], top + drawableHeights[3]);
            canvas.save();
            drawables[3].draw(canvas);
            canvas.restore();
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DrawGravity {
    }
}
