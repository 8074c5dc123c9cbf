/*
 * Shows a form for registering a membership card by its barcode number, a nickname and a memo,
 * with an optional card photo taken by the camera or picked from the gallery. initViews binds the
 * widgets. initScreen pre-fills them from the hosting activity's intent extras, and loadArguments
 * then overrides them from the local membership database when an "ID" argument is given. The
 * register button validates the input and posts the barcode to the server. The response arrives in
 * callbackApiMlistUserreg, which updates an existing card or inserts a new one, saves the photo
 * under the app's files/other folder and finishes the activity. The photo bitmap is shared through
 * the static MocaConstants.CARMERA_REGIST and the static hasCameraPhoto flag.
 */
package com.kt.android.showtouch.fragment.membership;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.Display;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.api.bean.ApiMlistUserregBean;
import com.kt.android.showtouch.api.handler.MlistUserregHandler;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.SpeedCodeDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.SpeedCodeBean;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipFragment;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import unnamed.AddDirectTextWatcher;
import unnamed.NameTextWatcher;
import unnamed.MemoTextWatcher;
import unnamed.TouchInterceptListener;
import unnamed.ProgressCloseCallback;

/**
 * Membership add direct page
 */
public class MocaMembershipAddDirectFragment extends Fragment implements View.OnClickListener{
	
    /**
     * Screen size in pixels, filled by initScreen from the default display; initScreen's card
     * branch and onTakePicture compute their own local copies instead.
     */
    public int SCREEN_WIDTH;
    public int SCREEN_HEIGHT;
    
	private final String logTag = "MocaMembershipAddDirectFragment";
	
	/**
	 * Static, so it is shared by every instance. onTakePicture sets it once a camera bitmap is
	 * shown. When it is true, onDestroy and cancel recycle the static CARMERA_REGIST. It is
	 * cleared at the end of initScreen, in onDestroy and cancel, and after a successful save.
	 */
	private static boolean hasCameraPhoto = false;
    /**
     * Set to true when the host intent carries a "cardNumber" extra.
     */
    private boolean hasCardNumber = false;
	
	/**
	 * The host activity's intent, captured in initScreen; the edit branch of
	 * callbackApiMlistUserreg writes its result extras into it before finishing.
	 */
	private Intent intent = null;
	
	private ImageView photoView, iconImage;
	private TextView titleText;

    private Activity activity;
    
    private  View rootView;
    
    /**
     * Created once in initScreen and exposed through the static getters below.
     */
    private Toast warningToast = null;
    private Toast errorToast = null;
    private Toast infoToast = null;
    private Toast notifyToast = null;
    
    /**
     * Path relative to the app files directory, in the form "/other/<cardNumber>.jpg"; initScreen
     * and saveBitmapFile set it.
     */
    String imagePath = "";
    
	/**
	 * Singleton returned by both newInstance methods; resetInstance clears it so that the next
	 * newInstance builds a fresh fragment.
	 */
	public static MocaMembershipAddDirectFragment fragment;

	//회원 번호
	private EditText membIdEdit;
	//닉네임
	private EditText nameEdit;
	//메모
	private EditText memoEdit;
	
	//카메라 버튼
	private RelativeLayout cameraLayout;
	//갤러리 버튼
	private RelativeLayout galleryLayout;
	
	//취소 버튼
	private Button cancelButton;
	//등록 버튼
	private Button registerButton;

    /**
     * Set by cameraStart to the Uri of the capture file. When it is null, onTakePicture falls back
     * to the same fixed path.
     */
    private Uri cameraUri = null;
    private File cameraFile = null;
    
    /**
     * "-1" marks a new card. Any other value is the member id of the card being edited, and it
     * selects the update branch in callbackApiMlistUserreg.
     */
    private String cardNumber = "-1";
    private String membName ="";
    private String memoText ="";
    private String hostText ="";
    private String urlText ="";
    private String bigUrlText ="";
    private String imageUriText ="";
    private String extraText ="";
    /**
     * Value of the "ID" argument, used as the key for the database lookup in loadArguments.
     */
    private String membershipId;
    private boolean isWidget;
    /**
     * Set to true by saveBitmapFile when no picture is written.
     */
    private boolean noImage = false;
    
    //성공시 전달받는 데이터
    private ApiMlistUserregBean userRegBean;

    
    private MocaConstants constants;
    
    private MocaVolleyImageLoader imageLoader;

	/**
	 * Static accessors give code that holds a fragment instance, such as the text watchers and
	 * touch listener created with this, access to its private toasts and edit boxes.
	 */
	public static Toast getWarningToast(MocaMembershipAddDirectFragment fragment) {
		return fragment.warningToast;
	}
	
	public static Toast getErrorToast(MocaMembershipAddDirectFragment fragment) {
		return fragment.errorToast;
	}
	
	public static Toast getInfoToast(MocaMembershipAddDirectFragment fragment) {
		return fragment.infoToast;
	}
	
	public static Toast getNotifyToast(MocaMembershipAddDirectFragment fragment) {
		return fragment.notifyToast;
	}
	
	public static EditText getNameEdit(MocaMembershipAddDirectFragment fragment) {
		return fragment.nameEdit;
	}
	
	public static EditText getMembIdEdit(MocaMembershipAddDirectFragment fragment) {
		return fragment.membIdEdit;
	}
	
	public static EditText getMemoEdit(MocaMembershipAddDirectFragment fragment) {
		return fragment.memoEdit;
	}
	
	/**
	 * Reuses the static singleton if there is one and replaces its arguments on every call.
	 */
	public static MocaMembershipAddDirectFragment newInstance(Bundle args){
		
		if(fragment == null){
			fragment = new MocaMembershipAddDirectFragment();
		}
		fragment.setArguments(args);
		return fragment;
		
	}
	
	/**
	 * Returns the singleton, creating it if needed, and leaves its arguments unchanged.
	 */
	public static MocaMembershipAddDirectFragment newInstance() {		
		if (fragment == null) {
			fragment = new MocaMembershipAddDirectFragment();
		}
		return fragment;
	}

