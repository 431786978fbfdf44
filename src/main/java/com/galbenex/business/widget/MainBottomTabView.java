/*
 * Builds and drives a bottom tab bar of radio buttons, each with a badge and a two-state icon.
 * initTabs must run after construction: it reads the tab list from shared preferences, or uses a
 * built-in list of four tabs, then creates one button, one badge layout and one icon per tab.
 * These are kept in parallel lists by position, and each button's id equals its index while its
 * tag holds the tab name. Icons come from cached image files when the cache folder holds a full
 * set and from bundled resources otherwise, and the checked tab's icon is drawn larger. Badge
 * counts are read per user from shared preferences, and selection changes go to one listener or
 * wait until MainActivity is on top.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.business.R;
import com.galbenex.business.activity.MainActivity;
import com.galbenex.business.constants.FilePathConstant;
import com.galbenex.opensource.bean.TabBadgeBean;
import com.galbenex.opensource.bean.TabItemsBean;
import com.galbenex.opensource.manager.ActivityManager;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.loan.utils.FileUtils;
import com.galbenex.opensource.utils.JsonUtil;
import com.galbenex.opensource.utils.SPUtils;
import com.galbenex.opensource.utils.ScreenUtils;
import com.galbenex.opensource.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

public class MainBottomTabView extends LinearLayout {
    
    /**
     * Radio group holding the tab buttons; its check changes are forwarded through
     * radioCheckListener.
     */
    private RadioGroup             tabRadioGroup;
    
    /**
     * Buttons in tab order; the button at position i has view id i and the tab name as its tag, so
     * ids line up with indexes into badgeLayouts, tabIcons and tabItems.
     */
    private List<RadioButton>      tabButtons;
    
    /**
     * One container per tab in the badge row; each carries its QBadgeView in its view tag.
     */
    private List<LinearLayout>     badgeLayouts;
    
    private LinearLayout           llBadgeContainer;
    
    /**
     * Tab definitions in display order, the source for every parallel list built in buildTabViews.
     */
    private List<TabItemsBean>     tabItems;
    
    /**
     * Two-state icon per tab position, sized 28dp; rebuilt by refreshTabIcons.
     */
    private List<StateListDrawable> tabIcons;
    
    /**
     * Maps a tab name to its button; filled in buildTabViews and used to update titles and icons
     * by name.
     */
    private Map<String, RadioButton> buttonsByName;
    
    /**
     * Button that currently shows the enlarged icon, paired with checkedIcon; both stay null until
     * setCheckedIcon first gets a non-null icon.
     */
    private RadioButton            checkedButton = null;
    
    private StateListDrawable       checkedIcon;

    /**
     * Tab index waiting to be checked once MainActivity is on top; -1 means nothing is waiting.
     */
    private int pendingCheckIndex = -1;
    
    /**
     * Set by ARouter.inject in initView from this route path.
     */
    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;
    
    private OnTabCheckedChangeListener onTabCheckedChangeListener;
    
    /**
     * Relays RadioGroup changes to the outside listener; checkedId is the button id, which equals
     * the tab index.
     */
    private RadioGroup.OnCheckedChangeListener radioCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (onTabCheckedChangeListener != null) {
                onTabCheckedChangeListener.onTabChecked(group, checkedId);
            }
        }
    };
    
    /**
     * Callback for tab selection changes, registered through setOnTabCheckedChangeListener.
     */
    public interface OnTabCheckedChangeListener {
        void onTabChecked(RadioGroup group, int checkedId);
    }
    
    public MainBottomTabView(Context context) {
        super(context);
        initView(context);
    }
    
    public MainBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    public MainBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    /**
     * Injection runs before inflation so dataSetService is set before any tab code reads it. The
     * inflated layout must contain the badge row and the radio group looked up here; the tabs
     * themselves are added later by initTabs.
     */
    private void initView(Context context) {
        ARouter.getInstance().inject(this);
        LayoutInflater.from(context).inflate(R.layout.view_main_bottom_tab, this);
        llBadgeContainer = (LinearLayout) findViewById(R.id.ll_badge_container);
        tabRadioGroup = (RadioGroup) findViewById(R.id.navi_switcher);
        tabRadioGroup.setOnCheckedChangeListener(radioCheckListener);
    }
    
    /**
     * Must run before any method that reads the tab lists; calling it again appends another set of
     * buttons and badges, since nothing is removed from the rows first.
     */
    public void initTabs() {
        buttonsByName = new HashMap<>();
        tabItems = loadTabItems();
        buildTabViews();
    }

    /**
     * Builds the parallel lists first, then adds each button to the radio group and each badge
     * layout to the badge row with weight 1, so both rows split their width equally and badge
     * layout i takes the same share as button i.
     */
    private void buildTabViews() {
        tabButtons = createTabButtons();
        badgeLayouts = createBadgeLayouts();
        tabIcons = createTabIcons();
        for (int i = 0; i < tabButtons.size(); i++) {
            // Id equals position; refreshTabIcons, getTabName and listeners receiving checkedId
            // rely on this.
            tabButtons.get(i).setId(i);
            RadioGroup.LayoutParams brlp = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            brlp.gravity = Gravity.BOTTOM | Gravity.CENTER;
            tabRadioGroup.addView(tabButtons.get(i), brlp);
            LayoutParams rlp = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            llBadgeContainer.addView(badgeLayouts.get(i), rlp);
            // The badge view is kept in the layout's tag so setBadge, clearBadges and clearBadge
            // can reach it; it has a red background and is offset by 10 horizontally.
            badgeLayouts.get(i).setTag(new QBadgeView(getContext())
                    .bindTarget(badgeLayouts.get(i))
                    .setBadgeBackgroundColor(0xFFFF0000).setGravityOffset(10, 0, true));
            // A later tab with a duplicate name overwrites the earlier one in this map.
            buttonsByName.put(tabButtons.get(i).getTag().toString(), tabButtons.get(i));
            // setCompoundDrawables uses the drawable's own bounds, which createTabIcons set to
            // 28dp.
            tabButtons.get(i).setCompoundDrawables(null, tabIcons.get(i), null, null);
        }
    }

    /**
     * Looks up each button by name, so tabItems' names must match the buttons built earlier;
     * updateTabsFromConfig calls it only after isSameTabs confirmed that.
     */
    private void updateTabTitles() {
        for (int i = 0; i < tabItems.size(); i++) {
            TabItemsBean item = tabItems.get(i);
            buttonsByName.get(item.getName()).setText(item.getTitle());
        }
    }

    /**
     * Rebuilds the icons from the cache or from resources, reapplies them by tab name, then
     * restores the enlarged icon on the checked tab.
     */
    private void refreshTabIcons() {
        tabIcons = createTabIcons();
        for (int i = 0; i < tabItems.size(); i++) {
            TabItemsBean item = tabItems.get(i);
            buttonsByName.get(item.getName()).setCompoundDrawables(null, tabIcons.get(i), null, null);
        }
        // Needs a checked tab: the checked id doubles as a list index because ids equal positions.
        setCheckedIcon(tabIcons.get(tabRadioGroup.getCheckedRadioButtonId()),
                tabButtons.get(tabRadioGroup.getCheckedRadioButtonId()));
    }

    // every tab needs a selected and an unselected icon file in the cache folder
    private boolean hasCachedIcons() {
        File dirs = new File(FilePathConstant.MAIN_TAB_IMAGE_DIR);
        int filesNum = FileUtils.getFilesSumInFolder(dirs);
        int tabsNum = 0;
        // The expected count comes from the app config's tab list, not the loaded tabItems; with
        // no config, tabsNum stays 0.
        if (dataSetService != null && dataSetService.getDefaultAppConfig() != null
                && dataSetService.getDefaultAppConfig().getTabItems() != null) {
            tabsNum = dataSetService.getDefaultAppConfig().getTabItems().size();
        }
        // Example: 4 configured tabs need exactly 8 files; 7 or 9 files make createTabIcons use
        // bundled icons.
        return filesNum == 2 * tabsNum;
    }

    private List<TabItemsBean> loadTabItems() {
        // Stored JSON wins; an absent key yields the default "" and the built-in four tabs.
        String tabJson = SPUtils.getString(getContext(), "kaolalicai_sp", "MAIN_TAB_ITEMS", "");
        return tabJson.equals("") ? defaultTabItems() : JsonUtil.jsonToList(tabJson, TabItemsBean.class);
    }

    private List<RadioButton> createTabButtons() {
        List<RadioButton> buttons = new ArrayList<>();
        for (int i = 0; i < tabItems.size(); i++) {
            buttons.add(createTabButton(tabItems.get(i)));
        }
        return buttons;
    }

    /**
     * Each icon pairs the cached selected and unselected images, each falling back on its own to a
     * bundled drawable chosen by name.
     */
    private List<StateListDrawable> createCachedIcons() {
        List<StateListDrawable> icons = new ArrayList<>();
        for (int i = 0; i < tabItems.size(); i++) {
            Drawable checked = loadSelectedIcon(tabItems.get(i));
            Drawable unChecked = loadUnselectedIcon(tabItems.get(i));
            StateListDrawable stateDrawable = new StateListDrawable();
            // The checked entry is added first because StateListDrawable uses the first matching
            // entry; the negated entry covers the unchecked case. Bounds of 28dp are needed
            // because the icon is set with setCompoundDrawables, which does not size it.
            stateDrawable.addState(new int[]{android.R.attr.state_checked}, checked);
            stateDrawable.addState(new int[]{-android.R.attr.state_checked}, unChecked);
            stateDrawable.setBounds(0, 0, ScreenUtils.dip2px(getContext(), 28),
                    ScreenUtils.dip2px(getContext(), 28));
            icons.add(stateDrawable);
        }
        return icons;
    }

    /**
     * Reads name_selected.png from the cache folder; createFromPath gives null when the file is
     * absent or cannot be decoded, and then the bundled selected drawable for one of the five
     * known names is used, while any other name returns null.
     */
    private Drawable loadSelectedIcon(TabItemsBean tabItemsBean) {
        File selectedCachePath = new File(FilePathConstant.MAIN_TAB_IMAGE_DIR,
                tabItemsBean.getName() + "_selected.png");
        Drawable checked = Drawable.createFromPath(selectedCachePath.getAbsolutePath());
        if (checked == null) {
            switch (tabItemsBean.getName()) {
                case "main":
                    checked = getResources().getDrawable(R.drawable.main_select);
                    break;
                case "investment":
                    checked = getResources().getDrawable(R.drawable.investment_select);
                    break;
                case "treasure":
                    checked = getResources().getDrawable(R.drawable.treasure_select);
                    break;
                case "center":
                    checked = getResources().getDrawable(R.drawable.people_select);
                    break;
                case "discovery":
                    checked = getResources().getDrawable(R.drawable.discovery_select);
                    break;
                default:
                    break;
            }
        }
        return checked;
    }

    /**
     * Same lookup for name_unselected.png, falling back to the bundled normal drawables.
     */
    private Drawable loadUnselectedIcon(TabItemsBean tabItemsBean) {
        File unselectedCachePath = new File(FilePathConstant.MAIN_TAB_IMAGE_DIR,
                tabItemsBean.getName() + "_unselected.png");
        Drawable unChecked = Drawable.createFromPath(unselectedCachePath.getAbsolutePath());
        if (unChecked == null) {
            switch (tabItemsBean.getName()) {
                case "main":
                    unChecked = getResources().getDrawable(R.drawable.main_normal);
                    break;
                case "investment":
                    unChecked = getResources().getDrawable(R.drawable.investment_normal);
                    break;
                case "treasure":
                    unChecked = getResources().getDrawable(R.drawable.treasure_normal);
                    break;
                case "center":
                    unChecked = getResources().getDrawable(R.drawable.people_normal);
                    break;
                case "discovery":
                    unChecked = getResources().getDrawable(R.drawable.discovery_normal);
                    break;
                default:
                    break;
            }
        }
        return unChecked;
    }

    /**
     * Bundled icons only, chosen by tab name, with the same state order and 28dp bounds as
     * createCachedIcons; any other name leaves both drawables null.
     */
    private List<StateListDrawable> createLocalIcons() {
        List<StateListDrawable> icons = new ArrayList<>();
        for (int i = 0; i < tabItems.size(); i++) {
            Drawable checked = null;
            Drawable unChecked = null;
            switch (tabItems.get(i).getName()) {
                case "main":
                    checked = getResources().getDrawable(R.drawable.main_select);
                    unChecked = getResources().getDrawable(R.drawable.main_normal);
                    break;
                case "investment":
                    checked = getResources().getDrawable(R.drawable.investment_select);
                    unChecked = getResources().getDrawable(R.drawable.investment_normal);
                    break;
                case "treasure":
                    checked = getResources().getDrawable(R.drawable.treasure_select);
                    unChecked = getResources().getDrawable(R.drawable.treasure_normal);
                    break;
                case "center":
                    checked = getResources().getDrawable(R.drawable.people_select);
                    unChecked = getResources().getDrawable(R.drawable.people_normal);
                    break;
                case "discovery":
                    checked = getResources().getDrawable(R.drawable.discovery_select);
                    unChecked = getResources().getDrawable(R.drawable.discovery_normal);
                    break;
                default:
                    break;
            }
            StateListDrawable stateDrawable = new StateListDrawable();
            stateDrawable.addState(new int[]{android.R.attr.state_checked}, checked);
            stateDrawable.addState(new int[]{-android.R.attr.state_checked}, unChecked);
            stateDrawable.setBounds(0, 0, ScreenUtils.dip2px(getContext(), 28),
                    ScreenUtils.dip2px(getContext(), 28));
            icons.add(stateDrawable);
        }
        return icons;
    }

    /**
     * Cached images are used only when hasCachedIcons sees a full set; with a partial cache every
     * tab gets bundled icons.
     */
    private List<StateListDrawable> createTabIcons() {
        return hasCachedIcons() ? createCachedIcons() : createLocalIcons();
    }

    /**
     * Fallback tab list when nothing is stored; the third tab has type h5 and a path, the others
     * are native.
     */
    private List<TabItemsBean> defaultTabItems() {
        List<TabItemsBean> items = new ArrayList<>();
        items.add(new TabItemsBean("首页", "native", "", "main", "", "", false));
        items.add(new TabItemsBean("投资", "native", "", "investment", "", "", false));
        items.add(new TabItemsBean("挖宝", "h5", "/msite/wabao", "treasure", "", "", false));
        items.add(new TabItemsBean("我的资产", "native", "", "center", "", "", false));
        return items;
    }

    private RadioButton createTabButton(TabItemsBean item) {
        // Inflated without a parent, so the radio group layout params are supplied in
        // buildTabViews; the tag holds the name used for map lookups and fragment tags.
        RadioButton button = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.view_radio_bottom_tab, null);
        button.setTag(item.getName());
        button.setText(item.getTitle());
        return button;
    }
    
    /**
     * Plain full-size containers, one per tab, serving as targets for the badge views.
     */
    private List<LinearLayout> createBadgeLayouts() {
        List<LinearLayout> layoutList = new ArrayList<>();
        for (int i = 0; i < tabItems.size(); i++) {
            LinearLayout layout = new LinearLayout(getContext());
            LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(vlp);
            layoutList.add(layout);
        }
        return layoutList;
    }

    /**
     * Badges are stored per user under a key prefixed with the user id, so dataSetService and its
     * user info must be available. All badges are hidden first, so tabs missing from the stored
     * list end up without a badge.
     */
    public void refreshBadges() {
        String tabJson = SPUtils.getString(getContext(), "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserId() + "TAB_BADGE_RED_JSON", "");
        List<TabBadgeBean> bages =
                !TextUtils.isEmpty(tabJson) ? JsonUtil.jsonToList(tabJson, TabBadgeBean.class) : null;
        clearBadges();
        if (bages != null) {
            for( int i = 0; i< bages.size(); i++ ){
                setBadge(bages.get(i));
            }
        }
    }
    
    /**
     * Matches by name against tabItems and updates only the first matching tab; a name with no tab
     * changes nothing.
     */
    public void setBadge( TabBadgeBean badge){
        for(int j=0;j<badgeLayouts.size();j++) {
            if (tabItems.get(j).getName().equals(badge.getName())) {
                QBadgeView badge1 = (QBadgeView) badgeLayouts.get(j).getTag();
                badge1.setBadgeNumber(badge.getValue()); // 控制小红点显示
                break;
            }
        }
    }
    
    /**
     * hide(false) hides each badge without animation; requires buildTabViews to have run.
     */
    public void clearBadges() {
        for( LinearLayout layout : badgeLayouts){
            QBadgeView badge = (QBadgeView) layout.getTag();
            badge.hide(false);
        }
    }
    
    /**
     * Indexes at or beyond the list size are ignored.
     */
    public void clearBadge( int index ){
        if (index < badgeLayouts.size()) {
            QBadgeView badge = (QBadgeView) badgeLayouts.get(index).getTag();
            badge.hide(false);
        }
    }

    
    /**
     * Compares by position the name, type and url only, so titles and other fields may differ. A
     * null list on either side, or lists of different length, count as different.
     */
    private boolean isSameTabs( List<TabItemsBean> tabs1, List<TabItemsBean> tabs2) {
        if (tabs1 == null || tabs2 == null) {
            return false;
        }
        if(tabs1.size() != tabs2.size()){
            return false;
        }

        for(int i=0;i<tabs1.size();i++){
            if(!tabs1.get(i).getName().equals(tabs2.get(i).getName())){
                return false;
            }
            if(!tabs1.get(i).getType().equals(tabs2.get(i).getType())){
                return false;
            }
            if(!tabs1.get(i).getUrl().equals(tabs2.get(i).getUrl())){
                return false;
            }
        }
        return true;
    }
    
    /**
     * Linear search over button tags; returns -1 when no tab has that name, the value selectTab
     * ignores.
     */
    public int indexOfTab(String name) {
        for (int i = 0; i < tabButtons.size(); i++) {
            if (tabButtons.get(i).getTag().toString().equals(name))
                return i;
        }
        return -1;
    }
    
    /**
     * For each tab, a fragment tagged with the tab name is removed from the activity's fragment
     * manager unless that tab is checked; one transaction is committed per tab, even when it holds
     * no removal.
     */
    public void removeUncheckedFragments(Bundle savedInstanceState, MainActivity activity) {
        if (tabRadioGroup != null) {
            for (int i = 0; i < tabRadioGroup.getChildCount(); i++) {
                RadioButton tabRb = (RadioButton) tabRadioGroup.getChildAt(i);
                FragmentManager fm = activity.getSupportFragmentManager();
                Fragment lastFrag = fm.findFragmentByTag((String) tabRb.getTag());
                FragmentTransaction transaction = fm.beginTransaction();
                if (lastFrag != null) {
                    if (!tabRb.isChecked()) {
                        transaction.remove(lastFrag);
                    }
                }
                transaction.commit();
            }
        }
    }

    /**
     * Returns the checked button's id, which is its tab index, or -1 from the radio group when
     * nothing is checked; 0 before the radio group exists.
     */
    public int getCheckedRadioButtonId() {return tabRadioGroup != null ? tabRadioGroup.getCheckedRadioButtonId() : 0;}

    /**
     * Keeps one enlarged icon: the new checked icon is sized 42dp and the previously enlarged one
     * goes back to 28dp on its own button. A null icon is ignored, and passing the already
     * enlarged icon again changes nothing.
     */
    public void setCheckedIcon(StateListDrawable newIcon, RadioButton checkedButton) {
        if (newIcon != null) {
            if (this.checkedIcon == null) {
                this.checkedIcon = newIcon;
                this.checkedButton = checkedButton;
                newIcon.setBounds(0, 0, ScreenUtils.dip2px(getContext(), 42),
                        ScreenUtils.dip2px(getContext(), 42));
                checkedButton.setCompoundDrawables(null, newIcon, null, null);
            } else {
                // Identity comparison: icons rebuilt by refreshTabIcons are new objects, so the
                // old one is shrunk and the new one enlarged.
                if (this.checkedIcon != newIcon) {
                    StateListDrawable oldIcon = this.checkedIcon;
                    oldIcon.setBounds(0, 0, ScreenUtils.dip2px(getContext(), 28),
                            ScreenUtils.dip2px(getContext(), 28));
                    this.checkedButton.setCompoundDrawables(null, oldIcon, null, null);

                    newIcon.setBounds(0, 0, ScreenUtils.dip2px(getContext(), 42),
                            ScreenUtils.dip2px(getContext(), 42));
                    checkedButton.setCompoundDrawables(null, newIcon, null, null);

                    this.checkedIcon = newIcon;
                    this.checkedButton = checkedButton;
                }
            }
        }
    }


    /**
     * id is used as a list index, matching the ids set in buildTabViews.
     */
    public String getTabName(int id) {
        return tabButtons.get(id).getTag().toString();
    }

    /**
     * Enlarges the icon at index and shrinks the one enlarged before it.
     */
    public void refreshTabIcon(int index) {
        setCheckedIcon(tabIcons.get(index), tabButtons.get(index));
    }

    public OnTabCheckedChangeListener getOnTabCheckedChangeListener() {
        return onTabCheckedChangeListener;
    }
    
    public void setOnTabCheckedChangeListener(OnTabCheckedChangeListener onTabCheckedChangeListener) {
        this.onTabCheckedChangeListener = onTabCheckedChangeListener;
    }
    
    /**
     * Logged-in users start on the second tab, others on the first; with the built-in list that is
     * the tab named investment or main. Needs at least two tabs when logged in.
     */
    public void setDefaultCheck() {
        if (Utils.isLogin()) {
            tabButtons.get(1).setChecked(true);
        } else {
            tabButtons.get(0).setChecked(true);
        }
    }
    
    public List<TabItemsBean> getTabItemsBeans() {
        return tabItems;
    }

    /**
     * Applies a check stored by selectTab while another activity was on top, then resets it so it
     * is applied once.
     */
    public void applyPendingCheck() {
        if (pendingCheckIndex != -1) {
            tabButtons.get(pendingCheckIndex).setChecked(true);
            pendingCheckIndex = -1;
        }
    }

    /**
     * Ignores -1 and indexes at or beyond the size; the check is deferred when MainActivity is not
     * on top. Example: selectTab(2) while another screen is on top stores 2, and applyPendingCheck
     * later checks tab 2.
     */
    public void selectTab(int selectIndex) {
        if (selectIndex == -1 || tabButtons.size() <= selectIndex) return;
        if (isMainActivityOnTop())
            tabButtons.get(selectIndex).setChecked(true);
        else
            pendingCheckIndex = selectIndex;
    }
    
    /**
     * Names missing from the map are ignored; otherwise the position is found by indexOfTab.
     */
    public void selectTabByName(String name){
        if (buttonsByName.containsKey(name)){
            int index = indexOfTab(name);
            selectTab(index);
        }
    }

    public boolean hasDiscoveryTab() {
        return indexOfTab("discovery") != -1;
    }
    
    /**
     * Compares only the top activity's simple class name.
     */
    private boolean isMainActivityOnTop() {
        return ActivityManager.getInstance().getTopActivity() != null &&
                ActivityManager.getInstance().getTopActivity().getClass().getSimpleName().equals("MainActivity");
    }

    /**
     * Only when the configured tabs have the same names, types and urls in the same order is the
     * config list adopted and the titles reapplied; a differing tab layout is left as it is.
     * Requires dataSetService.
     */
    public void updateTabsFromConfig() {
        if (dataSetService.getDefaultAppConfig() != null &&
                isSameTabs(tabItems, dataSetService.getDefaultAppConfig().getTabItems())) {
            tabItems = dataSetService.getDefaultAppConfig().getTabItems();
            updateTabTitles();
        }
    }

    /**
     * Null input is ignored. When the parsed list matches the current tabs structurally, icons are
     * reloaded; the parsed list itself is not kept.
     */
    public void updateTabsFromJson(String tabItemsJson) {
        if(tabItemsJson == null) {
            return;
        }
        List<TabItemsBean> tabItems = JsonUtil.jsonToList(tabItemsJson, TabItemsBean.class);
        if (isSameTabs(this.tabItems, tabItems)) {
            refreshTabIcons();
        }
    }

    /**
     * Reads the stored badge list fresh on every call instead of looking at the badge views; true
     * when some entry names tab i and has a value above zero.
     */
    public boolean hasBadge(int i) {
        String tabJson = SPUtils.getString(getContext(), "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserId() + "TAB_BADGE_RED_JSON", "");
        List<TabBadgeBean> bages =
                !TextUtils.isEmpty(tabJson) ? JsonUtil.jsonToList(tabJson, TabBadgeBean.class) : null;
        if (bages != null) {
            for (int j = 0; j < bages.size(); j++) {
                // The bound check on i guards the tabItems lookup, since badgeLayouts and tabItems
                // have the same length after buildTabViews.
                if (bages.get(j) != null && bages.get(j).getName() != null && i < badgeLayouts.size() &&
                        badgeLayouts.get(i) != null && bages.get(j).getName().equals(tabItems.get(i).getName()) &&
                        bages.get(j).getValue() > 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
