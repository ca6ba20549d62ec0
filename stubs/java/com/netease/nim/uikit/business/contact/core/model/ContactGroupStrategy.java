// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Sorts items into groups: each key has an order and a label; belongs names an item's key. */
public abstract class ContactGroupStrategy {
    private final Map<String, Integer> orders = new HashMap<>();
    private final Map<String, String> labels = new HashMap<>();

    public void add(String key, int order, String label) {
        orders.put(key, order);
        labels.put(key, label);
    }

    public abstract String belongs(AbsContactItem item);

    /** The items group by group in key order (unknown keys last), a label row (type -1) before each labelled group. */
    public List<AbsContactItem> arrange(List<AbsContactItem> items) {
        Map<String, List<AbsContactItem>> groups = new LinkedHashMap<>();
        for (AbsContactItem item : items) {
            groups.computeIfAbsent(String.valueOf(belongs(item)), k -> new ArrayList<>()).add(item);
        }
        List<String> keys = new ArrayList<>(groups.keySet());
        keys.sort((a, b) -> Integer.compare(orders.getOrDefault(a, Integer.MAX_VALUE), orders.getOrDefault(b, Integer.MAX_VALUE)));
        List<AbsContactItem> result = new ArrayList<>();
        for (String key : keys) {
            String label = labels.get(key);
            if (label != null && !label.isEmpty()) {
                result.add(new AbsContactItem(-1, label) {
                });
            }
            result.addAll(groups.get(key));
        }
        return result;
    }
}
