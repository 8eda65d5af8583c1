package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** Messages logged under a tag: "cocos2dcpp" is what native code was handed, "fff" the game's own log. */
final class TestLogs {
    static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }
}