	public static void resetInstance() {
	    if (fragment != null) {
	      fragment = null;
	    }
  	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
      // Resets bSaveCardIma so that saveBitmapFile writes nothing until a new camera or gallery
      // picture is shown.
      super.onCreate(savedInstanceState);
      activity = getActivity();
      imageLoader = new MocaVolleyImageLoader(activity);
      constants = MocaConstants.getInstance(getActivity());
      bSaveCardIma = false;
    }
	
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {  
	  // Paired with Func.closeSam in onDestroyView using the same "S04" key.
	  Func.openSam("S04", getActivity());
      // A view kept from an earlier creation is detached from its old parent before a new layout
      // replaces the field.
      if (rootView != null) {
          ViewGroup parent = (ViewGroup) rootView.getParent();
          if (parent != null) {
              parent.removeView(rootView);
          }
      }

      // Order matters. initViews must run first because the other two use the edit boxes.
      // loadArguments runs last, so database values override the intent-extra pre-fill. If
      // inflation fails, the error is only logged and rootView keeps its previous value, which is
      // null on first creation.
      try {
        rootView = inflater.inflate(R.layout.fragment_add_direct, container, false);
        initViews();
        initScreen();
        loadArguments();
      } catch (InflateException e) {   
        Log.e(logTag, "[onCreateView] InflateException" + e);        
      }
      return rootView;
    }
	
	
	@Override
    public void onDestroyView() {
	  Func.closeSam("S04", getActivity());
      super.onDestroyView();
    }
	
    /**
     * Binds the views, attaches the name and memo watchers and the click listeners, then sets the
     * register button's initial state. It is called from onCreateView and again from
     * onActivityCreated.
     */
    private void initViews(){
    
    	photoView = (ImageView) rootView.findViewById(R.id.photo);
    	iconImage = (ImageView) rootView.findViewById(R.id.icon_image);
    	titleText = (TextView) rootView.findViewById(R.id.title_text);
    	
    	iconImage.setVisibility(View.GONE);
        titleText.setText(getActivity().getResources().getString(R.string.membership_add_title));
    	
        nameEdit = (EditText)rootView.findViewById(R.id.name_edit);
        nameEdit.addTextChangedListener(nameWatcher);
        
    	membIdEdit = (EditText)rootView.findViewById(R.id.membid_edit);
    	
    	memoEdit = (EditText)rootView.findViewById(R.id.memo_edit);
    	memoEdit.addTextChangedListener(memoWatcher);
    
    	cameraLayout =  (RelativeLayout)rootView.findViewById(R.id.camera_layout);
    	galleryLayout =  (RelativeLayout)rootView.findViewById(R.id.gallery_layout);
    	
    	cameraLayout.setOnClickListener(this);
    	galleryLayout.setOnClickListener(this);
    	
    	cancelButton = (Button)rootView.findViewById(R.id.bt_cancel);
    	cancelButton.setText(getString(R.string.cancel));
    
    	registerButton = (Button)rootView.findViewById(R.id.bt_ok);
    	registerButton.setText(getString(R.string.membership_add_register));
    	
    	cancelButton.setOnClickListener(this);
    	registerButton.setOnClickListener(this);
    	
    	// Needs both nameEdit and membIdEdit bound, so it must stay after their findViewById
    	// calls.
    	updateButtonState();
    }
    
