/*
 * Lets the user search within one conversation: typing in the search bar runs a query over
 * friends, teams and chat records through a ContactDataAdapter shown in the list, while an empty
 * bar shows a grid of message-type tabs instead. Tapping a tab either opens SearchResultActivity
 * directly with a type index, or first opens a single-pick team member selector whose result comes
 * back through onActivityResult under request code 1000 or 1001. The conversation id, peer name
 * and session type arrive as intent extras from start and are read once in onCreate. After that,
 * accid serves as the search target, the team id for the picker and the key that filters out this
 * conversation's own records.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import com.netease.nim.uikit.api.NimUIKit;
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
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.garvetro.marriage.R;

import chat.ChatNavigator;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the result list; onItemClick routes each tapped row by its
 * item type.
 */
public class HistorySearchActivity extends UI implements AdapterView.OnItemClickListener {
    public LayoutInflater inflater;

    public TextView titleView;

    public ListView listView;

    public ImageView clearButton;

    public ContactDataAdapter contactAdapter;

    public ImageView backButton;

    public SearchView searchView;

    /**
     * 数据根据catalog分组
     */
    public static class HistorySearchGroupStrategy extends ContactGroupStrategy {
        /**
         * Registers four group keys with their titles and order values 0 to 3; belongs maps each
         * item onto one of the last three keys.
         */
        public HistorySearchGroupStrategy() {
            add("?", 0, "");
            add("TEAM", 1, "群组");
            add("FRIEND", 2, "好友");
            add("MSG", 3, "聊天记录");
        }

        @Override
        public String belongs(AbsContactItem item) {
            // 条目类型 1: 好友, 2: 群组, 4: 聊天记录
            switch (item.getItemType()) {
                case 1:
                    return "FRIEND";
                case 2:
                    return "TEAM";
                case 4:
                    return "MSG";
            }

            // An item of any other type gets no group key.
            return null;
        }
    }

    public EditText searchEditText;

    /**
     * Labels of the type tabs in typeGridView, chosen in onCreate by session type and matched by
     * their text in the tab click handler, so a label must be changed in both places at once.
     */
    public String[] tabNames = null;

    public String accid;
    public String peerName;
    /**
     * Session type from the intent, 0 when the extra is absent; value 1 adds the 通讯录 tab, and the
     * 豆荚 tab compares it with the P2P value.
     */
    public int sessionType;
    public GridView typeGridView;
    public LinearLayout searchHintLayout;

