/*
 * Keeps a list of listeners and a set of registered adapters. ComposedAdapter calls onBound after
 * binding each row, and listeners hear only about adapters in the set. Registering an adapter
 * twice changes nothing, but a listener added twice is called twice.
 */
package ru.pelraro.fragments.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tells the listeners when a row of a registered section is shown.
 */
public class AdapterEvents {
    private final List<Listener> mListeners = new ArrayList<>();
    private final Set<RecyclerView.Adapter<?>> mRegistered = new HashSet<>();

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void register(RecyclerView.Adapter<?> adapter) {
        mRegistered.add(adapter);
    }

    /**
     * Fires on every bind, so a section whose rows are bound again while scrolling notifies its
     * listeners again each time.
     */
    void onBound(RecyclerView.Adapter<?> adapter) {
        if (mRegistered.contains(adapter)) {
            for (Listener listener : mListeners) {
                listener.onAdapterShown(adapter);
            }
        }
    }

    public interface Listener {
        void onAdapterShown(RecyclerView.Adapter<?> adapter);
    }
}
