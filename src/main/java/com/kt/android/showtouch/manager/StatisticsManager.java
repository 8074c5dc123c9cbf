/*
 * Turns the locally stored statistics rows into one request string and can clear those rows from
 * the database. getParam reads all rows through StatisticsDbAdapter, and clearParam deletes them.
 * Each method opens and closes its own adapter.
 */
package com.kt.android.showtouch.manager;

import android.content.Context;

import com.kt.android.showtouch.db.adapter.StatisticsDbAdapter;
import com.kt.android.showtouch.db.bean.StatisticsBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.Log;

import java.util.ArrayList;

/**
 * 
 * 통계정보 파라미터를 구성한다.
 * 
 */

public class StatisticsManager
{
    private final String tag = "StatisticsManager";

    private Context context;

    public StatisticsManager(Context context)
    {
        this.context = context;
    }

    public String getParam()
    {
        String param = "";
        StatisticsDbAdapter adapter = new StatisticsDbAdapter(context);
        ArrayList<StatisticsBean> list = new ArrayList<StatisticsBean>();
        try
        {
            adapter.open();
            list = adapter.getStatistics();
            Log.d( tag, "list : " + list.size() );
            for (int i = 0; i < list.size(); i++)
            {
                // Each row becomes time|input|sort|id|operator, and rows are joined by "^" with
                // none after the last. Two rows give "t1|i1|s1|a|op^t2|i2|s2|b|op", and no rows
                // give an empty string.
                param +=
                        (list.get(i).getTime() + "|" + list.get(i).getInput() + "|" + list.get(i).getSort()
                                + "|" + list.get(i).getId() + "|" + MocaConstants.getInstance(context).OPERATOR_NAME);
                if (i != list.size() - 1)
                    param += "^";
            }
        }
        catch (Exception e)
        {
            // On a failure the string built so far is still returned, so a caller may get a
            // partial list or an empty one.
            Log.e( tag, "[getParam] Exception " + e);
        }
        // close sits after the try, so it is reached both on success and after a caught exception.
        adapter.close();

        Log.d(tag, "param : " + param);
        return param;
    }

    public void clearParam()
    {
        StatisticsDbAdapter adapter = new StatisticsDbAdapter(context);
        try
        {
            adapter.open();
            adapter.clearStatistics();
        }
        catch (Exception e)
        {
            Log.e( tag, "[clearParam] Exception " + e);
        }
        adapter.close();
    }
}
