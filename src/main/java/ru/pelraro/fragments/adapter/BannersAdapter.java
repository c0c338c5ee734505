/*
 * Provides a list section that is always empty; its constructor ignores its arguments.
 */
package ru.pelraro.fragments.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Stand-in for the banners an ad network gives: the network is not part of this app, so there
 * are none.
 */
public class BannersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public BannersAdapter(Context context, Activity activity) {
    }

    @Override
    public int getItemCount() {
        // With zero items, RecyclerView never asks this adapter to create or bind a row, so the
        // throwing methods below are not reached while the count stays zero.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException("No banners to show");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw new IllegalStateException("No banners to show");
    }
}
