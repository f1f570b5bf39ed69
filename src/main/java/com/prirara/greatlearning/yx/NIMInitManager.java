/*
 * Provides one shared instance whose init takes a register flag and, as shown, registers nothing.
 */
package com.prirara.greatlearning.yx;

/**
 * Registers the IM observers the whole app needs, for as long as the process lives.
 */
public class NIMInitManager {

    /**
     * Created with the class, so getInstance always returns the same object and never null.
     */
    private static final NIMInitManager INSTANCE = new NIMInitManager();

    public static NIMInitManager getInstance() {
        return INSTANCE;
    }

    private NIMInitManager() {
    }

    /**
     * Custom notifications are not routed here: the screens that observe them
     * (ConsultationListFragment, MentorSelectActivity, WaitingActivity) show the ones they handle
     * through NotificationUtil, so a global route would show each of those twice.
     */
    public void init(boolean register) {
    }
}
