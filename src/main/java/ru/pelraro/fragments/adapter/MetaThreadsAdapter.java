/*
 * Lists meta-thread folders, reading their ids from the configuration once, at construction. Until
 * setCounter supplies a ThreadCounter the item count is zero, so nothing is bound. After that,
 * each row shows the folder name and its count in the configured colours, and any item change
 * refreshes all rows.
 */
package ru.pelraro.fragments.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ru.pelraro.mailbox.ItemsObserver;
import ru.pelraro.mailbox.ThreadCounter;
import ru.pelraro.mailbox.content.Configuration;
import ru.pelraro.mailbox.content.MailBoxFolder;
import ru.pelraro.mailbox.content.impl.CommonDataManager;

/**
 * A row for each meta-thread folder that the configuration names: its name, its count of threads
 * and its colours. Empty until a counter is set.
 */
public class MetaThreadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemsObserver {
    private final Context mContext;
    private final Configuration mConfiguration;
    private final List<Long> mFolderIds;
    private ThreadCounter mCounter;

    public MetaThreadsAdapter(Context context) {
        mContext = context;
        mConfiguration = CommonDataManager.from(context).getConfiguration();
        mFolderIds = mConfiguration.getMetaThreadsFolderId();
    }

    public void setCounter(ThreadCounter counter) {
        mCounter = counter;
        notifyDataSetChanged();
    }

    @Override
    public void onItemsChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Rows are bound only while this is non-zero, so onBindViewHolder never sees a null
        // mCounter.
        return mCounter == null ? 0 : mFolderIds.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type: every row is a plain TextView built in code.
        return new RecyclerView.ViewHolder(new TextView(mContext)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        long folderId = mFolderIds.get(position);
        MailBoxFolder folder = CommonDataManager.from(mContext).getFolder(null, folderId);
        Configuration.MetaThreadColors colors = mConfiguration.getColorsForMetaThread(folderId);
        TextView view = (TextView) holder.itemView;
        // Folder "Travel" with 3 threads reads "Travel 3"; a folder id that the data manager does
        // not find shows just "3".
        view.setText((folder == null ? "" : folder.getName(mContext) + " ") + mCounter.getCount(folderId));
        view.setBackgroundColor(colors == null ? Color.TRANSPARENT : colors.getBackgroundColor());
        // Without configured colours, the row falls back to a transparent background and black
        // text.
        view.setTextColor(colors == null ? Color.BLACK : colors.getForegroundColor());
    }
}
