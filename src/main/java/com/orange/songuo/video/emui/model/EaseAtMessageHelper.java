/*
 * A single shared instance holds a set of group ids, and removal is synchronized on that instance.
 */
package com.orange.songuo.video.emui.model;

import java.util.HashSet;
import java.util.Set;

/**
 * 记下有人 @我 的群
 */
public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper INSTANCE = new EaseAtMessageHelper();

    private final Set<String> atMeGroups = new HashSet<>();

    public static EaseAtMessageHelper get() {
        return INSTANCE;
    }

    /**
     * Removing an id that is not in the set leaves the set unchanged.
     */
    public synchronized void removeAtMeGroup(String groupId) {
        atMeGroups.remove(groupId);
    }
}
