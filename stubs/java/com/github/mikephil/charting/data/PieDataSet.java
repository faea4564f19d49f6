// Stand-in for MPAndroidChart v3.1.0 (not served by any registry): the slices of a pie with their colours and value style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PieDataSet {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = Collections.singletonList(Color.rgb(140, 234, 255));
    private float sliceSpace;
    private float selectionShift;
    private float valueLinePart1OffsetPercentage;
    private float valueLinePart1Length;
    private float valueLinePart2Length;
    private boolean usingSliceColorAsValueLineColor;
    private ValueFormatter valueFormatter;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<PieEntry> getEntries() { return entries; }
    public String getLabel() { return label; }
    public List<Integer> getColors() { return colors; }
    public void setColors(List<Integer> colors) { this.colors = colors; }
    /**
     * The value is stored raw. The library clamps it to 0–20 dp and keeps it in pixels.
     */
    public void setSliceSpace(float sliceSpace) { this.sliceSpace = sliceSpace; }
    public float getSliceSpace() { return sliceSpace; }
    public void setSelectionShift(float selectionShift) { this.selectionShift = selectionShift; }
    public void setValueLinePart1OffsetPercentage(float v) { valueLinePart1OffsetPercentage = v; }
    public void setValueLinePart1Length(float v) { valueLinePart1Length = v; }
    public void setValueLinePart2Length(float v) { valueLinePart2Length = v; }
    public void setUsingSliceColorAsValueLineColor(boolean v) { usingSliceColorAsValueLineColor = v; }
    /**
     * This is null until set, and PieChart then falls back to String.valueOf. The library returns
     * its default formatter instead of null.
     */
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter valueFormatter) { this.valueFormatter = valueFormatter; }
    public ValuePosition getYValuePosition() { return yValuePosition; }
    public void setYValuePosition(ValuePosition position) { this.yValuePosition = position; }
}
