/*
 * Adapts a list of HistData rows for a list view, binding an icon, title, date and checkbox to
 * each row. Selection state lives in each item's isSelected flag, which the select-all,
 * id-collection and all-selected helpers read and write. addToFav copies each selected history row
 * into the favorites table through NfcDB. A null list behaves as empty everywhere except getItem,
 * getItemId and getView, which index into it directly.
 */
package com.kt.nfc.mgr.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kt.android.showtouch.R;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.HistoryAdapterNoOpListener;
import unnamed.HistoryAdapterCheckListener;

public class HistoryListAdapter extends BaseAdapter {
	/**
	 * Static formatters shared by every adapter instance; the time pattern gives the hour, the
	 * minutes and an AM/PM marker.
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd");
	public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("a hh:mm");
	
	private List<HistData> items;
	private LayoutInflater inflater;
	/**
	 * Captured once at construction, so a list kept open past midnight still compares entries
	 * against the earlier day.
	 */
	private String todayDate = DATE_FORMAT.format(new Date());
	/**
	 * 0 hides the marker icon, 3 shows the favorite icon, and 1 and 2 set inout icons; changed
	 * through setType.
	 */
	private int listType;

	private boolean selectMode;
	private CompoundButton.OnCheckedChangeListener checkedListener;

	public HistoryListAdapter(Context context, List<HistData> items) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


		this.items = items;
		this.listType = 0;
		
		this.checkedListener = new HistoryAdapterCheckListener(this);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return items.get(position).getId();
	}

	/**
	 * For each selected item, any existing favorite linked to its history id is deleted first. The
	 * history row is then reloaded, stamped with the current time, linked to itself through histId
	 * and marked inout 1 before insertion. The first insert that returns a negative value shows a
	 * toast and returns false, and favorites already inserted for earlier items stay in place. A
	 * null list, or a list with nothing selected, returns true.
	 */
	public boolean addToFav(Context context) {
        if (items == null)
            return true;
        for (HistData data : items) {
            if (data.isSelected) {
                HistData fav = NfcDB.get(context).getFavByHistId(data.getId());

                if (fav != null) {
                    List<Long> tempList = new ArrayList<Long>();
                    tempList.add(fav.getId());

                    NfcDB.get(context).deleteFavList(tempList, null);
                }

                fav = NfcDB.get(context).getHistById(data.getId());
                fav.setDate(new Date());
                fav.setHistId(fav.getId());
                fav.setInout(1);

                if (NfcDB.get(context).insertFav(fav) < 0) {
                    Toast.makeText(context, context.getString(R.string.hist_fav_add_fail), Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        }
		return true;
	}

	public void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
		
		// Leaving select mode clears every flag, so the next selection starts with nothing
		// checked; entering select mode keeps the existing flags.
		if(!selectMode && items != null) {
			for(HistData data:this.items) {
                data.isSelected = false;
			}
		}
	}
	
	public List<Long> getAllIdList() {
		List<Long> ids = new ArrayList<Long>();
		
		if(items == null) {
			return ids;
		}
		
        for (HistData data : items) {
            ids.add(data.getId());
        }
		
		return ids;
	}
	
	public List<Long> getSelectedIdList() {
		List<Long> ids = new ArrayList<Long>();
		
		if(items == null) {
			return ids;
		}
		
		for(HistData data:this.items) {
			if(data.isSelected) {
				ids.add(data.getId());
			}
		}
		
		return ids;
	}
	
	public void selectAll(boolean all) {
		if(items == null) {
			return;
		}

        for (HistData data : items) {
            data.isSelected = all;
        }
	}
	
	/**
	 * An empty list counts as all selected and returns true; only a null list returns false.
	 */
	public boolean isAllSelected() {
		if(items == null) {
			return false;
		}
		
		boolean chk = true;
		for(HistData data : items) {
		    if (!data.isSelected) chk = false;
		}
		
		return chk;
	}
	
	/**
	 * Entries dated on the day held in todayDate show only their time; all other entries show only
	 * their date.
	 */
	protected String formatDate(Date date) {
		String dateStr = DATE_FORMAT.format(date);
		if (todayDate.equals(dateStr)) {
			return TIME_FORMAT.format(date);
		}
		return dateStr;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row view passed in is reused as is; a new row is inflated only when none is
		// given.
		if (view == null) {
			view = inflater.inflate(R.layout.history_item, parent, false);
		}

		HistData item = items.get(position);
		
		ImageView iconView = (ImageView) view.findViewById(R.id.history_item_icon);
		iconView.setImageResource(getIcon(item));

		ImageView inoutView = (ImageView) view.findViewById(R.id.history_item_inout);
		if (listType == 0)
			inoutView.setVisibility(View.INVISIBLE);
		else if(listType == 3) {
			inoutView.setVisibility(View.VISIBLE);
			inoutView.setImageResource(R.drawable.icon_fav);
		} else if (listType == 1)
			inoutView.setImageResource(R.drawable.list_icon_7);
		else if (listType == 2)
			inoutView.setImageResource(R.drawable.list_icon_10);
		

        ((TextView) view.findViewById(R.id.history_item_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.history_item_date)).setText(formatDate(item.getDate()));
		
		View checkLayout = view.findViewById(R.id.history_item_check_layout);
		// The check layout and the checkbox take opposite visibility: in select mode the checkbox
		// shows and the layout is hidden.
		checkLayout.setVisibility(selectMode ? View.INVISIBLE : View.VISIBLE);

		CheckBox checkBox = (CheckBox) view.findViewById(R.id.history_item_check);
		// The box itself takes neither clicks nor focus, so taps go to the row; its checked state
		// only mirrors item.isSelected.
		checkBox.setClickable(false);
		checkBox.setFocusable(false);
		checkBox.setVisibility(selectMode ? View.VISIBLE : View.INVISIBLE);

		// The tag is cleared before setChecked and restored afterwards. A listener still attached
		// from this view's earlier binding therefore sees a null tag during the update, not the
		// previous item.
		checkBox.setTag(null);
        checkBox.setChecked(item.isSelected);
		checkBox.setTag(item);
		checkBox.setOnCheckedChangeListener(checkedListener);
		checkBox.setOnClickListener(new HistoryAdapterNoOpListener(this));

		// The row view carries its item as well, for code that receives the row rather than the
		// checkbox.
		view.setTag(item);
		
		return view;
	}

	protected int getIcon(HistData item) {
		// Kind 1, and any kind not listed, falls to the edit icon.
		switch (item.getKind()) {
		case 0:
			return R.drawable.icon_weblink;
		case 2:
			return R.drawable.icon_text;
		case 3:
			return R.drawable.icon_image;
		case 4:
			return R.drawable.icon_mic;
		case 5:
			return R.drawable.icon_media;
		case 6:
			return R.drawable.icon_contact;
		case 7:
			return R.drawable.icon_buygame;
		default:
			return R.drawable.icon_edit;
		}
	}

	protected int getIOIcon(HistData item) {
		// Returns 0, which is not a drawable, for inout values other than 1 and 2.
		switch (item.getInout()) {
		case 1:
			return R.drawable.list_icon_7;
		case 2:
			return R.drawable.list_icon_10;
		default:
			return 0;
		}
	}

	public void setType(int type) {
		this.listType = type;
	}
}
