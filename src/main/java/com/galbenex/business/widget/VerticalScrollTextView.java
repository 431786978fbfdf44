/*
 * A TextView that draws a list of Sentence names stacked vertically. The entry at currentIndex is
 * centred, in red and larger. The entries before and after it are drawn in black, SCROLL_STEP
 * apart, until they leave the view. A background thread advances currentIndex, wrapping to 0, and
 * posts invalidateRunnable through handler so each redraw runs on the main thread. startScrolling
 * sets the scrolling flag; detaching stops the thread, and reattaching restarts it.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galbenex.business.bean.Sentence;
import com.galbenex.opensource.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class VerticalScrollTextView extends TextView {
    private List<Sentence> sentences;
    /**
     * volatile because the scroll thread writes it while onDraw reads it on the main thread.
     */
    public volatile int currentIndex = 0;
    private Paint normalPaint;
    private Paint highlightPaint;
    private float centerX;
    private float centerY;
    private int viewHeight;
    /**
     * Vertical distance in pixels between neighbouring lines.
     */
    private static final int SCROLL_STEP = 70;
    private Thread scrollThread;
    private boolean scrolling;

    Handler handler = new Handler();
    Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }

    };

    public VerticalScrollTextView(Context context)
    {
        super(context);
        initPaints();
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaints();
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints()
    {
        this.setFocusable(true);

        // Seeds a single placeholder sentence so the view shows text before setList is called.
        if (sentences == null) {
            sentences = new ArrayList<>();
            Sentence sentence = new Sentence(0, "暂时没有通知公告");
            sentences.add(0, sentence);
        }

        normalPaint = new Paint();
        normalPaint.setAntiAlias(true); // 平滑
        // Text sizes are in raw pixels: 50 for normal lines, 60 for the highlighted one.
        normalPaint.setTextSize(50);
        normalPaint.setColor(Color.BLACK);
        normalPaint.setTypeface(Typeface.SERIF);

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(Color.RED);
        highlightPaint.setTextSize(60);
        highlightPaint.setTypeface(Typeface.SANS_SERIF);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        Paint tmpNormalPaint = normalPaint;
        Paint tmpHighlightPaint = highlightPaint;

        tmpNormalPaint.setTextAlign(Align.CENTER);

        // Index -1 draws nothing beyond the base TextView. setCurrentIndex never stores -1,
        // though, so this only happens if currentIndex is assigned directly. An index outside
        // the list (for example an empty list) draws nothing either.
        if (currentIndex == -1 || currentIndex >= sentences.size())
            return;
        // 画当前行
        tmpHighlightPaint.setTextAlign(Align.CENTER);
        // currentIndex is within the current list here; the check above skips an index left out
        // of range by setList.
        canvas.drawText(sentences.get(currentIndex).getName(), centerX, centerY, tmpHighlightPaint);

        // 画以前的
        // 把绘图的位置往上移动STEP的距离
        float tmpY = centerY;
        // Earlier entries go upward until y drops below 0. With a height of 300, centerY is 150,
        // so lines land at 80 and 10, and the third (-60) stops the loop.
        for (int i = currentIndex - 1; i >= 0; i--)
        {
            tmpY -= SCROLL_STEP;
            if (tmpY < 0)
            {
                break;
            }
            // 写字
            canvas.drawText(sentences.get(i).getName(), centerX, tmpY, tmpNormalPaint);
        }

        // 画后面的
        tmpY = centerY;
        // Later entries go downward until y passes viewHeight. With a height of 300 they land at
        // 220 and 290, then 360 stops the loop.
        for (int j = currentIndex + 1; j < sentences.size(); j++)
        {
            tmpY += SCROLL_STEP;
            if (tmpY > viewHeight)
            {
                break;
            }
            canvas.drawText(sentences.get(j).getName(), centerX, tmpY, tmpNormalPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until the first size change, centerX and centerY are 0.
        centerX = w * 0.5f;
        viewHeight = h;
        centerY = h * 0.5f;
    }

    public long setCurrentIndex(int i)
    {
        // -1 is rejected and echoed back as a stop signal for the scroll thread. Any other value
        // is stored unchecked, and onDraw skips indexes past the list.
        if (i == -1)
        {
            return -1;
        }

        currentIndex = i;
        return i;
    }

    public List<Sentence> getList()
    {
        return sentences;
    }

    public void setList(List<Sentence > list)
    {
        // Stores the caller's list reference and leaves currentIndex as it is. The scroll thread
        // reads the new size on its next wrap check.
        sentences = list;
    }

    /**
     * Each call replaces the running scroll thread with a new one. The thread stops when the view
     * is detached and starts again when it is attached.
     */
    public void startScrolling()
    {
        scrolling = true;
        // Interrupting the old thread breaks its sleep, so its run loop returns.
        if (scrollThread != null)
            scrollThread.interrupt();
        scrollThread = new Thread(new updateThread());
        scrollThread.start();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Restarts only if scrolling was requested earlier and detach cleared the thread.
        if (scrolling && scrollThread == null)
            startScrolling();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        if (scrollThread != null)
        {
            scrollThread.interrupt();
            scrollThread = null;
        }
        // Drops any invalidate still queued from the stopped thread.
        handler.removeCallbacks(invalidateRunnable);
        super.onDetachedFromWindow();
    }

    class updateThread implements Runnable
    {
        /**
         * Sleep length in ms. Each pass adds the index just set, so successive sleeps are 1000,
         * 1001, 1003, 1006 and so on. The total is not reset when the index wraps.
         */
        long delay = 1000;
        int index = 0;

        @Override
        public void run()
        {
            while (true)
            {
                long time = setCurrentIndex(index);
                delay += time;
                handler.post(invalidateRunnable);
                if (time == -1)
                    return;
                try
                {
                    Thread.sleep(delay);
                    index++;
                    // Wraps using the list size read after the sleep, so a list replaced by
                    // setList is picked up here.
                    if (index >= getList().size())
                        index = 0;
                } catch (InterruptedException e)
                {
                    // An interrupt from startScrolling or onDetachedFromWindow ends the thread.
                    LogUtil.e("Log.Error", "Exception");
                    return;
                }
            }
        }
    }
}