	/**
	 * Runs initViews a second time on the same rootView after the activity is created.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);		
		initViews();		
	}
 
    /**
     * View 초기세팅
     */
    private void initScreen(){
    	// Reads the display size, creates the toasts once, attaches the member-id watcher, and
    	// pre-fills the form and photo from the host intent when it carries a "cardNumber" extra.
    	Log.d(logTag, "[init] Called");
    	
    	WindowManager wm = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
    	SCREEN_WIDTH = display.getWidth();
    	SCREEN_HEIGHT = display.getHeight();
    	
    	// Each toast is built only when missing, so it survives a re-creation of the view.
    	if(warningToast == null)
    	    warningToast = Toast.makeText(activity, R.string.warning_upload_photo_failed, Toast.LENGTH_SHORT);
        
    	if(errorToast == null)
    	    errorToast = Toast.makeText(activity, R.string.error_upload_photo_failed, Toast.LENGTH_SHORT);
        
    	if(infoToast == null)
    	    infoToast = Toast.makeText(activity, R.string.info_upload_photo_failed, Toast.LENGTH_SHORT);
        
    	if(notifyToast == null)
    	    notifyToast = Toast.makeText(activity, R.string.notify_upload_photo_failed, Toast.LENGTH_SHORT);
    	
    	
    	hasCardNumber = false;     
    	
    	cameraLayout.setVisibility(View.VISIBLE); 
    	
    	//카메라 버튼 포커스
    	cameraLayout.setFocusable(true);
    	
    	Func.hideKeyboard(activity, nameEdit);
    	// The member-id watcher is attached here rather than in initViews, so it is added once per
    	// onCreateView.
    	membIdEdit.addTextChangedListener(membIdWatcher);
    	
    	Func.hideKeyboard(activity, membIdEdit);
    	memoEdit.setOnTouchListener(new TouchInterceptListener(this));
    	
    	Func.hideKeyboard(activity, memoEdit);
    	
    	intent = activity.getIntent();
    	
    	//전달받은 카드 번호가 있을경우
    	if(activity.getIntent().getStringExtra("cardNumber")!=null){
    		hasCardNumber=true;
    		//카드 넘버 세팅
    		cardNumber = activity.getIntent().getStringExtra("cardNumber");
    		
    		// For "-1" the photo step is skipped, but the text extras below are still applied.
    		if(!cardNumber.equals("-1")){
    			try {
    				
					// The photo size is scaled from a 480x800 reference with integer division. For
					// example, a 1080x1920 screen gives 1080*428/480 = 963 by 1920*258/800 = 619.
					int SCREEN_WIDTH = activity.getWindowManager().getDefaultDisplay().getWidth();
		            int SCREEN_HEIGHT =  activity.getWindowManager().getDefaultDisplay().getHeight();				
	                int photoWidth = SCREEN_WIDTH * 428 / 480;
	                int photoHeight = SCREEN_HEIGHT * 258 / 800; 
	    				
	    			// A camera picture still pending from onTakePicture is shown from the static
	    			// bitmap instead of the saved file.
	    			if(MocaMembershipAddDirectFragment.hasCameraPhoto){
	    				// createScaledBitmap cannot take a recycled bitmap, so the scaling is
	    				// skipped in that case and the bitmap is shown as it is.
	    				if(!MocaConstants.CARMERA_REGIST.isRecycled()){
							  MocaConstants.CARMERA_REGIST = Bitmap.createScaledBitmap(MocaConstants.CARMERA_REGIST, photoWidth, photoHeight, true); 
					    }
						
	    				photoView.setImageBitmap(MocaConstants.CARMERA_REGIST);
								
	    			}else{	    		
	    				
						// Otherwise the photo is looked for at files/other/<cardNumber>.jpg, the
						// same path saveBitmapFile writes.
						imagePath = "/other/"+cardNumber+".jpg";
						
					    String filesPath = activity.getFilesDir().getAbsolutePath();
	    				
	    				String oldfilename = filesPath + imagePath;
	    				
	    				File imageFile = new File(oldfilename);
	    				
	    				if(imageFile.exists()){
	    					
	    					// If the file cannot be decoded, this yields null, and the scaling
	    					// below throws into the catch, which only logs it.
	    					MocaConstants.CARMERA_REGIST =	BitmapFactory.decodeFile(oldfilename, new BitmapFactory.Options());
	    					 
	    					Bitmap CARMERA_REGIST = Bitmap.createScaledBitmap(MocaConstants.CARMERA_REGIST, photoWidth, photoHeight, true);
	    					 
	    					photoView.setImageBitmap(CARMERA_REGIST);
							 
	    					 //업로드할 정보이미지 
							 if(!MocaConstants.CARMERA_REGIST.isRecycled()){
								  MocaConstants.CARMERA_REGIST = Bitmap.createScaledBitmap(MocaConstants.CARMERA_REGIST, photoWidth, photoHeight, true);
							 }
													
							 photoView.setImageBitmap(MocaConstants.CARMERA_REGIST);
												 						
	    				}					
	    			}					
					
				} catch (Exception e) {
				    Log.e(logTag, "[init] Exception " + e);
				}
    		}

    		try {
    			// A missing extra gives null, and setText(null) shows an empty field.
    			membName  = activity.getIntent().getStringExtra("name");
    			memoText  = activity.getIntent().getStringExtra("memo");
    			hostText  = activity.getIntent().getStringExtra("host");
    			urlText   = activity.getIntent().getStringExtra("url");
    			bigUrlText   = activity.getIntent().getStringExtra("big_url");
    			imageUriText = activity.getIntent().getStringExtra("imgUri");
    			
    			nameEdit.setText(membName);
    			membIdEdit.setText(cardNumber);
    			memoEdit.setText(memoText);
    			
    			isWidget = activity.getIntent().getBooleanExtra("IS_WIDGET", false);
    		} catch (Exception e) {
    		    Log.e(logTag, "[init] Exception " + e);
			}
    	}
    	Func.hideKeyboard(activity, nameEdit);		
		// Cleared here so that a later screen does not treat the leftover static bitmap as a fresh
		// camera photo.
		MocaMembershipAddDirectFragment.hasCameraPhoto = false;
			
    }
	
	@Override
	public void onClick(View v) {
		final MocaDialog dialog;
		switch (v.getId()) {
		//회원등록
		case R.id.bt_ok:
			
			// -1 means no member-id problem has been found.
			int resId = -1;
			
			if(membIdEdit.getText()!=null){
				
				// An empty id gets the "not membid" message and 1 to 7 characters get the range
				// message, so "1234567" fails and "12345678" passes this check.
				final int length = membIdEdit.getText().length();
				
				//회원아이디 검증 로직
				if(length == 0){
					resId = R.string.template_input_text_not_membid_message;
				}else if(length<8){
					resId = R.string.template_input_text_membid_range_message;
				}	

				// On a failed check the dialog is shown, the field is cleared, and break leaves
				// the switch, so no request is sent.
				if(resId!=-1){
					
					dialog = new MocaDialog(activity);
					dialog.setMessage(getString(resId));
					dialog.setCancelButton(R.string.ok);
					dialog.show();
					Log.d(logTag, "[onClick] other words");
					membIdEdit.setText("");
					break;
				}	
					
			}
			// A name that is empty after trimming blocks registration.
			if ((nameEdit.getText() != null) && (nameEdit.getText().toString().trim().length() == 0)) {
				dialog = new MocaDialog(activity);
				dialog.setMessage(getString(R.string.template_input_text_not_name_message));
				dialog.setCancelButton(R.string.ok);
				dialog.show();
				Log.d(logTag, "[onClick] other words");
				nameEdit.setText("");
				break;
			}	
			// The id must consist only of ASCII letters and digits. "1234-5678" fails here even
			// though it passed the length check.
			if(!membIdEdit.getText().toString().matches("[a-zA-Z0-9]+")){
				 dialog = new MocaDialog(activity);
				 dialog.setMessage(activity.getString(R.string.error_upload_photo_failed));
				 dialog.setCancelButton(R.string.ok); 
				 dialog.show();
				 Log.d(logTag, "[onClick] other words");
				 membIdEdit.setText(""); 
				 break;
		    }
	
            // Reached only when all three checks pass; the result arrives later in
            // callbackApiMlistUserreg or errorApiMlistUserreg.
            requestUserReg(); 
			
			break;
			
		 //카메라 버튼 클릭
		 case R.id.camera_layout:
			cameraStart();
			break;
			
		 //갤러리 버튼 클릭   
		 case R.id.gallery_layout:
			galleryStart();
			break;
			
		 //취소 버튼 클릭
		 case R.id.bt_cancel:
		    // Finishes directly without the bitmap cleanup in cancel(); onDestroy handles the
		    // static bitmap afterwards.
		    activity.finish();
			break;				
		}
	}

