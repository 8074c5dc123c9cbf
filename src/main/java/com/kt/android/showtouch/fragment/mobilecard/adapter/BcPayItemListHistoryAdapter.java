/*
 * Binds payment history entries to rows that show a date, a shop name and an amount, each with a
 * cancel button whose state depends on the entry. getView casts each element to
 * ApiBcPayHistroyBean.UsePaymentList and formats its date and amount. It then gives the button one
 * of three states: already cancelled, flagged by Func.compareCancelBCPayment, or cancellable with
 * the listener passed to the constructor. The entry is stored as the button's tag, so that
 * listener can tell which payment was pressed. setUpdateList swaps in a new list, and resetData
 * empties the current one in place.
 */
package com.kt.android.showtouch.fragment.mobilecard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.ApiBcPayHistroyBean;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.BcPayItemListHistoryViewHolder;

public class BcPayItemListHistoryAdapter extends BaseAdapter {
    private final String tag ="BcPayItemListHistoryAdapter";
    Context context;
    /**
     * Declared with a wildcard so any list can be passed in, but getView casts every element to
     * UsePaymentList, so any other element type throws ClassCastException when its row is drawn.
     */
    ArrayList<? extends Object> items;
    /**
     * Given by the caller and attached only to the buttons of cancellable rows.
     */
    private View.OnClickListener clickListener;

//상수
    public static final String HISTORY_TYPE_MEMB = "memb";
    public static final String HISTORY_TYPE_PAY = "pay";
    public static final String HISTORY_TYPE_MOBILE = "mobile";

    public BcPayItemListHistoryAdapter(Context context, ArrayList<? extends Object> items,View.OnClickListener listener) {
        this.context = context;
        this.items = items;
        clickListener = listener;
        Log.d(tag,"ItemListHistoryAdapter");
    }

    /**
     * Clears the list object itself, so a caller still holding the same list sees it emptied too.
     */
    public void resetData() {
        items.clear();
        notifyDataSetChanged();
    }

   /**
    * Keeps the new list by reference, so later changes the caller makes to it show up after the
    * next notifyDataSetChanged.
    */
   public void setUpdateList(ArrayList<? extends Object> list){
	   this.items = list;
	   notifyDataSetChanged();
   }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes whenever it moves in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
		// A new row is inflated on every call and convertView is ignored, so the holder built
		// below is reachable only through this row's tag.
		convertView = inflater.inflate(R.layout.mobilecard_item_list_history, null);
		BcPayItemListHistoryViewHolder viewHolder = new BcPayItemListHistoryViewHolder(this);
		viewHolder.layout = (LinearLayout)convertView;
		viewHolder.titleText = (TextView)convertView.findViewById(R.id.use_date);
		viewHolder.amountText = (TextView)convertView.findViewById(R.id.use_store_name);
		viewHolder.dateText = (TextView)convertView.findViewById(R.id.use_amt);
		
		viewHolder.cancelButton = (Button)convertView.findViewById(R.id.btn_cancel);
		convertView.setTag(viewHolder);


		ApiBcPayHistroyBean.UsePaymentList item = (ApiBcPayHistroyBean.UsePaymentList)items.get(position);
		Log.d(tag, "position : " + position);
		Log.d(tag, "conf_cd :" + item.conf_cd);
		Log.d(tag, "conf_amt :" + item.conf_amt);
		Log.d(tag, "conf_day :" + item.conf_day);
		Log.d(tag, "conf_no :" + item.conf_no);
		Log.d(tag, "conf_tm :" + item.conf_tm);
		Log.d(tag, "doc_no :" + item.doc_no);
		Log.d(tag, "bc_mem_num :" + item.bc_mem_num);
		Log.d(tag, "bc_comp_cd :" + item.bc_comp_cd);
		Log.d(tag, "conf_result :" + item.conf_result);

		Log.d(tag, " conf_day : " + Func.stringToDateformat(item.conf_day,"yyyy-mm-dd"));

		String converDate = Func.stringToDateformat(item.conf_day,"yyyy-mm-dd");

		// A null result from the date conversion becomes an empty string, so setText never
		// receives null.
		if(converDate == null)converDate="";

		String amt= "";
		if(item.conf_amt != null){
		// Reached only when conf_amt is present, otherwise the amount text stays empty. For
		// "12500", format gives "$12,500" in a locale that groups digits with commas, and replace
		// turns it into "￦12,500". A non-numeric string makes parseInt throw out of getView.
		int total = Integer.parseInt(item.conf_amt);
		Log.d(tag, " amt : " + total);
		amt = String.format("$%,d", total).replace("$", "￦");
		}

		viewHolder.titleText.setText(converDate);
		viewHolder.amountText.setText(item.shop_nm);
		viewHolder.dateText.setText(amt);


		// A result equal to this literal marks the row as cancelled: the button text changes,
		// clicks are detached, and the button is made focusable, which is the reverse of the
		// cancellable branch.
		if(item.conf_result != null && item.conf_result.equals("취소")){
			Log.d(tag, " 취소완료!!");
			viewHolder.cancelButton.setText("취소완료");
			viewHolder.cancelButton.setTextSize(11);
			viewHolder.cancelButton.setTextColor(context.getResources().getColor(R.color.mobilecard_param_text));
			viewHolder.cancelButton.setClickable(false);
			viewHolder.cancelButton.setFocusable(true);
			viewHolder.cancelButton.setFocusableInTouchMode(true);
			viewHolder.cancelButton.setOnClickListener(null);
		}else if(Func.compareCancelBCPayment(items, item.conf_no)){
			Log.d(tag, " 취소요청!!");
			viewHolder.cancelButton.setTextSize(11);
			viewHolder.cancelButton.setTextColor(context.getResources().getColor(R.color.mobilecard_param_text));
			viewHolder.cancelButton.setClickable(false);
			viewHolder.cancelButton.setFocusable(true);
			viewHolder.cancelButton.setFocusableInTouchMode(true);
			viewHolder.cancelButton.setOnClickListener(null);
		}else{
			Log.d(tag, " 결제취소!!");
			// Only this branch attaches clickListener, and it leaves the button non-focusable.
			viewHolder.cancelButton.setClickable(true);
			viewHolder.cancelButton.setFocusable(false);
			viewHolder.cancelButton.setFocusableInTouchMode(false);
			viewHolder.cancelButton.setOnClickListener(clickListener);
		}

		// Set in every branch, so the listener can read the payment from the clicked view's tag.
		viewHolder.cancelButton.setTag(item);

		return convertView;
    }
}
