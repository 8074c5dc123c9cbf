/*
 * Handles the all-points API result. It copies each membership's point total and refresh time into
 * the local membership database and into the in-memory sync bean, then broadcasts a widget update.
 * action starts the work, updateMembershipPoints does the matching, and joinMembIds builds the SQL
 * IN list that it uses. The database adapter is opened and closed within one update.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.api.bean.ApiAllPointBean;
import com.kt.android.showtouch.api.bean.SyncMyMembBean;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.manager.CipherApiHandler;
import com.kt.android.showtouch.widget.NewWidgetUpdateReceiver;
import com.rcm.android.util.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PointApiHandler extends CipherApiHandler {

	/**
	 * The receiver is used here only for its log tag.
	 */
	final NewWidgetUpdateReceiver receiver;

	public PointApiHandler(NewWidgetUpdateReceiver newWidgetUpdateReceiver,
			Object object, Type type) {
		super(object, type);
		this.receiver = newWidgetUpdateReceiver;
	}
	 

    @Override
    public int action(Object obj) {
    	  
    	// The widget update broadcast below is sent even when the result is null or empty, so the
    	// widget still refreshes from stored data.
    	if(obj != null && !obj.toString().isEmpty() ){    
            Log.d(  receiver.TAG , "[MyPointHandler][action] start"); 
           
            updateMembershipPoints((ApiAllPointBean) obj);
        }
        else{
        	Log.d(  receiver.TAG , "[MyPointHandler][action] failed");
        }
        ((Context) parent).sendBroadcast(new Intent("com.kt.android.showtouch.receiver.UPDATE_WIDGET"), "com.kt.android.showtouch.MOCA_BROADCAST");
       
        // Always returns 0, so the outcome is not reported back to the caller.
        return 0;
    }


    /**
	 * memb_id 를 조합하여 comma(,) 로 연결하여 반환한다.
	 * 
	 * @param totList point items.
	 * @return joined id list string.
	 */
	private String joinMembIds(ArrayList<ApiAllPointBean.total_pnt_list> totList) {
		// Example: ids A1 and B'2 give 'A1','B''2'. A null id becomes the text 'null'.
		StringBuffer buffer = new StringBuffer("");
		int count = 0;
		for (ApiAllPointBean.total_pnt_list item : totList) {
			// count++ > 0 puts a comma before every id except the first.
			if (count++ > 0) {
				buffer.append(",");
			}
			buffer.append('\'');
			// escape quotes so the id stays inside the SQL literal
			buffer.append(String.valueOf(item.getMemb_id()).replace("'", "''"));
			buffer.append('\'');
		}
		return buffer.toString();
	}
	
	/**
	 * 포인트 정보를 참고하여 membership 정보를 업데이트 한다.
	 * 
	 * @param pointBean point bean.
	 */
    private void  updateMembershipPoints(ApiAllPointBean pointBean) {
    	// Declared outside the try so that the finally block can close the adapter even if a later
    	// step throws.
    	MembDbAdapter mAdapter = null;
        
    	try {
    	
    		ArrayList<ApiAllPointBean.total_pnt_list>  totList  =  pointBean.getTotal_pnt_list();
    		
    		
    		mAdapter = new MembDbAdapter((Context) parent);
    		mAdapter.open();
    		// setup where clause having in operator.
    		StringBuffer where = new StringBuffer(" WHERE ");
    		where.append("memb_id");
    		where.append(" in (");
    		where.append(joinMembIds(totList));
    		where.append(")");
    		 

    		Log.d(  receiver.TAG , "[MyPointHandler][updateMemebershipPoint] where param : " + where.toString());
    		// get memb bean list.
    		ArrayList<MembListBean> beans = mAdapter.getByWhere(where.toString(), null);
    		ArrayList<SyncMyMembBean> sync_beans = null;
    		
    			 
    		// 받아온 memb id 값들과 디비에 있는 memb id 값들 비교하여 포인트 값을 업데이트 시켜준다.
    		for (ApiAllPointBean.total_pnt_list item : totList) {
    			
    			 
    			
    			Log.d(  receiver.TAG , "[MyPointHandler][updateMembershipPoint] - " + item.memb_id + " / " + item.point);
    			// Stops at the first row with the same id, and any other row with that id is left
    			// unchanged.
    			for (MembListBean bean : beans) {   
    				if (bean.getMemb_id().equals(item.getMemb_id())) {
    			 
        				bean.setRefreshTime(item.getRefresh_time());
        				int updateUsePoint =  bean.getUsepoint();
        				 
        				// If the point text is not a number, the stored point is kept and written
        				// back unchanged.
        				try{
        					updateUsePoint  = Integer.parseInt(item.getPoint()); 
        				}catch(Exception e){
        					Log.e(  receiver.TAG , "[updateMembershipPoint] Exception " + e);
        				}
        				bean.setUsepoint( updateUsePoint );
        				 
        			
        				mAdapter.updateMemb(bean);
        				break;
        			 }
    				
    				
    			}
    			
    			
    			 // The in-memory sync list is updated for each item only when a sync bean with
    			 // members exists.
    			 if( GlobalApps.sync_bean != null  && GlobalApps.sync_bean.getMy_member() != null ){
    				 sync_beans = GlobalApps.sync_bean.getMy_member();
        			 
    				 for (SyncMyMembBean bean : sync_beans) {
    					
    					 if ( item.memb_id.equals(bean.getMemb_id()) ) {
   
    						bean.setRefresh_time(item.getRefresh_time());
    						int updateUsePoint =  bean.getUsepoint();
    						
    						try{
    							// Unlike the database path, a point that fails to parse is set to
    							// 0 here.
    							updateUsePoint = Integer.parseInt(item.getPoint());
    						}catch(Exception e){
    							Log.e(  receiver.TAG , "[MyPointHandler][updateMemebershipPoint] parseInt Exception " + e);
    							updateUsePoint = 0;
    						}
    						
    						bean.setUsepoint( updateUsePoint );
    						break;
    					 }
    				 }
    			  }
    		      
    		}
    		 
    	} catch (Exception e) {
    		// Any failure stops the remaining items, and rows updated before it stay updated.
    		Log.e(  receiver.TAG , "[MyPointHandler][updateMemebershipPoint] Exception " + e);
    	} finally {
    		if (mAdapter != null) {
    			mAdapter.close();
    		}
    	}
    }


}
