// Stand-in for the Jiaxin IM UI kit (not served): a chat screen without a server; shows a notice and records what it is asked to send.
package com.quavenia.ui.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavenia.ui.entities.JXCommodity;
import com.quavenia.ui.listeners.JXChatGeneralCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JXChatFragment extends Fragment {

    /** Chat type of the message-center list. */
    public static final int CHAT_TYPE_MESSAGE_BOX = 32;

    public File cameraPhoto;
    public boolean isVisiable;
    public boolean isChatWithRobot;

    private JXChatGeneralCallback callback;
    private JXCommodity commodity;
    private final List<Integer> functionIcons = new ArrayList<>();
    private final List<String> functionNames = new ArrayList<>();
    private final List<JXCommodity> sentRichTexts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        Bundle args = getArguments();
        view.setText(args != null && args.getString("jx_skills_displayName") != null
                ? args.getString("jx_skills_displayName") : "");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisiable = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisiable = false;
    }

    public void configFunctionPanel(List<Integer> icons, List<String> names) {
        functionIcons.clear();
        functionNames.clear();
        if (icons != null) {
            functionIcons.addAll(icons);
        }
        if (names != null) {
            functionNames.addAll(names);
        }
    }

    public void setJXChatGeneralCallback(JXChatGeneralCallback callback) {
        this.callback = callback;
    }

    public void setJXCommodity(JXCommodity commodity) {
        this.commodity = commodity;
    }

    public void sendRichText(JXCommodity commodity) {
        if (commodity != null) {
            sentRichTexts.add(commodity);
        }
    }

    public boolean isMessagebox() {
        Bundle args = getArguments();
        return args != null && args.getInt("jx_chatType", 0) == CHAT_TYPE_MESSAGE_BOX;
    }

    public void navToVideo() {
    }

    public void showEvaluateWindow(String messageId, boolean isInvite) {
    }

    public void showQuickQuestionWindows() {
    }

    /** Returns whether the key was used by the chat screen; the stand-in uses none. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** Simulates a tap on item {@code position} of the function panel, as the real panel does. */
    public void clickFunctionItem(int position) {
        if (callback != null && position >= 0 && position < functionIcons.size()) {
            callback.onFunctionItemClick(position, functionIcons.get(position));
        }
    }

    // ------------------------------------------------------------ stand-in accessors for tests

    public List<String> getFunctionNames() {
        return new ArrayList<>(functionNames);
    }

    public List<JXCommodity> getSentRichTexts() {
        return new ArrayList<>(sentRichTexts);
    }

    public JXCommodity getJXCommodity() {
        return commodity;
    }
}
