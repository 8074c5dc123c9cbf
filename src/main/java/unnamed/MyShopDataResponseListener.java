/*
 * Handles a successful reply to a MyShopAsyncTask request, and the requestType fixed at
 * construction decides how the reply is read. It stores retcode as the task result, then calls
 * notifyFragment with that result, the value held through setShopId, and, for some types, arrays
 * taken from data. Types 1, 2 and 6 pass no arrays; 3, 4 and 5 pass one array.
 */
package unnamed;

import com.android.volley.Response.Listener;
import com.kt.android.showtouch.fragment.myshopdata.MyShopAsyncTask;
import com.rcm.android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyShopDataResponseListener implements Listener {
    private final int requestType;
    final com.kt.android.showtouch.fragment.myshopdata.MyShopAsyncTask task;

    public MyShopDataResponseListener( com.kt.android.showtouch.fragment.myshopdata.MyShopAsyncTask myShopAsyncTask, int type ) {
        requestType = type;
        task = myShopAsyncTask;
    }

    @Override
    public void onResponse( Object obj) {
        handleResponse((JSONObject) obj );
    }

    public void handleResponse(JSONObject obj) {
        Log.d(MyShopAsyncTask.getTag(task), "[sendDataRequest][onResponse][myshop]success!!!!!");
        try {
            Log.d(MyShopAsyncTask.getTag(task), "[sendDataRequest][onResponse][myshop] obj = "+obj.toString( 5 ));
            MyShopAsyncTask.setResult(task,obj.getString( "retcode" ));
            // "Y" is the default value handed on to notifyFragment; only type 0 replaces it, with
            // data.general_alarm.
            MyShopAsyncTask.setShopId(task,"Y");
            Log.d(MyShopAsyncTask.getTag(task), "[sendDataRequest][onResponse][myshop]mResultCode = "+MyShopAsyncTask.getResult(task));
            JSONArray arr;
                // A type outside 0 to 6 stores the result but notifies nothing.
                switch ( requestType) {
                    case 0:
                        // Type 0 passes my_shop_list twice: once through filterBookmarkShops and
                        // once whole as the last argument.
                        arr = obj.getJSONObject( "data" ).getJSONArray( "my_shop_list" );
                        MyShopAsyncTask.setShopId(task, obj.getJSONObject( "data" ).getString( "general_alarm" ));
                        MyShopAsyncTask.notifyFragment(task, requestType, MyShopAsyncTask.getResult(task), MyShopAsyncTask.getShopId(task), MyShopAsyncTask.filterBookmarkShops(task, arr), arr);
                        break;
                    case 1:
                        MyShopAsyncTask.notifyFragment(task,requestType, MyShopAsyncTask.getResult(task), MyShopAsyncTask.getShopId(task), null, null);
                        break;
                    case 2:
                        MyShopAsyncTask.notifyFragment(task,requestType, MyShopAsyncTask.getResult(task), MyShopAsyncTask.getShopId(task), null, null);
                        break;
                    case 3:
                        // Types 3, 4 and 5 differ only in which array key is read from data.
                        arr = obj.getJSONObject( "data" ).getJSONArray( "shop_list" );
                        MyShopAsyncTask.notifyFragment(task,requestType, MyShopAsyncTask.getResult(task), MyShopAsyncTask.getShopId(task), null, arr);
                        break;
                    case 4:
                        arr = obj.getJSONObject( "data" ).getJSONArray( "keyword" );
                        MyShopAsyncTask.notifyFragment(task,requestType, MyShopAsyncTask.getResult(task), MyShopAsyncTask.getShopId(task), null, arr);
                        break;
                    case 5:
                        arr = obj.getJSONObject( "data" ).getJSONArray( "omw_shopname" );
                        MyShopAsyncTask.notifyFragment(task, requestType, MyShopAsyncTask.getResult(task), MyShopAsyncTask.getShopId(task), null, arr);
                    break;
                    case 6:
                        MyShopAsyncTask.notifyFragment(task, requestType, MyShopAsyncTask.getResult(task), MyShopAsyncTask.getShopId(task), null, null);
                        break;
                }
        } catch ( Exception e ) {
            Log.e(MyShopAsyncTask.getTag(task), "[sendDataRequest][onResponse] Exception" +  e );
        }
    }
}
