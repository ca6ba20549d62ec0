package com.netease.nim.uikit.support;

import android.content.Context;

/**
 * The mute menu of a team member: mute durations, then "解除禁言" (unmute). The choice is reported
 * with the row position set before show(), the item index (the duration type is index + 1) and its text.
 */
public class ActionMenu extends TitlePopup {

    private static final String[] ITEMS = {"禁言10分钟", "禁言1小时", "禁言1天", "禁言7天", "解除禁言"};

    private int position;
    private OnChangeListener onChangeListener;
    private ActionListener actionListener;

    public ActionMenu(Context context) {
        super(context);
        for (String item : ITEMS) {
            addAction(new ActionItem(item));
        }
        setItemOnClickListener(which -> {
            if (onChangeListener != null) {
                onChangeListener.onMenuItemSelected(position, which, ITEMS[which]);
            }
            if (actionListener != null) {
                actionListener.onActionSelected(position, which, ITEMS[which]);
            }
        });
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface OnChangeListener {
        void onMenuItemSelected(int position, int which, String text);
    }

    public interface ActionListener {
        void onActionSelected(int position, int which, String text);
    }
}
