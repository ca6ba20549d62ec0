/*
 * Shows a list of banks, each with the bankName, single, singleDay and monthly strings read from a
 * JSON asset, and switches between deposit-card data and credit-card data with two tab views.
 * onCreate calls initView, which attaches SupportCardAdapter to the shared cards list and loads
 * the deposit data. Each tab click reloads cards and swaps the two tabs' text and background
 * colours. The cards list is never replaced, only cleared and refilled, because the adapter holds
 * that same instance.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.garvetro.marriage.adapter.SupportCardAdapter;
import com.garvetro.marriage.base.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class SupportCardActivity extends BaseActivity {
    public SupportCardAdapter adapter;
    @BindView(R.id.cardList)
    public RecyclerView cardList;
    /**
     * Final and handed to the adapter, so updates must change its contents in place and then
     * notify the adapter.
     */
    public final ArrayList<BankCardInfo> cards = new ArrayList<>();
    @BindView(R.id.credit_card)
    public TextView credit_card;
    @BindView(R.id.deposit_card)
    public TextView deposit_card;

    /**
     * Starts this screen with no extras; initView always opens on the deposit tab.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SupportCardActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_support_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences cardList and then the adapter field, so it must run after the
        // views are bound, and nothing may call loadCards before the adapter exists.
        initView();
    }

    @OnClick({R.id.deposit_card, R.id.credit_card})
    public void onClick(View v) {
        int type = v.getId();
        // The clicked tab's id picks the data type: deposit_card loads type 1 and credit_card type
        // 2. The chosen tab then gets the highlight text and background colours, and the other tab
        // gets color_BDBDBD text and the other background. A click on any other id does nothing.
        if (type == R.id.deposit_card) {
            loadCards(1);
            this.deposit_card.setTextColor(getResources().getColor(R.color.color_ff333333));
            this.credit_card.setTextColor(getResources().getColor(R.color.color_BDBDBD));
            this.deposit_card.setBackgroundColor(getResources().getColor(R.color.white));
            this.credit_card.setBackgroundColor(getResources().getColor(R.color.color_55E5E5E5));
        } else if (type == R.id.credit_card) {
            loadCards(2);
            this.credit_card.setTextColor(getResources().getColor(R.color.color_ff333333));
            this.deposit_card.setTextColor(getResources().getColor(R.color.color_BDBDBD));
            this.credit_card.setBackgroundColor(getResources().getColor(R.color.white));
            this.deposit_card.setBackgroundColor(getResources().getColor(R.color.color_55E5E5E5));
        }
    }

    public final void loadCards(int type) {
        String cardsInfo;
        // Only type 2 reads the credit file; any other value, such as 1 or 0, falls back to the
        // deposit file.
        if (type == 2) {
            cardsInfo = readAsset("credit_card.json");
        } else {
            cardsInfo = readAsset("deposit_card.json");
        }
        // readAsset returns an empty string when the asset cannot be read, and in that case the
        // list currently shown is left unchanged.
        if (!TextUtils.isEmpty(cardsInfo)) {
            JSONArray jsonArray = JSON.parseArray(cardsInfo);
            // Rows are collected into a separate list so that cards is cleared only after every
            // element has been read; if parsing throws, the old rows remain. A key missing from an
            // object gives null for that field.
            ArrayList<BankCardInfo> cardInfoArr = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                cardInfoArr.add(new BankCardInfo(object.getString("bankName"), object.getString("single"), object.getString("singleDay"), object.getString("monthly")));
            }
            this.cards.clear();
            this.cards.addAll(cardInfoArr);
            this.adapter.notifyDataSetChanged();
        }
    }

    public final String readAsset(String fileName) {
        StringBuilder sb = new StringBuilder();
        AssetManager assetManager = getAssets();
        // Lines are joined without separators, which works for JSON as long as no string value
        // spans a line break. If an IOException occurs partway through, whatever was read
        // before it is still returned.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), StandardCharsets.UTF_8))) {
            while (true) {
                String content = bf.readLine();
                if (content == null) {
                    break;
                }
                sb.append(content);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public final void initView() {
        this.cardList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the same cards instance that loadCards refills, together with the
        // row layout id.
        this.adapter = new SupportCardAdapter(this, R.layout.item_support_card, this.cards);
        this.cardList.setAdapter(this.adapter);
        loadCards(1);
    }

    /**
     * Inner class that holds the four values as the raw strings read from the asset, with no
     * conversion to numbers.
     */
    public class BankCardInfo {
        public String bankName;
        public String monthly;
        public String single;
        public String singleDay;

        public BankCardInfo(String bankName, String single, String singleDay, String monthly) {
            this.bankName = bankName;
            this.single = single;
            this.singleDay = singleDay;
            this.monthly = monthly;
        }

        public String getBankName() {
            return this.bankName;
        }

        public String getSingle() {
            return this.single;
        }

        public String getSingleDay() {
            return this.singleDay;
        }

        public String getMonthly() {
            return this.monthly;
        }
    }
}
