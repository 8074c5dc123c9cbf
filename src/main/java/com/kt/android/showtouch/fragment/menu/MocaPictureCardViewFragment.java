/*
 * Shows one picture card's details (serial number, memo and stored image), all taken from the
 * bundle the list fragment builds when a card is tapped. onCreateView inflates the layout and
 * looks up the views, and only then calls loadArguments, which writes into those views. The image
 * file is decoded into the shared MocaConstants.CARMERA_REGIST bitmap, which the list fragment
 * clears in its onCreate. Tapping the image opens a further screen for it, and destroying this
 * view sets result 301 on the host activity and finishes it.
 */
package com.kt.android.showtouch.fragment.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.Log;

public class MocaPictureCardViewFragment extends Fragment implements View.OnClickListener {

    public static final String KEY_MODE = "MODE";
    public static final String KEY_LABEL = "LABEL";

    private final String logTag = MocaPictureCardViewFragment.class.getSimpleName();

    private View rootView;
    private Context context;

    private boolean isLoaded = false;
    private boolean isPending = false;
    private boolean isActive = true;

    private final int defaultTextSize = 14;

    private boolean isCancelled = false;
    private boolean noImage = false;

    private ImageView cardImageView;
    private TextView cardSeqText;
    private TextView memoText;

    private String seq;
    private String cardName;
    private String cardImg;

    /**
     * Unlike the list fragment, each call builds a new fragment, so arguments never carry over
     * from one card to the next.
     */
    public static MocaPictureCardViewFragment newInstance(Bundle bundle) {

        MocaPictureCardViewFragment instance = new MocaPictureCardViewFragment();
        instance.setArguments(bundle);

        return instance;
    }

    public static MocaPictureCardViewFragment newInstance() {

        return new MocaPictureCardViewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this.getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // A view kept from an earlier pass is detached from its old parent before a new one is
        // inflated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();

            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        try {
            rootView = inflater.inflate(R.layout.fragment_moca_picturecard_view, container, false);
            initViews();
            // Must follow initViews, since it sets text and images on the views found there.
            loadArguments();
        } catch (InflateException e) {
            Log.e(logTag, "[onCreateView] InflateException " + e);
        }

        return rootView;
    }

    private void initViews() {

        cardImageView = (ImageView) rootView.findViewById(R.id.image);
        cardImageView.setOnClickListener(this);
        cardSeqText = (TextView) rootView.findViewById(R.id.cardDate);
        memoText = (TextView) rootView.findViewById(R.id.cardMemo);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looks the views up again in the same rootView, which finds the same views and sets the
        // image click listener once more.
        initViews();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:

                // Passes the image file name as ID and the card name as TITLE to the host activity
                // with FLAG 27.
                Intent intent = new Intent(context, MocaActivity.class);
                intent.putExtra("FLAG", 27);
                intent.putExtra("ID", cardImg);
                intent.putExtra("TITLE", cardName);

                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {

        // Leaving this view ends the host activity with result code 301, the same number the list
        // fragment uses as its request code when opening this screen.
        this.getActivity().setResult(301);
        this.getActivity().finish();

        super.onDestroyView();
    }

    /**
     * Fragment에 전달된 인자를 설정한다.
     */
    private void loadArguments() {
        try {
            Bundle bundle = this.getArguments();

            if (bundle != null) {
                // Values are read under the column names the list fragment copied from the
                // database row; only seq, cardName and cardImg are kept in fields, and the rest
                // are only logged or shown.
                seq = bundle.getString("SEQ");
                cardName = bundle.getString("CARDNAME");
                String cardType = bundle.getString("CARDTYPE");
                String cardSeq = bundle.getString("CARDSEQ");
                cardImg = bundle.getString("CARDIMG");
                String memo = bundle.getString("MEMO");
                String sort = bundle.getString("SORT");
                String direction = bundle.getString("DIRECTION");

                Log.d(logTag, "mStrSeq " + seq);
                Log.d(logTag, "card_name " + cardName);
                Log.d(logTag, "card_type " + cardType);
                Log.d(logTag, "card_seq " + cardSeq);
                Log.d(logTag, "card_img " + cardImg);
                Log.d(logTag, "memo " + memo);
                Log.d(logTag, "sort " + sort);
                Log.d(logTag, "direction " + direction);

                // An empty serial number is shown as fixed placeholder text. A missing CARDSEQ
                // makes equals throw, and the outer catch then skips everything after it,
                // including the image.
                if (cardSeq.equals("")) {
                    cardSeq = "일련번호가 없습니다.";
                }
                cardSeqText.setText(cardSeq);

                // Only the literal text "null" counts as no memo here and is replaced by
                // placeholder text; an empty memo is shown as it is.
                if (memo.equals("null")) {
                    memo = "메모가 없습니다.";
                }
                memoText.setText(memo);

                // Decoding errors are caught here, after the serial number and memo texts are
                // already set, and are only logged.
                try {
                    if (cardImg == null || cardImg.equals("")) {
                        noImage = true;
                        cardImageView.setVisibility(View.GONE);
                        showPlaceholder();
                    } else {
                        // Images are read from <filesDir>/card/ using CARDIMG as the file name.
                        // The decoded bitmap goes into the static MocaConstants.CARMERA_REGIST.
                        // decodeFile returns null for a missing or unreadable file; the image view
                        // is then hidden as when no file name is given.
                        String filePath = getActivity().getFilesDir().getAbsolutePath() + "/card/";
                        MocaConstants.CARMERA_REGIST = null;
                        MocaConstants.CARMERA_REGIST = BitmapFactory.decodeFile(filePath + cardImg);
                        Log.d(logTag, "directory + card_image : " + filePath + cardImg);
                        if (MocaConstants.CARMERA_REGIST == null) {
                            Log.e(logTag, "decodeFile fail");
                            noImage = true;
                            cardImageView.setVisibility(View.GONE);
                            showPlaceholder();
                        } else if (!MocaConstants.CARMERA_REGIST.isRecycled()) {
                            cardImageView.setImageBitmap(MocaConstants.CARMERA_REGIST);
                            cardImageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        }
                    }
                } catch (Exception e) {
                    Log.e(logTag, "decodeFile fail");
                    Log.e(logTag, "[loadArguments] Exception " + e);
                }
            } else {
                Log.d(logTag, "[loadArguments] Bundle is NULL");
            }

        } catch (Exception e) {
            Log.e(logTag, "[loadArguments] Exception " + e);
        }
    }

    private void showPlaceholder() {

    }

}
