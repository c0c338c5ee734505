/*
 * Lets a section supply its own row ids: a Builder names its adapter and maps each local position
 * to an id object.
 */
package ru.pelraro.fragments.adapter;

import android.support.v7.widget.RecyclerView;

public class CustomIdDecorator {

    /**
     * Gives each row of its adapter an id of its own choosing.
     */
    public abstract static class Builder<VH extends RecyclerView.ViewHolder, ID> {
        private final RecyclerView.Adapter<VH> mAdapter;

        public Builder(RecyclerView.Adapter<VH> adapter) {
            mAdapter = adapter;
        }

        public RecyclerView.Adapter<VH> getAdapter() {
            return mAdapter;
        }

        /**
         * ComposedAdapter uses the returned object's hashCode as the row id.
         */
        public abstract ID getCustomId(int adapterPosition);
    }
}
