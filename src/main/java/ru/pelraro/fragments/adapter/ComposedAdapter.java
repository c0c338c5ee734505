/*
 * Merges several child adapters into one flat list. A global position maps to a section by
 * subtracting each earlier section's item count, which leaves a local position within that
 * section. View types, ids, binding and spacing are all resolved through that mapping. A change
 * reported by any child refreshes the whole merged list.
 */
package ru.pelraro.fragments.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows its sections one after another in one list. A view type carries its section in the bits
 * above SECTION_SHIFT.
 */
public class ComposedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int SECTION_SHIFT = 16;

    private final List<Builder> mSections = new ArrayList<>();
    private final Map<RecyclerView.Adapter<?>, CustomIdDecorator.Builder<?, ?>> mIdDecorators = new HashMap<>();
    private final AdapterEvents mEvents = new AdapterEvents();

    /**
     * @param parts adapters and section Builders, in the order they are shown, and
     *              CustomIdDecorator.Builders that give the ids of their adapters' rows
     */
    public ComposedAdapter(Object... parts) {
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };
        // Id builders are only remembered, keyed by their adapter, and add no section. Anything
        // else must be a Builder or a RecyclerView.Adapter, or the cast throws.
        for (Object part : parts) {
            if (part instanceof CustomIdDecorator.Builder) {
                CustomIdDecorator.Builder<?, ?> decorator = (CustomIdDecorator.Builder<?, ?>) part;
                mIdDecorators.put(decorator.getAdapter(), decorator);
            } else {
                Builder section = part instanceof Builder ? (Builder) part : new Builder((RecyclerView.Adapter<?>) part);
                section.mAdapter.registerAdapterDataObserver(observer);
                mSections.add(section);
            }
        }
    }

    public AdapterEvents getEvents() {
        return mEvents;
    }

    /**
     * Skips sections by their counts. With counts 2, 0, 3, position 2 passes section 0 (leaving
     * 0), then passes the empty section 1, and stops at section 2. The position must be below
     * getItemCount, or the loop runs past the last section and get throws.
     */
    private int sectionOf(int position) {
        int section = 0;
        while (position >= mSections.get(section).mAdapter.getItemCount()) {
            position -= mSections.get(section).mAdapter.getItemCount();
            section++;
        }
        return section;
    }

    private int offsetOf(int section) {
        int offset = 0;
        for (int i = 0; i < section; i++) {
            offset += mSections.get(i).mAdapter.getItemCount();
        }
        return offset;
    }

    @Override
    public int getItemCount() {
        // The offset past the last section is the sum of all counts.
        return offsetOf(mSections.size());
    }

    @Override
    public int getItemViewType(int position) {
        int section = sectionOf(position);
        // Section 1 with child type 5 gives 1 << 16 | 5 = 65541. Child types must lie in 0 to
        // 65535 so they do not spill into the section bits.
        return section << SECTION_SHIFT | mSections.get(section).mAdapter.getItemViewType(position - offsetOf(section));
    }

    @Override
    public long getItemId(int position) {
        int section = sectionOf(position);
        CustomIdDecorator.Builder<?, ?> decorator = mIdDecorators.get(mSections.get(section).mAdapter);
        // The row id is the hashCode of the decorator's custom id for the local position; sections
        // without a decorator give NO_ID.
        return decorator == null ? RecyclerView.NO_ID : decorator.getCustomId(position - offsetOf(section)).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses getItemViewType: 65541 >> 16 = 1 picks the section, and 65541 & 65535 = 5 is
        // the child's own type.
        return mSections.get(viewType >> SECTION_SHIFT).mAdapter.onCreateViewHolder(parent, viewType & ((1 << SECTION_SHIFT) - 1));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int section = sectionOf(position);
        RecyclerView.Adapter adapter = mSections.get(section).mAdapter;
        // PositionHolder rows get both their position within the section and the section's
        // starting offset.
        if (holder instanceof PositionHolder) {
            ((PositionHolder) holder).setPosition(position - offsetOf(section));
            ((PositionHolder) holder).setOffset(offsetOf(section));
        }
        adapter.onBindViewHolder(holder, position - offsetOf(section));
        mEvents.onBound(adapter);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // NO_POSITION comes back for views not tied to a current position, such as ones
                // being removed; those get no offsets.
                if (position != RecyclerView.NO_POSITION) {
                    int section = sectionOf(position);
                    int local = position - offsetOf(section);
                    Builder builder = mSections.get(section);
                    // Top spacing goes above a section's first row and bottom spacing below its
                    // last; a section with one row gets both.
                    outRect.set(0, local == 0 ? builder.mSpacing.getTop() : 0, 0,
                            local == builder.mAdapter.getItemCount() - 1 ? builder.mSpacing.getBottom() : 0);
                }
            }
        });
    }

    /**
     * A section with the spacing around it.
     */
    public static class Builder {
        private final RecyclerView.Adapter<?> mAdapter;
        private Spacing mSpacing = new Spacing(0, 0);

        public Builder(RecyclerView.Adapter<?> adapter) {
            mAdapter = adapter;
        }

        public Builder setSpacing(Spacing spacing) {
            mSpacing = spacing;
            return this;
        }
    }
}
