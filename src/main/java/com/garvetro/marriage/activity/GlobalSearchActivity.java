/*
 * A search screen that finds friends, teams and chat-history messages as the user types. Each text
 * change shows or hides the clear icon, and a non-empty edit sends the trimmed text to a
 * ContactDataAdapter. That adapter was built with a provider for item types 1, 2 and 4 and a
 * ContactTypeStrategy that sorts results into labelled groups. Tapping a row opens a different
 * screen depending on that row's item type.
 */
package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItemFilter;
import com.netease.nim.uikit.business.contact.core.item.MsgItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.MsgHolder;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.garvetro.marriage.R;
import com.garvetro.marriage.base.BaseActivity;
import com.netease.nim.uikit.support.toolbar.TitleBar;

import chat.ChatNavigator;

public class GlobalSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.search_txt)
    public EditText search_txt;
    @BindView(R.id.searchBtn)
    public AppCompatButton searchBtn;
    @BindView(R.id.clear_input)
    public ImageView clear_input;
    @BindView(R.id.resultList)
    public ListView resultList;
    public ContactDataAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_global_search;
    }
    /**
     * Launches the screen. CLEAR_TOP plus SINGLE_TOP means that if an instance already sits in the
     * task, the activities above it are removed and that instance is reused instead of a new one
     * being stacked.
     */
    public static void start (Activity activity){
        Intent intent = new Intent(activity, GlobalSearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
    public final void initView (){

            search_txt.setHint("搜索 好友 / 群聊 / 消息记录");
            searchBtn.setVisibility(View.GONE);
            clear_input.setVisibility(View.GONE);
            clear_input.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Emptying the text fires afterTextChanged with an empty value, which hides
                    // this icon again.
                    search_txt.setText("");
                }
            });

        // Must map the same item types the provider loads, or those results get no group.
        GlobalSearchActivity.ContactTypeStrategy group = new GlobalSearchActivity.ContactTypeStrategy();
        // item types: 1 friends, 2 teams, 4 message records
        ContactDataProvider provider = new ContactDataProvider(1, 2, 4);

         // Each item type needs a registered holder: -1 for group label rows, 1 and 2 for contact
         // rows, and 4 for message rows.
         adapter = new ContactDataAdapter(GlobalSearchActivity.this, group, provider);
        adapter.addViewHolder(-1, LabelHolder.class);
        adapter.addViewHolder(1, ContactHolder.class);
        adapter.addViewHolder(2, ContactHolder.class);
        adapter.addViewHolder(4, MsgHolder.class);


        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(this);
        search_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String value = editable.toString();
                // The check uses the untrimmed text. For example, "  " shows the clear icon and
                // queries with "" after trimming. Empty text issues no query and hides the list
                // instead.
                if (value!=null&&value.length()>0){
                    clear_input.setVisibility(View.VISIBLE);
                    resultList.setVisibility(View.VISIBLE);
                    // A fresh filter is set before every query. Its filter method returns false
                    // for every item.
                    ContactItemFilter filter = new ContactItemFilter() {
                        @Override
                        public boolean filter(AbsContactItem item) {
                            return false;
                        }
                    };
                    adapter.setFilter(filter);
                    adapter.query(editable.toString().trim());
                }else {
                    clear_input.setVisibility(View.GONE);
                    resultList.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the bound views already exist.
        initView();
    }
    /**
     * Decides which labelled group each search result falls under.
     */
    public static class ContactTypeStrategy extends ContactGroupStrategy {

        /**
         * Registers the group keys, each with a number and a display label; belongs must return
         * one of these keys.
         */
        public ContactTypeStrategy() {
            add("?", 0, "");
            add("TEAM", 1, "群组");
            add("FRIEND", 2, "好友");
            add("MSG", 3, "聊天记录");
        }

        @Override
        public String belongs(AbsContactItem item) {
            // Type 4 is a message record, 2 a team and 1 a friend, matching the holders and click
            // handling. Any other type yields null.
            int type = item.getItemType();
            switch (type) {
                case 4:
                    return "MSG";

                case 2:
                    return "TEAM";
                case 1:
                    return "FRIEND";
                default:
                    return null;
            }
        }
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The casts below depend on the type: 1 and 2 are ContactItem, 4 is MsgItem. Label rows
        // (-1) match no case, so tapping them does nothing.
        AbsContactItem item = (AbsContactItem) adapter.getItem(position);
        switch (item.getItemType()) {
            case 2:
                // Teams open a team session by contact id, while friends go through ChatNavigator.
                NimUIKitImpl.startTeamSession(this, ((ContactItem)item).getContact().getContactId());
                break;
            case 1:
                ChatNavigator.startChat(GlobalSearchActivity.this, ((ContactItem)item).getContact().getContactId());

                break;
            case 4:
                // Opens the single matched message rather than the whole conversation.
                DisplayMessageActivity.start(GlobalSearchActivity.this, ((MsgItem)item).getRecord().getMessage());
                break;
        }
    }

}
