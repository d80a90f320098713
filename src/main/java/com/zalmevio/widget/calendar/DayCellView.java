/*
 * Draws one day cell: a background shape chosen by its DayState, the day number, and, for range
 * start and end, a small label under the number. The date comes from setDate, and the state and
 * labels from setState. Neither setter redraws the view, so callers invalidate afterwards, as
 * DefaultCellAdapter does. Each onDraw first refreshes the text color and strings from the state,
 * then paints the background, then the text, so the text sits above circles and bands. A date must
 * be set before the first draw.
 */
package com.zalmevio.widget.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class DayCellView extends View {
    private int selectedColor;   //选中背景颜色
    private int rangeColor;      //选中范围之间背景颜色

    private int defaultTextColor;         //默认字体颜色
    private int disabledTextColor;       //灰化字体颜色
    private int rangeFirstTextColor;     //范围第一个颜色
    private int rangeMiddleTextColor;    //范围中间天数颜色
    private int rangeLastTextColor;      //范围最后一个颜色
    private int selectedTextColor;       //选中颜色
    private int todayTextColor;          //今天颜色
    private int weekendTextColor;        //周末颜色

    private Paint fillPaint;       //填充画笔
    /**
     * Shared by both text lines of a range cell; drawText resets its size before each use.
     */
    protected TextPaint textPaint;       //字体画笔

    private String firstLabel;          //选择范围开始 Label 文字
    private String lastLabel;         //选择范围结束 Label 文字


    /**
     * Refreshed from the date on every draw by updateTextState.
     */
    private String dayText;
    /**
     * Set only for range start and end states and left unchanged otherwise; drawText reads it only
     * in those states.
     */
    private String subText;

    /**
     * Replaced in the constructor by 18 dp converted to pixels; setBackgroundRadius also takes
     * pixels.
     */
    private int backgroundRadius= 50;
    /**
     * These sizes are in sp and are converted through spToPx when drawText runs; initPaints
     * applies textSize as raw pixels until the first draw.
     */
    private int textSize = 18;
    private int rangeTextSize = 15;
    private int rangeSubTextSize = 11;


    protected CalendarDate date;
    //根据变化，改变view的变化
    protected DayState state = DayState.NORMAL;


    public DayCellView(Context context) {
        this(context, null);
    }

    public DayCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        // 18 dp until setBackgroundRadius gives another.
        backgroundRadius =  dpToPx(18);
    }

    public int dpToPx(float dips) {
        // Rounds to the nearest pixel: at density 2.75, 18 dp gives 49.5 + 0.5 = 50.
        return (int) (dips * getResources().getDisplayMetrics().density + 0.5f);
    }


    public void initPaints() {
        Resources resources = getResources();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);


        // Each Colors value is looked up as a color resource; the setters below replace these with
        // resolved color ints.
        selectedColor = resources.getColor(Colors.blue_5);
        rangeColor = resources.getColor(Colors.blue_2);
        resources.getColor(Colors.orange_2);

        defaultTextColor = resources.getColor(Colors.black_1);
        disabledTextColor = resources.getColor(Colors.black_5);
        rangeFirstTextColor = resources.getColor(Colors.white);
        rangeMiddleTextColor = resources.getColor(Colors.white);
        rangeLastTextColor = resources.getColor(Colors.white);
        selectedTextColor = resources.getColor(Colors.white);
        todayTextColor = resources.getColor(Colors.blue_1);
        weekendTextColor = resources.getColor(Colors.black_2);

        //default text
        firstLabel = "起始";
        lastLabel = "结束";
    }


    public void drawBackground(Canvas canvas) {

        // The bands span 2 * radius around the vertical center, the same height as the circle, so
        // band and circle edges meet. With height 100 and radius 50, the band runs from 0 to 100.
        int rangeRectTop = canvas.getHeight()/2 - backgroundRadius;
        // Reset on every draw because the TODAY branch leaves the paint in STROKE style.
        fillPaint.setStyle(Paint.Style.FILL);

        if(state == DayState.SELECTED){
            // single selection
            fillPaint.setColor(selectedColor);
            canvas.drawCircle(canvas.getWidth()/2,canvas.getHeight()/2,backgroundRadius,fillPaint);
        }else if(state == DayState.RANGE_FIRST){
            // range selection and first date
            fillPaint.setColor(selectedColor);
            canvas.drawCircle(canvas.getWidth()/2,canvas.getHeight()/2,backgroundRadius,fillPaint);
        }else if(state == DayState.RANGE_FIRST_TO){
            // range selection (startDate -> endDate)
            // 起始日期 -> 结束日期
            fillPaint.setColor(rangeColor);
            // The band runs from the center to the right edge so it meets the next day's band; the
            // circle is drawn after it so it covers the band's inner end.
            canvas.drawRect(canvas.getWidth()/2,rangeRectTop,canvas.getWidth(),canvas.getHeight()/2+backgroundRadius,fillPaint);
            fillPaint.setColor(selectedColor);
            canvas.drawCircle(canvas.getWidth()/2,canvas.getHeight()/2,backgroundRadius,fillPaint);
        }else if(state == DayState.RANGE_LAST){
            // range selection and last date
            // 结束日期
            fillPaint.setColor(rangeColor);
            // Mirror of the start cell: the band runs from the left edge to the center, with the
            // circle on top.
            canvas.drawRect(0,rangeRectTop,canvas.getWidth()/2,canvas.getHeight()/2+backgroundRadius,fillPaint);
            fillPaint.setColor(selectedColor);
            canvas.drawCircle(canvas.getWidth()/2,canvas.getHeight()/2,backgroundRadius,fillPaint);
        }else if(state == DayState.RANGE_MIDDLE){
            // range selection and middle date
            // 中间日期
            fillPaint.setColor(rangeColor);
            // A full-width band with no circle, so consecutive middle days form one strip.
            canvas.drawRect(0,rangeRectTop,canvas.getWidth(),canvas.getHeight()/2+backgroundRadius,fillPaint);
        }else if(state == DayState.TODAY){
            // today
            // 今日日期
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setColor(selectedColor);
            // The stroke width is in pixels, not dp.
            fillPaint.setStrokeWidth(2);
            canvas.drawCircle(canvas.getWidth()/2,canvas.getHeight()/2,backgroundRadius,fillPaint);
        }



    }

    public void setState(DayState state,String firstLabel,String lastLabel) {
        // Stores the state and labels only; the view is not redrawn until invalidate is called.
        this.state = state;
        this.firstLabel = firstLabel;
        this.lastLabel = lastLabel;
    }

    public float spToPx(float spValue) {
        // Unlike dpToPx, this follows the user's font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,spValue,getResources().getDisplayMetrics());
    }


    private void updateTextState() {
        switch (state) {
            case DISABLE:
                textPaint.setColor(disabledTextColor);
                break;
            case SELECTED:
                textPaint.setColor(selectedTextColor);
                break;
            case TODAY:
                textPaint.setColor(todayTextColor);
                break;
            case WEEKEND:
                textPaint.setColor(weekendTextColor);
                break;
            case RANGE_MIDDLE:
                textPaint.setColor(rangeMiddleTextColor);
                break;
            case RANGE_FIRST:
            case RANGE_FIRST_TO:
                textPaint.setColor(rangeFirstTextColor);
                break;
            case RANGE_LAST:
                textPaint.setColor(rangeLastTextColor);
                break;
            default:
                // NORMAL is the only state that reaches the default branch.
                textPaint.setColor(defaultTextColor);
                break;
        }

        // A null date throws NullPointerException here, during onDraw.
        dayText = String.valueOf(date.getDay());
        switch (state) {
            case RANGE_FIRST:
            case RANGE_FIRST_TO:
                subText = firstLabel;
                break;
            case RANGE_LAST:
                subText = lastLabel;
                break;
            default:
                break;
        }
    }


    public void drawContent(Canvas canvas) {

        //绘制中间文字
        drawText(canvas);

    }

    private void drawText(Canvas canvas)
    {
        int textY;
        String textContent;
        if (state == DayState.RANGE_FIRST
                || state == DayState.RANGE_FIRST_TO
                || state == DayState.RANGE_LAST) {
            //日期数字
            textPaint.setTextSize(spToPx(rangeTextSize));
            // A baseline 6 px above the center puts the number in the upper half of the cell.
            textY = canvas.getHeight()/2 - 6;
            canvas.drawText(dayText,canvas.getWidth()/2,textY,textPaint);

            //起始
            textPaint.setTextSize(spToPx(rangeSubTextSize));
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // The ascent is negative, so this baseline puts the top of the label's ascent on the
            // center line: center 50 with ascent -12 gives 62.
            textY = (int) (canvas.getHeight()/2 - fontMetrics.ascent);
            textContent = subText;
        }else {
            //日期文字垂直居中
            textPaint.setTextSize(spToPx(textSize));

            // Baseline that centers the text vertically: with center 50, ascent -14 and descent 4
            // it is 50 - (4 - 14) / 2 = 55.
            textY = (int) (canvas.getHeight()/ 2 - (textPaint.descent() + textPaint.ascent()) / 2);
            textContent =  dayText;
        }

        // Draws the range label in range end states and the day number otherwise.
        canvas.drawText(textContent,canvas.getWidth()/2,textY,textPaint);
    }



    public CalendarDate getDate() {
        return date;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateTextState();

        drawBackground(canvas);

        drawContent(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 100 px each way; resolveSizeAndState gives the exact spec size under EXACTLY,
        // or caps the result at the AT_MOST limit.
        int width = resolveSizeAndState(100,widthMeasureSpec,0);
        int height = resolveSizeAndState(100,heightMeasureSpec,0);
        setMeasuredDimension(width,height);
    }

    /*sets radius of selection background*/
    public void setBackgroundRadius(int backgroundRadius){
        // In pixels; takes effect on the next draw.
        this.backgroundRadius = backgroundRadius;
    }

    /*sets the date this view represents*/
    public void setDate(CalendarDate date){
        this.date = date;
    }
    //基本字体大小
    public void setTextSize(int textSize) {
        // In sp, as drawText converts it.
        this.textSize = textSize;
    }

    public void setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
    }

    public void setDisabledTextColor(int disabledTextColor) {
        this.disabledTextColor = disabledTextColor;
    }

    public void setRangeFirstTextColor(int rangeFirstTextColor) {
        this.rangeFirstTextColor = rangeFirstTextColor;
    }

    public void setRangeLastTextColor(int rangeLastTextColor) {
        this.rangeLastTextColor = rangeLastTextColor;
    }

    public void setRangeMiddleTextColor(int rangeMiddleTextColor) {
        this.rangeMiddleTextColor = rangeMiddleTextColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setTodayTextColor(int todayTextColor) {
        this.todayTextColor = todayTextColor;
    }

    public void setWeekendTextColor(int weekendTextColor) {
        this.weekendTextColor = weekendTextColor;
    }

    //选中的背景颜色
    public void setSelectedColor(int selectedColor) {
        // Also colors the TODAY outline ring.
        this.selectedColor = selectedColor;
    }
}
