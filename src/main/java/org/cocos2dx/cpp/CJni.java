package org.cocos2dx.cpp;

/**
 * Static links between the Java parts: the running Game, the app-open ad manager, and the
 * app-open ad flags (appOpenAdBlocked 1 blocks showing, appOpenAdReady 1 means an ad is loaded).
 */
public class CJni {
    public static Game game;
    public static AppOpenManager appOpenManager;
    public static int appOpenAdBlocked = 0;
    public static int appOpenAdReady = 0;
}
