package com.garvetro.marriage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvetro.marriage.bean.TeamMemberBean;

import java.util.ArrayList;

import util.ImageLoader;

/** A grid of team members: each cell is the member's avatar over the nickname. */
public class TeamMemberAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<TeamMemberBean> members;

    public TeamMemberAdapter(Context context, ArrayList<TeamMemberBean> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeamMemberBean member = members.get(position);
        return memberCell(context, convertView, member.getAvatar(), null, member.getNickName());
    }

    /** A member cell: a round avatar, or the sign instead when there is one, over the name. */
    static View memberCell(Context context, View convertView, String avatar, String sign, String name) {
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int size = ImageLoader.dpToPx(context, 48);
            cell.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
            TextView signView = new TextView(context);
            signView.setGravity(Gravity.CENTER);
            signView.setTextSize(28);
            signView.setTextColor(0xFF999999);
            signView.setBackgroundColor(0xFFF2F2F2);
            cell.addView(signView, new LinearLayout.LayoutParams(size, size));
            TextView nameView = new TextView(context);
            nameView.setSingleLine();
            nameView.setEllipsize(TextUtils.TruncateAt.END);
            nameView.setTextSize(12);
            nameView.setTextColor(0xFF333333);
            cell.addView(nameView);
        }
        ImageView avatarView = (ImageView) cell.getChildAt(0);
        TextView signView = (TextView) cell.getChildAt(1);
        avatarView.setVisibility(sign == null ? View.VISIBLE : View.GONE);
        signView.setVisibility(sign == null ? View.GONE : View.VISIBLE);
        if (sign == null) {
            ImageLoader.loadRoundImage(context, 24, avatar, avatarView);
        } else {
            signView.setText(sign);
        }
        ((TextView) cell.getChildAt(2)).setText(name);
        return cell;
    }
}
