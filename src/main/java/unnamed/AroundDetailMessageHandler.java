/*
 * Runs on the thread that creates it and turns integer message codes into UI work on the detail
 * screen. Each code in the switch picks one action: rebuilding the image layout, closing the
 * progress dialog and redrawing the current tab, applying or reporting a clip change, reloading
 * data, starting another activity, or asking the list fragment to refresh. It reads and writes
 * fields of the activity it holds, such as myBean, myShopIcon, basicBean and shopId. Codes not
 * listed are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.MobileCardListBean;
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.fragment.newaround.AroundDetailActivity;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.ViewUtil;
import com.rcm.android.util.Log;
import com.kt.android.showtouch.R;

public class AroundDetailMessageHandler extends Handler {
    final AroundDetailActivity activity;

    public AroundDetailMessageHandler( AroundDetailActivity aroundDetailActivity ) {
        super();
        activity = aroundDetailActivity;
    }

    @Override
    public void handleMessage( Message message ) {
        Intent i;
        switch ( message.what ) {
            case 0:
                activity.setImageLayout();
                break;
            // Code 1 is what the benefit-info listeners send after a load or a failed load;
            // reselecting the stored tab index redraws that tab from whatever myBean now holds.
            case 1:
                DialogUtil.closeProgress();
                activity.ClickTab( AroundDetailActivity.getTabIndex( activity ) );
                break;
            // Code 2 means the clip request succeeded. SHOPCLIP holds myshop_yn as the request saw
            // it, so "Y" is treated as a removal and any other value as a new clip; the icon,
            // myshop_yn and the stored clip data are switched to match.
            case 2:
                DialogUtil.closeProgress();
                if ( message.getData() != null ) {
                    if ( message.getData().getString( "SHOPCLIP" ).equals( "Y" ) ) {
                        Toast msg = Toast.makeText( activity.getActivity(),
                                                    ( ( new StringBuilder( "'" ) ).append( activity.basicBean.branch_info.shop_nm ).append( "' 클립이 삭제 되었습니다." ) ).toString(),
                                                    Toast.LENGTH_SHORT );
                        msg.show();
                        ViewUtil.setBackground( activity.myShopIcon, activity.getActivity().getResources().getDrawable( R.drawable.ico_unclip ) );
                        activity.myBean.benefit_info.myshop_yn = "N";
                        MyShopUtil.getInstance( activity.getActivity() ).removeClippedShopData( activity.shopId );
                    } else {
                        Toast clippedToast = Toast.makeText( activity.getActivity(),
                                                     ( new StringBuilder( "'" ) ).append( activity.basicBean.branch_info.shop_nm ).append( "' 이(가) 클립 되었습니다." ).toString(),
                                                     Toast.LENGTH_SHORT );
                        clippedToast.show();
                        ViewUtil.setBackground( activity.myShopIcon, activity.getActivity().getResources().getDrawable( R.drawable.ico_clip ) );
                        activity.myBean.benefit_info.myshop_yn = "Y";
                        MyShopUtil.getInstance( activity.getActivity() ).makeClippedShopAlarmJsonData( activity.shopId, true );
                    }
                }
                // Whichever branch ran, the progress dialog is reopened and the list fragment is
                // flagged for a shop refresh and reinitialised.
                DialogUtil.openProgress( activity.getActivity() );
                AroundFragment.getInstance().mMyShopRefresh = true;
                AroundFragment.getInstance().Init();
                break;
            case 3:
                DialogUtil.closeProgress();
                Toast failedToast = Toast.makeText( activity.getActivity(), "클립 추가 또는 삭제가 실패하였습니다. 다시 시도해 주십시오.", Toast.LENGTH_SHORT );
                failedToast.show();
                break;
            // Reloads the detail data, skipped when getActivity returns null because both the
            // dialog and the load need a context.
            case 10:
                if ( activity.getActivity() != null ) {
                    DialogUtil.openProgress( activity.getActivity() );
                    activity.LoadData();
                }
                break;
            case 11:
                Log.d( AroundDetailActivity.getLogTag(), " AroundDetailActivity Handler msg.what == 11 / " + GlobalApps.sync_bean.getAgr_ixdedor_yn() );
                Log.d( AroundDetailActivity.getLogTag(), " AroundDetailActivity Handler msg.obj :  " + message.obj );
                // obj must be a String card id; it is looked up in the local card list, and the
                // image URL is host followed by path, so a null host becomes the text "null" in
                // front.
                if ( message.obj != null ) {
                    String cardId = (String) message.obj;
                    Log.d( AroundDetailActivity.getLogTag(), " card_id : " + cardId );
                    MobileCardListBean cardBean = Func.getMobileCardList( activity.getActivity(), cardId );
                    Log.d( AroundDetailActivity.getLogTag(), " cardBean : " + cardBean );
                    cardBean.getCard_id();
                    String cardName = cardBean.getCard_nm();
                    String cardImgUrl = ( new StringBuilder( String.valueOf( cardBean.getM_host() ) ) ).append( cardBean.getM_url() ).toString();
                    Log.d( AroundDetailActivity.getLogTag(), ( new StringBuilder( " @@@@@@@@@@@ 발급전 card_id:" ) ).append( cardId ).toString() );
                    // Starts the imported activity with flag 167, an empty URL, and the card's id,
                    // name and image URL as extras.
                    Intent intent = new Intent( activity.getActivity(), MocaActivity.class );
                    intent.putExtra( "FLAG", 167 );
                    intent.putExtra( "URL", "" );
                    intent.putExtra( "ID", cardId );
                    intent.putExtra( "TITLE", cardName );
                    intent.putExtra( "IMGURL", cardImgUrl );
                    activity.getActivity().startActivity( intent );
                }
                break;
            // Only refreshes the list fragment; the detail screen itself is left unchanged.
            case 15:
                Log.d( AroundDetailActivity.getLogTag(), "my max benefit changed" );
                AroundFragment.getInstance().mMyShopRefresh = true;
                AroundFragment.getInstance().Init();
                break;
            // Starts the same activity class with a different FLAG value and no other extras.
            case 22:
                i = new Intent( activity.getActivity(), MocaActivity.class );
                i.putExtra( "FLAG", 0x3e9 );
                activity.startActivity( i );
                break;

        }
    }
}
