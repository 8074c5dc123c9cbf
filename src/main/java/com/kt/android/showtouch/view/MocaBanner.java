/*
 * Shows the rows of the banner table as single-line text items in a ViewFlipper that rotates every
 * ten seconds, and turns a tap on an item into a MocaActivity launch. Building the view inflates
 * the layout through attachEvent, which starts the flipping and calls loadBannerText, and
 * callLoadBannerImage clears the items and builds them again. Each item's text view and close
 * button carry the item's list index as their tag. onClick reads the banner list again and uses
 * that tag to pick the row, so both reads must return the rows in the same order.
 */
package com.kt.android.showtouch.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.BannerDbAdapter;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.StatisticsDbAdapter;
import com.kt.android.showtouch.db.adapter.StatisticsDbColumn;
import com.kt.android.showtouch.db.bean.BannerListBean;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.MocaBannerCloseListener;

public class MocaBanner extends RelativeLayout implements View.OnClickListener {
	/**
	 * Set only by the attribute constructor, and only while still null, so it keeps the first
	 * banner built that way; the one-argument constructor never sets it.
	 */
	public static MocaBanner instance;
	/**
	 * Assigned only by the one-argument constructor, so it stays null for banners inflated from
	 * XML.
	 */
	private Activity activity;
	private Context context;
	private ViewFlipper flipper;
	private RelativeLayout rlContainer;
	private MocaConstants constants;

	public MocaBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		if (instance == null) {
			Log.d("MocaBanner", "Create instance");
			instance = this;
		}

