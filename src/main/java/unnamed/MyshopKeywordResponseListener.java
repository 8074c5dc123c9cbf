/*
 * Success callback for the keyword request: it copies the strings under data.keyword into a new
 * list, hands that list to the recommend adapter and posts message 0 so the handler redraws.
 */
package unnamed;

import com.android.volley.Response;
import com.kt.android.showtouch.fragment.search.MocaNewSearchMyshopFragment;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyshopKeywordResponseListener implements Response.Listener {

    final MocaNewSearchMyshopFragment fragment;

    public MyshopKeywordResponseListener(MocaNewSearchMyshopFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj)
    {
        parseKeywords((JSONObject)obj);
    }

    public void parseKeywords(JSONObject res){
        try{
            JSONObject jData = res.getJSONObject("data");
            JSONArray arrWord = jData.getJSONArray("keyword");
            ArrayList<String> arr = new ArrayList<String>();
            // An empty array still replaces the keywords with an empty list, so the handler then
            // applies view state 0.
            if(arrWord != null && arrWord.length() > 0){
                for(int i = 0 ; i < arrWord.length() ; i++){
                    arr.add(arrWord.getString(i));
                }
            }
            MocaNewSearchMyshopFragment.getRecommendAdapter(fragment).setKeywords(arr);

        }
        catch(Exception e){
            // After a parse error the adapter keeps its previous keywords, but message 0 is still
            // posted below.
            Log.e(MocaNewSearchMyshopFragment.getLogTag(fragment), "[reqAutoKeyword][onRepsonse] Exception "+e);
        }
        fragment.handler.sendEmptyMessage(0);
    }
}
