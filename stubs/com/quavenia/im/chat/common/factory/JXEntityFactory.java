// Stand-in for the Jiaxin IM SDK (not served): hands out the IM session.
package com.quavenia.im.chat.common.factory;

public class JXEntityFactory {

    private static final JXEntityFactory INSTANCE = new JXEntityFactory();
    private final JXSession session = new JXSession();

    public static JXEntityFactory getInstance() {
        return INSTANCE;
    }

    public JXSession getSession() {
        return session;
    }
}
