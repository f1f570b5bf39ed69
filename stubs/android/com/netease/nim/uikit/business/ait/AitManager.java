// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit), working over the in-memory IM SDK stand-in (see NIMClient).
package com.netease.nim.uikit.business.ait;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.netease.nimlib.impl.ImCore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Watches the chat input for @-mentions. A team member is mentioned by "@name " in the text (name:
 * the member's user name, or account when it has none); a robot by insertAitRobot. Deleting a
 * character of a mention's "@name " removes the whole tag (through the AitTextChangeListener).
 * tid null: no team member mentions; robotEnable false: no robot mentions.
 */
public class AitManager implements TextWatcher {
    private final String tid;
    private final boolean robotEnable;
    private AitTextChangeListener listener;
    /**
     * Robots mentioned through insertAitRobot: account to name.
     */
    private final Map<String, String> robots = new LinkedHashMap<>();
    private String text = "";
    private String textBefore = "";
    private int pendingDeleteStart = -1;
    private int pendingDeleteLength;
    private boolean editing;

    public AitManager(Context context, String tid, boolean robotEnable) {
        this.tid = tid;
        this.robotEnable = robotEnable;
    }

    public void setTextChangeListener(AitTextChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Accounts of the team members mentioned in the current text, the own account left out.
     */
    public List<String> getAitTeamMember() {
        List<String> mentioned = new ArrayList<>();
        if (tid == null) {
            return mentioned;
        }
        String self = ImCore.currentAccount();
        for (String member : ImCore.teamMembers(tid)) {
            if (!member.equals(self) && text.contains(tag(ImCore.nickOf(member)))) {
                mentioned.add(member);
            }
        }
        return mentioned;
    }

    /**
     * The account of the first robot still mentioned in the text, or null.
     */
    public String getAitRobot() {
        for (Map.Entry<String, String> robot : robots.entrySet()) {
            if (text.contains(tag(robot.getValue()))) {
                return robot.getKey();
            }
        }
        return null;
    }

    /**
     * text without the robot's @-tag.
     */
    public String removeRobotAitString(String text, String robotAccount) {
        String name = robots.get(robotAccount);
        return name == null || text == null ? text : text.replace(tag(name) + " ", "").replace(tag(name), "");
    }

    /**
     * Mentions the robot: its "@name " is inserted at start.
     */
    public void insertAitRobot(String account, String name, int start) {
        if (!robotEnable) {
            return;
        }
        robots.put(account, name);
        if (listener != null) {
            String content = tag(name) + " ";
            listener.onTextAdd(content, start, content.length());
        }
    }

    /**
     * This manager starts no activity, so no result is for it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void reset() {
        robots.clear();
        text = "";
        textBefore = "";
        pendingDeleteStart = -1;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        textBefore = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editing || before != 1 || count != 0) {
            return;
        }
        // One character was deleted at start: if it belonged to a mention, the rest of the tag goes.
        for (String name : mentionNames()) {
            String whole = tag(name) + " ";
            int from = textBefore.lastIndexOf(whole, start);
            if (from >= 0 && start < from + whole.length()) {
                pendingDeleteStart = from;
                pendingDeleteLength = whole.length() - 1;
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!editing && pendingDeleteStart >= 0 && listener != null) {
            int start = pendingDeleteStart;
            pendingDeleteStart = -1;
            editing = true;
            listener.onTextDelete(start, pendingDeleteLength);
            editing = false;
        }
        pendingDeleteStart = -1;
        text = s.toString();
        for (Map.Entry<String, String> robot : new ArrayList<>(robots.entrySet())) {
            if (!text.contains(tag(robot.getValue()))) {
                robots.remove(robot.getKey());
            }
        }
    }

    private List<String> mentionNames() {
        List<String> names = new ArrayList<>(robots.values());
        if (tid != null) {
            for (String member : ImCore.teamMembers(tid)) {
                names.add(ImCore.nickOf(member));
            }
        }
        return names;
    }

    private static String tag(String name) {
        return "@" + name;
    }
}
