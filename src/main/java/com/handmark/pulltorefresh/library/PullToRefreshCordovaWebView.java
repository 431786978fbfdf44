/*
 * Wraps a Cordova web view in the pull-to-refresh base view so that pulling reloads the page. Each
 * constructor registers two things: a shared listener that calls reload, and a chrome client that
 * ends the refreshing state when page progress reaches 100. On Gingerbread and later, the inner
 * view is an OverScrollWebView that forwards over-scroll deltas to OverscrollHelper. The ready
 * checks test whether the page is scrolled to its top or bottom. Saved instance state also carries
 * the web view's own state.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galbenex.loan.R;

import org.apache.cordova.CordovaWebView;

public class PullToRefreshCordovaWebView extends PullToRefreshBase<CordovaWebView>
{

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    final class OverScrollWebView extends CordovaWebView
    {

        static final int OVERSCROLL_DIVISOR = 2;
        static final float OVERSCROLL_FACTOR = 1.5f;

        public OverScrollWebView(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent)
        {

            // The super call runs first so that normal scrolling and its return value are kept;
            // the helper only adds the pull handling on top.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);

            // Does all of the hard work...
            OverscrollHelper.overScrollBy(PullToRefreshCordovaWebView.this, deltaX, scrollX, deltaY, scrollY, getScrollRange(),
                    OVERSCROLL_DIVISOR, OVERSCROLL_FACTOR, isTouchEvent);

            return returnValue;
        }

        /**
         * Scrollable distance in pixels: the scaled content height, floored, minus the view height
         * without vertical padding, and never below 0. For example, content 1000 at scale 1.5 in a
         * 1200-pixel view with no padding gives 1500 - 1200 = 300.
         */
        private int getScrollRange()
        {
            float contentHeight = refreshableView.getContentHeight();
            return (int) Math.max(0, FloatMath.floor(contentHeight * refreshableView.getScale()) - (getHeight() - getPaddingBottom() - getPaddingTop()));
        }
    }

    /**
     * Static and shared by all instances. It keeps no reference to any instance and reloads
     * whichever view fires the refresh.
     */
    private static final OnRefreshListener<CordovaWebView> onRefreshListener = new OnRefreshListener<CordovaWebView>() {

        @Override
        public void onRefresh(PullToRefreshBase<CordovaWebView> refreshView) {
            refreshView.getRefreshableView().reload();
        }
    };

    /**
     * An instance field, so onRefreshComplete acts on this wrapper. It fires on any page load that
     * reaches 100, not only on loads started by a pull.
     */
    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                onRefreshComplete();
            }
        }
    };

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createWebView(context, attrs);
    }

    /**
     * Constructor
     * 
     * @param context
     *            Context to create view with
     */
    public PullToRefreshCordovaWebView(Context context)
    {
        super(context);
        // refreshableView is already set here by the super constructor. Each constructor repeats
        // these two calls.
        setOnRefreshListener(onRefreshListener);
        refreshableView.setWebChromeClient(webChromeClient);
    }

    /**
     * Constructor
     * 
     * @param context
     *            Context to create view with
     * @param attrs
     *            AttributeSet from wrapped class. Means that anything you can add for
     *            CordovaWebView, works here too.
     */
    public PullToRefreshCordovaWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOnRefreshListener(onRefreshListener);
        refreshableView.setWebChromeClient(webChromeClient);
    }

    /**
     * Constructor
     * 
     * @param context
     *            Context to create view with
     */
    public PullToRefreshCordovaWebView(Context context, Mode mode)
    {
        super(context, mode);
        setOnRefreshListener(onRefreshListener);
        refreshableView.setWebChromeClient(webChromeClient);
    }

    /**
     * Constructor
     * 
     * @param context
     *            Context
     * @param mode
     *            The Mode for this View
     * @param style
     *            The Style to use for this View
     */
    public PullToRefreshCordovaWebView(Context context, Mode mode, AnimationStyle style)
    {
        super(context, mode, style);
        setOnRefreshListener(onRefreshListener);
        refreshableView.setWebChromeClient(webChromeClient);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    protected CordovaWebView createWebView(Context context, AttributeSet attrs)
    {
        CordovaWebView webView;

        // overScrollBy exists only from Gingerbread on, so older platforms get a plain
        // CordovaWebView without the over-scroll pull handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            webView = new OverScrollWebView(context, attrs);
        } else {
            webView = new CordovaWebView(context, attrs);
        }
        // A fixed id lets the framework save and restore this view's state.
        webView.setId(R.id.webview);
        return webView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A pull from the start is allowed only while the page is at its very top.
        return refreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Content height times zoom scale gives the page height in view pixels. A pull from the
        // end is allowed once scrollY reaches that height, floored, minus the view height: 2000
        // content pixels at scale 1 in an 800-pixel view need scrollY >= 1200.
        float exactContentHeight = (float) (refreshableView.getContentHeight() * refreshableView.getScale());
        float webViewHeight = refreshableView.getHeight();
        return refreshableView.getScrollY() >= (FloatMath.floor(exactContentHeight) - webViewHeight);
    }

    @Override
    protected void onPtrRestoreInstanceState(Bundle savedInstanceState) {
        super.onPtrRestoreInstanceState(savedInstanceState);
        // After the base state is restored, the web view restores its own state from the same
        // bundle.
        refreshableView.restoreState(savedInstanceState);
    }

    @Override
    protected void onPtrSaveInstanceState(Bundle saveState) {
        super.onPtrSaveInstanceState(saveState);
        // The web view's state goes into the same bundle after the base class has added its
        // values.
        refreshableView.saveState(saveState);
    }
}
