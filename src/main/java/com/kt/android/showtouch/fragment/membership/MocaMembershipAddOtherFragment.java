/*
 * Lets the user register a new membership card of another brand or edit a saved one. It reads ID,
 * TYPE and SEQ from its arguments and fills its views from the local membership database. On the
 * done button it sends the card number and memo to a server through Volley. A null or empty TYPE
 * selects add mode, which takes brand details from getBeforeUserMembInfo; any other TYPE selects
 * edit mode, which loads the saved entry with its card number and memo. The server reply reaches
 * callbackRegMembership, which stores the barcode host and URLs and calls addComplete to write the
 * entry to the database and close the activity.
 */
package com.kt.android.showtouch.fragment.membership;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.MembershipBarcodeBean;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.UseAddMembBean;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipFragment;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.new_bean.Selfmemb_list;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.AddOtherHandler;
import unnamed.AlphanumericInputFilter;
import unnamed.InvalidCharTextWatcher;
import unnamed.LengthLimitTextWatcher;
import unnamed.OtherFragmentHandler;
import unnamed.OtherFragmentMessageHandler;
import unnamed.SelfMembListListener;
import unnamed.SelfMembErrorListener;

/**
 * 멤버십 추가(기타) Fragment
 **/
public class MocaMembershipAddOtherFragment
        extends Fragment
        implements View.OnClickListener {

    private final String tag = "MocaMembershipAddOtherFragment";



    private ArrayList<NameValuePair> requestParams;

    /**
     * Brand details are copied from the database in initViews and written back in addComplete.
     * barHost, barUrl and barBigUrl are set either after a reply whose retcode is OK or through
     * the static setters below.
     */
    private String dHost, dUrl, mHost, mUrl, name,
            barHost, barUrl, barBigUrl, logoHost, logoUrl,
            cardColor, fontColor, memberId, type, cardNumber,
            chgDay;

    private MocaConstants constants;
    private MocaVolleyImageLoader imageLoader;

    private ImageView logoImage;
    private EditText cardNumberEdit, memoEdit;
    private Button cancelButton, doneButton;

    /**
     * Both newInstance methods return this shared instance. It stays set until resetInstance
     * clears it, so repeated calls reuse one fragment together with all of its field values.
     */
    public static MocaMembershipAddOtherFragment fragment;

    private Context context;
    private View rootView;
    public RequestQueue mRequestQueue;
    private GlobalApps globalApps;

    private Bitmap origBitmap = null;
    private Bitmap tempBitmap = null;
    private Bitmap roundedBitmap = null;


    Matrix matrix1 = new Matrix();
    Matrix matrix2 = new Matrix();

    int mode = 0;

    PointF start = new PointF();
    float scale = 1f;
    PointF mid = new PointF();

    /**
     * Read from the SEQ argument, and 0 when the key is missing, because Bundle.getInt defaults to
     * 0. In edit mode it names the server record in the URL, and addComplete stores it on the
     * saved bean in both modes.
     */
    public int seq = 0;

    private boolean isSaving = false;
    /**
     * The three toasts are built once in onCreate. Helper classes reach them only through the
     * static getters and setter near the end of the class.
     */
    private Toast saveToast = null;
    private Toast invalidToast = null;
    private Toast errorToast = null;

    public static final String KEY_MODE = "MODE";
    /** 라벨 */
    public static final String KEY_LABEL = "LABEL";
    /**
     * Chosen in initViews from type. It picks the URL form in registMembership, the database call
     * in addComplete, the done button label and the final toast.
     */
    private boolean isAddMode = true;

    public Selfmemb_list selfmembList = new Selfmemb_list();

    /**
     * Replaces the arguments on the shared instance, so the next onCreateView reads the new ID,
     * TYPE and SEQ. An existing instance is reused rather than rebuilt.
     */
    public static MocaMembershipAddOtherFragment newInstance(Bundle args) {
        if (fragment == null) {
            fragment = new MocaMembershipAddOtherFragment();
        }
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Returns the shared instance and leaves its current arguments unchanged.
     */
    public static MocaMembershipAddOtherFragment newInstance() {
        if (fragment == null) {
            fragment = new MocaMembershipAddOtherFragment();
        }

        return fragment;
    }

    /**
     * Drops the shared reference, so the next newInstance call builds a fresh fragment with
     * default field values.
     */
    public static void resetInstance() {
        if (fragment != null) {
            fragment = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // context is the host Activity. hideKeyboard casts it back to Activity, and the static
        // accessors hand it to the helper classes.
        context = getActivity();

        imageLoader = new MocaVolleyImageLoader(context);

        constants = MocaConstants.getInstance(context);

        // Each fragment instance gets its own request queue, which onDestroy stops.
        mRequestQueue = Volley.newRequestQueue(getActivity());

        globalApps = (GlobalApps) context.getApplicationContext();

        // The null checks keep toasts already made if the same reused instance is created again.
        if (saveToast == null) {
            saveToast = Toast.makeText(context, R.string.toast_save,
                    Toast.LENGTH_SHORT);
        }
        if (invalidToast == null) {
            invalidToast = Toast.makeText(context, R.string.invalid_message,
                    Toast.LENGTH_SHORT);
        }
        if (errorToast == null) {
            errorToast = Toast.makeText(context, R.string.toast_error,
                    Toast.LENGTH_SHORT);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // A view kept from an earlier creation of the shared instance is detached from its old
        // parent. A new view is then inflated in its place.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        try {
            rootView = inflater.inflate(R.layout.fragment_membership_add_other, container, false);

            // Arguments must be read before initViews. initViews decides between add and edit mode
            // from type and looks up rows by memberId.
            loadArguments();

            initViews();

        } catch (InflateException e) {
            Log.e(tag, "[onCreateView] InflateException " + e);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Binds the views and listeners, then reads the brand row for memberId. The database stays
     * open only for the time these reads take.
     */
    private void initViews() {

        logoImage = (ImageView) rootView.findViewById(R.id.ivLogo);

        cardNumberEdit = (EditText) rootView.findViewById(R.id.edtMembNumber);
        memoEdit = (EditText) rootView.findViewById(R.id.edtMembMemo);

        InputFilter[] filters = new InputFilter[1];
        filters[0] = filterAlphaNum;
        // The watchers are attached before setText runs in edit mode, so they also see the card
        // number and memo loaded from the database.
        cardNumberEdit.addTextChangedListener(cardNumberWatcher);

        memoEdit.addTextChangedListener(memoWatcher);
        Func.hideKeyboard(context, cardNumberEdit);
        Func.hideKeyboard(context, memoEdit);

        cancelButton = (Button) rootView.findViewById(R.id.btnLeft);
        cancelButton.setText(context.getString(R.string.btn_cancel));
        doneButton = (Button) rootView.findViewById(R.id.btnRight);

        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        MembDbAdapter db = new MembDbAdapter(context);
        db.open();
        // A null or empty TYPE means a new card. Any other value means the entry already exists
        // locally.
        if (type == null || (type != null && type.length() == 0)) {
            Log.d(tag, "add mode");
            isAddMode = true;


            // In add mode the brand's host, URL, name, logo and colour fields come from the row
            // that getBeforeUserMembInfo returns for memberId.
            UseAddMembBean beforeUserMembInfo= db.getBeforeUserMembInfo(memberId);

            long updateTime = 0;
            try {
                dUrl = beforeUserMembInfo.getD_url();
                dHost = beforeUserMembInfo.getD_host();
                mUrl = beforeUserMembInfo.getM_url();
                mHost = beforeUserMembInfo.getM_host();
                name = beforeUserMembInfo.getName();
                logoHost = beforeUserMembInfo.getLogo_host();
                logoUrl = beforeUserMembInfo.getLogo_url();
                cardColor = beforeUserMembInfo.getCard_color();
                fontColor = beforeUserMembInfo.getFont_color();
                chgDay = beforeUserMembInfo.getChg_day();

                // chg_day is converted to milliseconds for the image loader. When it is null the
                // time stays 0, and when parsing fails it becomes constants.INIT_TIME. Fields
                // assigned before the failure keep their values.
                if (beforeUserMembInfo.getChg_day() != null) {
                    updateTime = Func.getTimeMillisecond(beforeUserMembInfo.getChg_day());
                }
            } catch (ParseException e) {
                Log.e(tag, "" + e.getMessage());
                updateTime = constants.INIT_TIME;
            }

            // logoImage shows the image at the d host and URL. logoHost and logoUrl are only kept
            // so that addComplete can save them.
            imageLoader.loadImage(beforeUserMembInfo.getD_host(), beforeUserMembInfo.getD_url(),
                    updateTime, logoImage, 0, 0);


        } else {
            Log.d(tag, "edit mode");
            isAddMode = false;

            // Edit mode reads the saved entry, including the card number and memo the user stored
            // earlier, and shows them in the fields.
            MembListBean form = db.getMembershipInfo(memberId);

            long updateTime = 0;
            try {
                dUrl = form.getD_url();
                dHost = form.getD_host();
                mUrl = form.getM_url();
                mHost = form.getM_host();
                name = form.getName();
                logoHost = form.getLogo_host();
                logoUrl = form.getLogo_url();
                cardColor = form.getCard_color();
                fontColor = form.getFont_color();
                chgDay = form.getChg_day();

                if (form.getChg_day() != null) {
                    updateTime = Func.getTimeMillisecond(form.getChg_day());
                }
            } catch (ParseException e) {
                Log.e(tag, "" + e.getMessage());
                updateTime = constants.INIT_TIME;
            }

            imageLoader.loadImage(form.getD_host(), form.getD_url(),
                    updateTime, logoImage, 0, 0);
            cardNumberEdit.setText(form.getUser_memb_id());
            memoEdit.setText(form.getMemo());
        }

        db.close();

        // The right button reads "done" for a new card and "edit" for an existing one.
        if (isAddMode) {
            doneButton.setText(context.getString(R.string.btn_done));
        } else {
            doneButton.setText(context.getString(R.string.btn_edit));
        }
        // 완료 버튼
        updateDoneButton();
    }

    @Override
    public void onClick(View v) {
        // Cancel hides the keyboard and finishes the host activity without saving. Done first
        // checks connectivity through GlobalApps. Any exception thrown by onDone shows the same
        // network alert, but with a different handler than the one used for a missing connection.
        switch (v.getId()) {
            case R.id.btnLeft:
                hideKeyboard();
                getActivity().finish();
                break;
            case R.id.btnRight:
                if (!globalApps.isNetWork()) {

                    DialogUtil.alert(getActivity(),
                            getString(R.string.alert_network_exception),
                            new OtherFragmentHandler(MocaMembershipAddOtherFragment.this));
                } else {
                    try {
                        onDone();
                    } catch (Exception e) {

                        DialogUtil.alert(getActivity(),
                                getString(R.string.alert_network_exception),
                                new OtherFragmentMessageHandler(MocaMembershipAddOtherFragment.this));

                    }
                }

                break;
        }
    }

    private void updateDoneButton() {
        // The button is enabled as soon as the card number has one character, for example "1". A
        // number of 1 to 7 characters still reaches onDone, which then shows the eight-character
        // message.
        boolean isEnableBtn = cardNumberEdit.getText().toString().length() > 0;
        if (isEnableBtn) {
            // 버튼 활성화
            doneButton.setBackgroundResource(R.drawable.btn_confirm_normal_bg);
            doneButton.setEnabled(true);
        } else {
            // 버튼 비활성화
            doneButton.setBackgroundResource(R.drawable.btn_n);
            doneButton.setEnabled(false);
        }
    }

    /**
     * Checks run in this order: empty, shorter than 8, contains a hyphen, not alphanumeric.
     * "1234-5678" is 9 characters and passes the length check, but it contains "-", so the method
     * returns without a request or a dialog. "ABCD12#4" has 8 characters and no hyphen, but it
     * fails the pattern, so the field is cleared and the invalid message is shown.
     */
    public void onDone() {
        Log.d(tag, "onDone");

        String isMembId = cardNumberEdit.getText().toString();

        Log.d(tag, "membId : " + isMembId);

        if (cardNumberEdit.getText() != null) {

            int textCnt = cardNumberEdit.getText().length();

            int resId = -1;

            if(textCnt == 0) {

                resId = R.string.empty_nember;

            } else if(textCnt < 8) {

                resId = R.string.eight_nember;
            }

            if (resId != -1) {

                MocaDialog dialog = new MocaDialog(context);
                dialog.setMessage(context.getString(resId));
                dialog.setCancelButton(R.string.btn_ok);
                dialog.show();

                Log.d(tag, "text cnt is " + textCnt);

                return;

            }
        }

        if (isMembId.length() > 0 && !isMembId.contains("-")) {

            requestParams = new ArrayList<NameValuePair>();

            requestParams.addAll(Arrays.asList(new BasicNameValuePair("memb_id", memberId),
                    new BasicNameValuePair("barcode", cardNumberEdit.getText().toString()),
                    new BasicNameValuePair("barcode_type", "128")));


            // matches must cover the whole text, so spaces, symbols and non-Latin letters are all
            // rejected, not only hyphens.
            if(!cardNumberEdit.getText().toString().matches("[a-zA-Z0-9]+")) {

                Log.d(tag, "other words");

                cardNumberEdit.setText("");

                MocaDialog dialog = new MocaDialog(context);
                dialog.setMessage(context.getString(R.string.invalid_message));
                dialog.setCancelButton(R.string.btn_ok);
                dialog.show();

            } else {

                // The progress dialog opens before the request is queued.
                DialogUtil.openProgress(getActivity());
                registMembership();
            }
        }
    }

    /**
     * Makes a transparent ARGB_8888 bitmap of the source's size and draws a rounded rectangle with
     * a 10-pixel corner radius on it. It then draws the source with SRC_IN, so only pixels inside
     * the rounded shape keep the image and the corners stay clear. The result also replaces
     * roundedBitmap. A null source returns null.
     */
    public Bitmap getRoundedCornerMotorolaBitmap(Bitmap bitmap) {

        if (bitmap == null) {

            return null;
        }

        roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(roundedBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float roundPx = 10f;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // The colour only supplies the shape's alpha. SRC_IN replaces it with the source pixels
        // where the shape is opaque.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return roundedBitmap;
    }

    public void hideKeyboard() {

        // context has to be the host Activity, as onCreate sets it. Both fields' window tokens are
        // passed, so the keyboard closes whichever field has focus.
        InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(cardNumberEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(memoEdit.getWindowToken(), 0);

    }

    /**
     * 번들로 전달받은 데이터를 확인하는 메소드
     */
    private void loadArguments() {

        // Missing keys give null for ID and TYPE and 0 for SEQ. A null bundle leaves the earlier
        // values in place, and on the shared instance those may come from a previous screen.
        try {

            Bundle arg = getArguments();
            if(arg != null) {
                memberId = arg.getString("ID");
                type = arg.getString("TYPE");
                seq = arg.getInt("SEQ");

                Log.d(tag, "[loadArguments] Intent seq:" + seq);
                Log.d(tag, "[loadArguments] ID : " + memberId);
                Log.d(tag, "[loadArguments] mStrType : " + type);

            } else {
                Log.d(tag, "[loadArguments] bundle is NULL");
            }
        } catch (Exception e) {
            Log.e(tag, "[loadArguments] Exception " + e);
        }

    }


    public InputFilter filterAlphaNum = new AlphanumericInputFilter(this);

    // ----------------------------------------------------------------------
    // Membership 가맹점 정보 등록
    // ----------------------------------------------------------------------
    /**
     * 멤버십 가맹점 정보 등록
     */
    public void registMembership() {
        Log.d(tag, "registMembership");

        // Add mode names the record by membid, and edit mode names it by the seq from the
        // arguments. Both paths include the customer id returned by Func.getEnCustId.
        String param2 = "";
        if (isAddMode) {
            param2 = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
                    + "/nw_moca/etcmemb/userid/"
                    + Func.getEnCustId(context) +"/membid/"
                    + memberId;
        } else {
            param2 = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
                    + "/nw_moca/etcmemb/userid/"
                    + Func.getEnCustId(context) +"/seq/"
                    + String.valueOf(seq);
        }

        try {

            // Only the memo is URL-encoded as UTF-8. The card number is appended as typed, which
            // onDone has limited to letters and digits. If encoding throws, the exception is
            // raised before the assignment, so the whole query string is left off.
            param2 += "?card_num=" + cardNumberEdit.getText().toString() +"&memo="+ URLEncoder.encode(memoEdit.getText().toString(), "utf8");



        } catch (UnsupportedEncodingException e) {
            Log.e(tag, "[registerMembership] UnsupportedEncodingException " + e);
        }

        Log.d(tag, "registMembership param2:" + param2);

        SelfMembListListener selfMembListListener = new SelfMembListListener(this);

        SelfMembErrorListener selfFErrorListener = new SelfMembErrorListener(this);

        // With a null body, JsonObjectRequest sends a GET. The reply goes to SelfMembListListener
        // and failures go to SelfMembErrorListener, both built with this fragment.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(param2, null, selfMembListListener, selfFErrorListener);

        mRequestQueue.add(jsonObjReq);
    }

    //
    // ----------------------------------------------------------------------
    // Membership 가맹점 정보 등록 후 콜백
    // ----------------------------------------------------------------------
    public void callbackRegMembership(MembershipBarcodeBean form) {

        // Only a retcode of exactly "OK" counts as success. The barcode host and URLs are stored
        // before addComplete saves them. Otherwise the server's retmsg is shown when it is not
        // empty, a generic message is shown when it is, and the screen stays open.
        if (form != null && form.getRetcode() != null
                && "OK".equals(form.getRetcode())) {
            barHost = form.getHost();
            barUrl = form.getUrl();
            barBigUrl = form.getBig_url();

            addComplete(seq);


        } else {
            String message = getString(R.string.alert_text_common);
            if (form != null && form.getRetmsg() != null
                    && form.getRetmsg().length() != 0) {
                message = form.getRetmsg();
            }

            MocaDialog dialog = new MocaDialog(context);
            dialog.setMessage(message);
            dialog.setActionButton(R.string.btn_ok);
            dialog.show();
        }

    }

    /**
     * Like filterAlphaNum and the two watchers, this handler is created while the fragment is
     * constructed. At that point onCreate has not yet set context or the views.
     */
    public Handler mhan = new AddOtherHandler(this);

    /**
     * Saves the entry locally, shows the add or edit toast and finishes the activity. shiftSeq on
     * TbMemb runs first, inside the same try block as the write. Any exception here is only
     * logged, and the toast and finish still run.
     */
    public void addComplete(int seqNo) {

        Log.d(tag, "seq:" + seqNo);

        MembDbAdapter db = new MembDbAdapter(context);

        try {

            db.open();
            db.shiftSeq("TbMemb");


            MembListBean bean = new MembListBean();
            bean.setUser_memb_id(cardNumberEdit.getText().toString());
            bean.setName(name);
            bean.setMemo(memoEdit.getText().toString());
            bean.setChg_day(chgDay);
            bean.setD_url(dUrl);
            bean.setD_host(dHost);
            bean.setM_url(mUrl);
            bean.setM_host(mHost);
            bean.setBar_url(barUrl);
            bean.setBar_big_url(barBigUrl);
            bean.setBar_host(barHost);
            bean.setUser_yn("Y");


            bean.setLogo_host(logoHost);
            bean.setLogo_url(logoUrl);
            bean.setFont_color(fontColor);
            bean.setCard_color(cardColor);

            Log.d(tag, "mStrLogo_host : " + logoHost);
            Log.d(tag, "mStrLogo_url : " + logoUrl);
            Log.d(tag, "mStrCard_color : " + cardColor);
            Log.d(tag, "mStrFont_color : " + fontColor);


            // Add mode inserts a row and tags it with memberId through setInfo. Edit mode updates
            // the row for memberId through updateUserMemb.
            if (isAddMode) {
                bean.setSeq(seqNo);
                bean.setInfo(memberId);
                db.insertUserDMemb(bean);
            } else {
                bean.setSeq(seqNo);

                if (cardNumberEdit.getText().toString().equals(memberId)){
                    Log.d(tag, "mCardNumber : " + cardNumber );
                    Log.d(tag, "bean getMemb_id : " + memberId );
                    db.updateUserMemb(bean, memberId);
                } else {
                    db.updateUserMemb(bean, memberId);
                }

            }

        } catch (Exception e) {
            Log.e(tag, "addComplete fail");
        } finally{
            // The database is closed in finally, so it closes even when shiftSeq or the write
            // throws.
            db.close();
        }


        if (isAddMode) {
            Toast.makeText(context, getString(R.string.membership_add_toast), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, getString(R.string.membership_edit_toast), Toast.LENGTH_SHORT).show();
        }

        // Finishing the activity destroys this fragment, and its onDestroy then asks the main
        // membership fragment to refresh.
        getActivity().finish();

    }

    private TextWatcher cardNumberWatcher = new InvalidCharTextWatcher(this);

    private TextWatcher memoWatcher = new LengthLimitTextWatcher(this);

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stopping the queue halts its dispatchers, so requests still waiting in it are not
        // processed after the fragment is gone.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }

        // Refreshes the main membership fragment that MocaMainMembershipFragment.newInstance
        // returns, when that call gives a non-null result.
        if (MocaMainMembershipFragment.newInstance() != null) {
            MocaMainMembershipFragment.newInstance().refresh();
        }
    }

    /**
     * These static accessors give the helper classes built with this fragment access to its
     * private fields. They read the fields directly, so anything asked for before onCreate or
     * onCreateView has run is still null.
     */
    public static Context getFragmentContext(MocaMembershipAddOtherFragment f) {
        return f.context;
    }

    public static EditText getCardNumberEdit(MocaMembershipAddOtherFragment f) {
        return f.cardNumberEdit;
    }

    public static EditText getMemoEdit(MocaMembershipAddOtherFragment f) {
        return f.memoEdit;
    }

    public static Toast getSaveToast(MocaMembershipAddOtherFragment f) {
        return f.saveToast;
    }

    public static void setSaveToast(MocaMembershipAddOtherFragment f, Toast toast) {
        f.saveToast = toast;
    }

    public static Toast getInvalidToast(MocaMembershipAddOtherFragment f) {
        return f.invalidToast;
    }

    public static Toast getErrorToast(MocaMembershipAddOtherFragment f) {
        return f.errorToast;
    }

    /**
     * Runs updateDoneButton on the given fragment, so a helper can re-apply the enable rule after
     * the card number changes.
     */
    public static void refreshDoneButton(MocaMembershipAddOtherFragment f) {
        f.updateDoneButton();
    }

    /**
     * The barcode setters fill the same fields as callbackRegMembership. addComplete saves
     * whatever values they hold when it runs.
     */
    public static void setBarHost(MocaMembershipAddOtherFragment f, String host) {
        f.barHost = host;
    }

    public static void setBarUrl(MocaMembershipAddOtherFragment f, String url) {
        f.barUrl = url;
    }

    public static void setBarBigUrl(MocaMembershipAddOtherFragment f, String url) {
        f.barBigUrl = url;
    }
}
