/*
 * Shows a unit label inside the right end of an edit text. Setting the unit widens the right
 * padding by the label's width so typed text stops short of it, and onDraw paints the label in
 * that reserved space.
 */
package com.zalmevio.weex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.taobao.weex.ui.view.WXEditText;

/**
 * Input view of QCInput: an edit text that shows a unit text at its right end.
 */
public class QCEditView extends WXEditText {
    private String unitText;
    /**
     * Stays -1 until the first setUnitText captures the view's own right padding. Later calls
     * widen from that base: padding 10 with units 24 then 30 wide gives 34 then 40, not 64.
     */
    private int basePaddingRight = -1;

    public QCEditView(Context context) {
        super(context);
    }

    public String getUnitText() {
        return unitText;
    }

    public void setUnitText(String unitText) {
        this.unitText = unitText;
        if (basePaddingRight < 0) {
            basePaddingRight = getPaddingRight();
        }
        int unitWidth = TextUtils.isEmpty(unitText) ? 0 : (int) Math.ceil(getPaint().measureText(unitText));
        setPadding(getPaddingLeft(), getPaddingTop(), basePaddingRight + unitWidth, getPaddingBottom());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(unitText)) {
            Paint paint = getPaint();
            paint.setColor(getCurrentTextColor());
            // scrollX is added because the canvas scrolls with the text; this keeps the label
            // fixed at the right edge, just inside the original padding.
            float x = getScrollX() + getWidth() - Math.max(basePaddingRight, 0) - paint.measureText(unitText);
            canvas.drawText(unitText, x, getBaseline(), paint);
        }
    }
}
