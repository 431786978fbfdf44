/*
 * Draws divider lines between RecyclerView children. It reserves space after each child in
 * getItemOffsets and paints into that space in onDraw, using a drawable, a solid paint, or both.
 * Orientation chooses horizontal lines under children or vertical lines to their right. The
 * chained setters set offset, which changes the line's extent, and skipCount, which leaves the
 * last visible children without a line.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * 默认样式
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * 分割线尺寸
     */
    private int dividerSize = 2;

    /**
     * Set from the theme's listDivider by default. The color constructor keeps it, so that variant
     * paints the drawable and then a paint rectangle over it.
     */
    private Drawable divider;
    /**
     * 列表方向
     */
    private int orientation;
    /**
     * Number of children, counted from the end of the visible child list, that get no divider
     * drawn. Their spacing is still reserved.
     */
    private int skipCount;
    private Paint paint;
    /**
     * Applied on both sides of the line. In a vertical list it narrows each line, for example 10
     * px off the left and 10 px off the right.
     */
    private int offset = 0;

    /**
     * 默认分割线
     */
    public RecycleViewDivider(Context context, int orientation) {
        // Any value other than the two LinearLayoutManager orientations is rejected before the
        // theme is read.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray must be recycled once the drawable has been read.
        a.recycle();
    }

    /**
     * 自定义分割线
     *
     * @param context     上下文
     * @param orientation 列表方向
     * @param drawableId  分割线图片
     */
    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, drawableId);
        // The line thickness follows the drawable's own height. A drawable with no intrinsic
        // height reports -1 here.
        dividerSize = divider.getIntrinsicHeight();
    }

    /**
     * 自定义分割线
     *
     * @param context     上下文
     * @param orientation 列表方向
     * @param dividerSize 分割线高/宽
     * @param dividerColor 分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerSize, int dividerColor) {
        this(context, orientation);
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves dividerSize pixels below every child, including the last one, for the line
        // onDraw paints.
        outRect.set(0, 0, 0, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // 绘制 画线
        if (orientation == LinearLayoutManager.VERTICAL) {
            // In a VERTICAL list each divider fills the gap reserved below its child.
            drawVerticalWithOffset(c, parent, offset);
        } else {
            drawHorizontalWithOffset(c, parent, offset);
        }

    }

    /**
     * 绘制竖直方向的分割线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        drawVerticalWithOffset(c, parent, 0);
    }

    /**
     * 绘制竖直方向的分割线
     *
     * @param offset 左右偏移值
     */
    private void drawVerticalWithOffset(Canvas c, RecyclerView parent, int offset) {
        //被分割线分割的item的left = parent.getPaddingLeft() + offset
        final int left = parent.getPaddingLeft() + offset;
        //被分割线分割的item的right = parent.getMeasuredWidth() -parent.getPaddingRight() - offset
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight() - offset;
        // getChildCount counts only attached, visible children, so dividers are drawn for what is
        // on screen, not for the whole adapter.
        final int childSize = parent.getChildCount();

        // With 8 visible children and skipCount 1, lines are drawn under children 0 through 6
        // only.
        for (int i = 0; i < childSize - skipCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The line starts under the child's bottom margin and is dividerSize tall.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 绘制横向 item 分割线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        drawHorizontal(canvas, parent);
    }

    private void drawHorizontalWithOffset(Canvas c, RecyclerView parent, int offset) {
        // Here offset widens the line instead of narrowing it. With paddingTop 4 and offset 2, the
        // line starts at y = 2.
        final int top = parent.getPaddingTop() - offset;
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom() + offset;
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize - skipCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts past the child's right margin and is dividerSize wide.
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }

        }
    }

    public int getSkipCount() {
        return skipCount;
    }

    /**
     * Returns this so it can be chained with setOffset when the decoration is built.
     */
    public RecycleViewDivider setSkipCount(int skipCount) {
        this.skipCount = skipCount;
        return this;
    }

    public int getOffset() {
        return offset;
    }

    public RecycleViewDivider setOffset(int offset) {
        this.offset = offset;
        return this;
    }
}
