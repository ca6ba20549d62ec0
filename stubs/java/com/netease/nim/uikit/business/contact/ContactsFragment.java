// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

/** The friends tab: the logged-in account's friends; a tap opens the P2P chat. */
public class ContactsFragment extends TFragment {
    private ContactDataAdapter adapter;
    private final Observer<FriendChangedNotify> changed = notify -> adapter.query(null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        adapter = new ContactDataAdapter(getContext(), new ContactGroupStrategy() {
            @Override
            public String belongs(AbsContactItem item) {
                return null;
            }
        }, new ContactDataProvider(1));
        adapter.addViewHolder(1, ContactHolder.class);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                NimUIKit.startP2PSession(getActivity(), ((ContactItem) adapter.getItem(position)).getContact().getContactId()));
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(changed, true);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.query(null);
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(changed, false);
        super.onDestroyView();
    }
}
