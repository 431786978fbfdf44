/*
 * Hosts a customer-service chat screen: onCreate builds a JXChatFragment from the launching
 * intent's extras and puts it in the container under the tag "chat", then sets up a right-side
 * drawer that lists browse records. The activity is the fragment's general callback, turning
 * function-panel taps into image picks, camera captures, video, evaluation and quick-question
 * actions, and swapping the panel contents when a session starts or ends. It also listens for IM
 * events to post notifications, which are cleared again whenever the activity resumes. A
 * message-center fragment can be stacked over the chat, and onNewIntent replaces or restacks it
 * under the tag "messageBox".
 */
package com.galbenex.opensource.jiaxin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.quavenia.im.callback.JXEventListner;
import com.quavenia.im.chat.manager.JXEventNotifier;
import com.quavenia.im.chat.manager.JXImManager;
import com.quavenia.ui.entities.JXCommodity;
import com.quavenia.ui.listeners.JXChatGeneralCallback;
import com.quavenia.ui.view.JXChatFragment;
import com.galbenex.opensource.R;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.jiaxin.adapter.BrowseRecordAdapter;
import com.galbenex.opensource.jiaxin.utils.NotificationUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatUIActivity extends KLBaseActivity implements View.OnClickListener, JXEventListner, JXChatGeneralCallback {

    public static final String CHAT_TAG = "chat";
    private JXChatFragment chatFragment;
    /**
     * Parallel lists: entry i of functionIcons pairs with entry i of functionNames, so both must
     * grow together; initFunctionPanel fills them once and onChatSession restores them when a
     * session ends.
     */
    private List<Integer> functionIcons = new ArrayList<>();
    private List<String> functionNames = new ArrayList<>();
    /**
     * Set only by onMessageBoxClick; isMessageBoxShowing also checks the fragment manager, since
     * the fragment may have been popped while this reference remains.
     */
    private JXChatFragment messageBoxFragment = null;
    public DrawerLayout drawerLayout;
    ListView browseRecordList;
    BrowseRecordAdapter browseRecordAdapter;
    ImageButton closeButton;
    LinearLayout drawerPanel;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.jx_activity_chat);

        chatFragment = new JXChatFragment();
        Bundle args = new Bundle();
        // Missing extras pass through: a missing chat type becomes 0 and missing strings are
        // stored as null.
        args.putInt("jx_chatType", getIntent().getIntExtra("jx_chatType", 0));
        args.putString("jx_username", getIntent().getStringExtra("jx_username"));
        args.putString("jx_skills_displayName", getIntent().getStringExtra("jx_skills_displayName"));
        args.putString("jx_extend_data", getIntent().getStringExtra("jx_extend_data"));

        // Must run before configFunctionPanel below, which receives these lists.
        initFunctionPanel();
        chatFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, chatFragment, CHAT_TAG)
                .commit();

        // 设置扩展功能面板
        chatFragment.configFunctionPanel(functionIcons, functionNames);

        // 设置会话界面接口回调
        chatFragment.setJXChatGeneralCallback(this);
        chatFragment.setJXCommodity(DemoHelper.getInstance().getCommodity());
        // Paired with removeEventListener in onDestroy, so the IM manager stops calling onEvent
        // once the activity is destroyed.
        JXImManager.Message.getInstance().registerEventListener(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_root);
        browseRecordList = (ListView) findViewById(R.id.lv_browse_record);
        drawerPanel = (LinearLayout) findViewById(R.id.ll_drawer);
        closeButton = (ImageButton) findViewById(R.id.imgbtn_close);
        closeButton.setOnClickListener(this);
        browseRecordList.setHeaderDividersEnabled(true);
        // Locked closed so the user cannot swipe the drawer open; openBrowseRecord opens it from
        // code, and the close button and back key close it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    //动态配置功能面板的图标和文字
    private void initFunctionPanel() {
        functionIcons.add(R.drawable.bg_image_click);
        functionIcons.add(R.drawable.bg_take_photo_click);
        // The video entry appears only when the user may send video; the icon and name checks use
        // the same flag, so the two lists stay aligned.
        if (JXImManager.McsUser.getInstance().canSendVideo()) {
            functionIcons.add(R.drawable.bg_function_video);
        }
        functionNames.add(this.getString(R.string.image));
        functionNames.add(this.getString(R.string.take_photo));
        if (JXImManager.McsUser.getInstance().canSendVideo()) {
            functionNames.add(this.getString(R.string.videomsg));
        }
        if (!JXImManager.McsUser.getInstance().getQuickQuestions().isEmpty()) {
            functionIcons.add(R.drawable.bg_quick_question_click);
            functionNames.add(this.getString(R.string.function_quick_question));
        }
        if (JXImManager.McsUser.getInstance().isVisitorSatisfyOpen()) {
            functionIcons.add(R.drawable.bg_evaluate_click);
            functionNames.add(this.getString(R.string.satisfaction_evaluate));
        }

    }

    /**
     * 发送商品信息
     *
     * @param commodity 商品对象
     */
    public void sendCommodity(JXCommodity commodity) {
        chatFragment.sendRichText(commodity);
    }

    /**
     * 清除相关notification
     */
    @Override
    protected void onResume() {
        super.onResume();
        NotificationUtils.clearNotifications();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除该事件对象借口
        JXImManager.Message.getInstance().removeEventListener(this);
    }

    /**
     * 获取该会话页面fragment状态
     */
    public boolean isChatVisible() {
        // Reports false before the fragment exists, otherwise the fragment's own visibility flag.
        if (chatFragment != null)
            return chatFragment.isVisiable;
        else
            return false;
    }

    /**
     * 该会话页面是否在新消息列表界面
     */
    public boolean isMessageBoxShowing() {
        // True when a stacked message-center fragment is still found by its tag; otherwise the
        // chat fragment's own message-box mode decides.
        if (messageBoxFragment != null && getSupportFragmentManager().findFragmentByTag("messageBox") != null)
            return true;
        if (chatFragment != null)
            return chatFragment.isMessagebox();
        return false;
    }

    /**
     * 会话界面的扩展功能面板的item点击事件。
     *
     * @param position   位置
     * @param drawableId 背景Id
     */
    @Override
    public void onFunctionItemClick(int position, int drawableId) {
        // Dispatch is on the drawable id, not the position, so panel entries can be added, removed
        // or reordered without changing this method.
        if (drawableId == R.drawable.bg_image_click) {
            //选择发送本地图片
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                //开启Pictures画面Type设定为image
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                intent.putExtra("return-data", true);
                // Started from the fragment, not the activity, so the picked image is delivered to
                // the fragment's onActivityResult under request code 16.
                chatFragment.startActivityForResult(intent, 16);
            } else {
                // Without permission nothing is picked now; the user has to tap the entry again
                // after granting it.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }

        } else if (drawableId == R.drawable.bg_take_photo_click) {
            //机器人会话不支持图片
            if (chatFragment.isChatWithRobot){
                return;
            }
            //启动相机
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        File dir = getExternalFilesDir("cameraPhoto");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        Intent intent1 = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        // The target file is named by the current time in milliseconds and kept on
                        // the fragment, so the fragment can read the photo when request code 20
                        // returns.
                        chatFragment.cameraPhoto = new File(dir, System.currentTimeMillis() + ".jpg");
                        if (Build.VERSION.SDK_INT >= 24) {
                            intent1.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.galbenex.loan.fileprovider", chatFragment.cameraPhoto));
                            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(chatFragment.cameraPhoto));
                        }
                        intent1.putExtra("orientation", 0);
                        chatFragment.startActivityForResult(intent1, 20);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
                    }
                } catch (Exception e) {
                    // Any failure while preparing or starting the capture, such as no app able to
                    // handle the camera intent, ends here with a toast.
                    Toast.makeText(this, "没有找到相机应用哦", Toast.LENGTH_LONG).show();
                }
            } else {
                // Reached when external storage is not mounted; no capture is attempted.
                Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
            }
        } else if (drawableId == R.drawable.bg_function_video) {
            //调用视频通讯功能,进入APP视频界面。
            chatFragment.navToVideo();
        } else if (drawableId == R.drawable.bg_evaluate_click) { //满意度评价设置
            chatFragment.showEvaluateWindow(null, false);
        } else if (drawableId == R.drawable.bg_quick_question_click) {
            chatFragment.showQuickQuestionWindows();
        } else if (drawableId == R.drawable.bg_recent_browser_click) {
            openBrowseRecord();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The fragment gets the key first; only if it does not consume it does an open drawer
        // close, and otherwise the default handling runs.
        if(chatFragment.onKeyDown(keyCode, event))
            return true;

        if (drawerPanel.isShown()) {
            drawerLayout.closeDrawers();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * 聊天回调
     */
    @Override
    public void onEvent(JXEventNotifier event) {
        // Every IM event leads to a new-message notification, whatever its kind; onResume clears
        // these when the user returns.
        NotificationUtils.notifyNewMessage(this);
    }

    @SuppressLint("RtlHardcoded")
    public void openBrowseRecord() {
        drawerLayout.openDrawer(Gravity.RIGHT);
        List<JXCommodity> commodities = new ArrayList<>();
        commodities = DemoHelper.getInstance().getBrowseRecords();
        // A copy of the helper's shared list, so later addBrowseRecord calls do not change what
        // the adapter holds; the drawer shows the records as they were when it opened.
        List<JXCommodity> records = new ArrayList<>();
        records.addAll(commodities);

        browseRecordAdapter = new BrowseRecordAdapter(this, records);
        browseRecordList.setAdapter(browseRecordAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgbtn_close)
            drawerLayout.closeDrawers();
    }

    /**
     * 会话开始与结束回调
     *
     * @param isStart 是否开始会话
     */
    @Override
    public void onChatSession(boolean isStart) {
        if (chatFragment != null){
            // While a session is active the panel offers only the quick-question entry; when it
            // ends, the full lists built in initFunctionPanel come back.
            if (isStart) {
                List<Integer> localFunctionIcons = new ArrayList<>();
                List<String> localFunctionNames = new ArrayList<>();
                localFunctionIcons.add(R.drawable.bg_quick_question_click);
                localFunctionNames.add(this.getString(R.string.function_quick_question));
                chatFragment.configFunctionPanel(localFunctionIcons, localFunctionNames);
            } else {
                chatFragment.configFunctionPanel(functionIcons, functionNames);
            }
        }
    }

    /**
     * 消息中心按钮回调
     */
    @Override
    public void onMessageBoxClick() {
        messageBoxFragment = new JXChatFragment();
        Bundle bundle = new Bundle();
        // Chat type 32 is the same value onNewIntent tests for.
        bundle.putInt("jx_chatType", 32);
        bundle.putString("jx_skills_displayName", getString(R.string.message_center));
        messageBoxFragment.setArguments(bundle);
        // Added over the chat fragment rather than replacing it, with a back-stack entry, so back
        // pops the message center and shows the chat again.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, messageBoxFragment, "messageBox")
                .addToBackStack("messageBox")
                .commit();
    }

    /**
     * 监听从消息中心进入会话界面
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A local fragment: the chatFragment field still refers to the one created in onCreate,
        // which sendCommodity, isChatVisible and the callbacks keep using.
        JXChatFragment chatFragment = new JXChatFragment();
        Bundle bundle = new Bundle();
        int type = intent.getIntExtra("jx_chatType", 0);
        // Intents with any other chat type are ignored.
        if (type == 32) {
            bundle.putInt("jx_chatType", type);
            bundle.putString("jx_username", intent.getStringExtra("jx_username"));
            bundle.putString("jx_skills_displayName", intent.getStringExtra("jx_skills_displayName"));
            chatFragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment f = fragmentManager.findFragmentByTag("messageBox");
            if (f != null){
                // When a message center is stacked, its back-stack entry is popped and the
                // fragment removed, then the new one is added under the same tag with a back-stack
                // entry, so back returns to the chat.
                fragmentManager.popBackStackImmediate();
                fragmentManager.beginTransaction().remove(f).commit();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_container, chatFragment, "messageBox")
                        .addToBackStack("messageBox")
                        .commit();
            }else {
                // With no message center present, the new fragment replaces whatever the container
                // holds, including the chat fragment, without a back-stack entry.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_container, chatFragment, "messageBox")
                        .commit();
            }
        }
    }

}
