package org.cocos2dx.cpp;

/**
 * Static links between the Java parts: the running Game, the app-open ad manager, and the
 * app-open ad flags (ex_EvidenceAdHook 1 blocks showing, ex_OnewayTextReady 1 means an ad is loaded).
 */
public class CJni {
    public static Game ex_Moist;
    public static AppOpenManager ex_ProgrammerLess;
    public static int ex_EvidenceAdHook = 0;
    public static int ex_OnewayTextReady = 0;
}
