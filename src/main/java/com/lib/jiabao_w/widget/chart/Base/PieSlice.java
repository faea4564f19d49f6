/*
 * An immutable IPieElement that returns the value, colour string and description exactly as they
 * were passed to the constructor, without checking or converting them.
 */
package com.lib.jiabao_w.widget.chart.Base;

public class PieSlice implements IPieElement {
    private final float value;
    private final String color;
    private final String description;

    public PieSlice(float value, String color, String description) {
        this.value = value;
        this.color = color;
        this.description = description;
    }

    @Override
    public float getValue() {
        return value;
    }

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
