/*
 * Lets a section tell its view holders where they sit in the list.
 */
package ru.pelraro.fragments.adapter;

/**
 * A view holder told its position within its section and the section's offset in the list.
 */
public interface PositionHolder {
    void setPosition(int position);

    void setOffset(int offset);
}
