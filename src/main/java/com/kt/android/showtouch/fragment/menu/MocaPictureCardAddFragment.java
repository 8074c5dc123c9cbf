/*
 * Lets the user create a new picture card or edit an existing one: a name, a number, a memo and an
 * image taken with the camera or picked from the gallery. The image being worked on is kept in
 * CARMERA_REGIST, a static Bitmap from MocaConstants that onActivityResult, onTakePicture,
 * loadArguments, onDone and releaseImageFile each read or replace. onActivityCreated looks up the
 * views, builds the toasts and then, when an arguments bundle is present, switches to edit mode
 * and fills in the fields and image. On confirm, onDone checks the fields, saves the displayed
 * image as a PNG under the app's files directory, inserts or updates a BankDB row and finishes the
 * activity. The static methods at the end hand private views, toasts and updateConfirmButton to
 * other classes, and the text watchers and ClearTextHandler are built with the fragment itself.
 */
package com.kt.android.showtouch.fragment.menu;

import static com.kt.android.showtouch.property.MocaConstants.CARMERA_REGIST;
import static com.kt.android.showtouch.util.Func.getRoundedCornerBitmap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.db.adapter.BankDB;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;

import unnamed.Limit10TextWatcher;
import unnamed.Limit16TextWatcher;
import unnamed.Limit20TextWatcher;
import unnamed.ClearTextHandler;

public class MocaPictureCardAddFragment extends Fragment implements View.OnClickListener
{
	private Context context;
	private final String logTag = MocaPictureCardAddFragment.class.getSimpleName();
	
	private View rootView;
	private ImageView cardImageView;
	private EditText nameEdit;
	private EditText numberEdit;
	private EditText memoEdit;
	private LinearLayout cameraLayout;
	private LinearLayout galleryLayout;
	private Button closeButton;
	private Button confirmButton;
	
	/**
	 * mBitmap takes the image view's drawing cache at save time, and mRBitmap holds the rounded
	 * copy of it that saveBitmap writes.
	 */
	private Bitmap mBitmap = null;
	private Bitmap mRBitmap = null;
	private Bitmap bitmap_img = null;
	/**
	 * Set to the last file that onTakePicture or releaseImageFile checked, and deleted once it has
	 * been read.
	 */
	private File tempFile = null;
	
	/**
	 * Request code that the first switch in onActivityResult treats as a capture result;
	 * cameraStart itself sends 100.
	 */
	private static final int TAKE_PICTURE = 1;
	/**
	 * File URI of the capture target, set by cameraStart or by a TAKE_PICTURE result's data URI;
	 * when it is null, onTakePicture falls back to the fixed .photo.jpg path.
	 */
	private Uri mImageCaptureUri = null;
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	
	int mode = 0;
    PointF start = new PointF();
    float oldDist = 1f;     
    PointF mid = new PointF();
	
	private boolean _b = true;
	/**
	 * Request code for a password screen: a cancelled result finishes the activity, and any other
	 * result clears the screen lock status.
	 */
	private final int REQUEST_PASSWORD = 14;
	/**
	 * Set by loadArguments whenever arguments exist; onDone then updates the row numbered editSeq
	 * instead of inserting a new one.
	 */
	private boolean isEdit = false;
	/**
	 * Stops a second onDone while one is running; each failing path in onDone sets it back to
	 * false, and success finishes the activity.
	 */
	private boolean isClicked = false;
	
	public static final String KEY_MODE = "MODE";
	public static final String KEY_LABEL = "LABEL";
	
	private Toast nameToast = null;
	private Toast numberToast = null;
	private Toast imageToast = null;
	
	/**
	 * Corner radius passed to getRoundedCornerBitmap wherever the image is shown or saved.
	 */
	private final int corner = 18;
	private String editSeq;
	/**
	 * One of the three conditions updateConfirmButton requires; a successful pick or a loaded edit
	 * image sets it, and any cancelled result clears it.
	 */
	private boolean isImageSelected = false;


