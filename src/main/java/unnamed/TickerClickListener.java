/*
 * Routes a tap on a ticker item by its rand_type. Coupon and membership types look the id up in
 * the local database and open a detail screen with a FLAG that depends on ownership. CPNI/CPN
 * sends a local broadcast instead. Event, web and notice types build a URL and open it with FLAG
 * 18. Every branch that opens a screen writes its extras into the one Intent given to the
 * constructor and starts it on TickerManager's context for the response listener's manager. A type
 * matching no branch does nothing.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.manager.TickerManager;
import com.kt.android.showtouch.new_bean.TickerInfo;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;
import com.kt.android.showtouch.R;

class TickerClickListener implements TickerManager.OnClickTickerListener { 
	
	/**
	 * The same Intent serves every tap; each branch sets FLAG, and usually TITLE, ID or URL,
	 * before starting it.
	 */
	private final Intent intent;
	
	/**
	 * Its manager field supplies the context and holds the ticker parameter that the URL branches
	 * use.
	 */
	final TickerResponseListener responseListener;
	 
	TickerClickListener(TickerResponseListener responseListener, Intent intent)
    {
        this.responseListener = responseListener;
        this.intent = intent;
    }
	
	
                @Override
                public void onClickTicker(TickerInfo tickerInfo)
                {
                	Log.d(TickerManager.getTag(), (new StringBuilder("[setTicker][onClickTicker] tickerInfo.rand_type : ")).append(tickerInfo.rand_type).toString());
					Log.d(TickerManager.getTag(), (new StringBuilder("[setTicker][onClickTicker] tickerInfo.rand_txt : ")).append(tickerInfo.rand_text).toString());
                	// A missing or empty rand_type or rand_text ends the tap with no action.
                	if(tickerInfo != null && (tickerInfo.rand_type == null || tickerInfo.rand_text == null || tickerInfo.rand_type.isEmpty() || tickerInfo.rand_text.isEmpty()))
                    return;
                	else
                	{
                    // CPND/CPNDT open coupon details. FLAG is 21 when the stored coupon has my_yn
                    // Y, 1 when the decoded customer id is NEW, and 22 otherwise.
                    if(tickerInfo.rand_type.equals("CPND") || tickerInfo.rand_type.equals("CPNDT"))
                    {
                        // The adapter is closed in finally, so it is released whether getById
                        // returns or throws.
                        CpnDbAdapter cpnDbAdapter = new CpnDbAdapter(TickerManager.getContext(responseListener.manager));
                        CpnListBean cpnListBean = new CpnListBean();
                        String couponId = tickerInfo.rand_text;
                        String couponMyYn = "";
                        // A failed lookup is only logged. couponMyYn then stays "", so the tap still
                        // opens, with FLAG 1 or 22 instead of 21.
                        try
                        {
                            cpnDbAdapter.open();
                            cpnListBean = cpnDbAdapter.getById(couponId);
                            couponMyYn = cpnListBean.getMy_yn();
                        }
                        catch(Exception exception)
                        {
                            Log.e(TickerManager.getTag(), (new StringBuilder("[setTicker][onClickTicker] Exception ")).append(exception).toString());
                        }
                        finally
                        {
                            cpnDbAdapter.close();
                        }
                        // TITLE and ID are set before the FLAG choice, so all three coupon cases
                        // carry them.
                        intent.putExtra("TITLE", TickerManager.getContext(responseListener.manager).getString(R.string.title_view_details));
                        intent.putExtra("ID", couponId);
                        if(couponMyYn != null && couponMyYn.equals("Y"))
                        {
                            intent.putExtra("FLAG", 21);
                            TickerManager.getContext(responseListener.manager).startActivity(intent);
                        } else
                        if(AES256Cipher.getAesMsg(TickerManager.getMocaConstants().CUST_ID).equals("NEW"))
                        {
                            // A decoded CUST_ID equal to NEW selects 1; any other id selects 22
                            // below.
                            intent.putExtra("FLAG", 1);
                            TickerManager.getContext(responseListener.manager).startActivity(intent);
                        } else
                        {
                            intent.putExtra("FLAG", 22);
                            TickerManager.getContext(responseListener.manager).startActivity(intent);
                        }
                    } else
                    if(tickerInfo.rand_type.equals("MEMD") || tickerInfo.rand_type.equals("MEMDT"))
                    {
                        // MEMD/MEMDT: a membership with my_yn Y opens details with FLAG 30. Any
                        // other value opens the page from getUrlMembAddBeforeDetail with FLAG 18,
                        // titled with the membership name.
                        MembDbAdapter membDbAdapter = new MembDbAdapter(TickerManager.getContext(responseListener.manager));
                        MembListBean membership = new MembListBean();
                        String membershipId = tickerInfo.rand_text;
                        // If the lookup throws, membership keeps the fresh bean created above,
                        // and the code below reads from that.
                        try
                        {
                            membDbAdapter.open();
                            membership = membDbAdapter.getMembershipInfo(membershipId);
                        }
                        catch(Exception exception)
                        {
                            Log.e(TickerManager.getTag(), (new StringBuilder("[setTicker][onClickTicker] [getMembershipInfo] Exception ")).append(exception).toString());
                        }
                        finally
                        {
                            membDbAdapter.close();
                        }
                        String myYn = membership.getMy_yn();
                        if(myYn != null && myYn.equals("Y"))
                        {
                        	intent.putExtra("TITLE", TickerManager.getContext(responseListener.manager).getString(R.string.title_view_details));
                        	intent.putExtra("ID", membershipId);
                        	intent.putExtra("FLAG", 30);
                        	TickerManager.getContext(responseListener.manager).startActivity(intent);
                        } else
                        {
                        	intent.putExtra("FLAG", 18);
                        	// The URL is built from the membership id, the screen width and the
                        	// decoded customer id.
                        	intent.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(membershipId, TickerManager.getMocaConstants().SCREEN_WIDTH, AES256Cipher.getAesMsg(TickerManager.getMocaConstants().CUST_ID)));
                        	intent.putExtra("ID", membershipId);
                        	intent.putExtra("TITLE", membership.getName());
                        	TickerManager.getContext(responseListener.manager).startActivity(intent);
                        }

                    } else
                    if(tickerInfo.rand_type.equals("CPNI") || tickerInfo.rand_type.equals("CPN"))
                    {
                        // CPNI/CPN start no screen and leave the Intent untouched. They only send
                        // a local CPNI broadcast to receivers in this process.
                        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(TickerManager.getContext(responseListener.manager));
                        Intent cpniIntent = new Intent("CPNI");
                        broadcastManager.sendBroadcast(cpniIntent);
                    } else
                    if(tickerInfo.rand_type.equals("EVEN") || tickerInfo.rand_type.equals("EVENT"))
                    {
                    	// EVEN/EVENT: rand_text is stored as the ticker parameter and read back as
                    	// the idx of the event page. cust_id is added only when the decoded id is
                    	// not NEW, so rand_text 5 with id abc gives ?idx=5&cust_id=abc&os=android.
                    	TickerManager.setTickerParam(responseListener.manager, tickerInfo.rand_text);
                        intent.putExtra("TITLE", TickerManager.getContext(responseListener.manager).getString(R.string.title_view_details));
                        
                        if(AES256Cipher.getAesMsg(TickerManager.getMocaConstants().CUST_ID).equals("NEW"))
                        {
                            intent.putExtra("URL", (new StringBuilder("https://admin.wallet.example/app_nw/news/NewsEventView.php?idx=")).append(TickerManager.getTickerParam(responseListener.manager)).append("&os=android").toString());
                        } else
                        {
                            intent.putExtra("URL", (new StringBuilder("https://admin.wallet.example/app_nw/news/NewsEventView.php?idx=")).append(TickerManager.getTickerParam(responseListener.manager)).append("&cust_id=").append(AES256Cipher.getAesMsg(TickerManager.getMocaConstants().CUST_ID)).append("&os=android").toString());
                        }
                        intent.putExtra("FLAG", 18);
                        TickerManager.getContext(responseListener.manager).startActivity(intent);
                    } else
                    if(tickerInfo.rand_type.equals("WEBU") || tickerInfo.rand_type.equals("WEB"))
                    {
                    	
                    	// WEBU/WEB: rand_text itself becomes the URL, with a fixed title and FLAG
                    	// 18; it is stored first and read back through getTickerParam.
                    	TickerManager.setTickerParam(responseListener.manager, tickerInfo.rand_text);
                        intent.putExtra("URL", TickerManager.getTickerParam(responseListener.manager));
                        intent.putExtra("TITLE", "CLiP");
                        intent.putExtra("FLAG", 18);
                        TickerManager.getContext(responseListener.manager).startActivity(intent);
                    } else
                    if(tickerInfo.rand_type.equals("NOTI") || tickerInfo.rand_type.equals("NOTICE"))
                    {
                    	
                    	// NOTI/NOTICE builds the notice page URL the same way as events, including
                    	// the NEW check, but uses the notice title resource.
                    	TickerManager.setTickerParam(responseListener.manager, tickerInfo.rand_text);
                        intent.putExtra("TITLE", TickerManager.getContext(responseListener.manager).getString(R.string.ticker_notice_title));
                        if(AES256Cipher.getAesMsg(TickerManager.getMocaConstants().CUST_ID).equals("NEW"))
                            intent.putExtra("URL", (new StringBuilder("https://admin.wallet.example/app_nw/news/NewsNoticeView.php?idx=")).append(TickerManager.getTickerParam(responseListener.manager)).append("&os=android").toString());
                        else
                        	intent.putExtra("URL", (new StringBuilder("https://admin.wallet.example/app_nw/news/NewsNoticeView.php?idx=")).append(TickerManager.getTickerParam(responseListener.manager)).append("&cust_id=").append(AES256Cipher.getAesMsg(TickerManager.getMocaConstants().CUST_ID)).append("&os=android").toString());
                        intent.putExtra("FLAG", 18);
                        TickerManager.getContext(responseListener.manager).startActivity(intent);
                    }
                
                }
                
            }

}