	/**
	 * 인자값 유무에따른 화면처리
	 *
	 */
	private void loadArguments() {

        // Reads the "ID" argument and, when the stored card has a non-empty bar host, fills the
        // form and photo from that database record.
        try {
          Bundle args = getArguments();
          // Without arguments, the intent-based pre-fill from initScreen stays in place.
          if (args == null) {
            Log.e(logTag, "[loadArguments] args is NULL");
            return;
          }
          // Get id
          membershipId = args.getString("ID");
          Log.d(logTag, "[loadArguments] mStrId : " + membershipId);
          
          MembDbAdapter membDb = new MembDbAdapter(activity);
          // The adapter is opened and closed around this single lookup.
          membDb.open();    
          MembListBean membBean = membDb.getMembershipInfo(membershipId);
          membDb.close();
          if (membBean != null && membBean.getBar_host() != null && membBean.getBar_host().length() > 0) {
            Log.d(logTag, "[loadArguments] bean host : " + membBean.getBar_host());
            Log.d(logTag, "[loadArguments] bean url : " + membBean.getBar_url()); 
            
            Log.d(logTag, "[loadArguments] bean d host : " + membBean.getD_host());
            Log.d(logTag, "[loadArguments] bean d url : " + membBean.getD_url());
            
            Log.d(logTag, "[loadArguments] bean m host : " + membBean.getM_host());
            Log.d(logTag, "[loadArguments] bean m url : " + membBean.getM_url());
            
            // Setting cardNumber to the stored id makes registration take the update branch, with
            // this id as the old member id.
            cardNumber = membershipId;
            nameEdit.setText(membBean.getName());
            membIdEdit.setText(membBean.getMemb_id());
            memoEdit.setText(membBean.getMemo());
            
            // If chg_day fails to parse, INIT_TIME is used as the request time passed to the image
            // loader.
            long requestTime = constants.INIT_TIME;
            try {
              requestTime = Func.getTimeMillisecond(membBean.getChg_day());
            } catch (ParseException e) {
              Log.e(logTag, "[loadArguments] ParseException " + e);
            }
            
            imageLoader.loadImage(membBean.getD_host(), membBean.getD_url(), requestTime, photoView, 0, 0);
            
          }
        } catch (Exception e) {
          Log.e(logTag, "[loadArguments] Exception " + e);
        }
	}
	
    /**
     * True only after a new camera or gallery picture has been shown; saveBitmapFile writes a file
     * only when it is set. It is reset in onCreate and when onTakePicture fails.
     */
    private boolean bSaveCardIma;
    
	/**
	 * The camera writes to the hidden ".photo.jpg" in the external storage root. Request code 100
	 * sends the result to onTakePicture through onActivityResult.
	 */
	public void cameraStart() {
		File photo = new File(Environment.getExternalStorageDirectory(),  ".photo.jpg");				
		cameraUri = Uri.fromFile(photo);
		
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		startActivityForResult(intent, 100);
	}
	
    /**
     * Asks the picker for a 2:1 crop scaled to 426x261, returned as the "data" extra. Pickers that
     * ignore these extras return a Uri instead, which onActivityResult also handles. The result
     * comes back under request code 200.
     */
    public void galleryStart() {
        Log.d(logTag, "[galleryStart] Called");

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("vnd.android.cursor.dir/image");
        intent.putExtra("crop", "true");
        
        intent.putExtra("aspectX", 2);             
        intent.putExtra("aspectY", 1);
        
        intent.putExtra("outputX", 426);                
        intent.putExtra("outputY", 261); 
        
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        
        startActivityForResult(intent, 200);
    }

	/**
	 * 정보등록
	 *
	 */
	private void requestUserReg() {

		// The handler receives this instance.
		MlistUserregHandler responseHandler = new MlistUserregHandler(this, ApiMlistUserregBean.class);  
		// The progress dialog opened here is closed in callbackApiMlistUserreg or
		// errorApiMlistUserreg.
		MocaVolleyManager manager = new MocaVolleyManager(activity, new Handler (responseHandler));
		DialogUtil.openProgress(activity);

		try {
			// Sends an empty memb_id, the typed id as barcode, and barcode_type "128". An
			// exception here is only logged.
			manager.setApiUri("/wallets/mlist_userreg.php").clearParams()
					.appendParam("memb_id", "")
					.appendParam("barcode", membIdEdit.getText().toString())
					.appendParam("barcode_type", "128")
					.read();

		} catch (Exception e) {
			Log.e(logTag, "[loadApiMlistUserreg] Exception " + e);
		}

	}
	
