/*
 * Opens a detail screen in MocaActivity for a tapped row of the membership add list. The clicked
 * BasicListAdapterBean is read from the list's adapter, and its stored record is looked up in the
 * local database: the multi-barcode table for MULTI_BARCODE rows, the membership table otherwise.
 * The record's yes/no fields then pick the FLAG sent with the row's ID and TITLE. Any exception
 * along the way is logged and swallowed, so the tap then starts nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.fragment.membership.MocaMembershipAddFragment;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

public class MembershipAddItemClickListener implements AdapterView.OnItemClickListener {

    final MocaMembershipAddFragment fragment;

    public MembershipAddItemClickListener(MocaMembershipAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            // The row comes from whatever adapter is attached to the clicked list, so the cast
            // assumes that adapter returns BasicListAdapterBean items.
            BasicListAdapterBean item = (BasicListAdapterBean) ((Adapter) parent.getAdapter()).getItem(position);
            Intent intent = null;

            // A null type throws here and lands in the catch below, so such a row opens nothing.
            if (item.getType().equals(BasicListAdapterBean.Type.MULTI_BARCODE)) {

                MultiBarcodeDbAdapter multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(fragment.getActivity());
                // The database adapter is open only around the single lookup and is closed before
                // any Intent is built.
                multiBarcodeDbAdapter.open();
                MultiBarcodeBean multiBarcodeBean = multiBarcodeDbAdapter.getMultiBarcode(item.getId());
                multiBarcodeDbAdapter.close();

                if (item != null && item.getAccessoryType() != null)
                {
                    if(item.getAccessoryType().equals(BasicListAdapterBean.AccessoryType.CHECK))
                    {

                    }
                }

                // user_yn is tested before my_yn, so a record with both set to Y gets flag 53. For
                // example, user_yn N with my_yn Y gives 51, and N or null in both gives 54.
                if (multiBarcodeBean.getUser_yn() != null && multiBarcodeBean.getUser_yn().equals("Y")) {
                    intent = new Intent(MocaMembershipAddFragment.contextOf(fragment), MocaActivity.class);
                    intent.putExtra("ID", item.getId());
                    intent.putExtra("TITLE", item.getName());
                    intent.putExtra("FLAG", 53);
                    fragment.startActivity(intent);
                } else if (multiBarcodeBean.getMy_yn() != null && multiBarcodeBean.getMy_yn().equals("Y")) {
                    intent = new Intent(MocaMembershipAddFragment.contextOf(fragment), MocaActivity.class);
                    intent.putExtra("ID", item.getId());
                    intent.putExtra("TITLE", item.getName());
                    intent.putExtra("FLAG", 51);
                    fragment.startActivity(intent);
                } else {
                    intent = new Intent(MocaMembershipAddFragment.contextOf(fragment), MocaActivity.class);
                    intent.putExtra("ID", item.getId());
                    intent.putExtra("TITLE", item.getName());
                    intent.putExtra("FLAG", 54);
                    fragment.startActivity(intent);
                }
            }
            else{
                // Rows that are not multi-barcode use the membership table. The record's my_yn
                // chooses between the owned-membership screen and a detail page loaded by URL.
                MembDbAdapter membDbAdapter = new MembDbAdapter(fragment.getActivity());
                membDbAdapter.open();
                MembListBean membInfoBean = membDbAdapter.getMembershipInfo(item.getId());
                membDbAdapter.close();

                if (membInfoBean.getMy_yn() != null &&  membInfoBean.getMy_yn().equals("Y")) {
                    Log.d("MocaMembershipAddFragment", " getMy_yn().equals(Y)");
                    intent = new Intent(MocaMembershipAddFragment.contextOf(fragment), MocaActivity.class);
                    intent.putExtra("ID", item.getId());
                    intent.putExtra("TITLE", item.getName());

                    if (item.getType() != null && item.getType().equals(BasicListAdapterBean.Type.MULTI_BARCODE))
                    {
                        Log.d("MocaMembershipAddFragment", " getMy_yn().equals(Y) MULTI_BARCODE");
                        intent.putExtra("FLAG", 51);

                    }
                    else
                    {
                        Log.d("MocaMembershipAddFragment", " getMy_yn().equals(Y) MEMB");
                        // GlobalApps.bccock is a process-wide static assigned from the fragment
                        // just before startActivity. TopTenItemClickListener writes the same
                        // field.
                        GlobalApps.bccock = fragment.getBCKOCK();
                        intent.putExtra("FLAG", 30);
                    }

                    fragment.startActivity(intent);
                } else {
                    Log.d("MocaMembershipAddFragment", " getMy_yn().equals(N)");
                    if (item.getType() != null && item.getType().equals(BasicListAdapterBean.Type.MULTI_BARCODE))
                    {
                        Log.d("MocaMembershipAddFragment", " getMy_yn().equals(N) MULTI_BARCODE");
                        intent = new Intent(MocaMembershipAddFragment.contextOf(fragment), MocaActivity.class);
                        intent.putExtra("ID", item.getId());
                        intent.putExtra("TITLE", item.getName());
                        intent.putExtra("FLAG", 54);
                        fragment.startActivity(intent);
                    }
                    else
                    {
                        Log.d("MocaMembershipAddFragment", " getMy_yn().equals(N) MEMB");
                        intent = new Intent(MocaMembershipAddFragment.contextOf(fragment), MocaActivity.class);
                        // Flag 18 also carries a URL. It is built from the row ID, the stored
                        // SCREEN_WIDTH and the CUST_ID passed through AES256Cipher.getAesMsg.
                        intent.putExtra("FLAG", 18);
                        intent.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(item.getId(), MocaMembershipAddFragment.constantsOf(fragment).SCREEN_WIDTH, AES256Cipher.getAesMsg(MocaMembershipAddFragment.constantsOf(fragment).CUST_ID)));
                        intent.putExtra("ID", item.getId());
                        intent.putExtra("TITLE", item.getName());
                        fragment.startActivity(intent);
                    }
                }
            }

        }
        catch (Exception e)
        {
            // Everything from the adapter lookup to startActivity is inside this try, so a failed
            // cast, lookup or null record only produces this log line.
            Log.e("MocaMembershipAddFragment", "[onItemClick] Exception "+ e);
        }

    }

}
