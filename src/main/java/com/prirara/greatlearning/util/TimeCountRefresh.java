/*
 * Extends CountDownTimer to show the remaining time in a TextView on every tick and to call an
 * optional listener at the end.
 */
package com.prirara.greatlearning.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Countdown that writes the time left into a TextView as mm:ss and reports when it runs out.
 */
public class TimeCountRefresh extends CountDownTimer {

    public TextView textView;
    public OnTimerFinished onTimerFinished;

    public TimeCountRefresh(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    public void setOnTimerFinished(OnTimerFinished onTimerFinished) {
        this.onTimerFinished = onTimerFinished;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops partial seconds: 125900 ms gives 125 s, which is shown as 02:05.
        long seconds = millisUntilFinished / 1000;
        // Minutes are not capped at 99, so 6000 s is shown as 100:00.
        textView.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        // The listener is optional; without one the timer simply stops.
        if (onTimerFinished != null) {
            onTimerFinished.onTimerFinish();
        }
    }

    public interface OnTimerFinished {
        void onTimerFinish();
    }
}
