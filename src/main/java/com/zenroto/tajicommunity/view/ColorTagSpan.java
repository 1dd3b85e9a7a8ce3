/*
 * Replaces a text range with a rounded colored box that holds the same text at 80% of the line's
 * text size. getSize and draw both derive a padding of 0.3 times the text size per side from the
 * surrounding paint, so the reserved width and the drawn box agree.
 */
package com.zenroto.tajicommunity.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 文字标签：在圆角色块上以较小字号绘制所覆盖的文字
 */
public class ColorTagSpan extends ReplacementSpan {
    private final int bgColor;
    private final int textColor;

    public ColorTagSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the smaller text plus both paddings: at text size 40 the tag text is
        // measured at 32, and 0.6 × 40 = 24 px is added. fm is left untouched, so the span does
        // not change the line height.
        return (int) (tagPaint(paint).measureText(text, start, end) + paint.getTextSize() * 0.6f);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint tag = tagPaint(paint);
        // pad is also the corner radius of the box.
        float pad = paint.getTextSize() * 0.3f;
        float width = tag.measureText(text, start, end) + pad * 2;
        Paint.FontMetrics fm = paint.getFontMetrics();
        tag.setColor(bgColor);
        // The box runs from the outer font's ascent to its descent around baseline y, so it is as
        // tall as normal text on the line.
        canvas.drawRoundRect(new RectF(x, y + fm.ascent, x + width, y + fm.descent), pad, pad, tag);
        tag.setColor(textColor);
        // The small text's middle lies at its baseline + (tfm.ascent + tfm.descent) / 2, and the
        // box's middle at y + (fm.ascent + fm.descent) / 2. Setting the two equal gives the
        // baseline used below.
        Paint.FontMetrics tfm = tag.getFontMetrics();
        // 标签文字在色块内垂直居中
        canvas.drawText(text, start, end, x + pad, y + (fm.ascent + fm.descent - tfm.ascent - tfm.descent) / 2, tag);
    }

    private Paint tagPaint(Paint paint) {
        // Copies the caller's paint, so setColor and setTextSize here never change the paint used
        // for the rest of the line.
        Paint tag = new Paint(paint);
        tag.setTextSize(paint.getTextSize() * 0.8f);
        return tag;
    }
}
