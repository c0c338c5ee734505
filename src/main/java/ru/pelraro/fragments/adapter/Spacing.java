/*
 * Holds a section's top and bottom spacing in pixels. Both values are fixed at construction.
 */
package ru.pelraro.fragments.adapter;

/**
 * Pixels above and below a section.
 */
public class Spacing {
    private final int mTop;
    private final int mBottom;

    public Spacing(int top, int bottom) {
        mTop = top;
        mBottom = bottom;
    }

    public int getTop() {
        return mTop;
    }

    public int getBottom() {
        return mBottom;
    }
}
