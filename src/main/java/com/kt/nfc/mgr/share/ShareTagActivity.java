/*
 * Shows the stored NFC history as a multi-choice list, with a title bar that has cancel and done
 * buttons. In onCreate the activity loads the history from NfcDB and passes that same list
 * instance to ShareTagAdaptor. As a result, selection flags that selectAll sets on HistData items
 * are visible to anyone who reads getHistList. Separately, the adapter keeps a vector of selected
 * row positions, which getView uses to restore each row's checkbox when a row view is rebound.
 * Static accessors expose the list, the ListView and the selected positions to listener classes
 * that hold only the activity or adapter.
 */
package com.kt.nfc.mgr.share;

import com.kt.nfc.mgr.R;
import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.ui.TitleBar;

import java.util.List;

import unnamed.ShareTagItemClickListener;
import unnamed.ShareTagRebindClickListener;
import unnamed.ShareTagRightButtonClickListener;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;
import unnamed.ShareTagCheckListener;

public class ShareTagActivity extends Activity 
{	
	private ListView listView;
	/**
	 * The zero values are the kind and direction arguments passed to getHistList in onCreate.
	 * getIcon switches on the same kind numbers.
	 */
	public static final int KIND_NONE = 0;
	public static final int KIND_TAG = 1;
	public static final int KIND_TCARD = 2;
	public static final int KIND_QR = 3;
	public static final int INOUT_NONE = 0;
	private TitleBar titleBar;
	
	private List<HistData> histList = null;
	public ShareTagAdaptor adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.nfc_share_tag_list);
    	listView = (ListView) findViewById(R.id.share_tag_list_view);

		// The last argument is an ordering clause, so rows with higher ids come first.
		histList = NfcDB.get(this).getHistList(KIND_NONE, INOUT_NONE, "id desc");
		adapter = new ShareTagAdaptor(this, this, histList);
	    listView.setAdapter(adapter);
		// Multiple choice lets the ListView track several checked rows at once. Item clicks go to
		// ShareTagItemClickListener, which receives this activity.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	    ShareTagItemClickListener listener = new ShareTagItemClickListener(this);
		listView.setOnItemClickListener(listener);
		
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitleText(getString(R.string.nfc_share_tag_title));
		titleBar.setLeftButton(getString(R.string.nfc_cancel), new ShareTagRebindClickListener(this));
		titleBar.setRightButton(getString(R.string.nfc_done), new ShareTagRightButtonClickListener(this));
	}
	
	/**
	 * Static accessors let outside listener classes reach private state through an activity
	 * reference. The list is returned as a raw List.
	 */
	public static List getHistList(ShareTagActivity activity){
		return activity.histList;
	}
	
	public static ListView getListView(ShareTagActivity activity){
		return activity.listView;
	}

    @Override
    protected void onStart() {
        super.onStart();
        // On Marshmallow and later, a missing runtime permission kills the process in onStart
        // rather than letting the screen continue without it.
        if (Func.isDeviceMarshmallow() && !AppPermissionUtil.isAllPermissionAvailable(getApplicationContext()))
        {
            AppPermissionUtil.killProcess(getApplicationContext());
        }
    }

