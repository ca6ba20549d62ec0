/*
 * Shows the members of one team in a four-column grid, with a search box that filters them by
 * display name and pull-to-refresh that reloads them. The team id arrives as an intent extra set
 * by start() and is read once in initView(), which onCreate() calls after super.onCreate().
 * loadMembers() fetches members through the team provider, sorts them by member type, moves the
 * owner to the front, and copies the result into both allMembers and displayedMembers. The search
 * watcher rebuilds displayedMembers from allMembers, and the adapter renders that same list
 * instance. Tapping a member runs a chain of role, extension and team-switch checks, which either
 * opens the member's profile or shows a dialog instead.
 */
package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.contact.core.query.TextSearcher;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.support.toolbar.TitleBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.yunxin.kit.alog.ALog;
import com.garvetro.marriage.R;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.nim_activity.UserProfileActivity;

import alert.ConfirmDialog;
import util.ImageLoader;
import util.UserSession;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Implements the swipe listener itself, so pulling down on the refresh view calls onRefresh() on
 * this activity.
 */
public class TeamMemberListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;

    @BindView(R.id.title_bar)
    public TitleBar title_bar;

    @BindView(R.id.members)
    public RecyclerView members;

    @BindView(R.id.search)
    public EditText search;

    @BindView(R.id.delete)
    public ImageView delete;

    /**
     * Created in initView(), so it stays null until onCreate() has run.
     */
    public TeamMemberAdapter adapter;

    /**
     * This list instance is shared with the adapter, so it is only cleared and refilled, never
     * reassigned; a new list would leave the adapter showing stale rows.
     */
    public List<TeamMember> displayedMembers = new ArrayList<>();
    /**
     * Unfiltered copy of the last successful load; each search runs against this list, never
     * against displayedMembers.
     */
    public List<TeamMember> allMembers = new ArrayList<>();
    /**
     * Stays null if the launching intent had no "teamId" extra; every lookup in this class uses
     * it.
     */
    public String teamId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_team_member_list;
    }

    /**
     * Passes the team id under the "teamId" key, which is the key initView() reads back.
     */
    public static void start(Activity activity, String tid){
        Intent intent = new Intent(activity, TeamMemberListActivity.class);
        intent.putExtra("teamId", tid);
        activity.startActivity(intent);
    }

    /**
     * Needs the bound view fields to be set before it runs, because it uses refresh, members and
     * search right away.
     */
    public final void initView(){
        refresh.setColorSchemeResources(
                R.color.colorAccent,
                R.color.teal_200,
                R.color.color_aaffa4ac,
                R.color.colorPrimaryDark,
                R.color.teal_200
        );
        refresh.setOnRefreshListener(this);
        // Gives the adapter the displayedMembers list itself, which lets later in-place edits show
        // up after notifyDataSetChanged().
        adapter = new TeamMemberAdapter(this, displayedMembers);
        members.setLayoutManager(new GridLayoutManager(this, 4));
        members.setAdapter(adapter);
        // Read before the first loadMembers() call, because the fetch and the name lookups both
        // need it.
        teamId = getIntent().getStringExtra("teamId");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke rebuilds the filtered list from scratch rather than narrowing the
                // current one, so deleting characters widens the results again.
                String word = s.toString();
                displayedMembers.clear();
                for (TeamMember member : allMembers) {
                    String name = TeamHelper.getDisplayNameWithoutMe(teamId, member.getAccount());
                    // A member stays in the list when TextSearcher reports that its display name
                    // contains the typed word; the name is resolved per member through TeamHelper
                    // on every change.
                    if (TextSearcher.contains(false, name, word)) {
                        displayedMembers.add(member);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box restores the full list and hides the clear button; any text shows
                // the button, so the user can clear the search in one tap.
                if (s.toString().length() == 0) {
                    displayedMembers.clear();
                    displayedMembers.addAll(allMembers);
                    adapter.notifyDataSetChanged();
                    delete.setVisibility(View.GONE);
                }else{
                    delete.setVisibility(View.VISIBLE);
                }
            }
        });
        // Shows the spinner before the first fetch; both outcomes of the fetch callback hide it
        // again.
        refresh.setRefreshing(true);
        loadMembers();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole list; the refresh view has already shown its own
        // spinner at this point.
        loadMembers();
    }
    /**
     * Asks the team provider for the member list asynchronously. The callback updates the views,
     * so it must run where view updates are allowed.
     */
    public final void loadMembers() {
        NimUIKitImpl.getTeamProvider().fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                // On failure, or on a null result, the existing lists stay unchanged and only the
                // spinner and a toast with the result code are updated.
                if (success && result != null) {
                    // Sorts members by descending type value, so member types with higher values
                    // come first.
                    Collections.sort(result, memberComparator);
                    // Make sure the owner is listed first
                    if (result.size() > 0 && result.get(0).getType() != TeamMemberType.Owner) {
                        for (TeamMember member : result) {
                            if (member.getType() == TeamMemberType.Owner) {
                                result.remove(member);
                                result.add(0, member);
                                break;
                            }
                        }
                    }
                    // Both lists get the full result, so any search text in the box is not applied
                    // to the fresh data until the text changes again.
                    displayedMembers.clear();
                    displayedMembers.addAll(result);
                    allMembers.clear();
                    allMembers.addAll(result);
                    adapter.notifyDataSetChanged();
                    refresh.setRefreshing(false);
                    // The title shows the total member count, not the number of members shown
                    // after filtering.
                    title_bar.setTitle("群成员("+result.size()+")");
                }else{
                    refresh.setRefreshing(false);
                    ToastUtils.makeText(TeamMemberListActivity.this,"获取群成员失败 "+code).show();
                }

            }
        });
    }

    /**
     * Wraps compareMemberType so that Collections.sort can use it.
     */
    public Comparator<TeamMember> memberComparator = (t1, t2) -> compareMemberType(t1, t2);

    /**
     * Orders members by descending type value: if t1 has value 1 and t2 has value 3, the result is
     * 3 - 1 = 2, so t1 sorts after t2. Both members must have a non-null type.
     */
    public static int compareMemberType(final TeamMember t1, final TeamMember t2) {
        return t2.getType().getValue() - t1.getType().getValue();
    }

    /**
     * Declared as an inner class, not a static one, so its holders can read teamId and start
     * activities from this activity.
     */
    public class TeamMemberAdapter extends RecyclerView.Adapter<TeamMemberAdapter.MemberViewHolder> {
        public Context context;
        public List<TeamMember> items;

        public TeamMemberAdapter( Context context, List<TeamMember> items) {
            this.context = context;
            this.items = items;
        }

        @NonNull
        @Override
        public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with attachToRoot set to false, so that the RecyclerView can attach the row
            // itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_team_member_simple, parent, false);
            return new MemberViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
            // Position indexes into the shared displayedMembers list, so the list must not change
            // without a matching notify call.
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class MemberViewHolder extends RecyclerView.ViewHolder{
            public RelativeLayout itemLayout;
            public HeadImageView avatar;
            public TextView nameText;
            public TextView roleText;

            /**
             * Sets the click listener once per holder, not in bind(). The member is therefore
             * looked up at click time from the holder's current position.
             */
            public MemberViewHolder(@NonNull View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.item_layout);
                avatar = itemView.findViewById(R.id.avatar);
                nameText = itemView.findViewById(R.id.nameText);
                roleText = itemView.findViewById(R.id.roleText);

                // Decides whether the profile may be opened, based on roles, membership and team switches
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION means the holder is not currently bound to an item, for
                        // example during a pending layout change, so the click is ignored.
                        int position = getBindingAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        TeamMember member = items.get(position);
                        // Tapping your own entry opens your own profile at once; it is the only
                        // call that passes null rather than an empty string as the third argument.
                        if (UserSession.getAccount().equals(String.valueOf(member.getAccount()))) {
                            UserProfileActivity.startWithTeam(TeamMemberListActivity.this, Long.valueOf(member.getAccount()), null, teamId);
                        }else{
                            // Looks up the current user's team membership with a blocking query; a
                            // null result skips the role check and the extension check below.
                            TeamMember tMember = NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId,UserSession.getAccount());
                            // When the current user is the owner or a manager, the profile opens
                            // for any member.
                            if (tMember != null && (tMember.getType() == TeamMemberType.Owner || tMember.getType() == TeamMemberType.Manager)){
                                UserProfileActivity.startWithTeam(TeamMemberListActivity.this, Long.valueOf(member.getAccount()), "", teamId);
                            }else {
                                // The tapped member's own role is looked up the same way; owners
                                // and managers can always be opened by anyone.
                                TeamMember mMember = NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId,
                                        String.valueOf(member.getAccount()));
                                if (mMember != null && (mMember.getType() == TeamMemberType.Owner|| mMember.getType() == TeamMemberType.Manager)) {
                                    UserProfileActivity.startWithTeam(TeamMemberListActivity.this, Long.valueOf(member.getAccount()), "", teamId);
                                    return;
                                }
                                // When the current user has an extension map whose "ext" value is
                                // neither "null" nor "0", the profile opens. A missing "ext" key
                                // also passes this test, because the equals checks fail on null.
                                if (mMember != null && tMember != null) {
                                    Map<String, Object> map = tMember.getExtension();
                                    ALog.d("currentMember.getExtension() " + map);
                                    if (map != null) {
                                        if (!"null".equals((String) map.get("ext")) && !"0".equals((String) map.get("ext"))) {
                                           UserProfileActivity.startWithTeam(TeamMemberListActivity.this, Long.valueOf(member.getAccount()), "", teamId);
                                            return;
                                        }
                                    }
                                }
                                // If the team cannot be found, or its server extension is empty or
                                // parses to null, the code falls through to opening the profile.
                                Team team = NimUIKitImpl.getTeamProvider().getTeamById(teamId);
                                if (team == null) {
                                    UserProfileActivity.startWithTeam(TeamMemberListActivity.this, Long.valueOf(member.getAccount()), "", teamId);
                                    return;
                                } else {
                                    String ext = team.getExtServer();
                                    if (TextUtils.isEmpty(ext)) {
                                        UserProfileActivity.startWithTeam(TeamMemberListActivity.this, Long.valueOf(member.getAccount()), "", teamId);
                                        return;
                                    }
                                    JSONObject jsonObject = JSON.parseObject(ext);
                                    if (jsonObject == null) {
                                        UserProfileActivity.startWithTeam(TeamMemberListActivity.this, Long.valueOf(member.getAccount()), "", teamId);
                                        return;
                                    }
                                    // The two switches decide the rest. If vipSwitch is null or
                                    // false, friendSwitch alone decides: null or false opens the
                                    // profile, and true shows a blocking notice. If vipSwitch is
                                    // true, the current user's "ext" value decides.
                                    Boolean vipSwitch = jsonObject.getBoolean("vipSwitch");
                                    Boolean friendSwitch = jsonObject.getBoolean("friendSwitch");
                                    // The null case and the false case of vipSwitch repeat the
                                    // same friendSwitch handling in the next block.
                                    if (vipSwitch == null) {
                                        if (friendSwitch == null){
                                            UserProfileActivity.startWithTeam(TeamMemberListActivity.this, Long.valueOf(member.getAccount()), "", teamId);
                                        }else {
                                            if (!friendSwitch) {
                                                UserProfileActivity.startWithTeam(TeamMemberListActivity.this, Long.valueOf(member.getAccount()), "", teamId);
                                                return;
                                            } else {
                                                // The notice has only a confirm button, and that
                                                // button just closes the dialog; no profile is
                                                // opened on this path.
                                                new ConfirmDialog(TeamMemberListActivity.this,3)
                                                        .setTitleText("提示")
                                                        .setContentText("群主禁止群成员添加好友！")
                                                        .setConfirmText("知道了")
                                                        .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                                                            @Override
                                                            public void onClick(ConfirmDialog dialog) {
                                                                dialog.dismissDialog();
                                                            }
                                                        })
                                                        .show();
                                            }
                                        }
                                    } else if (!vipSwitch) {
                                        if (friendSwitch == null){
                                            UserProfileActivity.startWithTeam(TeamMemberListActivity.this, Long.valueOf(member.getAccount()), "", teamId);
                                        }else {
                                            if (!friendSwitch) {
                                                UserProfileActivity.startWithTeam(TeamMemberListActivity.this, Long.valueOf(member.getAccount()), "", teamId);
                                                return;
                                            } else {
                                                new ConfirmDialog(TeamMemberListActivity.this,3)
                                                        .setTitleText("提示")
                                                        .setContentText("群主禁止群成员添加好友！")
                                                        .setConfirmText("知道了")
                                                        .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                                                            @Override
                                                            public void onClick(ConfirmDialog dialog) {
                                                                dialog.dismissDialog();
                                                            }
                                                        })
                                                        .show();
                                            }
                                        }
                                    }else {
                                        // With vipSwitch true, the profile opens only when the
                                        // current user has an extension map and its "ext" value is
                                        // neither "null" nor "0". A missing map, a null member, or
                                        // one of those two values shows a dialog that offers to
                                        // open TeamHYActivity for this team.
                                        if (tMember != null) {
                                            Map<String, Object> map = tMember.getExtension();
                                            if (map != null) {
                                                if ("null".equals((String) map.get("ext")) || "0".equals((String) map.get("ext"))) {
                                                    new ConfirmDialog(TeamMemberListActivity.this, 3)
                                                            .setTitleText("提示")
                                                            .setContentText("没有开通群会员，不允许群成员私聊或者添加好友！")
                                                            .setConfirmText("去开通")
                                                            .setCancelText("取消")
                                                            .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                                                                @Override
                                                                public void onClick(ConfirmDialog dialog) {
                                                                    dialog.dismissDialog();
                                                                    // Dismisses the dialog before starting
                                                                    // TeamHYActivity with the same team id.
                                                                    TeamHYActivity.start(TeamMemberListActivity.this,teamId);
                                                                }
                                                            })
                                                            .show();
                                                } else {
                                                    UserProfileActivity.startWithTeam(TeamMemberListActivity.this, Long.valueOf(member.getAccount()), "", teamId);
                                                }
                                            } else {
                                                new ConfirmDialog(TeamMemberListActivity.this, 3)
                                                        .setTitleText("提示")
                                                        .setContentText("没有开通群会员，不允许群成员私聊或者添加好友！")
                                                        .setConfirmText("去开通")
                                                        .setCancelText("取消")
                                                        .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                                                            @Override
                                                            public void onClick(ConfirmDialog dialog) {
                                                                dialog.dismissDialog();
                                                                TeamHYActivity.start(TeamMemberListActivity.this,teamId);
                                                            }
                                                        })
                                                        .show();
                                            }
                                        } else {
                                            new ConfirmDialog(TeamMemberListActivity.this, 3)
                                                    .setTitleText("提示")
                                                    .setContentText("没有开通群会员，不允许群成员私聊或者添加好友！")
                                                    .setConfirmText("去开通")
                                                    .setCancelText("取消")
                                                    .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                                                        @Override
                                                        public void onClick(ConfirmDialog dialog) {
                                                            dialog.dismissDialog();
                                                            TeamHYActivity.start(TeamMemberListActivity.this,teamId);
                                                        }
                                                    })
                                                    .show();
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }

            /**
             * Sets every view on every bind, because holders are recycled and would otherwise keep
             * the previous member's label or background.
             */
            public void bind(TeamMember member){
                nameText.setText(TeamHelper.getDisplayNameWithoutMe(teamId,member.getAccount()));
                // Only managers and owners get a role label, and every other member hides it.
                if (member.getType() == TeamMemberType.Manager || member.getType() == TeamMemberType.Owner){
                    roleText.setText(member.getType() == TeamMemberType.Manager?"管理员":"群主");
                    roleText.setVisibility(View.VISIBLE);
                }else{
                    // INVISIBLE rather than GONE keeps the label's space, so rows stay the same
                    // height whether or not they have a role.
                    roleText.setVisibility(View.INVISIBLE);
                }
                // The avatar is loaded by account id.
                avatar.loadBuddyAvatar(member.getAccount());
                // Picks a badge background from the member's "ext" value: "1" through "4" each map
                // to their own drawable. Any other value, or no extension map, resets the
                // background to transparent.
                Map<String, Object> map = member.getExtension();
                if (map != null) {
                    if ("1".equals((String) map.get("ext"))) {
                        itemLayout.setBackgroundResource(R.drawable.team_vip_badge1);
                    } else if ("2".equals((String) map.get("ext"))) {
                        itemLayout.setBackgroundResource(R.drawable.team_vip_badge2);
                    } else if ("3".equals((String) map.get("ext"))) {
                        itemLayout.setBackgroundResource(R.drawable.team_vip_badge3);
                    } else if ("4".equals((String) map.get("ext"))) {
                        itemLayout.setBackgroundResource(R.drawable.team_vip_badge4);
                    }else {
                        itemLayout.setBackgroundResource(com.netease.yunxin.nertc.ui.R.color.transparent);
                    }
                } else {
                    itemLayout.setBackgroundResource(com.netease.yunxin.nertc.ui.R.color.transparent);
                }
            }
        }
    }

    /**
     * initView() runs after super.onCreate(), so it depends on the base class having set up the
     * layout and view fields by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Clearing the text fires the search watcher, which restores the full list and hides this
     * button; the keyboard is then hidden.
     */
    @OnClick({
            R.id.delete
    })
    public void onClick(View view){
        if(view.getId() == R.id.delete){
            search.setText("");
            ImageLoader.hideKeyboard(this);
        }
    }
}
