// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Lists friends (or a team's members), lets the user pick, and returns the picked accounts as RESULT_DATA. */
public class ContactSelectActivity extends Activity {
    public static final String RESULT_DATA = "RESULT_DATA";

    public enum ContactSelectType { BUDDY, TEAM_MEMBER }

    public static class Option implements Serializable {
        public String title = "选择联系人";
        public ContactSelectType type = ContactSelectType.BUDDY;
        public String teamId;
        public boolean multi = true;
        public int maxSelectNum = Integer.MAX_VALUE;
        public boolean allowSelectEmpty;
        /** Accounts shown as picked at the start. */
        public ArrayList<String> selected;
    }

    public static void startActivityForResult(Context context, Option option, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, ContactSelectActivity.class).putExtra("option", option), requestCode);
    }

    private final List<String> accounts = new ArrayList<>();
    private Option option;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        option = (Option) getIntent().getSerializableExtra("option");
        if (option == null) {
            option = new Option();
        }
        List<String> names = new ArrayList<>();
        if (option.type == ContactSelectType.TEAM_MEMBER) {
            NIMClient.getService(TeamService.class).queryMemberList(option.teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
                @Override
                public void onResult(int code, List<TeamMember> members, Throwable exception) {
                    for (TeamMember member : members != null ? members : new ArrayList<TeamMember>()) {
                        accounts.add(member.getAccount());
                        names.add(TeamHelper.getDisplayNameWithoutMe(option.teamId, member.getAccount()));
                    }
                }
            });
        } else {
            for (AbsContactItem item : new ContactDataProvider(1).provide(null)) {
                accounts.add(((ContactItem) item).getContact().getContactId());
                names.add(item.getText());
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(option.title);
        root.addView(title);
        list = new ListView(this);
        list.setChoiceMode(option.multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, option.multi ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, names));
        for (int i = 0; i < accounts.size(); i++) {
            list.setItemChecked(i, option.selected != null && option.selected.contains(accounts.get(i)));
        }
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(v -> done());
        root.addView(done);
        setContentView(root);
    }

    private void done() {
        ArrayList<String> picked = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < accounts.size(); i++) {
            if (checked.get(i)) {
                picked.add(accounts.get(i));
            }
        }
        if (picked.isEmpty() && !option.allowSelectEmpty) {
            Toast.makeText(this, "请选择联系人", Toast.LENGTH_SHORT).show();
        } else if (picked.size() > option.maxSelectNum) {
            Toast.makeText(this, "最多选择" + option.maxSelectNum + "人", Toast.LENGTH_SHORT).show();
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, picked));
            finish();
        }
    }
}
