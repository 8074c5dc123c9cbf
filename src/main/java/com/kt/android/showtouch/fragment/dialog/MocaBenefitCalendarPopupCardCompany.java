/*
 * Shows a card-company picker with two tabs, all companies (mType 0) and benefit-giving companies
 * (mType 1), which share one GridView and adapter. onCreate finds the views, builds the adapter,
 * attaches the listeners and calls LoadData, which opens the tab chosen by the constructor's type
 * and falls back to the all tab when the benefit list is null or empty. Each show method swaps the
 * adapter's items and highlights a preselected company only on the tab the dialog opened with. Tab
 * clicks pair Func.openSam and closeSam with U03 or U04, and the benefit tab hands empty or
 * one-item lists to the handler as what 1 or 2.
 */
package com.kt.android.showtouch.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.CardCompanyListData;
import com.kt.android.showtouch.util.Func;

import java.util.List;

import unnamed.CardCompanySelectHandler;
import unnamed.CardCompanyAdapter;
import unnamed.CardCompanyItemClickListener;

public class MocaBenefitCalendarPopupCardCompany extends Dialog implements View.OnClickListener {

    private static final String cardCompanyDialogTag = MocaBenefitCalendarPopupCardCompany.class.getSimpleName();
    /**
     * Tab the dialog was opened with; it is set only in the constructor, unlike mType, so
     * preselection applies only to that tab.
     */
    private int initialType;

    public Button btn_close = null;
    public boolean isSelectCardComp = false;

    // 카드사 선택 유형 0 : 전체 카드사 1 : 혜택 제공 카드사
    public int mType = 0;
    /**
     * When true, the benefit tab leaves nothing highlighted if no company was passed in; the all
     * tab still falls back to the first item.
     */
    private boolean skipDefaultSelection = false;

    public static String getCardCompanyDialogTag() {

        return cardCompanyDialogTag;
    }

    private Button allTabButton;
    private Button benefitTabButton;

    public Context mCon = null;

    public CardCompanyListData mSelectCardCompany = null;
    // 전체 카드사 리스트
    List<CardCompanyListData> allCardCompanies;
    // 혜택 제공 카드사 리스트
    public List<CardCompanyListData> benefitCardCompanies;

    public MocaBenefitCalendarPopupCardCompany(Context context) {

        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mCon = context;
    }

    /**
     * Like the one-argument form, this records only the context; type is not stored, so
     * initialType and mType stay 0.
     */
    public MocaBenefitCalendarPopupCardCompany(Context context, int type) {

        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mCon = context;
    }

    /**
     * The only constructor that sets the type, both lists, the preselected company and the flag;
     * it uses the default dialog theme, and onCreate later makes the window background
     * transparent.
     */
    public MocaBenefitCalendarPopupCardCompany(
     Context context, int type, List<CardCompanyListData> cardCompanies, List<CardCompanyListData> coupCardCompanies, CardCompanyListData selectCardCompany,
     boolean flag) {
        super(context);
        mCon = context;
        initialType = type;
        mType = type;
        mSelectCardCompany = selectCardCompany;
        allCardCompanies = cardCompanies;
        benefitCardCompanies = coupCardCompanies;
        skipDefaultSelection = flag;
    }

    protected MocaBenefitCalendarPopupCardCompany(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {

        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mCon = context;
    }

    /**
     * Created as a field initializer, so it exists before the constructor body runs and before
     * onCreate.
     */
    public Handler handler = new CardCompanySelectHandler(this);

    // 카드사 선택 다이얼로그 창의 GridView
    private GridView listView = null;
    // 카드사 선택 다이얼로그 창의 Adapter

    private CardCompanyAdapter adapter = null;

    /**
     * Both accessors return null until onCreate has built the grid and adapter.
     */
    public static GridView getGridView(MocaBenefitCalendarPopupCardCompany company) {
        return company.listView;
    }

    public static CardCompanyAdapter getAdapter(MocaBenefitCalendarPopupCardCompany company) {
        return company.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.popup_benefit_calendar_card_company);
        btn_close = (Button) findViewById(R.id.btn_close);
        allTabButton = (Button) findViewById(R.id.btn_card_company_map);
        benefitTabButton = (Button) findViewById(R.id.btn_coupon_card_company_map);
        listView = (GridView) findViewById(R.id.gridview_company_list);
        adapter = new CardCompanyAdapter(MocaBenefitCalendarPopupCardCompany.this, mCon);

        // 클릭 리스너 등록
        btn_close.setOnClickListener(this);
        allTabButton.setOnClickListener(this);
        benefitTabButton.setOnClickListener(this);
        listView.setOnItemClickListener(new CardCompanyItemClickListener(this, null));

        listView.setAdapter(adapter);
        LoadData();
    }

