/*
 * A badge that draws a text string in white over a red pill or circle. onMeasure takes the height
 * from the parent's spec, derives the text size and width from it, and caches both in fields that
 * onDraw reads. For that reason setText calls requestLayout, which redoes the sizing before the
 * next draw.
 */
package com.zenroto.tajicommunity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenroto.tajicommunity.R;

/**
 *
 * 消息的个数显示
 */
public class MsgTextView extends View {

    private int width;

    private int height;
    private String text;
    private Paint bgPaint;
    private RectF rect;
    private Paint textPaint;
    private float textSize;
    private PaintFlagsDrawFilter drawFilter;

    public MsgTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        this.text = "2";
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.RED);
        rect = new RectF();
        textPaint = new Paint(Paint.LINEAR_TEXT_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        rect.set(0, 0, width, height);
        // A corner radius of half the height makes the ends fully round, which gives a circle when
        // width equals height.
        canvas.drawRoundRect(rect, height / 2, height / 2, bgPaint);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;

        // Offsetting the center by the midpoint of the top and bottom font metrics centers the
        // glyphs vertically; for example, center 20, top -30 and bottom 8 give a baseline of 20 +
        // 15 - 4 = 31.
        int baseLineY = (int) (rect.centerY() - top / 2 - bottom / 2);

        canvas.drawText(this.text, rect.centerX(), baseLineY, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.height = MeasureSpec.getSize(heightMeasureSpec);
        // Text size is the view height minus the sp_12 dimension, so a 60 px badge with that
        // dimension at 36 px draws 24 px text.
        this.textSize = this.height - getResources().getDimensionPixelSize(R.dimen.sp_12);
        textPaint.setTextSize(this.textSize);
        int textWidth = (int) textPaint.measureText(text);
        if (this.text.length() > 1) {
            // Multi-character text widens the badge by all but one average character width: height
            // 40 and text "99" measuring 20 give 40 + 20 - 10 = 50.
            this.width = this.height + textWidth - textWidth / this.text.length();
        } else {
            this.width = this.height;
        }
        setMeasuredDimension(this.width, this.height);
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
    }
}