	/**
	 * Closes the progress dialog and acts only on retcode "OK"; any other code ends here with the
	 * form left open.
	 */
	public void callbackApiMlistUserreg(ApiMlistUserregBean bean) {
		
		DialogUtil.closeProgress();		

		Log.d(logTag, "[callbackApiMlistUserreg] Called");
		
		if (bean.getRetcode() != null && bean.getRetcode().equals("OK")) {
			
			// The record is built from the server's host, url and big_url plus the form fields.
			// The same host goes into both D_host and Bar_host, and direct_yn is "Y".
			MembListBean newBean = new MembListBean();
			newBean.setD_host(bean.getHost());
			newBean.setMemb_id(membIdEdit.getText().toString());
			newBean.setBar_url(bean.getUrl());
			newBean.setBar_big_url(bean.getBig_url());
			newBean.setMemo(memoEdit.getText().toString());
			newBean.setName(nameEdit.getText().toString());
			newBean.setBar_host(bean.getHost());
			newBean.setDirect_yn("Y");
			userRegBean = bean;
			
			MembDbAdapter dbAdapter = new MembDbAdapter(activity);

			Log.d(logTag, "[callbackApiMlistUserreg][jdoe]mSaveCardIma = " + bSaveCardIma);
			
            try{
                dbAdapter.open();
                dbAdapter.shiftSeq("TbMemb");                
 
				// 보조카드 수정의경우
				if (!cardNumber.equals("-1")) {
					Log.d(logTag, "[callbackApiMlistUserreg] not cardNumber : " + -1);
					
					// oldMembId keeps the previous id for the migration below, while cardNumber
					// takes the new one.
					String oldMembId = cardNumber;
					cardNumber = membIdEdit.getText().toString();
					
					BookmarkManager manager = BookmarkManager.getInstance(activity);
					// A bookmark is moved only when the old id was bookmarked.
					if (manager.isMembBookmark(oldMembId)) {
					    manager.removeMembBookmark(oldMembId);
					    manager.addMembBookmark(cardNumber);
					}

					SpeedCodeDbAdapter speedCodeDbAdapter = new SpeedCodeDbAdapter(activity);
					speedCodeDbAdapter.open();
					ArrayList<SpeedCodeBean> speedCodeBeanList = speedCodeDbAdapter.getSpeedByMembId(oldMembId);

					String title = "";
					
					int speedCodeBeanListSize = speedCodeBeanList.size();
					
					for (int i = 0; i < speedCodeBeanListSize; i++) {
					    
	                    Log.d(logTag, "[callbackApiMlistUserreg] id : " + speedCodeBeanList.get(i).getId());
	                    Log.d(logTag, "[callbackApiMlistUserreg] top : " + speedCodeBeanList.get(i).getMembership_id_top());
	                    Log.d(logTag, "[callbackApiMlistUserreg] bottom : " + speedCodeBeanList.get(i).getMembership_id_bottom());
	                    Log.d(logTag, "[callbackApiMlistUserreg] cpn : " + speedCodeBeanList.get(i).getCoupon_id());
	                    Log.d(logTag, "[callbackApiMlistUserreg] text : " + speedCodeBeanList.get(i).getText());

					    // The speed-code text is comma-separated. With a coupon id the tokens are
					    // coupon, top and bottom; without one they are top and bottom. For
					    // example, "Coupon, CardA, CardB" with a coupon gives cpn "Coupon", top
					    // "CardA" and bottom "CardB". Tokens after the third are ignored.
					    boolean isCoupon = false;
					    String couponString = speedCodeBeanList.get(i).getCoupon_id();
					    String cardNameString = speedCodeBeanList.get(i).getText();
					    StringTokenizer st = new StringTokenizer(cardNameString, ",");
					    int titleCount = st.countTokens();
					    
					    Log.d(logTag, "titleCount : " +titleCount);
					    
					    String cpnTitle = "";
					    String topTitle = "";
					    String bottomTitle = "";
					    
					    if (couponString.length() > 0) {
					        isCoupon = true;
					    }
					    
				        for (int j = 0; j < titleCount; j++)
						{
					         if (j == 0) {
					             if (isCoupon) {
					                 cpnTitle = st.nextToken().trim();
					             } else {
					                 topTitle = st.nextToken().trim();
					             }
					         } 
					         if (j == 1) {
					             if (isCoupon) {
					                 topTitle = st.nextToken().trim();
					             } else {
					                 bottomTitle = st.nextToken().trim();
					             }
					         }
					         if (j == 2) {
					             bottomTitle = st.nextToken().trim();
					         }
						}
				        
				        Log.d(logTag, "[callbackApiMlistUserreg] cpn_title : " + cpnTitle);
				        Log.d(logTag, "[callbackApiMlistUserreg] top_title : " + topTitle);
				        Log.d(logTag, "[callbackApiMlistUserreg] bottom_title : " + bottomTitle);
				        // This title is replaced below when either slot matches the old id.
				        title = buildTitle(cpnTitle, topTitle, bottomTitle); 
				        Log.d(logTag, "[callbackApiMlistUserreg] title : " + title);
					    
						// The two checks are independent, so a code holding the old card in both
						// slots is updated twice: top first, then bottom with the parsed top
						// title.
						if (speedCodeBeanList.get(i).getMembership_id_top().equals(oldMembId)) {
							title = buildTitle(cpnTitle, nameEdit.getText().toString(), bottomTitle); 
							speedCodeDbAdapter.updateSpeedcodeDirectMemb(speedCodeBeanList.get(i).getId(), true, cardNumber, title);
						}
						if (speedCodeBeanList.get(i).getMembership_id_bottom().equals(oldMembId)) {
							
							title = buildTitle(cpnTitle, topTitle, nameEdit.getText().toString()); 
							
							speedCodeDbAdapter.updateSpeedcodeDirectMemb(speedCodeBeanList.get(i).getId(), false, cardNumber, title);
						}
					}
					speedCodeDbAdapter.close();
				
					// The image paths now point at the new id, and chg_day is reset to INIT_TIME.
					newBean.setM_url("/other/" + cardNumber + ".jpg");
					newBean.setD_url("/other/" + cardNumber + ".jpg");
					newBean.setChg_day(String.valueOf(constants.INIT_TIME));
					
					// The database row is located by the old id and overwritten with the new
					// values.
					dbAdapter.updateUserMemb(oldMembId, newBean);
					
					// Renaming first lets an unchanged photo follow the new id; a newly picked
					// photo then overwrites it in saveBitmapFile.
					reNameFileName(oldMembId, newBean.getMemb_id());
					
					// On a save failure this returns without finishing; the finally block still
					// closes the database and sends the broadcast.
					if (!saveBitmapFile(cardNumber + ".jpg")) {
						return;
					}

					Log.i("image path", "image:" + imagePath);

					// Result extras are written onto the host activity's own intent, with
					// "memb_id" set to "empty".
					intent.putExtra("memb_id", "empty");
					intent.putExtra("host", userRegBean.getHost());
					intent.putExtra("url", userRegBean.getUrl());
					intent.putExtra("big_url", userRegBean.getBig_url());
					intent.putExtra("imgUri", imagePath);
					intent.putExtra("memo", memoEdit.getText().toString());
					intent.putExtra("name", nameEdit.getText().toString());
					intent.putExtra("cardNumber", cardNumber);

					Toast.makeText(activity, "수정 되었습니다.", Toast.LENGTH_SHORT).show();
					
					MocaMembershipAddDirectFragment.hasCameraPhoto = false;
					activity.finish();

				} else { // 보조카드 신규일경우
				
					// New-card branch: the typed id becomes both the card number and the image
					// file name.
					cardNumber = membIdEdit.getText().toString();
					Log.d(logTag, "[callbackApiMlistUserreg] CARD_NO " + cardNumber);
					
					Log.i(logTag, "[callbackApiMlistUserreg] FilePath /other/" + cardNumber + ".jpg");
					
					newBean.setM_url("/other/" + cardNumber + ".jpg");
					newBean.setD_url("/other/" + cardNumber + ".jpg");
					// A new card records the current time in milliseconds as its chg_day.
					newBean.setChg_day(String.valueOf(System.currentTimeMillis()));
					
					dbAdapter.insertUserMemb(newBean);	
					
					// 이미지 저장
					if (!saveBitmapFile(cardNumber + ".jpg")) {
						return;
					}
					
					Log.i(logTag, "[callbackApiMlistUserreg] image path : " + imagePath);
				
					// Opens MocaActivity with FLAG 41, the new id and the name as its title, then
					// finishes this screen.
					Intent moreintent = new Intent(activity, MocaActivity.class);		
					
					moreintent.putExtra("FLAG", 41);								
					moreintent.putExtra("ID", cardNumber);
					moreintent.putExtra("TITLE", nameEdit.getText().toString());
					Log.d(logTag,"cardNumber : " + cardNumber);
					startActivity(moreintent);
						
					Toast.makeText(activity, "등록이 완료 되었습니다.", Toast.LENGTH_SHORT).show();
				
					MocaMembershipAddDirectFragment.hasCameraPhoto = false;
					activity.finish();
				
				 }
			}
            catch (Exception e) {
            	Log.e(logTag, "[callbackApiMlistUserreg] Exception " + e);
            }
            finally{
            	// Runs on every path of the "OK" case, including the early returns, so the
            	// database is closed and the widget update broadcast goes out with the given
            	// permission.
            	dbAdapter.close();
            	Intent intentWidget = new Intent(constants.WIDGET_UPDATE_ACTION);
        		getActivity().sendBroadcast(intentWidget, "com.kt.android.showtouch.MOCA_BROADCAST");
            }
            
		}

	}
	   
