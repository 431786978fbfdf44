package com.galbenex.opensource.callback;

/**
 * Asks the host to show a right-hand menu item in its title bar. The value of itemType selects
 * what the item shows; tapping it calls the page's jsFunction handler.
 */
public interface ShowMenuCallback {
    /**
     * @param itemType   0 信息图标，1 分享图标，2 文字菜单（menuText），3 由 menuUrl 加载的图标
     * @param menuText   菜单文字
     * @param menuUrl    菜单图标的 url
     * @param jsFunction 点击菜单时调用的页面 handler 名称
     */
    void onShowMenu(int itemType, String menuText, String menuUrl, String jsFunction);
}