	/**
	 * A non-null bundle makes loadArguments treat the screen as an edit of an existing card; the
	 * no-argument factory creates a new card.
	 */
	public static MocaPictureCardAddFragment newInstance(Bundle bundle)
	{
		MocaPictureCardAddFragment f = new MocaPictureCardAddFragment();
		f.setArguments(bundle);

		return f;
	}

	public static MocaPictureCardAddFragment newInstance()
	{
		return new MocaPictureCardAddFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Cached as the hosting activity; hideKeyboard casts it back to Activity.
		context = getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// When the fragment's view is recreated, the old root is detached from its parent first;
		// if inflation then fails, the previous rootView (or null) is returned.
		if (rootView != null)
		{
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}

		try
		{
			rootView = inflater.inflate(R.layout.moca_picture_card_add_layout, container, false);
		}
		catch (InflateException e)
		{
			Log.e(logTag, "[onCreateView] InflateException " + e);
		}
		
		return rootView;
	}
	
	/**
	 * Watchers are attached here, before loadArguments calls setText, so they also fire for
	 * prefilled text. The first updateConfirmButton call leaves confirm disabled because
	 * isImageSelected starts false.
	 */
	private void initViews()
	{
		cardImageView = (ImageView) rootView.findViewById(R.id.moca_card_img);
		nameEdit = (EditText) rootView.findViewById(R.id.sub_search_edit);
		nameEdit.addTextChangedListener(name_watcher_);
		
		Func.hideKeyboard(context, nameEdit);		
		
		numberEdit = (EditText) rootView.findViewById(R.id.sub_number_edit);
		numberEdit.addTextChangedListener(number_watcher_);
		Func.hideKeyboard(context, numberEdit);
		
		memoEdit = (EditText) rootView.findViewById(R.id.sub_memo_edit);
		memoEdit.addTextChangedListener(memo_watcher_);
		Func.hideKeyboard(context, memoEdit);
		
		cameraLayout = (LinearLayout) rootView.findViewById(R.id.moca_select_camera);
		galleryLayout = (LinearLayout) rootView.findViewById(R.id.moca_select_gallery);
		cameraLayout.setOnClickListener(this);
		galleryLayout.setOnClickListener(this);
		
		closeButton = (Button) rootView.findViewById(R.id.popup_pre_btn);
		closeButton.setText(context.getString(R.string.title_activity_close));
		confirmButton = (Button) rootView.findViewById(R.id.popup_next_btn);
		confirmButton.setText(context.getString(R.string.title_activity_confirm));
		closeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		updateConfirmButton();
		
		// Puts the cursor at the end of any name text already present.
		if (nameEdit.getText().toString().length() > 0) {
			nameEdit.setSelection(nameEdit.getText().toString().length());
		}
		
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The order matters: loadArguments writes into the EditTexts and calls
		// updateConfirmButton, so initViews must already have found them, and the toasts exist
		// before any text is set.
		initViews();
		initToasts();
		loadArguments();
	}
	