	@Override
    public void onDestroy() {
      // The static bitmap is recycled only for a pending camera photo; a gallery bitmap is left in
      // place. Afterwards the main membership fragment is refreshed.
      super.onDestroy();
      
      if (MocaConstants.CARMERA_REGIST != null && MocaMembershipAddDirectFragment.hasCameraPhoto) {
		  MocaConstants.CARMERA_REGIST.recycle();
		  MocaConstants.CARMERA_REGIST = null;
      }
	
	  MocaMembershipAddDirectFragment.hasCameraPhoto = false;

	  if (MocaMainMembershipFragment.newInstance() != null) {
	      MocaMainMembershipFragment.newInstance().refresh();
	  }
    }
	
	
	/**
	 * 이미지 저장
	 *
	 */
	private boolean saveBitmapFile(String fileName) {
	
		// imagePath is updated even when no file is written. The method returns false only when an
		// exception occurs, so "no picture" still counts as success.
		try {
		 
		  imagePath = "/other/" + fileName;
	      
		  // A file is written only when a static bitmap exists and a new picture was chosen in
		  // this screen.
		  if (MocaConstants.CARMERA_REGIST != null && bSaveCardIma) {
		   		
		    String folderPathOther = activity.getFilesDir().getAbsolutePath() + "/other";
		    File folderOther = new File(folderPathOther);
		    
		    //폴더가 없을경우 신규 생성
	        if (!folderOther.exists()) {
	            // mkdir creates a single level, which is enough because the files directory
	            // already exists.
	            folderOther.mkdir();
	        }
		    String pathfile = folderPathOther + "/" + fileName;
		    
		    File file = new File(pathfile);
		    // Any existing file under the same name is removed before writing.
		    if (file.isFile()) {
		        file.delete();
		    }
		    
		    FileOutputStream fos = null;
		   
		    fos = new FileOutputStream(pathfile);
		    
		   
		    // The drawing cache, meaning the picture as displayed, is preferred. The raw static
		    // bitmap is used only when the cache is null. A portrait image is rotated 90 degrees
		    // before compression, so a 300x500 bitmap is saved as 500x300.
		    photoView.buildDrawingCache();
					   
		    if (photoView.getDrawingCache() == null) {
	              if (MocaConstants.CARMERA_REGIST.getWidth() < MocaConstants.CARMERA_REGIST.getHeight()) {
	                    Bitmap reBmp = rotateBitmap(MocaConstants.CARMERA_REGIST, 90);
	                    reBmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
	              } else {
	                    MocaConstants.CARMERA_REGIST.compress(Bitmap.CompressFormat.PNG, 100, fos);
	              }
		    } else {
		          if (photoView.getDrawingCache().getWidth() < photoView.getDrawingCache().getHeight()) {
		                Bitmap reBmp = rotateBitmap(photoView.getDrawingCache(), 90);
		                reBmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
	              } else {
		                photoView.getDrawingCache().compress(Bitmap.CompressFormat.PNG, 100, fos);
	              }
		    }
								
		    fos.flush();
		    fos.close();
		  } else {
		    // Both branches only log and set noImage, and the method still returns true.
		    if (!cardNumber.equals("-1")) {
		      Log.e(logTag, "[saveBitmapFile] !cardNumber.equals(-1) no image");
		      
		      noImage = true;
		  	} else {
		  		Log.e(logTag, "[saveBitmapFile] no image");
		  	
			    noImage = true;
		  	}
		  }
		            
		} catch (Exception e) {
		   Log.e(logTag, "[saveBitmapFile] Exception " + e);
		   return false;
		}

        return true;
	}
	   
    /**
     *  이미지 파일 이름 변경
     *
     */
    public void reNameFileName(String oldName, String newName) {
    	// Renames files/other/<oldName>.jpg to <newName>.jpg when both the folder and the old file
    	// exist; otherwise nothing changes on disk.
    	String folderPathOther = activity.getFilesDir().getAbsolutePath() + "/other";
    	File folder = new File(folderPathOther);
    	
    	Log.d(logTag, "[reNameFileName] path = " + folderPathOther);
    	Log.d(logTag, "[reNameFileName] oldName = " + oldName);
    	
        if(folder.exists()){
        	File file = new File(folder, oldName+".jpg");
    		
        	File newFile = new File(folder, newName+ ".jpg");
    		
    		if(file.exists() ) {
    			file.renameTo(newFile); 
    		} 			
        }
        else{
        	Log.d(logTag, "[reNameFileName] no file name !!!!!!!!!!!!!!!!!!!!");
        }
     }
    
