package com.lib.jiabao_w.widget.chart.Base;

/**
 * One slice of a PieChart: its value, colour ("#RRGGBB" or "#AARRGGBB") and legend text.
 */
public interface IPieElement {
    float getValue();

    String getColor();

    String getDescription();
}
