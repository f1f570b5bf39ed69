/*
 * Unlike the library's wheel views in a panel at the bottom of the screen, this stub shows an
 * AlertDialog of NumberPickers with 取消 and 确定 buttons, and builds those views anew on each show().
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView), from the project's caller
 * OrderActivity: show() opens a dialog with one NumberPicker per column chosen by setType (year, month, day,
 * hours, minutes, seconds), limited to setRangDate and starting at setDate; 确定 passes the chosen date to
 * OnTimeSelectListener.onTimeSelect.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
        Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    private final Calendar start;
    private final Calendar end;
    private final int[] values = new int[FIELDS.length];
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        // A range is used only when both ends are set. With one end alone the 1900 to 2100 default
        // applies, whereas the library honours the single bound.
        if (builder.startDate != null && builder.endDate != null) {
            start = builder.startDate;
            end = builder.endDate;
        } else {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = date.get(FIELDS[i]);
        }
        refreshFrom(0);
    }

    public void show() {
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        if (builder.bgColor != null) {
            content.setBackgroundColor(builder.bgColor);
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            final int column = i;
            NumberPicker picker = new NumberPicker(builder.context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            // Text colour, size and the divider are styled only on Android 10 and up, where
            // NumberPicker has these setters; the library styles its own wheels on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (builder.textColorCenter != null) {
                    picker.setTextColor(builder.textColorCenter);
                }
                if (builder.contentTextSize > 0) {
                    picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                        builder.context.getResources().getDisplayMetrics()));
                }
                // NumberPicker has no divider colour setter: a transparent colour hides the divider
                if (builder.dividerColor != null && Color.alpha(builder.dividerColor) == 0) {
                    picker.setSelectionDividerHeight(0);
                }
            }
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    values[column] = newVal;
                    refreshFrom(column + 1);
                }
            });
            pickers[i] = picker;
            content.addView(picker);
            if (builder.centerLabel && !label(i).isEmpty()) {
                TextView labelView = new TextView(builder.context);
                labelView.setText(label(i));
                if (builder.textColorCenter != null) {
                    labelView.setTextColor(builder.textColorCenter);
                }
                content.addView(labelView);
            }
        }
        refreshFrom(0);

        TextView title = new TextView(builder.context);
        title.setText(builder.titleText);
        title.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
            builder.context.getResources().getDisplayMetrics());
        title.setPadding(padding, padding, padding, padding);
        if (builder.titleColor != null) {
            title.setTextColor(builder.titleColor);
        }
        if (builder.titleSize > 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
        }
        if (builder.bgColor != null) {
            title.setBackgroundColor(builder.bgColor);
        }

        AlertDialog dialog = new AlertDialog.Builder(builder.context)
            .setCustomTitle(title)
            .setView(content)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (builder.listener != null) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        chosen.set(values[0], values[1], values[2], values[3], values[4], values[5]);
                        // The library passes the view given to show(View), or null; here it is the
                        // layout holding the pickers.
                        builder.listener.onTimeSelect(chosen.getTime(), content);
                    }
                }
            })
            .create();
        dialog.show();
        if (builder.cancelColor != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(builder.cancelColor);
        }
        if (builder.submitColor != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.submitColor);
        }
    }

    private String label(int column) {
        String label = column < builder.labels.length ? builder.labels[column] : null;
        return label == null ? "" : label;
    }

    /** Recomputes the range of each column from {@code first} on, given the columns before it, and keeps values inside. */
    private void refreshFrom(int first) {
        for (int i = first; i < FIELDS.length; i++) {
            boolean atStart = true;
            boolean atEnd = true;
            Calendar upper = Calendar.getInstance();
            upper.clear();
            for (int j = 0; j < i; j++) {
                atStart &= values[j] == start.get(FIELDS[j]);
                atEnd &= values[j] == end.get(FIELDS[j]);
                upper.set(FIELDS[j], values[j]);
            }
            int min = atStart ? start.get(FIELDS[i]) : upper.getActualMinimum(FIELDS[i]);
            int max = atEnd ? end.get(FIELDS[i]) : upper.getActualMaximum(FIELDS[i]);
            values[i] = Math.max(min, Math.min(max, values[i]));
            NumberPicker picker = pickers[i];
            if (picker != null) {
                String[] shown = new String[max - min + 1];
                for (int v = min; v <= max; v++) {
                    shown[v - min] = (FIELDS[i] == Calendar.MONTH ? v + 1 : v) + (builder.centerLabel ? "" : label(i));
                }
                picker.setDisplayedValues(null);
                picker.setMinValue(min);
                picker.setMaxValue(max);
                picker.setDisplayedValues(shown);
                picker.setValue(values[i]);
            }
        }
    }
}
