// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.contact.core.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItemFilter;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A ListView adapter over the provider's items for a query, grouped by the strategy; one holder class per item type. */
public class ContactDataAdapter extends BaseAdapter {
    private final Context context;
    private final ContactGroupStrategy groups;
    private final ContactDataProvider provider;
    private final Map<Integer, Class<? extends AbsContactViewHolder>> holders = new HashMap<>();
    private final List<AbsContactItem> items = new ArrayList<>();
    private ContactItemFilter filter;

    public ContactDataAdapter(Context context, ContactGroupStrategy groups, ContactDataProvider provider) {
        this.context = context;
        this.groups = groups;
        this.provider = provider;
    }

    public void addViewHolder(int itemType, Class<? extends AbsContactViewHolder> holder) {
        holders.put(itemType, holder);
    }

    public void setFilter(ContactItemFilter filter) {
        this.filter = filter;
    }

    /** Shows what the query finds (null or empty: every contact), less what the filter drops. */
    public void query(String query) {
        List<AbsContactItem> found = new ArrayList<>();
        for (AbsContactItem item : provider.provide(query)) {
            if (filter == null || !filter.filter(item)) {
                found.add(item);
            }
        }
        items.clear();
        items.addAll(groups.arrange(found));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AbsContactItem item = items.get(position);
        Class<? extends AbsContactViewHolder> type = holders.getOrDefault(item.getItemType(), AbsContactViewHolder.class);
        AbsContactViewHolder holder = view != null && view.getTag() != null && view.getTag().getClass() == type ? (AbsContactViewHolder) view.getTag() : null;
        if (holder == null) {
            try {
                holder = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            view = holder.create(context);
            view.setTag(holder);
        }
        holder.refresh(item);
        return view;
    }
}