    /**
     * The extra keys written here must match the ones onCreate reads back.
     */
    public static final void start(Context context, String accid, String peerName, int sessionType) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_ACCID", accid);
        intent.putExtra("EXTRA_NAME", peerName);
        intent.putExtra("EXTRA_SESSION_TYPE", sessionType);
        intent.setClass(context, HistorySearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1000 is the member picker opened by the 通讯录 tab, and 1001 is the one opened by
        // the 豆荚 tab outside a P2P session; a null result or an empty selection does nothing.
        if (requestCode == 1000 && data != null) {
            // 返回的人员按成员查找
            ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
            if (selected != null && selected.size() > 0) {
                SearchResultActivity.startSearch(HistorySearchActivity.this, selected.get(0), accid);//因为只选一个

            }
        } else if (requestCode == 1001 && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
            if (selected != null && selected.size() > 0) {
                // 返回的人员按照成员查找
                SearchResultActivity.startRedBeanSearch(HistorySearchActivity.this, 100, accid, true, sessionType, selected.get(0));//因为只选一个

            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_search);

        inflater = LayoutInflater.from(this);
        accid = getIntent().getStringExtra("EXTRA_ACCID");
        peerName = getIntent().getStringExtra("EXTRA_NAME");
        sessionType = getIntent().getIntExtra("EXTRA_SESSION_TYPE", 0);

        // Only session type 1 gets the 通讯录 tab, so the member search under request 1000 can only
        // start from such a session.
        if(sessionType==1){
            tabNames = new String[]{"文本", "语音", "图片", "通讯录", "位置", "豆荚"};
        }else{
            tabNames = new String[]{"文本", "语音", "图片", "位置", "豆荚"};
        }

        titleView=(TextView)findViewById(R.id.title);
        // A missing name extra makes peerName null, and the concatenation then shows the text
        // "null" in the title.
        titleView.setText("查找与"+peerName+"的聊天记录");

        listView = (ListView) findViewById(R.id.list_view);
        backButton = (ImageView) findViewById(R.id.backBtn);

        searchHintLayout = (LinearLayout)findViewById(R.id.searchHintLayout);
        typeGridView = (GridView)findViewById(R.id.typeGridView);

        // Starts in hint mode: the tab grid is visible and the result list hidden.
        listView.setVisibility(View.GONE);
        searchHintLayout.setVisibility(View.VISIBLE);

        HistorySearchGroupStrategy groupStrategy = new HistorySearchGroupStrategy();
        // 条目类型 1: 好友, 2: 群组, 4: 聊天记录
        ContactDataProvider provider = new ContactDataProvider(1, 2, 4);
        // The provider supplies items of types 1, 2 and 4, the group strategy sorts them into
        // labelled groups, and the adapter runs each query against both.
        contactAdapter = new ContactDataAdapter(this, groupStrategy, provider);

        // Every item type the provider can return needs a holder registered here; group label rows
        // use LabelHolder under type -1.
        contactAdapter.addViewHolder(-1, LabelHolder.class);
        contactAdapter.addViewHolder(1, ContactHolder.class);
        contactAdapter.addViewHolder(2, ContactHolder.class);
        contactAdapter.addViewHolder(4,  MsgHolder.class);

        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state, including the start of a drag, hides the keyboard so
                // more results are visible.
                showKeyboard(false);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // From here the list is visible alongside the hint until the first text change, when
        // afterTextChanged shows exactly one of them.
        listView.setVisibility(View.VISIBLE);

        clearButton = findView(R.id.search_clear);
        searchEditText = findView(R.id.search_bar);
        searchEditText.addTextChangedListener(textWatcher);
        // The bar starts empty, so the clear button stays hidden until textWatcher sees text.
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires textWatcher, which hides this button and the list and
                // brings the hint back.
                searchEditText.setText("");
            }
        });
        typeGridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return tabNames.length;
            }

            @Override
            public Object getItem(int position) {
                return tabNames[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new row is inflated on every call instead of reusing convertView; the grid
                // holds only five or six tabs.
                View view = inflater.inflate(R.layout.item_grid_search_type, parent, false);
                TextView typeTitleTextView = (TextView)view.findViewById(R.id.typeTitleTextView);
                typeTitleTextView.setText(tabNames[position]);
                return view;
            }
        });
        typeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tabs are matched by label text, not by position, because the 通讯录 tab shifts the
                // positions of the tabs after it.
                if (tabNames[position].equals("通讯录")) {
                    // 通讯录选人
                    ContactSelectActivity.Option option = new ContactSelectActivity.Option();
                    option.title = "按照成员查找";
                    option.type = ContactSelectActivity.ContactSelectType.TEAM_MEMBER;

                    // The conversation id is passed as the team whose members are listed;
                    // String.valueOf turns a null accid into the text "null".
                    option.teamId = String.valueOf(accid);
                    option.multi = false;
                    option.maxSelectNum = 1;
                    NimUIKit.startContactSelector(HistorySearchActivity.this, option, 1000);
                } else if (tabNames[position].equals("豆荚")) {
                    // 如果是单聊
                    if(sessionType==SessionTypeEnum.P2P.getValue()){
                        // In a one-to-one chat the peer accid is passed both as the conversation
                        // and as the member, so no picker is needed.
                        SearchResultActivity.startRedBeanSearch(HistorySearchActivity.this, 100, accid, true,sessionType, accid);

                    } else{
                        //通讯录选人
                        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
                        option.title = "按照成员查找豆荚";
                        option.type = ContactSelectActivity.ContactSelectType.TEAM_MEMBER;

                        option.teamId = String.valueOf(accid);
                        option.multi = false;
                        option.maxSelectNum = 1;

                        // The chosen member comes back through onActivityResult under request code
                        // 1001.
                        NimUIKit.startContactSelector(HistorySearchActivity.this, option, 1001);
                    }

                } else {
                    // Maps the remaining labels to the type index that SearchResultActivity takes:
                    // 文本 0, 图片 1, 语音 2, 位置 4; any other label falls back to 1.
                    int typeIndex = 0;
                    if (tabNames[position].equals("图片")) {
                        typeIndex = 1;
                    } else if (tabNames[position].equals("文本")) {
                        typeIndex = 0;
                    } else if (tabNames[position].equals("位置")) {
                        typeIndex = 4;
                    } else if (tabNames[position].equals("语音")) {
                        typeIndex = 2;
                    } else {
                        typeIndex = 1;
                    }

                    SearchResultActivity.startSession(HistorySearchActivity.this, typeIndex, accid,sessionType);
                }
            }
        });



        // Back only finishes this screen; it returns no result.
        backButton.setOnClickListener(view -> onBackClicked(view));

    }


    /**
     * Runs on every edit. Non-empty text installs a filter and runs the query, and empty text only
     * hides the clear button. In both cases the caret is then moved to the end and either the hint
     * or the list is shown.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null && s.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
                // Drops chat-record items whose record id, with every "0_" and "1_" removed,
                // equals this conversation's accid; all other items pass. Example: with accid
                // "abc", record id "1_abc" becomes "abc" and is dropped, while "1_xyz" is kept.
                ContactItemFilter filter = new ContactItemFilter() {
                    @Override
                    public boolean filter(AbsContactItem item) {
                        if (item instanceof MsgItem) {
                            String accid = ((MsgItem) item).getRecord().getRecord().id.replace("0_", "").replace("1_", "");
                            if (HistorySearchActivity.this.accid.equals(accid)) {
                                return false;
                            }
                        }

                        return true;
                    }
                };
                contactAdapter.setFilter(filter);
                // The query uses the trimmed text, so "  tom " searches "tom"; text of only spaces
                // still counts as non-empty above and queries the empty string.
                contactAdapter.query(searchEditText.getText().toString().trim());
            } else {
                clearButton.setVisibility(View.GONE);
            }
            // Keeps the caret after the last character, including after the bar has been cleared.
            searchEditText.setSelection(searchEditText.getText().length());

            // Empty text shows the tab grid and hides the list; any text does the opposite.
            if (s.length() == 0) {
                searchHintLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                searchHintLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    };


    private void onBackClicked(View view) {
        finish();
    }

    /**
     * ************************* 点击监听 *****************************
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes the adapter rows directly, label rows included; a row of any type
        // other than 1, 2 or 4 does nothing.
        AbsContactItem item = (AbsContactItem) contactAdapter.getItem(i);
        switch (item.getItemType()) {
            case 1:
                // A friend row opens a chat with that contact's id.
                ChatNavigator.startChat(this, ((ContactItem) item).getContact().getContactId());
                break;
            case 2:
                // 启动普通群聊界面
                NimUIKitImpl.startTeamSession(this,  ((ContactItem) item).getContact().getContactId());
                break;
            case 4:
                MsgItem msgItem = (MsgItem) item;
                // A chat-record row opens the matched message on its own screen.
                DisplayMessageActivity.start(this, msgItem.getRecord().getMessage());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears search focus on return only when a SearchView is set.
        if (searchView != null) {
            searchView.clearFocus();
        }
    }


}