		this.constants = MocaConstants.getInstance(context);
		this.attachEvent();
	}
	
	/**
	 * Needs an Activity context, because any other Context fails the cast two lines below with a
	 * ClassCastException.
	 */
	public MocaBanner(Context context) {
		super(context);
		this.context = context;
		this.activity = (Activity) this.context;
		this.constants = MocaConstants.getInstance(context);
		this.attachEvent();
		
	}
	
	public void attachEvent() {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.moca_widget_banner, this, true);					
		rlContainer = (RelativeLayout)this.findViewById(R.id.rlBannerContainer);		
		flipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        flipper.setLayoutParams(params);     
        // The interval is in milliseconds, so each banner stays on screen for 10 seconds before
        // the next one.
        flipper.setFlipInterval(10000);
        flipper.startFlipping();
        loadBannerText();
		
	}
	
	public void callLoadBannerImage() {
		// The old children are removed first so that a reload does not add a second copy of every
		// banner.
		flipper.removeAllViews();
		loadBannerText();
	}
	
	public void loadBannerText() {
		BannerDbAdapter bdbAdapter = new BannerDbAdapter(context);
		ArrayList<BannerListBean> listBean = new ArrayList<BannerListBean>();

		// If opening or querying fails, listBean stays the empty list made above, so size is 0 and
		// no items are added.
		try {
			bdbAdapter.open();
			listBean = bdbAdapter.getBannerList();
		} catch (Exception e) {
			Log.e("MocaBanner", "loadBannerText exception");
		} finally {
			bdbAdapter.close();
		}
		
		int size = listBean.size();
		Log.d("MocaBanner", "size : " + size);
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);				
		View[] bannerImageViews = new View[size];
		TextView[] ibtnSelect = new TextView[size];
		Button[] ibtnClose = new Button[size];	
		
		for(int i = 0; i < size; i++) {
			bannerImageViews[i] = inflater.inflate(R.layout.moca_widget_banner_item, null, false);
			ibtnSelect[i] = (TextView) bannerImageViews[i].findViewById(R.id.tvBanner);
			ibtnSelect[i].setSingleLine();
			ibtnSelect[i].setEllipsize(TextUtils.TruncateAt.END);
			ibtnSelect[i].setTextColor(Color.parseColor("#8b8b8b"));
			
			// The mode must not be null; NOTICE rows get the notice label and every other mode
			// gets the event label.
			if (listBean.get(i).getMode().equals("NOTICE")) {
				ibtnSelect[i].setText("[공지] " + listBean.get(i).getName());
			}
			else {
				ibtnSelect[i].setText("[이벤트] " + listBean.get(i).getName());
			}
			
			ibtnSelect[i].setGravity( Gravity.CENTER_VERTICAL );

			Log.d("MocaBanner", "listBean.get(i).getName() : " + listBean.get(i).getName());
			Log.d("MocaBanner", "listBean.get(i).getId() : " + listBean.get(i).getId());
			Log.d("MocaBanner", "listBean.get(i).getMode() : " + listBean.get(i).getMode());			
			
			ibtnSelect[i].setTextAppearance(context, R.style.banner_txt);
			
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			params.setMargins(0, 0, 10, 0);
			
			// The tag is the row's position in this load, so the third row gets 2; onClick maps it
			// back to the row at the same position in a fresh query.
			ibtnSelect[i].setTag(i);
            ibtnSelect[i].setOnClickListener(this);
            
            ibtnClose[i] = (Button) bannerImageViews[i].findViewById(R.id.btnBannerClose);
            ibtnClose[i].setTag(i);
            // The close button carries the same index tag and passes this banner to
            // MocaBannerCloseListener.
            ibtnClose[i].setOnClickListener(new MocaBannerCloseListener(this));
            
			flipper.addView(bannerImageViews[i]);
			
		}
		flipper.invalidate();
		rlContainer.invalidate();
	}

	@Override
	public void onClick(View v) {
		try {
			Log.d("MocaBanner", "tag : " + v.getTag());
			//배너 터치 통계 어댑터.
			StatisticsDbAdapter sDbAdapter = new StatisticsDbAdapter(context);
			// Each tap is stored in the statistics table with the current time formatted as date,
			// a bar, then time, before any navigation.
			sDbAdapter.open();
			
			Date now = new Date();
			sDbAdapter.execSQL(StatisticsDbColumn.TbStatistics.insertSql("J", "add", "B", new SimpleDateFormat("yyyyMMdd|HHmmss").format(now)));
			sDbAdapter.close();
			
			// The banner list is read again here rather than kept from loadBannerText; if the read
			// fails the list is empty and the tap only records the statistic.
			BannerDbAdapter bdbAdapter = new BannerDbAdapter(context);
			ArrayList<BannerListBean> listBean = new ArrayList<BannerListBean>();
			try {
				bdbAdapter.open();
				listBean = bdbAdapter.getBannerList();
			} catch (Exception e) {
				Log.e("MocaBanner", "[loadBannerImage] Exception " + e);
			} finally {
				bdbAdapter.close();
			} 
			
			for(int i = 0; i < listBean.size(); i++) {
				// The tag is parsed on each pass and only the row whose index equals it is
				// handled, so a tag at or beyond the list size opens nothing.
				if (Integer.parseInt(v.getTag().toString()) == i) {					
					Log.d("MocaBanner", "id==i : " + v.getTag());
					Log.d("MocaBanner", "mode : " + listBean.get(i).getMode());					
					
					// When getAesMsg for CUST_ID returns NEW, a tap on any mode opens MocaActivity
					// with FLAG 1 and returns here.
					if(AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
						Intent intent = new Intent(context, MocaActivity.class);
						intent.putExtra("FLAG", 1);
						context.startActivity(intent);		
						return;
					}
					
					if(listBean.get(i).getMode().equals("WEB")) {
						Intent intent = new Intent(context, MocaActivity.class);
						intent.putExtra("FLAG", 18);
						// Ids that contain goto_luck take their URL and title from the first
						// luck_info entry instead of the banner row, so luck_info must hold at
						// least one entry.
						if(listBean.get(i).getId().contains("goto_luck")) {							
							intent.putExtra("URL", constants.luck_info.get(0).getUrl());
							intent.putExtra("TITLE", constants.luck_info.get(0).getName());
						}
						else {
							intent.putExtra("URL", listBean.get(i).getInfo());
							intent.putExtra("TITLE", listBean.get(i).getName());
						}						
						context.startActivity(intent);					
					}
					else if(listBean.get(i).getMode().equals("MEM") || listBean.get(i).getMode().equals("CPN")) {
					}
					else if(listBean.get(i).getMode().equals("PAY")) {
						Intent intent = new Intent(context, MocaActivity.class);
						intent.putExtra("FLAG", 0);
						context.startActivity(intent);	
					}
					else if(listBean.get(i).getMode().equals("MEMDT")) {
						// If the lookup by banner id fails, membBean stays the empty bean made
						// here, and its my_yn still decides the branch inside finally.
						MembDbAdapter mdbAdapter = new MembDbAdapter(context);
						MembListBean membBean = new MembListBean();
						String id = listBean.get(i).getId();
						try {
							mdbAdapter.open();
							membBean = mdbAdapter.getMembershipInfo(id);
						} catch (Exception e) {
							Log.e("MocaBanner", "[getMembershipInfo] Exception " + e);
						} finally {
							mdbAdapter.close();
							
							// Only Y opens FLAG 30 with the title and id; null or any other value
							// opens the FLAG 18 page whose URL is built from the id, the screen
							// width and the customer value.
							String flag = membBean.getMy_yn();
			        		if(flag != null && flag.equals("Y")) {
			    				Intent intent = new Intent(context, MocaActivity.class);
			    		        intent.putExtra("TITLE", listBean.get(i).getName() );
			    		        intent.putExtra("ID", id);  
								intent.putExtra("FLAG", 30);
								context.startActivity(intent);
			    			}
			    			else {   								   			
			    				Intent intent = new Intent(context, MocaActivity.class);
				        		intent.putExtra("FLAG", 18);
				        		intent.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(id, constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID)));		        		
				        		intent.putExtra("ID", id);
					            intent.putExtra("TITLE", listBean.get(i).getName() ); 
				        		context.startActivity(intent);
			    			}
						}
					}
					else if(listBean.get(i).getMode().equals("CPNDT")) {
						
						CpnDbAdapter cdbAdapter = new CpnDbAdapter(context);
						CpnListBean cpnBean = new CpnListBean();
						String id = listBean.get(i).getId();
						String flag = "";
						try {
							cdbAdapter.open();
							// If getById fails, flag stays the empty string, so it matches only
							// the later branches and never the Y case.
							flag = cdbAdapter.getById(id).getMy_yn();
						} catch (Exception e) {
							Log.e("MocaBanner", "[getById] Exception " + e);
						} finally {
							cdbAdapter.close();
							
				    		if(flag != null && flag.equals("Y")) {
				    			Intent intent = new Intent(context, MocaActivity.class);
				    	        intent.putExtra("TITLE", listBean.get(i).getName() );
				    	        intent.putExtra("ID", listBean.get(i).getId());        
				        		intent.putExtra("FLAG", 21);
				        		context.startActivity(intent);
				    		}
				    		else if(AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {	
				    			Intent intent = new Intent(context, MocaActivity.class);
				        		intent.putExtra("FLAG", 1);
				        		context.startActivity(intent);
				    		}
				    		else {   								   			
			    				Intent intent = new Intent(context, MocaActivity.class);
					            intent.putExtra("TITLE", listBean.get(i).getName() );
					            intent.putExtra("ID", listBean.get(i).getId() );    
				        		intent.putExtra("FLAG", 22);
				        		context.startActivity(intent);
			    			}
						}				
						
					}
					else if(listBean.get(i).getMode().equals("EVENT")) {
						// EVENT and NOTICE rows pass the banner id as the URL, each titled with
						// its own string resource.
						Intent intent = new Intent(context, MocaActivity.class);
						intent.putExtra("FLAG", 18);
						intent.putExtra("TITLE", context.getString(R.string.benefit_calendar));
						intent.putExtra("URL", listBean.get(i).getId());
						context.startActivity(intent);
					}
					else if (listBean.get(i).getMode().equals("NOTICE")) {
						Intent intent = new Intent(context, MocaActivity.class);
						intent.putExtra("FLAG", 18);
						intent.putExtra("TITLE", context.getString(R.string.dialog));
						intent.putExtra("URL", listBean.get(i).getId());
						context.startActivity(intent);						
					}
					else if(listBean.get(i).getMode().equals("IMP")) {
					}					
					else if(listBean.get(i).getMode().equals("WEB")) {
					}
				}
			}
		} catch (Throwable t) {
			// The generic call lets a checked Throwable escape onClick, which declares no
			// exceptions.
			throw MocaBanner.<RuntimeException>sneakyThrow(t);
		}
		
		
	}
	/**
	 * These static accessors expose the private context and container of the given banner.
	 */
	public static Context getBannerContext(MocaBanner moca) {
		return moca.context;
	}

	public static RelativeLayout getBannerContainer(MocaBanner moca) {
		return moca.rlContainer;
	}

	// Rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
