/*
 * Sends a click on a franchise detail list item to one of several MocaActivity screens. It reads
 * the item's membership record through MembDbAdapter and then chooses by customer state and
 * membership. A customer whose decrypted id equals NEW gets FLAG 1. An owned membership (my_yn Y)
 * gets FLAG 51 for multi-barcode items and 30 otherwise. An unowned multi-barcode item gets FLAG
 * 54. Anything else gets FLAG 18 with a URL. Every exception is caught and logged at debug level.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.fragment.franchise.MocaFranchiseDetailFragment;
import com.kt.android.showtouch.property.MocaNetworkConstants.Url;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

public class FranchiseDetailItemClickListener implements AdapterView.OnItemClickListener {
    final MocaFranchiseDetailFragment fragment;

    public FranchiseDetailItemClickListener(MocaFranchiseDetailFragment paramMVFragment) {
        fragment = paramMVFragment;
    }

    public void onItemClick(AdapterView<?> adapter, View v, int position, long id)
    {
        Log.d("MocaFranchiseDetailFragment", "BasicListAdapterBean.Type.MULTI_BARCODE >>>>> " + BasicListAdapterBean.Type.MULTI_BARCODE);

        try
        {
            BasicListAdapterBean selItem = (BasicListAdapterBean)adapter.getAdapter().getItem(position);

            // The database is opened and closed around the single lookup. If getMembershipInfo
            // throws, close is skipped and the exception goes to the catch below.
            MembDbAdapter mDbHelper = new MembDbAdapter(fragment.getActivity());
            mDbHelper.open();

            Log.d("MocaFranchiseDetailFragment", "아이디 >>>>> " + selItem.getId());

            MembListBean myMembBean = mDbHelper.getMembershipInfo(selItem.getId());
            mDbHelper.close();

            // The NEW check runs before the membership test, so a new customer gets FLAG 1
            // whatever the item. This launch uses the activity context's startActivity, not the
            // fragment's.
            if (AES256Cipher.getAesMsg(MocaFranchiseDetailFragment.getCustomerConstants(fragment).CUST_ID).equals("NEW"))
            {
                Intent intent = new Intent(MocaFranchiseDetailFragment.getActivityContext(fragment), MocaActivity.class);
                intent.putExtra("FLAG", 1);
                MocaFranchiseDetailFragment.getActivityContext(fragment).startActivity(intent);

                return;
            }

            // The null check keeps a missing my_yn from counting as Y. A null myMembBean would
            // throw here and end up in the catch.
            if ((myMembBean.getMy_yn() != null) && (myMembBean.getMy_yn().equals("Y")))
            {
                // For example, a customer who is not new, has my_yn Y and clicks a MULTI_BARCODE
                // item gets FLAG 51 with the ID and TITLE extras.
                Intent intent = new Intent(MocaFranchiseDetailFragment.getActivityContext(fragment), MocaActivity.class);
                intent.putExtra("ID", selItem.getId());
                intent.putExtra("TITLE", selItem.getName());

                // A null type fails this test, so it falls through to FLAG 30.
                if ((selItem.getType() != null) && (selItem.getType().equals(BasicListAdapterBean.Type.MULTI_BARCODE))) {
                    intent.putExtra("FLAG", 51);
                } else {
                    intent.putExtra("FLAG", 30);
                }
                fragment.startActivity(intent);
            }
            else if ((selItem.getType() != null) && (selItem.getType().equals(BasicListAdapterBean.Type.MULTI_BARCODE)))
            {
                Intent intent = new Intent(MocaFranchiseDetailFragment.getActivityContext(fragment), MocaActivity.class);
                intent.putExtra("ID", selItem.getId());
                intent.putExtra("TITLE", selItem.getName());
                intent.putExtra("FLAG", 54);

                fragment.startActivity(intent);
            }
            else
            {
                Intent intent = new Intent(MocaFranchiseDetailFragment.getActivityContext(fragment), MocaActivity.class);
                intent.putExtra("FLAG", 18);
                // Only this branch passes a URL. It is built from the item id, SCREEN_WIDTH from
                // getConstants, and the decrypted CUST_ID also from getConstants. The NEW check
                // above read CUST_ID from getCustomerConstants instead.
                intent.putExtra("URL", Url.getUrlMembAddBeforeDetail(selItem.getId(), MocaFranchiseDetailFragment.getConstants(fragment).SCREEN_WIDTH, AES256Cipher.getAesMsg(MocaFranchiseDetailFragment.getConstants(fragment).CUST_ID)));

                intent.putExtra("ID", selItem.getId());
                intent.putExtra("TITLE", selItem.getName());

                fragment.startActivity(intent);
            }
        }
        catch (Exception e)
        {
            Log.d("MocaFranchiseDetailFragment", "Exception >>>> " + e.toString());
        }
    }
}
