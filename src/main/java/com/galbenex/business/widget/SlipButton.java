/*
 * A two-state switch drawn from three bitmaps: an open background, a closed background and a round
 * thumb. The view registers itself as its own touch listener. onTouch updates sliderX, dragging
 * and checked, then calls invalidate, and onDraw repaints from those fields. onDraw picks the
 * background from sliderX or checked and clamps the thumb so it stays inside the open bitmap's
 * width. setCheck changes the state from code without calling the listener. Only a touch release
 * or cancel calls it, and only when checked actually changed.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galbenex.business.R;
import com.galbenex.opensource.utils.ScreenUtils;

public class SlipButton extends View implements View.OnTouchListener {
    private boolean checked = false;
    private boolean checkPending;
    private boolean dragging = false;
    /**
     * x where the current drag began. Set on ACTION_DOWN but not read elsewhere in this class.
     */
    private float dragStartX;
    private boolean hasListener = false;
    private OnChangedListener changeListener;
    private Bitmap openBitmap;
    private Bitmap closeBitmap;
    private Bitmap thumbBitmap;
    private Rect openBounds;
    private Rect closedBounds;
    /**
     * Finger x (or the settled thumb centre) in view pixels. Read by onDraw to choose the
     * background and to place the thumb while dragging.
     */
    private float sliderX;
    private boolean moved;
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint();
    private float touchDownX;
    private float touchDownY;
    /**
     * Vertical offset of the thumb in pixels, set to 1dp in initResources.
     */
    private int topOffset = 0;

    public SlipButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initResources(context);
    }

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initResources(context);
    }

    public SlipButton(Context context) {
        super(context);
        this.initResources(context);
    }

    private void initResources(Context context) {
        this.openBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_bj_open);
        this.closeBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_bj_close);
        this.thumbBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_icon_point);
        // Thumb positions for the two states: at the left edge when closed, at the right edge of
        // the closed bitmap when open. For example, with a closed bitmap 100 wide and a thumb 40
        // wide, openBounds.left is 60.
        this.closedBounds = new Rect(0, 0, this.thumbBitmap.getWidth(), this.thumbBitmap.getHeight());
        this.openBounds = new Rect(this.closeBitmap.getWidth() - this.thumbBitmap.getWidth(), 0, this.closeBitmap.getWidth(), this.thumbBitmap.getHeight());
        this.setOnTouchListener(this);
        this.topOffset = ScreenUtils.dip2px(context, 1.0F);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float f;
        Bitmap background;
        // Integer halving: with an open bitmap 100 wide, any sliderX below 50 paints the closed
        // background.
        if (this.sliderX < this.openBitmap.getWidth() / 2) {
            background = this.closeBitmap;
            f = this.sliderX - this.thumbBitmap.getWidth() / 2;
            canvas.drawBitmap(background, this.matrix, this.paint);
        } else {
            background = this.openBitmap;
            f = this.openBitmap.getWidth() - this.thumbBitmap.getWidth() / 2;
            canvas.drawBitmap(background, this.matrix, this.paint);
        }

        // While dragging, the thumb is centred on the finger. Otherwise it snaps to the left edge
        // of the current state's bounds, and that state's background is drawn over the first one.
        if (this.dragging) {
            if (this.sliderX >= this.openBitmap.getWidth()) {
                f = this.openBitmap.getWidth() - this.thumbBitmap.getWidth() / 2;
            } else if (this.sliderX < 0.0F) {
                f = 0.0F;
            } else {
                f = this.sliderX - this.thumbBitmap.getWidth() / 2;
            }
        } else if (this.checked) {
            f = this.openBounds.left;
            canvas.drawBitmap(this.openBitmap, this.matrix, this.paint);
        } else {
            f = this.closedBounds.left;
            canvas.drawBitmap(this.closeBitmap, this.matrix, this.paint);
        }

        // a pending setCheck(true) forces the open state for one frame
        if (this.checkPending) {
            canvas.drawBitmap(this.openBitmap, this.matrix, this.paint);
            f = this.openBounds.left;
            // checkPending is true here, so this resets it and the forced open look lasts one
            // frame only.
            this.checkPending = (!this.checkPending);
        }

        // Final clamp to [0, openWidth - thumbWidth]. With widths 100 and 40, dragging to sliderX
        // 95 gives f = 75, which is clamped to 60.
        if (f < 0.0F) {
            f = 0.0F;
        } else if (f > this.openBitmap.getWidth() - this.thumbBitmap.getWidth()) {
            f = this.openBitmap.getWidth() - this.thumbBitmap.getWidth();
        }
        canvas.drawBitmap(this.thumbBitmap, f, (float) (topOffset + 0), this.paint);
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // The case labels are MotionEvent action codes: 2 MOVE, 0 DOWN, 1 UP, 3 CANCEL. On
            // MOVE the slider follows the finger, and the invalidate at the end redraws it.
            case 2:
                this.sliderX = event.getX();
                break;
            case 0:
                this.touchDownX = event.getX();
                this.touchDownY = event.getY();
                // A press outside the open bitmap's area is not consumed by this listener and
                // causes no redraw.
                if ((event.getX() > this.openBitmap.getWidth())
                        || (event.getY() > this.openBitmap.getHeight()))
                    return false;
                // A press on the half away from the thumb (right half while unchecked, left half
                // while checked) starts no drag. UP then treats it as a tap or a crossing swipe.
                if (((event.getX() >= this.openBitmap.getWidth() / 2) && (!this.checked))
                        || ((event.getX() < this.openBitmap.getWidth() / 2) && (this.checked))) {
                    this.dragging = false;
                    return true;
                }
                dragging = true;
                this.dragStartX = event.getX();
                this.sliderX = this.dragStartX;

                break;
            case 1:
                this.dragging = false;
                boolean booleanBuffer = this.checked;
                // A release counts as a swipe only when the finger moved more than 1px in both x
                // and y. A swipe changes state only if it crossed the midpoint away from the side
                // where it started. Any other release is a tap and flips checked. Example: widths
                // 100 and 40, down at x 20, up at x 70 with y moved, gives sliderX 80 and checked
                // true.
                if ((Math.abs(event.getX() - this.touchDownX) > 1.0F)
                        && (Math.abs(event.getY() - this.touchDownY) > 1.0F)) {
                    if ((event.getX() >= this.openBitmap.getWidth() / 2)
                            && (this.touchDownX < this.openBitmap.getWidth() / 2)) {
                        this.sliderX = (this.openBitmap.getWidth() - this.thumbBitmap.getWidth() / 2);
                        this.checked = true;
                    } else if ((event.getX() < this.openBitmap.getWidth() / 2)
                            && (this.touchDownX >= this.openBitmap.getWidth() / 2)) {
                        this.sliderX -= this.thumbBitmap.getWidth() / 2;
                        this.checked = false;
                    }
                } else if (!this.checked) {
                    this.sliderX = (this.openBitmap.getWidth() - this.thumbBitmap.getWidth() / 2);
                    this.checked = true;
                } else {
                    this.sliderX -= this.thumbBitmap.getWidth() / 2;
                    this.checked = false;
                }
                // Compares against the value saved before this release, so the listener fires only
                // on a real change.
                if ((this.hasListener) && (booleanBuffer != this.checked)) {
                    this.changeListener.onChanged(this.checked);
                    break;
                }
                break;
            // A cancelled gesture settles on whichever half sliderX lies in.
            case 3:
                this.dragging = false;
                booleanBuffer = this.checked;
                if (this.sliderX >= this.openBitmap.getWidth() / 2) {
                    this.sliderX = (this.openBitmap.getWidth() - this.thumbBitmap.getWidth() / 2);
                    this.checked = true;
                } else {
                    this.sliderX -= this.thumbBitmap.getWidth() / 2;
                    this.checked = false;
                }
                if ((this.hasListener) && (booleanBuffer != this.checked)) {
                    this.changeListener.onChanged(this.checked);
                    break;
                }
                break;
            default:
                break;

        }

        this.invalidate();
        return true;
    }

    public void setOnChangedListener(OnChangedListener listener) {
        // hasListener gates every onChanged call in onTouch.
        this.hasListener = true;
        this.changeListener = listener;
    }

    public void setCheck(boolean checked) {
        // Makes the next onDraw paint the open state for one frame when checked is true.
        this.checkPending = checked;
        this.checked = checked;
        this.invalidate();
    }

    public boolean isChecked() {
        return this.checked;
    }

    public interface OnChangedListener {
        void onChanged(boolean checked);
    }
}
