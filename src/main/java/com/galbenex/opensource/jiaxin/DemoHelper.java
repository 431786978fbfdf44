/*
 * Keeps process-wide chat state in one lazily created instance: the current id and commodity, the
 * list of browsed commodities, a protocol version, extra info and a session count. The chat
 * activity reads the commodity and browse records from it. notifyConversationListener forwards
 * updates to the single registered listener on the main thread.
 */
package com.galbenex.opensource.jiaxin;

import android.os.Handler;
import android.os.Looper;

import com.quavenia.im.okhttp3.internal.Version;
import com.quavenia.ui.entities.JXCommodity;

import java.util.ArrayList;
import java.util.List;

public class DemoHelper {

    public static final int STATE_INIT = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_FAILED = 2;
    
    private static DemoHelper instance;

    private int position = 0;

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_VIDEO = 3;

    private String currentId;
    private JXCommodity commodity;
    private List<JXCommodity> browseRecords = new ArrayList<>();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread, whichever thread posts
     * them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnConversationListener conversationListener;
    private Version protocolVersion;
    private String extraInfo;
    private int sessionCount;

    private DemoHelper() {
    }

    public static DemoHelper getInstance() {
        // The lock is taken only while the instance is still null, and the second check stops two
        // threads that both passed the first from creating two instances.
        if (instance == null) {
            synchronized (DemoHelper.class) {
                if (instance == null) {
                    instance = new DemoHelper();
                }
            }
        }
        return instance;
    }

    public String getCurrentId() {
        return currentId;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public void setConversationListener(OnConversationListener conversationListener) {
        this.conversationListener = conversationListener;
    }

    public void notifyConversationListener(){
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, not when it is posted, so a listener cleared in
                // between is skipped.
                if (conversationListener != null)
                    conversationListener.onConversationUpdate();
            }
        });
    }

    public JXCommodity getCommodity() {
        return commodity;
    }

    public void setCommodity(JXCommodity commodity) {
        this.commodity = commodity;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void addBrowseRecord(JXCommodity commodity) {
        // Removing first moves an equal record to the end instead of duplicating it: with [A, B],
        // adding A gives [B, A], so the newest is last.
        browseRecords.remove(commodity);
        browseRecords.add(commodity);
    }

    public List<JXCommodity> getBrowseRecords() {
        // Returns the live list, so changes made by callers change the helper's records.
        return browseRecords;
    }

    public Version getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(Version protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public synchronized int getSessionCount() {
        return sessionCount;
    }

    public synchronized void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    public interface OnConversationListener {
        void onConversationUpdate();
    }
}
