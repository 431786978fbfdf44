/*
 * A LinearLayout that puts a pull-down refresh header above its content. init adds the header as
 * child 0, 150 px tall with a -150 px top margin so it starts hidden. onInterceptTouchEvent claims
 * downward drags once the content child is at its top, onTouchEvent grows the margin with the
 * finger, and on release fling either starts a refresh or scrolls back. The Scroller animates the
 * margin through computeScroll, and the client must call finishRefresh after onRefresh to hide the
 * header again.
 */
package com.galbenex.loan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.galbenex.loan.R;

public class RefreshableView extends LinearLayout {

	private static final String TAG = "LILITH";
	
	private Context mContext;
	
	/**
	 * 下拉刷新的view
	 */
	private View refreshView;
    /**
     * 刷新view上的progressbar
     */
	private ProgressBar bar;
	/**
     *刷新view上用于描述刷新状态和刷新时间的文本框 
     */
    private TextView refreshMsgTv;
    /**
     * 滚动器
     */
    private Scroller scroller;

    /**
     * 刷新回调接口
     */
    private RefreshListener refreshListener;

    /**
     * 记录触点的Y坐标
     */
    private int lastY;

    /**
     * 下拉刷新后回到的目标位置
     */
    private int refreshTargetTop = -150;

    /**
     * 记录上次刷新的时间
     */
    private Long refreshTime = null;

    /**
     * 标记当前是否事拖动模式（重要标志位）
     */
    private boolean isDragging = false;

    /**
     * 标记当前是否允许刷新
     */
    private boolean isRefreshEnabled = true;

    /**
     * 标记当前是否正在刷新
     */
    private boolean isRefreshing = false;
    
    /**
     * “下拉刷新”文本
     */
    private String downTextString;
    
    /**
     * 松手刷新文本
     */
    private String releaseTextString;
	
