/*
 * Shows a view in its own window for a set time, one at a time, in the order show() was called.
 * show() appends the instance to a static queue and, if no display cycle is active, posts
 * showNextToast to the shared handler. showNextToast attaches the head's view, then posts the hide
 * and the next showNextToast, both after that toast's duration. hideView detaches the view and
 * pops the head, so the next showNextToast finds the following toast. pendingCount records whether
 * a cycle is running and drops back to 0 once the queue is found empty.
 */
package com.galbenex.opensource.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.galbenex.opensource.R;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

public class CustomToast {
    /**
     * Created when the class is initialised, so it is bound to that thread's Looper; every show,
     * hide and next-toast step runs on that thread in posting order, which keeps queue and window
     * changes serialised.
     */
    private static Handler handler = new Handler();
    private static BlockingQueue<CustomToast> toastQueue = new LinkedBlockingDeque<>();
    /**
     * Used as a 0/1 flag: 1 while showNextToast is driving the queue, 0 when idle.
     */
    private static AtomicInteger pendingCount = new AtomicInteger(0);
    /**
     * Window errors are printed instead of thrown so a failure does not propagate out of the
     * handler callback.
     */
    private final Runnable showViewRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                showView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private final Runnable hideViewRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                hideView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * A single shared instance, so cancel() can drop the pending queue advance with
     * removeCallbacks.
     */
    private static final Runnable showNextRunnable = new Runnable() {
        @Override
        public void run() {
            showNextToast();
        }
    };
    private Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private View view;
    /**
     * Milliseconds, used as the delay for both the hide and the next queue step.
     */
    private long duration;

    /**
     * For example, makeText(ctx, "Saved", Toast.LENGTH_SHORT) gives a toast that stays for 2000
     * ms.
     */
    public static CustomToast makeText(Context context, CharSequence text, long duration) {
        return new CustomToast(context).setDuration(duration).setText(text);
    }

    /**
     * The window is centred, cannot take focus or touches, and keeps the screen on while it is
     * shown. Call setView or setText before setPosition.
     */
    public CustomToast(Context context) {
        this.context = context;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = android.R.style.Animation_Toast;
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.setTitle("Toast");
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.gravity = Gravity.CENTER;
    }

    /**
     * Reads the view's context, so a view must already be set. On API 17 and later, relative
     * gravity such as START or END is resolved to LEFT or RIGHT using the layout direction.
     */
    public CustomToast setPosition(int gravity, int x, int y) {
        if (android.os.Build.VERSION.SDK_INT >= 14) {
            Configuration config = view.getContext().getResources().getConfiguration();
            gravity = Build.VERSION.SDK_INT >= 17 ? Gravity.getAbsoluteGravity(gravity, config.getLayoutDirection())
                    : gravity;
        }

        params.gravity = gravity;
        // Fill gravities get a weight of 1 so the window stretches across that axis.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK)
                == Gravity.FILL_HORIZONTAL) {
            params.horizontalWeight = 1.0f;
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK)
                == Gravity.FILL_VERTICAL) {
            params.verticalWeight = 1.0f;
        }
        params.y = y;
        params.x = x;

        return this;
    }

    /**
     * Toast.LENGTH_SHORT (0) becomes 2000 and Toast.LENGTH_LONG (1) becomes 3500, so a literal 0
     * or 1 is not read as milliseconds; negatives become 0, and any other value is used as
     * milliseconds.
     */
    public CustomToast setDuration(long duration) {
        if (duration < 0) {
            this.duration = 0;
        } else if (duration == Toast.LENGTH_SHORT) {
            this.duration = 2000;
        } else if (duration == Toast.LENGTH_LONG) {
            this.duration = 3500;
        } else {
            this.duration = duration;
        }
        return this;
    }

    public CustomToast setView(View view) {
        this.view = view;
        return this;
    }

    public CustomToast setMargin(float horizontalMargin, float verticalMargin) {
        params.horizontalMargin = horizontalMargin;
        params.verticalMargin = verticalMargin;
        return this;
    }

    /**
     * The inflated layout must contain a TextView with id android.R.id.message; each call replaces
     * any earlier view.
     */
    public CustomToast setText(CharSequence s) {
        View view = LayoutInflater.from(context).inflate(R.layout.kaola_toast, null);
        if (view != null) {
            TextView textView = (TextView) view.findViewById(android.R.id.message);
            textView.setText(s);
            setView(view);
        }
        return this;
    }

    /**
     * The instance is always enqueued, even if it is already queued; when a cycle is active it
     * simply waits its turn.
     */
    public void show() {
        toastQueue.offer(this);
        if (pendingCount.get() == 0) {
            pendingCount.incrementAndGet();
            handler.post(showNextRunnable);
        }
    }

    /**
     * Acts only when this instance is at the head. It drops the pending advance, then posts the
     * hide followed by an immediate advance, so the next toast starts without waiting out the rest
     * of the duration. A queued instance that is not at the head stays in the queue.
     */
    public void cancel() {
        if (pendingCount.get() == 0 && toastQueue.isEmpty()) {
            return;
        }
        if (equals(toastQueue.peek())) {
            handler.removeCallbacks(showNextRunnable);
            handler.post(hideViewRunnable);
            handler.post(showNextRunnable);
        }
    }

    /**
     * Removing an already attached view first prevents adding the same view to the window twice.
     */
    private void showView() {
        if (view != null) {
            if (view.getParent() != null) {
                windowManager.removeView(view);
            }
            windowManager.addView(view, params);
        }
    }

    /**
     * The queue head is removed the first time this runs, whether or not the view was ever
     * attached. Clearing view means this instance will not be displayed again.
     */
    private void hideView() {
        if (view != null) {
            if (view.getParent() != null) {
                windowManager.removeView(view);
            }
            toastQueue.poll();
            view = null;
        }
    }

    // 显示队首的提示，时长结束后隐藏并继续处理队列
    private static void showNextToast() {
        // The head is only peeked; it stays queued until its hideView polls it.
        CustomToast toast = toastQueue.peek();
        if (toast == null) {
            // The queue is empty, so the cycle ends and the next show() starts a new one.
            pendingCount.decrementAndGet();
        } else {
            // The hide and the next step share the same delay, and the hide is posted first, so it
            // runs first. With a duration of 2000, the view is attached at t=0, then at t=2000 it
            // is removed and the queue head is polled, and only then is the next head peeked.
            handler.post(toast.showViewRunnable);
            handler.postDelayed(toast.hideViewRunnable, toast.duration);
            handler.postDelayed(showNextRunnable, toast.duration);
        }
    }
}
