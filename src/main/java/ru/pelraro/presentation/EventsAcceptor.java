/*
 * Rules that count plate events receive those events through accept.
 */
package ru.pelraro.presentation;

/**
 * Takes the events that happen to a plate.
 */
public interface EventsAcceptor {
    void accept(Event event);

    enum Event {
        IMPRESSION, POSTPONED, ACTION, ABANDONED, LAUNCH
    }
}