    /**
     * Programmatic constructor. It runs init() like the XML constructor.
     */
    public RefreshableView(Context context) {
		super(context);
		mContext = context;
        init();
	}

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
        init();
	}

	private void init() {
		scroller = new Scroller(mContext);
		
		//加载刷新部分视图
		refreshView = LayoutInflater.from(mContext).inflate(R.layout.refresh_top_item, null);
        bar = (ProgressBar)refreshView.findViewById(R.id.progress);
        refreshMsgTv = (TextView)refreshView.findViewById(R.id.refresh_msg_tv);
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, -refreshTargetTop);
        params.topMargin = refreshTargetTop;
        params.gravity = Gravity.CENTER;
        addView(refreshView, params);	
        
        downTextString = mContext.getResources().getString(R.string.refresh_down_text);
        releaseTextString = mContext.getResources().getString(R.string.refresh_release_text);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int distance = y - lastY;

            // doMovement only grows the margin for positive distances, so pushing back up never
            // shrinks the header while dragging.
            if (isRefreshEnabled && (distance < 6 && distance > -1 || !isDragging)) {
            	doMovement(distance);
            }

            lastY = y;
            LinearLayout.LayoutParams params = (LayoutParams) refreshView.getLayoutParams();
            int top = params.topMargin;
            
            // A positive margin means the whole 150 px header is showing; at the 0.3 damping that
            // takes about 500 px of finger travel from the hidden start.
            if ( top > 0) {
            	 refreshMsgTv.setText("松手可刷新");
            }
            else {
            	refreshMsgTv.setText("再下拉一点嘛~");
            }
			break;
		case MotionEvent.ACTION_UP:
			fling();
		default:
			break;
		}
		// Always consumes the event so the rest of the gesture keeps arriving here.
		return true;
	}

	private void fling() {
		LinearLayout.LayoutParams params = (LayoutParams) refreshView.getLayoutParams();
        int originTop = params.topMargin;

        if (originTop > 0) {
            refreshMsgTv.setText("考拉火速加载中...");
            refresh();
        } else {
            returnInitState();
        }
	}
	
	/**
     * 滚到到初始状态
     */
    private void returnInitState() {
        LinearLayout.LayoutParams params = (LayoutParams) refreshView.getLayoutParams();
        int oringinTop = params.topMargin;
        // The scroll ends at originTop - 150, and computeScroll clamps each step at -150, so
        // starting from -60 the target of -210 is cut to -150.
        scroller.startScroll(0, oringinTop, 0, refreshTargetTop);
        invalidate();
    }
	
    /**
     * 触发刷新后的操作
     */
    private void refresh() {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) refreshView.getLayoutParams();
        int currentY = layoutParams.topMargin;
        bar.setVisibility(View.VISIBLE);

        // Scrolls the header to a margin of 0, fully shown, where it rests while the refresh runs.
        scroller.startScroll(0, currentY, 0, 0 - currentY);
        invalidate();

        // 启动刷新任务
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
            // isRefreshing is set only when a listener was registered.
            isRefreshing = true;
        }
    }
    
    @Override
    public void computeScroll() {
    	if (scroller.computeScrollOffset()) {
            int offset = scroller.getCurrY();
            LinearLayout.LayoutParams layoutParams = (LayoutParams) refreshView.getLayoutParams();
            // Math.max keeps the header from going above its hidden position of -150.
            layoutParams.topMargin = Math.max(offset, refreshTargetTop);
            refreshView.setLayoutParams(layoutParams);
            refreshView.invalidate();
            // Invalidating again keeps the framework calling computeScroll until the Scroller
            // finishes.
            invalidate();
        }
    	
    }
    
    public void doMovement(int mo) {
    	LinearLayout.LayoutParams params = (LayoutParams) refreshView.getLayoutParams();
        if (mo > 0) {
            // Finger travel is damped to 0.3: a 20 px move takes the margin from -150 to -144.
            params.topMargin = (int) (params.topMargin + mo * 0.3f);

            refreshView.setLayoutParams(params);
            refreshView.invalidate();
            invalidate();
        }

        if (refreshTime != null) {
            setRefreshTime(refreshTime);
        }

        bar.setVisibility(View.VISIBLE);
    }
    
    /**
     * 设置是否启用此控件的刷新功能
     * @param refreshEnabled 是否启用刷新功能
     */
    public void setRefreshEnabled(boolean refreshEnabled) {
        isRefreshEnabled = refreshEnabled;

    }
    
    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }
    
    private void setRefreshTime(Long time) {
    }
    
    /**
     * 结束刷新，刷新头收缩
     */
    public void finishRefresh() {

        LinearLayout.LayoutParams params = (LayoutParams) refreshView.getLayoutParams();
        // Starts from 0 regardless of the current margin, so it expects the header where refresh()
        // left it.
        scroller.startScroll(0, 0, 0, refreshTargetTop);
        invalidate();
        isRefreshing = false;
        bar.setVisibility(View.GONE);
    }
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int y = (int) event.getRawY();
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int distance = y - lastY;

            // lastY is updated here so that onTouchEvent measures later moves from this point once
            // the drag is intercepted.
            lastY = y;
            
			// Steals the gesture only for a downward move of more than 6 px while enabled and with
			// the content at its top; otherwise the children get the events.
			if (isRefreshEnabled && distance > 6 && canScroll()) {
				return true;
			} 
			break;
		default:
			break;
		}
		return false;
	}
	
	/**
     * 确定是否能下拉
     */
    private boolean canScroll() {
        View childView;
        if (getChildCount() > 1) {
            // Index 1 is the content, since init puts the header at index 0; with no content, or
            // with content that is neither a ListView nor a ScrollView, pulling is never
            // intercepted.
            childView = getChildAt(1);
            if (childView instanceof ListView) {
                View firstChild = ((ListView) childView).getChildAt(0);
                // 列表为空时视为已在顶部
                if (firstChild == null) {
                    return true;
                }
                int top = firstChild.getTop();
                int pad = ((ListView) childView).getListPaddingTop();

                // The list counts as at the top when its first visible row is adapter position 0
                // and sits within 3 px of the list padding.
                if ((Math.abs(top - pad)) < 3 && ((ListView) childView).getFirstVisiblePosition() == 0) {
                    return true;
                } else {
                    return false;
                }
            } else if (childView instanceof ScrollView) {
                if (((ScrollView) childView).getScrollY() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }
	
    public interface RefreshListener {

        void onRefresh(RefreshableView view);
    }
}
