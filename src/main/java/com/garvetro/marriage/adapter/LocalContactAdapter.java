/*
 * Shows phone contacts, each with one action button whose label and behaviour depend on the
 * contact's type string. bind sets the label. The button's listener, registered once per holder,
 * finds the contact at the current position and acts on it: "0" opens the user profile, "1" opens
 * an SMS composer to the contact with an invitation text, and "2" opens a chat by beanId. Any
 * other type is labelled as already invited, and clicking it does nothing.
 */
package com.garvetro.marriage.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvetro.marriage.R;
import com.garvetro.marriage.bean.LocalContactBean;
import com.garvetro.marriage.nim_activity.UserProfileActivity;

import chat.ChatNavigator;

import util.UserSession;

import java.util.ArrayList;

import app.core.CodeEncoder;

public class LocalContactAdapter extends RecyclerView.Adapter<LocalContactAdapter.ContactViewHolder> {

    public final Context context;
    /**
     * Shared with the caller; positions from the holder index directly into it.
     */
    public final ArrayList<LocalContactBean> contacts;

    public LocalContactAdapter(Context context, ArrayList<LocalContactBean> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_local_contact_view, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        holder.bind(contacts.get(position));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView phone;
        public final TextView actionButton;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            phone = itemView.findViewById(R.id.phone);
            actionButton = itemView.findViewById(R.id.action_button);

            // Only the button is clickable; the row itself has no listener.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    LocalContactBean contact = contacts.get(getAdapterPosition());
                    // Comparing with the constant first lets a null type fall through every branch
                    // with no action.
                    if ("0".equals(contact.getType())) {
                        UserProfileActivity.startWithAccount(context, contact.getBeanId(), contact.getAesId());
                    } else if ("1".equals(contact.getType())) {
                        ///调起短信界面，收件人为联系人的电话号码
                        Uri smsToUri = Uri.parse("smsto:" + contact.getPhone());
                        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
                        ///短信内容
                        intent.putExtra("sms_body", "Hi，我正在使用相思豆APP，你也来找属于你的缘分吧！下载链接：https://www.download.example?invitationCode=" + CodeEncoder.encode(Long.valueOf(UserSession.getAccount())));
                        context.startActivity(intent);
                    } else if("2".equals(contact.getType())) {
                        // The chat is keyed by beanId turned into a string.
                        ChatNavigator.startChat(context, String.valueOf(contact.getBeanId()));
                    }
                }
            });
        }

        public void bind(LocalContactBean contact) {
            phone.setText(contact.getPhone());
            name.setText(contact.getName());
            // The labels follow the same type values as the click branches, so "已邀请" marks the
            // rows whose button does nothing.
            if("0".equals(contact.getType())){
                actionButton.setText("加好友");
            }else if("1".equals(contact.getType())){
                actionButton.setText("邀请下载");
            }else if("2".equals(contact.getType())){
                actionButton.setText("聊天");
            }else{
                actionButton.setText("已邀请");
            }
        }
    }
}
