package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter_new.MyBCListData;
import com.kt.android.showtouch.fragment.newcard.CardCreditNewSearch;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

/**
 * Click handler for two row buttons. Each button's tag must be the row's MyBCListData.
 */
public class CardSearchMyBcClickListener implements View.OnClickListener {
    final CardCreditNewSearch search;

    public CardSearchMyBcClickListener(CardCreditNewSearch search) {
        this.search = search;
    }

    @Override
    public void onClick(View view)
    {
        // Clicks are ignored while isBlockFinish() returns true.
        if(!CardCreditNewSearch.isBlockFinish()){
            // View ids other than the two below do nothing.
            switch (view.getId())
            {
                // MY - 카드 정보를 자세히 볼 수 있는 화면으로 이동!!!!
                case R.id.btn_newcard_search_myBC :
                {
                    Log.d("Log", " CardCreditSearch BC Pay 버튼 클릭 >>>>>>>>>>>>>>>");
                    // A tag that is not MyBCListData throws ClassCastException here. A null tag
                    // fails at the first field access below.
                    MyBCListData myBcListData = (MyBCListData)view.getTag();

                    Log.d("Log", " myBcListData.mImageURL :" + myBcListData.mImageURL);
                    Log.d("Log", " myBcListData.mIdx :" + myBcListData.mIdx);
                    Log.d("Log", " myBcListData.mMyBcPayYn :" + myBcListData.mMyBcPayYn);
                    Log.d("Log", " myBcListData.mCardNm :" + myBcListData.mCardNm);


                    Log.d(CardCreditNewSearch.getLogTag(), " @@@@@@@@@@@ 카드 등록 화면 card_id:" + myBcListData.mIdx);

                    // Moca 액티비티를 띄운다 - 등록을 할 수 있게 하거나 카드 정보를 조회할 수 있게 한다!
                    Intent intent = new Intent(search.getActivity(), MocaActivity.class);

                    intent.putExtra("FLAG", 167);		// 이동할 화면 설정(수정없음)
                    intent.putExtra("URL", "");										// 이동할 URL - 사용안함
                    intent.putExtra("ID", myBcListData.mIdx);						// 카드리스트에서 이동시 해당 카드의 ID를 전송해야 함
                    intent.putExtra("TITLE", myBcListData.mCardNm);					// 이동할 화면의 제목(수정없음) 단, 카드이름등 동적으로 바뀌는 값을 사용할 경우 수정
                    intent.putExtra("IMGURL", myBcListData.mImageURL);				// 카드 이미지이기 때문에 미리 정의하기 어려움. 여기에 카드 이미지주소를 넣으면 해당이미지가 화면 중앙에 표시됨!(선택)

                    search.getActivity().startActivity(intent);
                } // R.id.btn_newcard_search_myBC
                break;

                // NEW - 카드 등록
                case R.id.btn_newcard_search_newBC :
                case R.id.group_buying_btn :
                {
                    MyBCListData myBcListData = (MyBCListData)view.getTag();
                    String cardId = myBcListData.mIdx;
                    boolean f_MyBcPayYn = myBcListData.mMyBcPayYn;

                    // The position is stored before the dialog opens, so it is set even if the
                    // user declines.
                    CardCreditNewSearch.setSelectedPosition(search, myBcListData.mPosition);

                    // The card id and pay flag are copied now, so confirming registers this row's
                    // values even if the tag changes later.
                    Handler reqOkHan = new MyBcRegistHandler(CardSearchMyBcClickListener.this, cardId, f_MyBcPayYn);
                    Handler reqNoHan = new MyBcNoOpHandler(CardSearchMyBcClickListener.this);

                    // Only the confirm handler registers the card. The other handler ignores its
                    // message.
                    DialogUtil.confirm(search.getActivity(), "내 카드 등록", myBcListData.mCardNm + "를 등록 하시겠습니까?", reqOkHan, reqNoHan);
                }// R.id.btn_newcard_search_newBC
                break;
            } //switch
        }// if
    } // onClick()

}