	public void errorApiMlistUserreg() {
        
        // Closes the progress dialog from requestUserReg, then shows the failure message. The
        // alert's Handler wraps a ProgressCloseCallback built with this fragment.
        DialogUtil.closeProgress();     
        String message = getString(R.string.template_input_text_not_message_body_message);
        DialogUtil.alert(getActivity(), "", message, new Handler(new ProgressCloseCallback(this)));
    }
	
	public void cancel() {
        // Performs the same cleanup as onDestroy before finishing the host activity.
        if (MocaConstants.CARMERA_REGIST != null && MocaMembershipAddDirectFragment.hasCameraPhoto) {
            MocaConstants.CARMERA_REGIST.recycle();
            MocaConstants.CARMERA_REGIST = null;
        }
        MocaMembershipAddDirectFragment.hasCameraPhoto = false;
        activity.finish();
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {     
    	Log.d(logTag,"[onActivityResult] requestCode : " + requestCode);
    	Log.d(logTag,"[onActivityResult] resultCode : " + resultCode);
		Log.d(logTag,"[onActivityResult] data : " + data);
        // Cancelled results are ignored. Request code 100 is the camera and 200 is the gallery
        // picker.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
            case 100: // 카메라 촬영
                try {
                    onTakePicture();
                } catch (Exception e) {
                    Log.e(logTag, "[onActivityResult] getGallery exception " + e);  
                }
                break;
    
            case 200: // 갤러리 이동    
                try {   
                    // With no result intent, data is null and the resulting exception is caught
                    // and logged below.
                    Bundle extras = data.getExtras(); 
                     
                    // The picker honoured the crop extras and returned the bitmap itself in
                    // "data".
                    if (extras != null) {        
                        Bitmap photo = extras.getParcelable("data");
                        Log.d(logTag,"[onActivityResult] extras != null photo size : " + photo.getByteCount());
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();   
                        // Scales to the ImageView's current size. If the view is not laid out yet,
                        // its width or height is 0 and createScaledBitmap throws into the catch.
                        Bitmap bmp = Bitmap.createScaledBitmap(photo, photoView.getWidth(), photoView.getHeight(), false);
                        String path = Environment.getExternalStorageDirectory() +"/.photo.jpg";
                        FileOutputStream out = new FileOutputStream(path);
                        try {
                            stream.writeTo(out);
                        } finally {
                            out.close();
                        }
                        
                        // The previous static bitmap is recycled before it is replaced.
                        if(MocaConstants.CARMERA_REGIST != null){
                            MocaConstants.CARMERA_REGIST.recycle();   
                        }
                        MocaConstants.CARMERA_REGIST = null;
                        
                        MocaConstants.CARMERA_REGIST = bmp;
                        
                        // Setting bSaveCardIma makes saveBitmapFile write this picture.
                        // hasCameraPhoto stays false, so onDestroy does not recycle a gallery
                        // bitmap.
                        if(!MocaConstants.CARMERA_REGIST.isRecycled()){
                        	photoView.setImageBitmap(MocaConstants.CARMERA_REGIST);
                        	bSaveCardIma = true;
                        }               
                    }
                    else{
                        //extras가 없을 경우 Uri로 처리
                        Uri selectedImageUri = data.getData();      
                        // Without extras, the full image is loaded through the content resolver
                        // from the returned Uri and then scaled like the extras case.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), selectedImageUri);    
                        Log.d(logTag,"[onActivityResult] extras == null photo size : " + bitmap.getByteCount());    
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();   
                        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, photoView.getWidth(), photoView.getHeight(), false);
                        String path = Environment.getExternalStorageDirectory() +"/.photo.jpg";
                        FileOutputStream out = new FileOutputStream(path);
                        try {
                            stream.writeTo(out);
                        } finally {
                            out.close();
                        }
                        
                        if(MocaConstants.CARMERA_REGIST != null){
                            MocaConstants.CARMERA_REGIST.recycle();   
                        }
                        MocaConstants.CARMERA_REGIST = null;
                        
                        MocaConstants.CARMERA_REGIST = bmp;
                        
                        if(!MocaConstants.CARMERA_REGIST.isRecycled()){
                        	photoView.setImageBitmap(MocaConstants.CARMERA_REGIST);
                        	bSaveCardIma = true;
                        }                         
                    }
                } catch (Exception e) {
                    Log.e(logTag, "[onActivityResult] getGallery exception " + e);           
                }
                break;
          }
        }
	}
	
	public void onTakePicture() {        
    	// cameraUri is null when this instance did not start the camera; the fallback reads the
    	// same fixed ".photo.jpg" path.
    	if (cameraUri != null) {
	  
		  String filePath = cameraUri.getPath();   
		    
			cameraFile = new File(filePath); 
			
			if (cameraFile.exists()) {
			    if(MocaConstants.CARMERA_REGIST != null)
			        MocaConstants.CARMERA_REGIST.recycle();
			    
			    MocaConstants.CARMERA_REGIST = null;
			    
			    int sinSize = 4;
			    BitmapFactory.Options options = new BitmapFactory.Options();
			    options.inPreferredConfig = Bitmap.Config.ARGB_4444;
			    // inSampleSize 4 decodes at a quarter of each dimension, so a 4000x3000 capture
			    // becomes 1000x750, and ARGB_4444 halves the bytes per pixel compared with
			    // ARGB_8888.
			    options.inSampleSize = sinSize;
			    
			    // decodeFile returns null for an undecodable file, and the display block below is
			    // then skipped.
			    MocaConstants.CARMERA_REGIST = BitmapFactory.decodeFile(cameraFile.getAbsolutePath(), options);        
			    
			    if (cameraFile.exists()) {
			    	// The capture file is deleted once decoded, so the decoded bitmap is the only
			    	// copy.
			    	cameraFile.delete();
			    }			   
			      
			}	   
			  
      } else {
		  String filePath = Environment.getExternalStorageDirectory() + "/.photo.jpg";
		  cameraFile = new File(filePath);
		  
		  if (cameraFile.exists()) {
		    if (MocaConstants.CARMERA_REGIST != null) {
		        MocaConstants.CARMERA_REGIST.recycle();
		    }
		    
		    MocaConstants.CARMERA_REGIST = null; 
		    
		    int sinSize = 4;
		    BitmapFactory.Options options = new BitmapFactory.Options();
		    options.inPreferredConfig = Bitmap.Config.ARGB_4444;
		    options.inSampleSize = sinSize;
		          
		    MocaConstants.CARMERA_REGIST = BitmapFactory.decodeFile(filePath, options);   
		  
		    if (cameraFile.exists()) {
			    	cameraFile.delete();
		    }
	      }    
      }
       
      try { 
    	  if(MocaConstants.CARMERA_REGIST != null)   {
    		  
  	        if(photoView != null)  {
  	        
	           int SCREEN_WIDTH = activity.getWindowManager().getDefaultDisplay().getWidth();
				int SCREEN_HEIGHT =  activity.getWindowManager().getDefaultDisplay().getHeight();				
              
  	           int photoWidth = SCREEN_WIDTH * 428 / 480;
  	           int photoHeight = SCREEN_HEIGHT * 258 / 800;
				  
              if (!MocaConstants.CARMERA_REGIST.isRecycled()) { 
                  
            	 // A portrait capture (width less than height) is turned 90 degrees so the card
            	 // image is landscape; the rotated bitmap replaces the static one.
            	 if(MocaConstants.CARMERA_REGIST.getWidth()<MocaConstants.CARMERA_REGIST.getHeight())
					  MocaConstants.CARMERA_REGIST = rotateBitmap(MocaConstants.CARMERA_REGIST, 90);
				  
                 // Only the displayed image uses the screen-derived size; the static bitmap keeps
                 // its decoded, rotated dimensions.
                 Bitmap cameraBitmap = Bitmap.createScaledBitmap(MocaConstants.CARMERA_REGIST, photoWidth, photoHeight, true); 
         
                 photoView.setImageBitmap(cameraBitmap);
				 
                 MocaMembershipAddDirectFragment.hasCameraPhoto = true;
              } 		 
  	        } 
		  else{
			  if(!MocaConstants.CARMERA_REGIST.isRecycled()){ 
				  photoView.setImageBitmap(MocaConstants.CARMERA_REGIST);
				  MocaMembershipAddDirectFragment.hasCameraPhoto = true;
			  }
			  
		  }
              
              // Reached whenever a decoded bitmap exists and no exception occurred; the catch
              // resets it to false.
              bSaveCardIma = true;
	        }
	    } 
	    catch(Exception e){
	        Log.e(logTag, "[onTakePicture] Exception CARMERA_REGIST fail ", e);
	        bSaveCardIma = false;
	    }
    }
	
	
    // 텍스트 감지 처리
	private TextWatcher membIdWatcher = new AddDirectTextWatcher(this);

	/**
	 * These field initializers run at construction, before initViews attaches the name and memo
	 * watchers and initScreen attaches the member-id watcher; each watcher is given this fragment.
	 */
	private TextWatcher nameWatcher = new NameTextWatcher(this);
    
	private TextWatcher memoWatcher = new MemoTextWatcher(this);
	
    /**
     * With a coupon part, the result starts with the coupon label string and appends each
     * non-empty part after ", "; the coupon text itself is not used. Without one, the non-empty
     * parts are joined by ", ". For example, ("X","A","") gives the label plus ", A", ("","A","B")
     * gives "A, B", ("","","B") gives "B", and all empty gives "".
     */
    private String buildTitle(String cp, String chi, String tel) {
        
        String title = "";
        if (cp.length() > 0)
        {
            title += getString(R.string.title_coupon);
            if (chi.length() > 0)
            {
                title += ", " + chi;
            }
            if (tel.length() > 0)
            {
                title += ", " + tel;
            }
            
        } else {
            if (chi.length() > 0)
            {
                title += chi;
            }
            if (tel.length() > 0)
            {
                title += (title.length() > 0 ? ", " : "") + tel;
            } 
        }
        
        
        return title;
    }
	
    private Bitmap rotateBitmap(Bitmap bitmap, int degree) {
            
         // Zero degrees or a null bitmap returns the input unchanged.
         if(degree == 0 || bitmap == null) {
            return bitmap;
        }

        Matrix m = new Matrix();
        // Rotating about the centre with the filter flag set; for 90 degrees the result's width
        // and height are swapped.
        m.setRotate(degree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
            
        try {    
            Bitmap converted = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);       
            // When a new bitmap is produced, the input is recycled, so callers must use only the
            // returned bitmap. Other exceptions return the input as it is, while OutOfMemoryError
            // is logged and rethrown.
            if(bitmap != converted) {
               bitmap.recycle();
               bitmap = converted;
            }
        } catch(Exception e) {
        	Log.e(logTag, "[rotate] Exception " + e);
        } catch(OutOfMemoryError ex) {   
        	Log.e(logTag, "[rotate] OutOfMemoryError ");
            throw ex;
        }

        return bitmap;
    }
    
    
    /**
     * 등록버튼 활성화/비활성화
     * @param fragment
     */
    public static void refreshButtonState(MocaMembershipAddDirectFragment fragment){
		// Static entry point that lets helpers such as the text watchers re-evaluate the register
		// button.
		fragment.updateButtonState();
		
	}
	private void updateButtonState() {
		// The button is enabled only when both name and id are non-blank after trimming; a name of
		// "  " disables it. The stricter id checks happen in onClick.
		String name = nameEdit.getText().toString();
		String membId = membIdEdit.getText().toString();
		
		if(name.trim().length() > 0 && membId.trim().length() > 0 ){
			registerButton.setBackgroundResource(R.drawable.default_button);
			registerButton.setEnabled(true);
		}else{
			registerButton.setBackgroundResource(R.drawable.default_deactivate);
			registerButton.setEnabled(false);
		}
	}
	
}
