// Stand-in for the Umeng share SDK (not served): global share settings.
package com.umeng.socialize;

public class Config {
    /** Whether the SDK's own share editor is opened before sharing. */
    public static boolean OpenEditor = true;
}