	/**
	 * Each toast is built once and reused; the null checks keep existing ones if onActivityCreated
	 * runs again.
	 */
	private void initToasts()
	{
		if (nameToast == null)
		{
			nameToast = Toast.makeText(context, R.string.toast_message_11, Toast.LENGTH_SHORT);
		}
		if (numberToast == null)
		{
			numberToast = Toast.makeText(context, R.string.invalid_account, Toast.LENGTH_SHORT);
		}
		if (imageToast == null)
		{
			imageToast = Toast.makeText(context, R.string.toast_message_12, Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * Writes a PNG to <filesDir>/card/<strFileName>, creating the folder if needed; a null image
	 * falls back to CARMERA_REGIST. Returns true only when the whole write finished, and false on
	 * any exception without logging it. The local _b shadows the field of the same name.
	 */
	private boolean saveBitmap(Bitmap InImg, String strFileName)
	{
		boolean _b = false;

		try
		{
			String aPath = this.getActivity().getFilesDir().getAbsolutePath() + "/card";
			File folder = new File(aPath);
			if (!folder.exists())
			{
				folder.mkdir();
			}
			File dirPath = new File(aPath);
			if (!dirPath.exists())
			{
				dirPath.mkdirs();
			}
			File saveFile = new File(aPath, strFileName);
			Log.d(logTag, "save path:" + saveFile.getAbsolutePath());
			FileOutputStream out = new FileOutputStream(saveFile);
			// PNG is lossless, so the quality value of 100 does not change the output.
			if (InImg != null)
				InImg.compress(Bitmap.CompressFormat.PNG, 100, out);
			else
			{
				CARMERA_REGIST.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			out.flush();
			out.close();
			_b = true;
		}
		catch (Exception e)
		{

		}

		return _b;
	}


	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.moca_select_camera:
				cameraStart();
				break;

			case R.id.moca_select_gallery:
				galleryStart();
				break;

			// Close drops the shared bitmap and temp file before finishing, so a later screen does
			// not start with this image.
			case R.id.popup_pre_btn:
				hideKeyboard();				
				releaseImageFile();
				getActivity().finish();
				break;

			// The isClicked flag lets only one onDone run per press until onDone re-arms it.
			case R.id.popup_next_btn:
				if (!isClicked)
				{
					isClicked = true;
					this.onDone();
				}
				break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);

		Log.d(logTag, "onActivityResult : " + resultCode);

		// This switch handles codes 14 and 1; the block below handles 100 and 200, which
		// cameraStart and galleryStart send. A cancelled result passes through both.
		switch (requestCode)
		{
			case REQUEST_PASSWORD:
				Log.d(logTag, "REQUEST_PASSWORD_OK");
				if (resultCode != Activity.RESULT_CANCELED)
				{
					MocaMticUtil.getInstance(context).setScreenLockStatus(false);
				}
				else
				{
					getActivity().finish();
				}
				break;
				
			case TAKE_PICTURE:
				Log.d(logTag, "TAKE_PICTURE1");
				MocaMticUtil.getInstance(context).setScreenLockStatus(false);
				if (resultCode == Activity.RESULT_OK && null != intent.getData())
				{
					// The returned data URI replaces any file URI set earlier and becomes the file
					// onTakePicture decodes.
					mImageCaptureUri = intent.getData();
					onTakePicture();
				}
	
				break;
		}

		try
		{
			// Any cancelled request, the password one included, clears isImageSelected and
			// disables confirm.
			if (resultCode == Activity.RESULT_CANCELED)
			{
				Log.d(logTag, "RESULT_CANCELED");
				MocaMticUtil.getInstance(context).setScreenLockStatus(false);
				isImageSelected = false;
				updateConfirmButton();
			}
			else
			{
				// 100: camera capture, 200: gallery pick
				switch (requestCode)
				{
					// The camera wrote the photo to the file cameraStart named, and onTakePicture
					// decodes it through mImageCaptureUri.
					case 100:
						isImageSelected = true;
		                Log.d(logTag, "requestCode 100");
		                MocaMticUtil.getInstance(context).setScreenLockStatus(false);
		                onTakePicture();
		                updateConfirmButton();
						break;

					case 200:
						isImageSelected = true;
		                Log.d(logTag, "requestCode 200");
		                MocaMticUtil.getInstance(context).setScreenLockStatus(false);
		                Bitmap bitmap_img = null;
		
		                // When the picker returns data, the cropped bitmap comes in the "data"
		                // extra; otherwise only a content URI arrives and the full image is loaded
		                // through MediaStore.
		                Bundle extras = intent.getExtras();
		                if (extras != null)
		                {
		                    Log.d(logTag, "extras : " + extras);
		                    bitmap_img = (Bitmap) extras.getParcelable("data");
		
		                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		                    // Scaled to the image view's current size without filtering. The same
		                    // bitmap is written as JPEG to .photo.jpg on external storage and
		                    // becomes CARMERA_REGIST, and a rounded copy is displayed.
		                    Bitmap bigBitmap1 = Bitmap.createScaledBitmap(bitmap_img, cardImageView.getWidth(), cardImageView.getHeight(), false);
		
		                    File fileCacheItem;
		                    fileCacheItem = new File(Environment.getExternalStorageDirectory() + "/" + ".photo.jpg");
		
		                    OutputStream out = new FileOutputStream(fileCacheItem.getPath());
		
		                    bigBitmap1.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
		                    try
		                    {
		                    	outStream.writeTo(out);
		                    }
		                    finally
		                    {
		                    	out.close();
		                    }
		
		                    CARMERA_REGIST = null;
		                    CARMERA_REGIST = bigBitmap1;
		
		                    if (!CARMERA_REGIST.isRecycled())
		                    {
		                    	cardImageView.setImageBitmap(getRoundedCornerBitmap(CARMERA_REGIST, corner));
		                    }
		                }
		                else
		                {
		                    Log.d(logTag, "extras null");
		
		                    Uri selectedImage;
		
		                    selectedImage = intent.getData();
		                    Log.d(logTag, "selectedImage : " + selectedImage);
		
		                    bitmap_img = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
		
		                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		
		                    // Same steps as the extras branch, applied to the bitmap loaded from
		                    // the URI.
		                    Bitmap bigBitmap1 = Bitmap.createScaledBitmap(bitmap_img, cardImageView.getWidth(), cardImageView.getHeight(), false);
		
		                    File fileCacheItem;
		
		                    fileCacheItem = new File(Environment.getExternalStorageDirectory() + "/" + ".photo.jpg");
		                    OutputStream out = new FileOutputStream(fileCacheItem.getPath());
		
		                    bigBitmap1.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
		                    try
		                    {
		                    	outStream.writeTo(out);
		                    }
		                    finally
		                    {
		                    	out.close();
		                    }
		
		                    CARMERA_REGIST = null;
		                    CARMERA_REGIST = bigBitmap1;
		
		                    if (!CARMERA_REGIST.isRecycled())
		                    {
		                    	cardImageView.setImageBitmap(getRoundedCornerBitmap(CARMERA_REGIST, corner));
		                    }
		                }
		                updateConfirmButton();
		                break;
		        }
		    }
		}
		catch (Exception e)
		{
			Log.e(logTag, "[onActivityResult] Exception " + e);
			// After a failure the image still counts as selected if an earlier bitmap remains in
			// CARMERA_REGIST.
			isImageSelected = (CARMERA_REGIST != null);
			updateConfirmButton();
		}
	}
	
	/**
	 * The camera app writes the photo into .photo.jpg at the external storage root. The URI is
	 * remembered so that onTakePicture reads that file when result 100 arrives.
	 */
	public void cameraStart()
    {
        File fPhoto = new File(Environment.getExternalStorageDirectory(), ".photo.jpg");
        
        mImageCaptureUri = Uri.fromFile(fPhoto);


        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fPhoto));
        startActivityForResult(intent, 100);
    }

