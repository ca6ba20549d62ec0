// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/** The recent sessions, sticky ones first then newest first; each row shows name, unread count, text and time. */
public class RecentContactsFragment extends TFragment {
    private final List<RecentContact> items = new ArrayList<>();
    private RecentContactsCallback callback;
    private ArrayAdapter<RecentContact> adapter;

    private final Observer<List<RecentContact>> changed = recents -> {
        for (RecentContact recent : recents) {
            remove(recent);
            items.add(recent);
        }
        refresh();
    };
    private final Observer<RecentContact> deleted = recent -> {
        remove(recent);
        refresh();
    };

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        adapter = new ArrayAdapter<RecentContact>(getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, items) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                view = super.getView(position, view, parent);
                RecentContact recent = items.get(position);
                int unread = recent.getUnreadCount();
                ((TextView) view.findViewById(android.R.id.text1)).setText(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType())
                        + (unread > 0 ? " (" + unread + ")" : ""));
                ((TextView) view.findViewById(android.R.id.text2)).setText(digest(recent) + "  " + TimeUtil.getTimeShowString(recent.getTime(), true));
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (callback != null) {
                callback.onItemClick(items.get(position));
            }
        });
        observe(true);
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                items.clear();
                if (result != null) {
                    items.addAll(result);
                }
                refresh();
                if (callback != null) {
                    callback.onRecentContactsLoaded();
                }
            }
        });
        return list;
    }

    @Override
    public void onDestroyView() {
        observe(false);
        super.onDestroyView();
    }

    private void observe(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(changed, register);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(deleted, register);
    }

    private void remove(RecentContact recent) {
        items.removeIf(r -> r.getSessionType() == recent.getSessionType() && r.getContactId().equals(recent.getContactId()));
    }

    private void refresh() {
        MsgService service = NIMClient.getService(MsgService.class);
        items.sort((a, b) -> {
            boolean stickA = service.isStickTopSession(a.getContactId(), a.getSessionType());
            boolean stickB = service.isStickTopSession(b.getContactId(), b.getSessionType());
            return stickA != stickB ? (stickA ? -1 : 1) : Long.compare(b.getTime(), a.getTime());
        });
        adapter.notifyDataSetChanged();
        int unread = 0;
        for (RecentContact recent : items) {
            unread += recent.getUnreadCount();
        }
        if (callback != null) {
            callback.onUnreadCountChange(unread);
        }
    }

    private String digest(RecentContact recent) {
        String text = null;
        if (callback != null && recent.getMsgType() == MsgTypeEnum.tip) {
            text = callback.getDigestOfTipMsg(recent);
        } else if (callback != null && recent.getAttachment() != null && recent.getMsgType() == MsgTypeEnum.custom) {
            text = callback.getDigestOfAttachment(recent, recent.getAttachment());
        }
        return text != null ? text : MessageHelper.digest(recent.getMsgType(), recent.getContent());
    }
}