public static class ShareTagAdaptor extends BaseAdapter
{
  final ShareTagActivity owner;
  public final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
      "yyyy.MM.dd   HH:mm:ss");
  public final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("a hh:mm");
  /**
   * Computed once when the adapter is built. A list left open past midnight keeps comparing
   * against the construction day.
   */
  private String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
  private LayoutInflater inflater;
  private List<HistData> items;
  /**
   * Holds row indices, not history ids. getView does a linear search of it to decide each
   * checkbox's checked state.
   */
  private Vector<Integer> selectedPositions = new Vector();
  private CheckBox checkBox;

  public static Vector<Integer> getSelectedPositions(ShareTagAdaptor adaptor)
  {
    return adaptor.selectedPositions;
  }

  public ShareTagAdaptor(ShareTagActivity activity, Context context, List<HistData> items)
  {

    this.owner = activity;
    this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
    this.items = items;
  }

  public int getCount()
  {
    // A null list shows as empty. getItem, getItemId and the other methods read items directly and
    // expect it to be non-null.
    return this.items == null ? 0 : this.items.size();
  }

  public Object getItem(int position)
  {
    return this.items.get(position);
  }

  public long getItemId(int position)
  {
    return this.items.get(position).getId();
  }

  /**
   * Reads the isSelected flags on the HistData items, not selectedPositions. Ids come back in list
   * order, so with the newest-first load they are in descending id order.
   */
  public List<Long> getSelectedIdList()
  {
    ArrayList idList = new ArrayList();
    Iterator iterator = this.items.iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return idList;
      HistData hist = (HistData)iterator.next();
      if (hist.isSelected)
        idList.add(Long.valueOf(hist.getId()));
    }
  }

  /**
   * Only sets the flags read by getSelectedIdList. It neither touches selectedPositions nor
   * notifies the list, so visible checkboxes do not change.
   */
  public void selectAll()
  {
    Iterator iterator = this.items.iterator();
    while (true)
    {
      if (!iterator.hasNext())
        return;
      ((HistData)iterator.next()).isSelected = true;
    }
  }

  /**
   * The prefix test works because DATE_FORMAT begins with the same yyyy.MM.dd pattern used for
   * today. A timestamp from today shows as an AM/PM marker plus hh:mm; any other day shows the
   * full date and seconds.
   */
  protected String formatDate(Date date)
  {
    String dateString = this.DATE_FORMAT.format(date);
    if (dateString.startsWith(this.today))
      dateString = this.TIME_FORMAT.format(date);
    return dateString;
  }

  /**
   * Toggles a row. If its checkbox is checked, the position is removed from selectedPositions and
   * the box is marked unselected; otherwise the position is added and the box is marked selected.
   * The view passed in must be non-null. BaseAdapter's default then delegates to getView, which
   * resyncs the checked state from selectedPositions.
   */
  public View getDropDownView(int position, View view, ViewGroup parent)
  {
    this.checkBox = ((CheckBox)view.findViewById(R.id.share_tag_row_check));
    if (this.checkBox.isChecked())
    {
      int i = 0;
      while (true)
      {
        if (i >= this.selectedPositions.size())
        {
          this.checkBox.setSelected(false);
          return super.getDropDownView(position, view, parent);
        }
        if (this.selectedPositions.get(i).intValue() == position)
          this.selectedPositions.remove(i);
        i++;
      }
    }
    this.selectedPositions.add(Integer.valueOf(position));
    this.checkBox.setSelected(true);
    return super.getDropDownView(position, view, parent);
  }

  public View getView(int position, View view, ViewGroup parent)
  {
    // A recycled row view is reused as is. Every field below is overwritten, so no state from the
    // earlier row survives.
    if (view == null)
      view = this.inflater.inflate(R.layout.nfc_share_tag_row, parent, false);
    HistData hist = this.items.get(position);
    ((ImageView)view.findViewById(R.id.share_tag_row_icon)).setImageResource(getIcon(hist));
    ((TextView)view.findViewById(R.id.share_tag_row_title)).setText(hist.getTitle());
    ((TextView)view.findViewById(R.id.share_tag_row_date)).setText(formatDate(hist.getDate()));
    // The field is reassigned for every bound row, so afterward it refers to the checkbox of the
    // last row bound.
    this.checkBox = ((CheckBox)view.findViewById(R.id.share_tag_row_check));
    this.checkBox.setVisibility(View.VISIBLE);
    // The listener is installed before the setChecked calls below. A state change made while
    // restoring the row therefore reaches the new listener for this same position.
    this.checkBox.setOnCheckedChangeListener(new ShareTagCheckListener(this, position));
    int i = 0;
    while (true)
    {
      if (i >= this.selectedPositions.size())
      {
        this.checkBox.setChecked(false);
        return view;
      }
      if (this.selectedPositions.get(i).intValue() == position)
      {
        this.checkBox.setChecked(true);
        return view;
      }
      i++;
    }
  }

  protected int getIcon(HistData hist)
  {
    // Kind 0 uses the unknown-tag icon, 2 the card icon and 3 the QR icon. Kind 1 and any other
    // value fall to the generic tag icon.
    switch (hist.getKind())
    {
    case 0:
      return R.drawable.icon_list_scan_tag_unknown;
    case 2:
      return R.drawable.icon_list_scan_card;
    case 3:
      return R.drawable.icon_list_scan_qrcode;
    default:
      return R.drawable.icon_list_scan_tag;
    }
  }

  protected int getIOIcon(HistData hist)
  {
    // Direction 1 maps to the read icon. Case 2 leaves the switch and reaches the write icon after
    // it. Any other value returns 0, meaning no drawable.
    switch (hist.getInout())
    {
    default:
      return 0;
    case 1:
      return R.drawable.icon_list_read;
    case 2:
    }
    return R.drawable.icon_list_write;
  }
}
}