    /**
     * Asks the picker to crop to a 2:1 aspect, output 426x261, and return the bitmap in the
     * result; the result is handled as request 200.
     */
    public void galleryStart()
    {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(android.provider.MediaStore.Images.Media.CONTENT_TYPE);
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
	 * Decodes the captured file into CARMERA_REGIST, deletes the file, then scales the image to a
	 * screen-derived size and shows it rounded. If the file does not exist, CARMERA_REGIST keeps
	 * its previous bitmap, and that bitmap is displayed again.
	 */
	public void onTakePicture()
	{
		if (mImageCaptureUri != null)
		{
			String path = mImageCaptureUri.getPath();

			tempFile = new File(path);
			if (tempFile.exists())
			{

				CARMERA_REGIST = null;
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ARGB_4444;
				// A sample size of 4 decodes a quarter of each dimension, so 4000x3000 becomes
				// 1000x750. ARGB_4444 uses 2 bytes per pixel.
				options.inSampleSize = 4;
				CARMERA_REGIST = BitmapFactory.decodeFile(tempFile.getAbsolutePath(), options);
				if (tempFile.exists())
				{
					tempFile.delete();
				}
			}
		}
		else
		{
			String path = Environment.getExternalStorageDirectory() + "/" + ".photo.jpg";
			tempFile = new File(path);
			if (tempFile.exists())
			{
				
				CARMERA_REGIST = null;
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ARGB_4444;
				options.inSampleSize = 4;
				CARMERA_REGIST = BitmapFactory.decodeFile(path, options);
				if (tempFile.exists())
				{
					tempFile.delete();
				}
			}
		}
		if (CARMERA_REGIST != null) {
		Bitmap bigBitmap1 = null;
		int carImageWidth = 0;
		int carImageHeight = 0;
			try
			{
				if(cardImageView!=null)
		 		{
					 
					carImageWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
					carImageHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		        	// The screen size is scaled by fixed ratios in integer arithmetic: on a
		        	// 1080x1920 display, the width is 1080*428/480 = 963 and the height is
		        	// 1920*258/800 = 619.
		        	carImageWidth = (carImageWidth *428/480);
		        	carImageHeight = (carImageHeight *258/800);
					
					if(!CARMERA_REGIST.isRecycled())
					{
						bigBitmap1 = Bitmap.createScaledBitmap(CARMERA_REGIST, carImageWidth, carImageHeight, true);
		        		cardImageView.setImageBitmap(getRoundedCornerBitmap(bigBitmap1, corner));
					}
		       }
		       else
		       {
					if(!CARMERA_REGIST.isRecycled())
					{
						cardImageView.setImageBitmap(getRoundedCornerBitmap(CARMERA_REGIST, corner));
					}
		       }
			}
			catch(Exception e)
			{
				Log.e(logTag, "[createScaledBitmap] Exeception " + e);
			}
		}
	}
	
	/**
	 * Checks the fields in this order: empty name, name over 20 characters (dialog with
	 * ClearTextHandler), empty number, no image. Each failure shows a dialog and re-arms
	 * isClicked. On success it saves the image file and the database row, sets the result and
	 * finishes.
	 */
	public void onDone()
	{
		hideKeyboard();
		String name = nameEdit.getText().toString();
		String cardnumber = numberEdit.getText().toString();
		String memo = memoEdit.getText().toString();
		
		if (name.equals(""))
		{
			MocaDialog d = new MocaDialog(context);
			d.setActionButton(getString(R.string.confirm));
			d.setMessage("사진카드 이름을 입력해 주십시오.");
			d.show();
			isClicked = false;
		}
		else if (name.length() > 20)
		{
			ClearTextHandler clearTextHandler = new ClearTextHandler(this);
			MocaDialog d = new MocaDialog(context);
			d.setMessage(getString(R.string.invalid_name));
			d.setActionButton(getString(R.string.confirm), clearTextHandler);
			d.show();
			isClicked = false;
		}
		else if (cardnumber.equals(""))
		{
			MocaDialog d = new MocaDialog(context);
			d.setActionButton(getString(R.string.confirm));
			d.setMessage("사진카드 번호를 입력해 주십시오.");
			d.show();
			isClicked = false;
		}
		else if (CARMERA_REGIST == null)
		{
			MocaDialog d = new MocaDialog(context);
			d.setActionButton(getString(R.string.confirm));
			d.setMessage("사진을 입력해 주십시오.");
			d.show();
			isClicked = false;
		}
		else
		{
			Toast.makeText(context, "사진카드 저장중입니다.", Toast.LENGTH_SHORT).show();

			boolean isSuccess = false;
			
			// The saved image is what the image view currently draws, taken from its drawing cache
			// and rounded again, not CARMERA_REGIST itself.
			cardImageView.buildDrawingCache();
			mBitmap = cardImageView.getDrawingCache();
			
			// The current millisecond time keeps file names distinct between saves.
			String strBankTempFileNm = "Moca_" + System.currentTimeMillis() + ".png";
			
			mRBitmap = getRoundedCornerBitmap(mBitmap, corner);
			if (saveBitmap(mRBitmap, strBankTempFileNm))
			{
				isSuccess = true;
			}
			else
			{
				Log.e(logTag, "[onDone] saveBitmap failed");
				Toast.makeText(context, "사진카드 저장에 실패했습니다.", Toast.LENGTH_SHORT).show();
				isClicked = false;
			}
			if (isSuccess == true)
			{
				BankDB bdb = new BankDB(context);
				bdb.open();
				ArrayList<Map<String, String>> result = bdb.LastSort();
				// The new seq is 1 when LastSort returns no rows; otherwise it is the first row's
				// SEQ plus one, so "7" gives 8. A non-numeric SEQ throws NumberFormatException.
				int seq = 1;
				if (result.size() > 0)
				{
					seq = Integer.parseInt(result.get(0).get("SEQ"));
					seq = seq + 1;
				}
				if (isEdit)
				{
					int strSeq = Integer.parseInt(editSeq);
					Log.d(logTag, "isEdit update seq : " + strSeq);
					// Single quotes are doubled, so it's becomes it''s. Edit mode passes the
					// parsed editSeq as both sequence arguments; the seq computed above applies
					// only to inserts.
					bdb.updateBankCard(strSeq, name.replace("'", "''"), 1, cardnumber, strBankTempFileNm, memo.replace("'", "''"), strSeq, "N");
				}
				else
				{
					bdb.insertBankCard(seq, name.replace("'", "''"), 1, cardnumber, strBankTempFileNm, memo.replace("'", "''"), seq, "N");
				}

				Toast.makeText(context, "사진카드가 저장되었습니다.", Toast.LENGTH_SHORT).show();

				bdb.close();
				
				if (CARMERA_REGIST != null)
				{
					// Clearing the shared bitmap means the next opening of this screen starts with
					// no image.
					CARMERA_REGIST = null;
				}
				// Returns result code 300 to the starting activity.
				getActivity().setResult(300);
				getActivity().finish();
			}
		}
	}
	
	
	/**
	 * Drops the shared bitmap reference and deletes .temp.jpg at the external storage root if it
	 * exists; the bitmap itself is not recycled here.
	 */
	public void releaseImageFile()
	{
		Bitmap releasedBitmap = CARMERA_REGIST;
		CARMERA_REGIST = null;
		tempFile = new File(Environment.getExternalStorageDirectory() + "/" + ".temp" + ".jpg");
		if (tempFile.exists())
		{
			tempFile.delete();
		}

	}
	/**
	 * Hides the keyboard for each of the three fields, so initViews must already have run.
	 */
	public void hideKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(numberEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(memoEdit.getWindowToken(), 0);
	}
	
    /**
     * Any non-null bundle means edit mode. SEQ, CARDNAME, CARDSEQ (shown as the number), CARDIMG
     * and MEMO fill the screen, while CARDTYPE, SORT and DIRECTION are only logged. A null
     * CARDNAME throws at setSelection, and the outer catch skips the rest.
     */
    private void loadArguments()
	{
		try
		{
			Bundle extraBundle = getArguments();
			if (extraBundle != null)
			{
				isEdit = true;
				editSeq = extraBundle.getString("SEQ");
				String card_name = extraBundle.getString("CARDNAME");
				String card_type = extraBundle.getString("CARDTYPE");
				String card_seq = extraBundle.getString("CARDSEQ");
				String card_img = extraBundle.getString("CARDIMG");
				String memo = extraBundle.getString("MEMO");
				String sort = extraBundle.getString("SORT");
				String direction = extraBundle.getString("DIRECTION");
				Log.d(logTag, "mStrEditSeq " + editSeq);
				Log.d(logTag, "card_name " + card_name);
				Log.d(logTag, "card_type " + card_type);
				Log.d(logTag, "card_seq " + card_seq);
				Log.d(logTag, "card_img " + card_img);
				Log.d(logTag, "memo " + memo);
				Log.d(logTag, "sort " + sort);
				Log.d(logTag, "direction " + direction);

				nameEdit.setText(card_name);
				nameEdit.setSelection(card_name.length());
				nameEdit.requestFocus();
				numberEdit.setText(card_seq);
				memoEdit.setText(memo);

				if (card_img != null && !card_img.equals(""))
				{
					try
					{
						String aPath = this.getActivity().getFilesDir().getAbsolutePath() + "/card/";
						CARMERA_REGIST = null;
						// decodeFile gives null for a missing or unreadable file; isRecycled then
						// throws, and the inner catch leaves isImageSelected false, so confirm
						// stays disabled.
						CARMERA_REGIST = BitmapFactory.decodeFile(aPath + card_img);
						Log.d(logTag, "directory + card_image : " + aPath + card_img);
						if (!CARMERA_REGIST.isRecycled())
						{
							try
							{
								cardImageView.setImageBitmap(CARMERA_REGIST);
								// FIT_XY stretches the stored image to fill the view, with no
								// further rounding.
								cardImageView.setScaleType(ImageView.ScaleType.FIT_XY);
								
							}
							catch (Exception e)
							{
								Log.e(logTag, "[loadArguments] Exception " + e);
							}
						}
						isImageSelected = true;
						updateConfirmButton();
					}
					catch (Exception e)
					{
						Log.e(logTag, "decodeFile fail");
						Log.e(logTag, "[loadArguments] Exception " + e);
					}
				}
			}
			else
			{
				Log.d(logTag, "[loadArguments] Bundle is NULL");
			}
		}
		catch (Exception e)
		{
			Log.e(logTag, "[loadArguments] Exception " + e);
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	/**
	 * The watchers are field initialisers built with this fragment, so they exist before initViews
	 * attaches them.
	 */
	private TextWatcher name_watcher_ = new Limit10TextWatcher(this);
    
    private TextWatcher number_watcher_ = new Limit16TextWatcher(this);
    
    private TextWatcher memo_watcher_ = new Limit20TextWatcher(this);
    
    /**
     * These static getters give other classes the fragment's private fields; the toast getters
     * return null until initToasts has run.
     */
    public static String getLogTag(MocaPictureCardAddFragment frag)
    {
    	return frag.logTag;
    }
	
	public static EditText getNameEdit(MocaPictureCardAddFragment frag)
	{
		return frag.nameEdit;
	}
	
	public static EditText getNumberEdit(MocaPictureCardAddFragment frag)
	{
		return frag.numberEdit;
	}
	
	public static EditText getMemoEdit(MocaPictureCardAddFragment frag)
	{
		return frag.memoEdit;
	}
	
	public static Toast getNameToast(MocaPictureCardAddFragment frag)
	{
		return frag.nameToast;
	}

	public static Toast getNumberToast(MocaPictureCardAddFragment frag)
	{
		return frag.numberToast;
	}

	public static Toast getImageToast(MocaPictureCardAddFragment frag)
	{
		return frag.imageToast;
	}
	
	/**
	 * Confirm is enabled only when the name and number are non-empty and isImageSelected is true.
	 * For example, with both fields typed but no image, it keeps the _d background and stays
	 * disabled.
	 */
	private void updateConfirmButton()
    {
		String nameText = nameEdit.getText().toString();
		String numberText = numberEdit.getText().toString();
		boolean enabled = false;
		if (nameText.length() > 0 && numberText.length() > 0 && isImageSelected)
		{
			enabled = true;
		}
		if (enabled)
        {
            confirmButton.setBackgroundResource(R.drawable.btn_util_confirm_n);
            confirmButton.setEnabled(true);
        }
        else
        {
            confirmButton.setBackgroundResource(R.drawable.btn_util_confirm_d);
            confirmButton.setEnabled(false);
        }
    }
	
	/**
	 * Lets other classes re-evaluate the confirm button's state.
	 */
	public static void refreshConfirmButton(MocaPictureCardAddFragment frag)
    {
		frag.updateConfirmButton();
    }

}
