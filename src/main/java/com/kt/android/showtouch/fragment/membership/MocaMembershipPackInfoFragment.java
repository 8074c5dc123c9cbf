/*
 * Shows a membership pack of up to two barcode items, read from the local database by the pack id
 * in the fragment arguments, and registers the pack. onCreate reads the id, then onCreateView
 * inflates the layout, binds the views and fills them from the database, keeping each item's ref
 * id. A tap on the register area reads both ref ids' registration flags. It then either opens a
 * confirmation dialog tied to one of three pack-info handlers or sends the registration request.
 * The reply comes back through callbackApiMultiBarReg, errorApiMultiBarReg or errorNetwork, and a
 * successful reply updates the local table, finishes the activity and starts a data sync.
 */
package com.kt.android.showtouch.fragment.membership;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.ApiMultiBarRegBean;
import com.kt.android.showtouch.api.handler.MultiBarRegHandler;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeItemBean;
import com.kt.android.showtouch.manager.CheckNetwork;
import com.kt.android.showtouch.manager.DataSyncManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.PackInfoDetailHandler;
import unnamed.PackInfoMultiBarcodeHandler;
import unnamed.PackInfoSecondIdHandler;

public class MocaMembershipPackInfoFragment extends Fragment implements android.view.View.OnClickListener, android.widget.AdapterView.OnItemClickListener {

    /**
     * Shared instance handed out by both newInstance overloads; it stays set until resetInstance
     * clears it.
     */
    public static MocaMembershipPackInfoFragment fragment;
    final String TAG = "MocaMembershipPackInfoFragment";
    private Context context;
    private MocaConstants constants;
    private LayoutInflater inflater;

    private View rootView;
    private MocaVolleyImageLoader imageLoader;
    private RelativeLayout firstImageContainer;
    private ImageView firstImage;
    private TextView firstInfoText;
    private TextView firstNameText;
    private RelativeLayout secondImageContainer;
    private ImageView secondImage;
    private TextView secondInfoText;
    private TextView secondNameText;
    private RelativeLayout registerContainer;
    private Button registerButton;
    private TextView registerText;

    /**
     * Pack id from the "ID" argument; the key for both database reads and for the registration
     * request.
     */
    private String multiId;
    /**
     * Ref ids of the first and second items, set by loadPackInfo and looked up in the membership
     * table on click; secondRefId stays unset when the pack has fewer than two items.
     */
    private String firstRefId;
    private String secondRefId;

    private TextView firstTitleText;
    private TextView secondTitleText;

    private TextView useInfoText;

