package ru.pelraro.fragments.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * The plate section of the thread list.
 */
public class PlateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterEvents.Listener {

    public PlateAdapter(Activity activity) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onAdapterShown(RecyclerView.Adapter<?> adapter) {
        throw new UnsupportedOperationException();
    }
}
