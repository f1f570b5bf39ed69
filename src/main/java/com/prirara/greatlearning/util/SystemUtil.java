/*
 * Finds the name of the current process, asking the activity manager's list of running processes
 * first and reading /proc only if that fails.
 */
package com.prirara.greatlearning.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class SystemUtil {

    /**
     * Name of the current process, or null when it cannot be found.
     */
    public static String getProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    // Matching on pid picks this process out of all the app's processes.
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        // This is the fallback when the list is unavailable or lacks this pid; cmdline holds the
        // name followed by NUL bytes.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            String line = reader.readLine();
            // trim removes the trailing NUL bytes, because it drops every character at or below a
            // space.
            return line == null ? null : line.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
