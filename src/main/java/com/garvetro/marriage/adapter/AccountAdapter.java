/*
 * Shows saved login accounts in a RecyclerView and lets the user either switch to one or delete
 * it, depending on a mode flag. The adapter keeps its own copy of the account list.
 * onBindViewHolder picks each row's indicator icon by comparing the row's accid with the session's
 * current account. Row clicks are handled in the view holder: in normal mode they go to the
 * registered listener, and in delete mode they remove the account from the database and from the
 * list. The current account's row ignores clicks in both modes.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.yunxin.nertc.ui.R;
import com.garvetro.marriage.common.db.DaoHelper;

import app.db.UserEntity;

import util.ImageLoader;
import util.UserSession;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {

    public final Context context;
    public final ArrayList<UserEntity> users;
    /**
     * When true, rows show a delete icon and clicks delete instead of select. Each change is
     * followed by a full refresh so already-bound rows redraw.
     */
    public boolean deleteMode;
    public AccountSelectListener listener;

    public void enterDeleteMode() {
        deleteMode = true;
        notifyDataSetChanged();
    }

    public void exitDeleteMode() {
        deleteMode = false;
        notifyDataSetChanged();
    }

    public interface AccountSelectListener {
        void onSelect(UserEntity user);
    }

    public AccountAdapter(Activity activity, List<UserEntity> users) {
        this.context = activity;
        // Copies the entries, so removals made here do not touch the caller's list, and later
        // changes to the caller's list do not change what is shown.
        this.users = new ArrayList<>();
        this.users.addAll(users);
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AccountViewHolder(LayoutInflater.from(context).inflate(R.layout.item_account, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        UserEntity config = users.get(position);
        ImageLoader.loadImage(context, config.getExtraData(), holder.avatar, R.drawable.nim_avatar_default);
        holder.name.setText(config.getExtraInfo());
        holder.number.setText("红豆号：" + config.getAccid());
        // In normal mode only the current account shows the selection mark. INVISIBLE rather than
        // GONE keeps the icon's space in every row.
        if (!deleteMode) {
            if (config.getAccid().equals(UserSession.getAccount())) {
                holder.selected.setVisibility(View.VISIBLE);
                holder.selected.setBackgroundResource(R.mipmap.ic_login_select);
            } else {
                holder.selected.setVisibility(View.INVISIBLE);
            }
        } else {
            // In delete mode every account except the current one shows a delete icon
            if (!config.getAccid().equals(UserSession.getAccount())) {
                holder.selected.setVisibility(View.VISIBLE);
                holder.selected.setBackgroundResource(android.R.drawable.ic_delete);
            } else {
                holder.selected.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setSelectListener(AccountSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {

        public final HeadImageView avatar;
        public final TextView name;
        public final TextView number;
        public final ImageView selected;

        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.account_avatar);
            name = itemView.findViewById(R.id.account_name);
            number = itemView.findViewById(R.id.account_number);
            selected = itemView.findViewById(com.netease.nim.uikit.R.id.selected);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    // getAdapterPosition returns a negative value (NO_POSITION) while the row is
                    // being removed or laid out again, so the click is dropped.
                    if (pos < 0) {
                        return;
                    }
                    UserEntity user = users.get(pos);
                    if (user.getAccid().equals(UserSession.getAccount())) {
                        return;
                    }
                    if (deleteMode) {
                        // Deletes from the database first, then from the in-memory list by
                        // position, then redraws every row.
                        DaoHelper.deleteUserById(user.getId());
                        users.remove(pos);
                        notifyDataSetChanged();
                    } else {
                        if (listener != null) {
                            listener.onSelect(user);
                            // Redraws only when a listener exists, so the selection mark follows
                            // whatever account the listener made current.
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }
}