    public void LoadData() {

        // Example: opened with type 1 but an empty benefit list, mType drops to 0 while
        // initialType stays 1, so the all tab opens with nothing highlighted.
        if (initialType == 0) {

            showAllCardCompanies();
            Func.openSam("U03", mCon);
            Func.closeSam("U03", mCon);
        } else {
            if (benefitCardCompanies == null || benefitCardCompanies.size() == 0) {
                mType = 0;
                Func.openSam("U03", mCon);
                Func.closeSam("U03", mCon);
                showAllCardCompanies();
            } else {
                Func.openSam("U04", mCon);
                Func.closeSam("U04", mCon);
                showBenefitCardCompanies();
            }
        }
    }

    private void showAllCardCompanies() {

        allTabButton.setSelected(true);
        benefitTabButton.setSelected(false);
        adapter.setItems(allCardCompanies);
        // -1 clears any highlight left from the other tab before the lookup.
        adapter.setSelectedPosition(-1);

        if (initialType == mType) {
            if (mSelectCardCompany != null) {
                // The loop runs to adapter.getCount() but reads allCardCompanies, so both must
                // hold the same items; companies are matched by mIdx, and no match leaves the
                // selection at -1.
                for (int index = 0; index < adapter.getCount(); index++) {
                    CardCompanyListData item = allCardCompanies.get(index);
                    if (item != null && item.mIdx.equals(mSelectCardCompany.mIdx)) {
                        adapter.setSelectedPosition(index);
                        break;
                    }
                }
            } else {
                adapter.setSelectedPosition(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void showBenefitCardCompanies() {

        allTabButton.setSelected(false);
        benefitTabButton.setSelected(true);
        adapter.setItems(benefitCardCompanies);
        adapter.setSelectedPosition(-1);

        if (initialType == mType) {
            if (mSelectCardCompany != null) {
                for (int index = 0; index < adapter.getCount(); index++) {
                    CardCompanyListData item = benefitCardCompanies.get(index);
                    if (item != null && item.mIdx.equals(mSelectCardCompany.mIdx)) {
                        adapter.setSelectedPosition(index);
                        break;
                    }
                }
            } else if (!skipDefaultSelection) {
                adapter.setSelectedPosition(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    // 클릭 리스너
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                // Close goes through onBackPressed, which cancels the dialog since it stays
                // cancelable.
                onBackPressed();
                break;
            case R.id.btn_card_company_map:// 전체 카드사 탭
                mType = 0;
                Func.openSam("U03", mCon);
                Func.closeSam("U03", mCon);
                showAllCardCompanies();
                break;
            case R.id.btn_coupon_card_company_map:// 혜택 제공 카드사 탭
                mType = 1;
                Func.openSam("U04", mCon);
                Func.closeSam("U04", mCon);
                // A null or empty list sends what 1 and a one-item list sends what 2; in both
                // cases the grid is not refreshed here, and mType is already 1.
                if (benefitCardCompanies == null || benefitCardCompanies.size() == 0) {
                    handler.sendEmptyMessage(1);
                } else if (benefitCardCompanies != null && benefitCardCompanies.size() == 1) {
                    handler.sendEmptyMessage(2);
                } else {
                    showBenefitCardCompanies();
                }
                break;
        }
    }
}
