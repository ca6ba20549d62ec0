/*
 * Reads the phone's contacts on a single background thread, sends them to the server and shows the
 * matched list that comes back. loadContacts queues queryContacts on the executor, which posts the
 * result to the handler as message 1. The handler then either calls getLocalContactsFriend or
 * shows the empty view. Pull to refresh repeats the whole path, and onDestroy drops any queued
 * message 1.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garvetro.marriage.R;
import com.garvetro.marriage.adapter.LocalContactAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.LocalContactBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import toast.ToastUtils;

public class LocalContactsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.contact_list)
    public RecyclerView contactList;
    @BindView(R.id.empty)
    public TextView empty;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;

    /**
     * Shared with the adapter and refilled in place from the server's reply.
     */
    public final ArrayList<LocalContactBean> contacts = new ArrayList<>();
    public LocalContactAdapter adapter;
    /**
     * One worker thread, so refreshes queued one after another query the contacts in turn.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Bound to the thread that created the activity, so the network call and the view updates run
     * there and not on the worker.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // msg.obj is null when queryContacts failed, and that takes the same empty-view
                // branch as an empty phone book.
                ArrayList<LocalContactBean> contacts = (ArrayList<LocalContactBean>) msg.obj;
                if (contacts != null && contacts.size() > 0) {
                    // The contact list is serialized into a JSON array string, which is sent as
                    // the request body.
                    JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(contacts));
                    HttpClient.getLocalContactsFriend(jsonArray.toJSONString(), new HttpInterface() {
                        @Override
                        public void onFailure(String url, String msg, String code) {
                            ToastUtils.makeText(LocalContactsActivity.this, msg).show();
                            refresh.setRefreshing(false);
                        }

                        @Override
                        public void onSuccess(String url, BaseResponseData data) {
                            // The displayed list is replaced with the server's reply, not with the
                            // phone's own contacts.
                            List<LocalContactBean> contacts = JSON.parseArray(JSON.toJSONString(data.getData()), LocalContactBean.class);
                            LocalContactsActivity.this.contacts.clear();
                            LocalContactsActivity.this.contacts.addAll(contacts);
                            adapter.notifyDataSetChanged();
                            refresh.setRefreshing(false);
                        }
                    });
                } else {
                    // Nothing is sent to the server when no contacts were read.
                    empty.setVisibility(View.VISIBLE);
                    refresh.setRefreshing(false);
                }
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_local_contacts;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LocalContactsActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance back to the top and closes the
        // activities above it, instead of creating another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Walks every contact and runs a second query for that contact's phone rows, stripping dashes
     * and spaces. Each later number overwrites the earlier one, so a bean keeps only the last. Any
     * exception, such as a missing contacts permission, returns null instead of a list.
     */
    public final ArrayList<LocalContactBean> queryContacts() {
        try {
            ArrayList<LocalContactBean> contacts = new ArrayList<>();
            Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            LocalContactBean localContactBean;
            while (cursor.moveToNext()) {
                localContactBean = new LocalContactBean();
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                localContactBean.setName(name);
                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
                while (phones.moveToNext()) {
                    String phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace("-", "").replace(" ", "");
                    localContactBean.setPhone(phone);
                }
                contacts.add(localContactBean);
                phones.close();
            }
            cursor.close();
            return contacts;
        } catch (Exception e) {
            return null;
        }
    }

    public final void loadContacts() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; the Message carries the result, null included, back to
                // the handler.
                ArrayList<LocalContactBean> contacts = queryContacts();
                Message message = handler.obtainMessage();
                message.what = 1;
                message.obj = contacts;
                handler.sendMessage(message);
            }
        });
    }

    public final void initView() {
        refresh.setColorSchemeResources(R.color.colorAccent, R.color.teal_200, R.color.color_aaffa4ac, R.color.colorPrimaryDark, R.color.teal_200);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshing(true);
        contactList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocalContactAdapter(this, contacts);
        contactList.setAdapter(adapter);
        loadContacts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a queued result so it is not handled after the activity is destroyed.
        handler.removeMessages(1);
    }

    @Override
    public void onRefresh() {
        loadContacts();
    }
}