    /**
     * Reuses the shared fragment when one exists but replaces its arguments on every call, so the
     * id read in onCreate comes from the latest bundle passed here.
     */
    public static MocaMembershipPackInfoFragment newInstance(Bundle args) {
        if (fragment == null) {
            fragment = new MocaMembershipPackInfoFragment();
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the shared fragment without touching its arguments, so any bundle set earlier stays
     * in effect.
     */
    public static MocaMembershipPackInfoFragment newInstance() {
        if (fragment == null) {
            fragment = new MocaMembershipPackInfoFragment();
        }
        return fragment;
    }

    /**
     * Clearing the static reference makes the next newInstance call build a fresh fragment.
     */
    public static void resetInstance() {
        if (fragment != null) {
            fragment = null;
        }
    }

    /**
     * 아이템 클릭 이벤트
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The hosting activity serves as context for the constants and the image loader created
        // below.
        context = getActivity();

        constants = MocaConstants.getInstance(context);

        imageLoader = new MocaVolleyImageLoader(context);

        // Must run here, before onCreateView, because loadPackInfo queries the database by
        // multiId.
        loadArguments(); // 전단계에서의 데이터 로드
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");

        this.inflater = inflater;

        rootView = this.inflater.inflate(R.layout.fragment_membership_pack_info, container, false);

        // Binding and loading happen together, so the database is read again each time the view is
        // recreated.
        attachEvent(rootView);

        return rootView;
    }

    /**
     * 이벤트 구성
     */
    public void attachEvent(View rootView) {
        // 첫번째 아이템
        firstImageContainer = (RelativeLayout) rootView.findViewById(R.id.pack_first_image_container);
        firstImage = (ImageView) rootView.findViewById(R.id.pack_first_image);
        firstInfoText = (TextView) rootView.findViewById(R.id.pack_first_info_text);
        firstNameText = (TextView) rootView.findViewById(R.id.pack_first_name_text);

        // 두번째 아이템
        secondImageContainer = (RelativeLayout) rootView.findViewById(R.id.pack_second_image_container);
        secondImage = (ImageView) rootView.findViewById(R.id.pack_second_image);
        secondInfoText = (TextView) rootView.findViewById(R.id.pack_second_info_text);
        secondNameText = (TextView) rootView.findViewById(R.id.pack_second_name_text);

        // 등록
        registerContainer = (RelativeLayout) rootView.findViewById(R.id.pack_info_register_container);
        registerButton = (Button) rootView.findViewById(R.id.pack_info_register_button);
        registerText = (TextView) rootView.findViewById(R.id.pack_info_register_text);

        firstTitleText = (TextView) rootView.findViewById(R.id.pack_first_title_text);
        secondTitleText = (TextView) rootView.findViewById(R.id.pack_second_title_text);

        // 사용 안내
        useInfoText = (TextView) rootView.findViewById(R.id.memb_info_text);

        // 하단 바코드 등록
        registerContainer.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        registerText.setOnClickListener(this);

        // Runs last because loadPackInfo writes into the view fields assigned above.
        loadPackInfo();
    }

    /**
     * 멀티 아이템을 구성한다.
     */
    private void loadPackInfo() {
        // DB 연결
        MultiBarcodeDbAdapter multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(getActivity());
        MultiBarcodeBean multiBarcodeBean = null;

        // 전단계로부터 연동한 섹션 아이디로 검색한 데이터를 담는다.
        ArrayList<MultiBarcodeItemBean> multiItemList = new ArrayList<MultiBarcodeItemBean>();

        // The adapter stays open only for the two reads; everything after close works on the
        // returned bean and list.
        multiBarcodeDbAdapter.open();

        multiBarcodeBean = multiBarcodeDbAdapter.getMultiBarcode(multiId);

        // Placeholder from the pack's use info; replaced with the first item's info when at least
        // one item exists.
        firstInfoText.setText(multiBarcodeBean.getUse_info());

        // Fallback timestamp for the image loader when the item date cannot be used.
        long mtime = constants.INIT_TIME;

        multiItemList = multiBarcodeDbAdapter.getMultiItem(multiId);

        multiBarcodeDbAdapter.close();

        // The first item's change day, in milliseconds, is used for both images; any exception,
        // including get(0) on an empty list, falls back to INIT_TIME.
        try {
            mtime = Func.getTimeMillisecond(multiItemList.get(0).getChg_day());
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
            mtime = constants.INIT_TIME;
        }

        // 이미지, 정보, 이름 구성
        if (multiItemList != null && multiItemList.size() > 0) {
            imageLoader.loadImage(multiItemList.get(0).getM_host(), multiItemList.get(0).getM_url(), mtime, firstImage, 0, 0, 4);
            if (multiItemList.size() > 1) {
                imageLoader.loadImage(multiItemList.get(1).getM_host(), multiItemList.get(1).getM_url(), mtime, secondImage, 0, 0);
            }

            firstInfoText.setText(multiItemList.get(0).getInfo());
            firstNameText.setText(multiItemList.get(0).getName());

            if (multiItemList.size() > 1) {
                secondInfoText.setText(multiItemList.get(1).getInfo());
                secondNameText.setText(multiItemList.get(1).getName());
            }

            // Title is the resource text plus the item name, e.g. "<first title> : <item name>".
            firstTitleText.setText(getString(R.string.msg_pack_first_title) + " : " + multiItemList.get(0).getName());
            if (multiItemList.size() > 1) {
                secondTitleText.setText(getString(R.string.msg_pack_second_title) + " : " + multiItemList.get(1).getName());
            }

            firstRefId = multiItemList.get(0).getRef_id();
            if (multiItemList.size() > 1) {
                secondRefId = multiItemList.get(1).getRef_id();
            }
        }

        // Pack-level usage guidance shown under the items, taken from the same bean as the
        // placeholder above.
        useInfoText.setText(multiBarcodeBean.getUse_info());
    }

    /**
     * 클릭 이벤트
     */
    @Override
    public void onClick(View v) {
        // Container, button and text share one branch, so a tap on any of the three starts the
        // same registration flow.
        switch (v.getId()) {
        case R.id.pack_info_register_container:
        case R.id.pack_info_register_button:
        case R.id.pack_info_register_text:
            MembDbAdapter membDbAdapter = new MembDbAdapter(getActivity());

            membDbAdapter.open();
            // Each ref id is looked up twice, once for the my_yn flag and once for the name, each
            // call being a separate query.
            String firstYn = membDbAdapter.getMembershipInfo(firstRefId).getMy_yn(); // 첫번째 멤버쉽 등록 할지 DB에서 체크
            String firstName = membDbAdapter.getMembershipInfo(firstRefId).getName(); // 첫번째 멤버쉽 이름 가져오기
            String secondYn = membDbAdapter.getMembershipInfo(secondRefId).getMy_yn(); // 두번째 멤버쉽 등록 할지 DB에서 체크
            String secondName = membDbAdapter.getMembershipInfo(secondRefId).getName(); // 두번째 멤버쉽 이름 가져오기
            membDbAdapter.close();

            // All three handlers are built up front, though at most one is attached to a dialog
            // below.
            PackInfoDetailHandler detailHandler = new PackInfoDetailHandler(this, firstName, secondName);
            PackInfoMultiBarcodeHandler multiBarcodeHandler = new PackInfoMultiBarcodeHandler(this, firstName);
            PackInfoSecondIdHandler secondIdHandler = new PackInfoSecondIdHandler(this, secondName);

            // Branch on the two my_yn flags: neither "Y" asks about both and uses detailHandler;
            // only the second "Y" uses multiBarcodeHandler; only the first "Y" uses
            // secondIdHandler; both "Y" sends the request directly. Any value other than exactly
            // "Y", such as "N" or "y", counts as not registered.
            if (!firstYn.equals("Y") && !secondYn.equals("Y")) { // 두 멤버쉽 사용할것인지 묻는 다이얼로그 호출
                // 안내 다이얼로그 구성
                MocaDialog dialog = new MocaDialog(getActivity());

                dialog.setTitle(R.string.msg_mobcard_pop_title);
                dialog.setMessage(R.string.msg_pack_pop_message);

                dialog.setActionButton(R.string.dialog_yes, detailHandler);
                dialog.setCancelButton(R.string.dialog_no);

                dialog.show();
            } else if (!firstYn.equals("Y") && secondYn.equals("Y")) {
                MocaDialog dialog = new MocaDialog(getActivity());

                dialog.setTitle(R.string.msg_mobcard_pop_title);
                // Both single-registered cases show this same message resource; they differ only
                // in the handler bound to the yes button.
                dialog.setMessage(R.string.msg_pack_first_pop_message);

                dialog.setActionButton(R.string.dialog_yes, multiBarcodeHandler);
                dialog.setCancelButton(R.string.dialog_no);

                dialog.show();
            } else if (firstYn.equals("Y") && !secondYn.equals("Y")) {
                MocaDialog dialog = new MocaDialog(getActivity());

                dialog.setTitle(R.string.msg_mobcard_pop_title);
                dialog.setMessage(R.string.msg_pack_first_pop_message);

                dialog.setActionButton(R.string.dialog_yes, secondIdHandler);
                dialog.setCancelButton(R.string.dialog_no);

                dialog.show();
            } else if (firstYn.equals("Y") && secondYn.equals("Y")) {
                loadApiMultiBarReg(multiId);
            }
            break;
        }
    }

    /**
     * 생명주기
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    /**
     * Bundle의 데이터를 로드한다
     */
    private void loadArguments() {
        // Without a bundle, multiId stays null and only a log line is written.
        Bundle args = getArguments();
        if (args != null) {
            // 멤버쉽 카드 팩 아이디 정보 획득
            multiId = args.getString("ID");
        } else {
            Log.d(TAG, "[loadArguments] Bundle is NULL");
        }
    }

    /*---------------------------- API 호출 관련 start ----------------------------*/

    /**
     * 멀티 바코드 등록 API 호출
     */
    public void loadApiMultiBarReg(String multiId) {
        MultiBarRegHandler handler;

        // The callback handler is bound to this fragment, so replies reach the screen that made
        // the request.
        handler = new MultiBarRegHandler(this, ApiMultiBarRegBean.class);

        MocaVolleyManager volleyManager;
        // The volley manager reports its result through an android Handler built around the
        // fragment-bound handler.
        volleyManager = new MocaVolleyManager(getActivity(), new Handler(handler));

        CheckNetwork network = new CheckNetwork(getActivity());
        // When the check fails nothing is sent and no progress dialog is opened.
        if (network.checkNetwork()) {
            try {
                // Progress opens before the request; the success callback, both error callbacks
                // and the catch below each close it.
                DialogUtil.openProgress(getActivity());

                volleyManager //
                        .setApiUri("/wallets/multi_bar_reg.php") //
                        .appendParam("multi_id", multiId) //
                        .read();
            } catch (Exception e1) {
                Log.e(TAG, "loadApiMultiBarReg fail");
                DialogUtil.closeProgress();
            }
        }
    }

    /**
     * 멀티 바코드 등록 API 콜백 함수
     */
    public void callbackApiMultiBarReg(ApiMultiBarRegBean bean) {
        // Closed first so that every branch below leaves the progress dialog dismissed.
        DialogUtil.closeProgress();

        //정상 처리
        if (bean.getReal_retcode() != null && bean.getReal_retcode().equals("OK")) {
            Log.d(TAG, "multi_id : " + bean.getMy_multi_list().get(0).getMulti_id());

            int loopSize = bean.getMy_multi_list().size();

            final MultiBarcodeDbAdapter multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(getActivity());
            multiBarcodeDbAdapter.open();

            // 등록된 멀티 카드(팩)이 있을 경우 테이블 업데이트
            for (int i = 0; i < loopSize; i++) {
                // 등록 업데이트
                multiBarcodeDbAdapter.execSQL( //
                        "UPDATE TbMultiBarcode SET    seq =  " + DatabaseUtils.sqlEscapeString(String.valueOf(bean.getMy_multi_list().get(i).getSeq())) //
                                + " , main_seq =  '" + "0'" //
                                + " , reg_day =  " + DatabaseUtils.sqlEscapeString(String.valueOf(bean.getMy_multi_list().get(i).getReg_day())) //
                                + " , my_yn = 'Y' WHERE multi_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(bean.getMy_multi_list().get(i).getMulti_id())) //
                                );
            }

            multiBarcodeDbAdapter.close();
        }
        // 예외 처리
        else {
            // A server message, when present, is shown as-is in a one-button dialog; otherwise the
            // generic failure alert appears. Neither path finishes the activity.
            if (bean.getRetmsg() != null) {
                MocaDialog dialog = new MocaDialog(getActivity());

                dialog.setTitle(getActivity().getString(R.string.msg_mobcard_pop_title));
                dialog.setMessage(bean.getRetmsg());

                dialog.setActionButton(getActivity().getString(R.string.dialog_yes));

                dialog.show();

                return;
            }

            DialogUtil.alert(getActivity(), R.string.msg_network_fail_registser);
            return;
        }

        // Reached only on "OK": confirm with a toast, close the host activity, then ask the sync
        // manager to refresh data.
        Toast.makeText(getActivity(), getString(R.string.msg_register_complete), Toast.LENGTH_SHORT).show();

        getActivity().finish();

        // 정보 갱신을 위한 API 호출
        DataSyncManager.getInstance(getActivity()).loadApiDataSync();
    }

    /**
     * 멀티 바코드 등록 API 호출 에러
     */
    public void errorApiMultiBarReg() {
        // Transport-level failure: closes progress and shows the same alert as a failure reply
        // without a message.
        Log.d(TAG, "errorApiMultiBarReg()");
        DialogUtil.closeProgress();

        DialogUtil.alert(getActivity(), R.string.msg_network_fail_registser);
    }

    /**
     * 네트워크 에러
     */
    public void errorNetwork() {
        // Only dismisses progress; no message is shown to the user here.
        Log.d(TAG, "errorNetwork()");
        DialogUtil.closeProgress();
    }

    /**
     * Static accessors read this instance's private fields for callers holding the fragment; the
     * ref ids are null until loadPackInfo has found items.
     */
    public static MocaConstants getConstants(MocaMembershipPackInfoFragment f) {
        return f.constants;
    }

    public static String getMultiId(MocaMembershipPackInfoFragment f) {
        return f.multiId;
    }

    public static String getFirstRefId(MocaMembershipPackInfoFragment f) {
        return f.firstRefId;
    }

    public static String getSecondRefId(MocaMembershipPackInfoFragment f) {
        return f.secondRefId;
    }
}
