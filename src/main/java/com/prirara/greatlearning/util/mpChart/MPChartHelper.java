/*
 * Turns a label-to-value map into parallel arrays of labels, values and colours for a PieChart,
 * then sets the centre text, the legend and the data.
 */
package com.prirara.greatlearning.util.mpChart;

import com.github.mikephil.charting.charts.PieChart;

import java.util.Map;

/**
 * Fills the home page's pie chart: one slice per map entry, in the map's order.
 */
public class MPChartHelper {
    /** Slice colours in order: in consultation, completed, the grey filler. */
    private static final int[] PIE_COLORS = {0xFF5AB6F1, 0xFFFB913C, 0xFFEEEEEE};

    /**
     * @param values      slice label to value; a LinkedHashMap keeps the slice order
     * @param centerTitle first line of the hole's text, the total is the second
     * @param showLegend  whether the legend is drawn under the pie
     */
    public static void setPieChart(PieChart chart, Map<String, Float> values, String centerTitle, boolean showLegend, int total) {
        String[] labels = new String[values.size()];
        float[] slices = new float[values.size()];
        int[] colors = new int[values.size()];
        int i = 0;
        for (Map.Entry<String, Float> entry : values.entrySet()) {
            labels[i] = entry.getKey();
            // A null value becomes a zero slice instead of failing when it is unboxed.
            slices[i] = entry.getValue() == null ? 0f : entry.getValue();
            // Colours repeat after three entries, so the fourth slice reuses the first colour.
            colors[i] = PIE_COLORS[i % PIE_COLORS.length];
            i++;
        }
        // For example, the title Orders with total 12 shows Orders on the first line and 12 below
        // it.
        chart.setCenterText(centerTitle + "\n" + total);
        chart.setLegendEnabled(showLegend);
        chart.setData(labels, slices, colors);
    }
}
