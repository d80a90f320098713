/*
 * Draws one square day cell for a calendar grid: the day number in the middle, a circle behind it
 * for the selected day or today, and a small dot under it for normal or weekend days that have
 * one. Callers set the date, the DayState and the dot flag. onDraw then paints background, text
 * and dot in that order, so the text lies on top of any filled circle. The two paints are built
 * once in init and shared by all three draw steps.
 */
package com.zalmevio.sparta.checkin.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.zalmevio.sparta.R;
import com.zalmevio.widget.calendar.CalendarDate;
import com.zalmevio.widget.calendar.DayState;
import com.zalmevio.widget.util.DensityUtil;

public class CalendarDayView extends View {
	private CalendarDate date;
	private int highlightColor; //强调色
	private int dotColor; //点颜色

	private int selectedColor; // 选中的日期颜色
	private int todayColor; // 今天日期的颜色
	private int normalColor; // 默认的日期颜色
	private int weekendColor; // 周末的日期颜色
	private int disabledColor; // 不可用的日期颜色

	/**
	 * Shared by drawBackground and drawDot, so each draw step sets its own style and colour before
	 * drawing. A stroke width set in the TODAY branch stays on this paint afterwards.
	 */
	private Paint paint;
	private TextPaint textPaint;
	private boolean hasDot = false;
	/**
	 * Starts as NORMAL. A new state or dot flag is only painted on the next draw.
	 */
	private DayState state = DayState.NORMAL;

	public CalendarDayView(Context context) {
		this(context, null);
	}

	public CalendarDayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * SELECTED gets a filled circle and TODAY a 1 dp outline, both with an 18 dp radius at the
	 * cell centre. Every other state draws no background.
	 */
	private void drawBackground(Canvas canvas) {
		if (state == DayState.SELECTED) {
			paint.setStyle(Style.FILL_AND_STROKE);
			paint.setColor(highlightColor);
			canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2,
					DensityUtil.dp2px(getContext(), 18.0F), paint);
		} else if (state == DayState.TODAY) {
			paint.setStyle(Style.STROKE);
			paint.setColor(highlightColor);
			paint.setStrokeWidth(DensityUtil.dp2px(getContext(), 1.0F));
			canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2,
					DensityUtil.dp2px(getContext(), 18.0F), paint);
		}
	}

	private void drawDayText(Canvas canvas) {
		// NORMAL, and any state not listed, falls to the default colour.
		switch (state) {
			case DISABLE:
				textPaint.setColor(disabledColor);
				break;
			case SELECTED:
				textPaint.setColor(selectedColor);
				break;
			case TODAY:
				textPaint.setColor(todayColor);
				break;
			case WEEKEND:
				textPaint.setColor(weekendColor);
				break;
			default:
				textPaint.setColor(normalColor);
				break;
		}
		// Centres the glyph box vertically. For example, with ascent -40, descent 10 and a canvas
		// height of 100, the baseline is 50 - (10 - 40) / 2 = 65. The date must already be set, or
		// the next line fails on a null date.
		int baseline = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
		canvas.drawText(date.getDay() + "", canvas.getWidth() / 2, baseline, textPaint);
	}

	private void drawDot(Canvas canvas) {
		// DISABLE, SELECTED and TODAY cells never show the dot, even when hasDot is true.
		if ((state == DayState.NORMAL || state == DayState.WEEKEND) && hasDot) {
			int x = canvas.getWidth() / 2;
			// Places the dot centre half a text height below the middle, plus 4 dp. With ascent
			// -40, descent 10 and a height of 100, this is 50 + 25 px plus the 4 dp gap in pixels.
			int y = (int) ((canvas.getHeight() / 2) + ((textPaint.descent() - textPaint.ascent()) / 2)
					+ DensityUtil.dp2px(getContext(), 4.0F));
			int r = DensityUtil.dp2px(getContext(), 3.0F);
			paint.setStyle(Style.FILL);
			paint.setColor(dotColor);
			canvas.drawCircle(x, y, r, paint);
		}
	}

	/**
	 * Runs from the constructor, before any draw. Text is centred horizontally because drawDayText
	 * passes the canvas's horizontal middle as x.
	 */
	public void init() {
		Resources res = getResources();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(DensityUtil.dp2px(getContext(), 18.0F));
		highlightColor = res.getColor(R.color.blue_1);
		dotColor = res.getColor(R.color.orange_3);
		normalColor = res.getColor(R.color.black_1);
		disabledColor = res.getColor(R.color.black_5);
		selectedColor = res.getColor(R.color.white);
		todayColor = res.getColor(R.color.blue_1);
		weekendColor = res.getColor(R.color.black_2);
	}

	public void setState(DayState state) {
		this.state = state;
	}

	public void setHasDot(boolean hasDot) {
		this.hasDot = hasDot;
	}

	public CalendarDate getDate() {
		return date;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawBackground(canvas);
		drawDayText(canvas);
		drawDot(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for 50 dp on both sides. resolveSizeAndState keeps an EXACTLY spec, takes the
		// smaller of the two under AT_MOST, and uses the 50 dp when UNSPECIFIED.
		int size = DensityUtil.dp2px(getContext(), 50.0F);
		setMeasuredDimension(resolveSizeAndState(size, widthMeasureSpec, 0),
				resolveSizeAndState(size, heightMeasureSpec, 0));
	}

	public void setDate(CalendarDate date) {
		this.date = date;
	}
}
