/*
 * One test a plate must pass before it is shown, evaluated with a Context.
 */
package ru.pelraro.mailbox.content.plates;

import android.content.Context;

/**
 * One condition for showing a plate. A rule that counts events is also an EventsAcceptor.
 */
public interface ShowRule {
    boolean canBeShown(Context context);
}
