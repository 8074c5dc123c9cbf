/*
 * Static helpers used across the app: statistics reporting on background threads, text, number and
 * date formatting, URL and Base64 coding, bitmap download, decode, rotate, resize and round-corner
 * drawing, JPEG and text file storage, phone and cell-network information, connectivity checks,
 * and a lookup from a sender number to an issuer name. Most methods stand alone and share no
 * state. Some chain together: getByteFromUrl decodes through getBitmapFromURL, GetNetKeyInfo ends
 * in getBase64encode, and isNetworkCheck combines isOnlineToWifi and isOnlineToMobile. The bitmap
 * helpers that can run out of memory catch OutOfMemoryError, retry once with a smaller sample size
 * or lower JPEG quality, and return null if that also fails.
 */
package com.fendaro.ktclip.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import com.dhinosys.receiptlinklib.CardCompClass;
import com.fendaro.ktclip.DRPreferences;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.SamMenuTask;
import unnamed.UserIdPostTask;
import unnamed.BitmapDownloadTask;

public class ComUtils {
	public static int iMainTaskID = -1;
	
	public final static String PREF_NAME = "setting";
	
	/**
	 * 통계코드 URL
	 */
	private static String statLogUrl = "https://statapi.example/stat/log/app/btn/%s";
	
	public static boolean bSamFinishd = false;
	
	/**
	 * URL get 반환
	 * @return
	 */
	public static String getStatLogUrl() {
		return statLogUrl;
	}
	
	/**
	 * 디지털 영수증 버전 정보
	 * @return
	 */
	public static String GetSDKVersion() {
		return "DR_CLIP_V_1.0";
	}
	
	/**
	 * SAM 통계코드 전송
	 * @param packageName : 통계코드
	 */
	public static void SetSamStatistics(Context context, String packageName) {
		try {			
			// Only the known codes U20 to U24 get a log line. Any other code skips the logging but
			// is still sent by the thread below.
			if (packageName.trim().equals("U20")) {
				Log.d("SAM통계코드","[스마트영수증] 스마트영수증 팝업 알림 노출");
			}
			else if (packageName.trim().equals("U21")) {
				Log.d("SAM통계코드","[스마트영수증] 스마트영수증 알림센터(상단)노출");
			}
			else if (packageName.trim().equals("U22")) {
				Log.d("SAM통계코드","스마트영수증 상세페이지 노출(스마트영수증 리스트에서 영수증 선택 or '알림'에서 상세보기 선택시)");
			}
			else if (packageName.trim().equals("U23")) {
				Log.d("SAM통계코드","메뉴-설정-알림설정-스마트영수증 알림받기 클릭(설정 on/off 할 경우)");
			}
			else if (packageName.trim().equals("U24")) {
				Log.d("SAM통계코드","메뉴-스마트영수증 클릭시(스마트영수증 리스트 페이지로 이동)");
			}
			
			// The report runs on a new, unjoined thread, so this method returns at once and never
			// learns whether the send worked.
			Thread samThread = new Thread(new SamMenuTask(context, packageName));
			samThread.start();
		}catch(Exception ex) {
			Log.e("SAM적용오링2", ex.getMessage());
		}
	}
	
	public static void SetNewApiStatistics(Context context, String packageName) {
		try {			
			// Codes btn101 to btn107 only add a log description. Every code, known or not, is
			// posted below with the customer ID.
			if (packageName.trim().equals("btn101")) {
				Log.d("신통계통계코드","[스마트영수증] 스마트영수증 팝업 알림 노출");
			}
			else if (packageName.trim().equals("btn102")) {
				Log.d("신통계통계코드","[스마트영수증] 스마트영수증 알림센터(상단)노출");
			}
			else if (packageName.trim().equals("btn103")) {
				Log.d("신통계통계코드","스마트영수증 상세페이지 노출(스마트영수증 리스트에서 영수증 선택 or '알림'에서 상세보기 선택시)");
			}
			else if (packageName.trim().equals("btn104")) {
				Log.d("신통계통계코드","메뉴-설정-알림설정-스마트영수증 알림받기 클릭(설정 on/off 할 경우)");
			}
			else if (packageName.trim().equals("btn105")) {
				Log.d("신통계통계코드","메뉴-스마트영수증 클릭시(스마트영수증 리스트 페이지로 이동)");
			}
			else if (packageName.trim().equals("btn106")) {
				Log.d("신통계통계코드","스마트영수증-검색 클릭할 경우(검색 페이지 선택)");
			}
			else if (packageName.trim().equals("btn107")) {
				Log.d("신통계통계코드","스마트영수증-달력 클릭시(스마트영수증 달력 페이지로 이동)");
			}
			
			DRPreferences preferences = new DRPreferences(context);
			// The customer ID is read from preferences and trimmed on every call, so a change
			// there applies to the next report. If GetCustID returns null, trim() throws and
			// nothing is sent.
			String sCustId = preferences.GetCustID().trim();
			
			Thread samThread = new Thread(new UserIdPostTask(context, packageName, sCustId));
			samThread.start();
		}catch(Exception ex) {
			Log.e("신통계적용 오링2", ex.getMessage());
		}
	}
	
	/**
	 * Form-style encoding: a space becomes "+" and reserved characters become %XX in the given
	 * charset, so "a b&c" in UTF-8 gives "a+b%26c". An unknown charset name returns the message
	 * unchanged.
	 */
	public static String UrlEncoding(String message, String charcode) {
		String encodeMessage = message;
		try {
			encodeMessage = URLEncoder.encode(encodeMessage, charcode);
		}catch(UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}	
		
		return encodeMessage;
	}
	
	/**
	 * Reverses UrlEncoding, turning "+" into a space. Malformed input such as "100%" raises
	 * IllegalArgumentException, which is caught, and the input comes back unchanged.
	 */
	public static String UrlDecoding(String message, String charcode) {
		String encodeMessage = message;
		try {
			encodeMessage = URLDecoder.decode(encodeMessage, charcode);
		}catch(UnsupportedEncodingException | IllegalArgumentException ex) {
			ex.printStackTrace();
		}	
		
		return encodeMessage;
	}
	
	/**
	 * 현재 시간을 지정한 패턴으로 반환함.
	 * @param format : 반환할 형식
	 * @return 형식화된 현재 시간
	 */
	public static String GetCurrentTime(String format) {
		// A new SimpleDateFormat is made on each call because the class is not thread-safe. It
		// uses the device's default locale and time zone; the pattern "HH:mm" yields hour and
		// minute.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date());
	}
	
	public static String GetTimeTickToDate(Long TimeTick,String format){
		String strCurTime;
		
	    SimpleDateFormat formatter = new SimpleDateFormat(format); 
	    // SimpleDateFormat.format(Object) accepts a Number as epoch milliseconds, so the Long tick
	    // is formatted directly. A null tick throws.
	    strCurTime = formatter.format(TimeTick); 
	    strCurTime = formatter.format(TimeTick);
	    
	    return strCurTime;
	}
	
	/**
	 * 두 날짜의 분 간격을 구하지만 차후 서비스를 위해 분, 시간, 날짜 별 차이를 구함
	 * @param Date startDate
	 * @param Date endDate
	 * @return 분
	 */
	public static long DateDiffMinute(java.util.Date startDate, java.util.Date endDate){
		// The whole difference in minutes is returned; the days, hours, minutes and seconds parts
		// are computed but not used. Example: 10:00 to 11:35 gives 95. If endDate is before
		// startDate the result is negative: 11:35 to 10:00 gives -95.
		long diff = endDate.getTime() - startDate.getTime();
		long diffDays = diff / (24 * 60 * 60 * 1000);   
		long diffHours = diff / (60 * 60 * 1000) % 24;   
		long diffMinutes = diff / (60 * 1000) % 60;   
		long diffSeconds = diff / 1000 % 60;   
		
		// Integer division truncates toward zero: 90 seconds gives 1 and -90 seconds gives -1.
		return diff / (60 * 1000);
	}
	
	/**
	 * 일반 금액을 콤마를 붙여 반환
	 * @param won 금액
	 * @return 콤마가 붙어진 String 값 반환
	 */
	public static String CommaWon(String won) {
		// parseInt throws NumberFormatException for blanks, decimals, separators or values above
		// 2147483647. "1234567" becomes "1,234,567" and "-5000" becomes "-5,000".
		int num = Integer.parseInt(won);
		
		DecimalFormat df = new DecimalFormat("#,###");
		return df.format(num);
	}
	
	/**
	 * 현재 Tick값 반환
	 * @return Tick 반환
	 */
	public static double GetCurrentTimeTick() {
		// Milliseconds are returned as a double, which holds them exactly because epoch millis
		// stay far below 2^53.
		return System.currentTimeMillis();
	}
	
	/**
	 * Density-independent pixels
	 * @param context : 화면 정보를 갖는 컨텍스트
	 * @param dipValue : 변환할 dip 값
	 * @return 변환된 px 값
	 */
    public static float dipToPixels(Context context, float dipValue) {
    	DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // px = dip × display density, so 16 dip on a density-3.0 screen gives 48 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }
	
    /**
     * Url로부터 비트맵 다운로드
     * @param strUrl : 이미지 Url
     * @return 해당 처리 후 바이트배열 값
     */
	public static byte[] getByteFromUrl(String strUrl) {
    	// The download is synchronous network I/O through getBitmapFromURL, so this must run off
    	// the UI thread. A failed download or an undecodable image returns null.
    	Bitmap bitmap = getBitmapFromURL(strUrl);
    	if (bitmap == null)
    		return null;
    	
    	ByteArrayOutputStream stream = new ByteArrayOutputStream();
    	byte[] byteArray = null;
    	

    	BitmapFactory.Options opt = new BitmapFactory.Options();
    	
    	//OOM Exception 을 대비하여 재시도 코드 삽임
    	try {
    		// The first attempt uses full JPEG quality 100. If that runs out of memory, the stream
    		// is reset so partial output is not kept, and quality 50 is tried once.
    		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
	    	byteArray = stream.toByteArray();   
    	}catch(java.lang.OutOfMemoryError err) {
    		try {
    			opt.inSampleSize = 2;   //요부분을 4~~8 까지 올려가면서 시도
    			stream.reset();
    	        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
    	        byteArray = stream.toByteArray(); 
    		}catch(java.lang.OutOfMemoryError err1) {
    			//그래도 안된다면 ... 이미 시스템에서 이미지를 받을 수가 없으므로 null Return;
    		}
    	}

	    return byteArray;   
	}
	
	/**
	 * Imagepath 로 부터 Byte 받아오기
	 * @param path : 이미지 path
	 * @return 해당 처리 후 바이트배열 값
	 */
	public static byte[] getByteFromPath(String path) {
		try {
	    	ByteArrayOutputStream stream = new ByteArrayOutputStream();
	    	byte[] byteArray = null;	    	
	    	
	        BitmapFactory.Options imgOpts = new BitmapFactory.Options();
	        imgOpts.inJustDecodeBounds = true;

	        int imgWidth = imgOpts.outWidth;
	        int imgHeight = imgOpts.outHeight;

	        BitmapFactory.Options realOpts = new BitmapFactory.Options();
	        realOpts.inJustDecodeBounds = false;
	        realOpts.inPurgeable = true;
	        
			// The EXIF orientation is read before decoding. An unreadable file throws IOException
			// here, and the outer catch turns that into null.
			ExifInterface exif = new ExifInterface(path);
			int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
			Log.i("TAG", exifOrientation+"");
			//OOM Exception 을 대비하여 재시도 코드 삽임
	    	try {
	    			    		
		        realOpts.inSampleSize = 2;
		        // inSampleSize 2 halves both dimensions, so a 4000×3000 photo decodes as
		        // 2000×1500. If decodeFile returns null, getWidth throws, and the outer catch
		        // returns null.
		        Bitmap bitmap = BitmapFactory.decodeFile(path, realOpts);
        		Matrix matrix = new Matrix();
        		
        		// Only EXIF values 6, 3 and 8 are mapped, to 90, 180 and 270 degrees. Any other
        		// value leaves the matrix as identity. With value 6, the 2000×1500 decode becomes
        		// 1500×2000.
        		if(exifOrientation == 6) 
        			matrix.postRotate(90);
        		else if(exifOrientation == 3) 
	    			matrix.postRotate(180);
        		else if(exifOrientation == 8) 
        			matrix.postRotate(270);
	        	
        		Bitmap NBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        		
        		NBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
		        byteArray = stream.toByteArray();
		        
	    	}catch(java.lang.OutOfMemoryError err) {
	    		try {
	    			// The retry rotates by the same EXIF value as the first attempt.
	    			realOpts.inSampleSize = 4;   //요부분을 4~~8 까지 올려가면서 시도
	    			stream.reset();
	    	        Bitmap bitmap = BitmapFactory.decodeFile(path, realOpts);
	    	        Matrix matrix = new Matrix();
	        		if(exifOrientation == 6) 
	        			matrix.postRotate(90);
	        		else if(exifOrientation == 3) 
	        			matrix.postRotate(180);
	        		else if(exifOrientation == 8) 
	        			matrix.postRotate(270);
	        		
	        		Bitmap NBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	        		
	                NBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);	    	  
	                byteArray = stream.toByteArray(); 
	    		}catch(java.lang.OutOfMemoryError err1) {
	    			//그래도 안된다면 ... 이미 시스템에서 이미지를 받을 수가 없으므로 null Return;
	    		}
	    	}
	    	
		    // Stays null when both attempts hit OutOfMemoryError.
		    return byteArray;
		}catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Bitmap Path로 부터 로딩
	 * path : 로딩할 Path
	 */
	public static Bitmap getBitmapFromPath(String path) {	
		Bitmap NBitmap = null;
		try {
	    	ByteArrayOutputStream stream = new ByteArrayOutputStream();
	    	byte[] byteArray = null;	    	
	    	
	        BitmapFactory.Options imgOpts = new BitmapFactory.Options();
	        imgOpts.inJustDecodeBounds = true;

	        int imgWidth = imgOpts.outWidth;
	        int imgHeight = imgOpts.outHeight;

	        BitmapFactory.Options realOpts = new BitmapFactory.Options();
	        realOpts.inJustDecodeBounds = false;
	        realOpts.inPurgeable = true;
	        
			
			//OOM Exception 을 대비하여 재시도 코드 삽임
	    	try {
		        // Unlike getByteFromPath, no EXIF is read here: every decoded image is turned 90
		        // degrees clockwise whatever its orientation.
		        realOpts.inSampleSize = 2;
		        Bitmap bitmap = BitmapFactory.decodeFile(path, realOpts);
        		Matrix matrix = new Matrix();

        		matrix.postRotate(90);
        		
        		// The rotated bitmap itself is what the method returns. The JPEG compression into
        		// the stream that follows does not change it.
        		NBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        		
        		NBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
		        byteArray = stream.toByteArray();
		        
	    	}catch(java.lang.OutOfMemoryError err) {
	    		try {
	    			realOpts.inSampleSize = 4;   //요부분을 4~~8 까지 올려가면서 시도
	    	        // The retry decodes at a quarter of each dimension and again rotates by a
	    	        // fixed 90 degrees. Only a second OutOfMemoryError resets the result to null.
	    	        Bitmap bitmap = BitmapFactory.decodeFile(path, realOpts);
	    	        Matrix matrix = new Matrix();
	        		matrix.postRotate(90);
	        		
	        		NBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	        		
	                NBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);	    	  
	    		}catch(java.lang.OutOfMemoryError err1) {
	    			//그래도 안된다면 ... 이미 시스템에서 이미지를 받을 수가 없으므로 null Return;
	    			NBitmap = null;
	    		}
	    	}
	    	

		}catch(Exception e) {
			e.printStackTrace();
			// Any other exception, such as a null decode result, returns whatever NBitmap holds at
			// that point. That is normally null because the failure happens before it is assigned.
			return NBitmap;
		}
		
		return NBitmap;
	}
    
	
    /**
     * Url 로부터 비트맵 다운로드
     * @param src : 이미지 Url
     * @return 다운로드 받은 비트맵
     */
    public static Bitmap getBitmapFromURL(String src) {
		HttpURLConnection connection = null;
        try {
            URL url = new URL(src);
            // The cast assumes an http or https URL. A malformed URL throws MalformedURLException,
            // an IOException, so it is caught and gives null.
            connection = (HttpURLConnection) url.openConnection();
	           
	        connection.setDoInput(true);
	        connection.connect();
	        InputStream input = connection.getInputStream();
	        
            // The return value is fully decoded before the finally block disconnects, so closing
            // the connection cannot cut the stream short. A response that is not an image decodes
            // to null.
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
        	if(connection != null)
        		connection.disconnect();
        }
    }
	
    /**
     * Url 로부터 비트맵 다운로드(스레드타임아웃 처리)
     * @param strUrl : 이미지 Url
     * @return 다운로드 받은 비트맵 반환
     */
	public static Bitmap GetImageFromURL(String strUrl) {
		// The one-element arrays are shared with the worker thread, which is expected to set the
		// flag and place the result in slot 0.
		boolean[] bFlagView = new boolean[1];
		bFlagView[0] = false;
		final Bitmap[] bitmap = new Bitmap[1];
		String strImage = strUrl;
		
		Thread bmap = new Thread();
		bmap = new Thread(new BitmapDownloadTask(bFlagView, strImage, bitmap));
		bmap.start();
		
		int Runcount = 0;
		// The calling thread blocks, polling every 100 ms up to 6000 times, which is about 600
		// seconds. It stops early once the flag turns true.
		while (Runcount < 6000) {
			if (bFlagView[0])
				break;
			Runcount++;

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		// Whatever slot 0 holds is returned, even after a timeout. It is null if the worker has
		// not stored a bitmap yet.
		return bitmap[0]; 
	}
    
	/**
	 * 특정 주소의 사진 삭제
	 * @param context : Activity context
	 * @param strSaveFileName : Delete File Name
	 */
    public static void DeleteImage(Context context, String strSaveFileName) {
    	ContentResolver resolver = context.getContentResolver(); 
    	// Removes every MediaStore image row whose DATA column equals the given path exactly. A
    	// path with no matching row deletes nothing and raises no error.
    	resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,  
                              MediaStore.Images.Media.DATA + " = ?",  
                              new String[] { strSaveFileName });
    }
    
	/**
	 * Bitmap 이미지 저장하여 경로로 반환
	 * bitmap : 원본 이미지
	 * strFileName : 파일명
	 */
	public static String saveBitmapToJpeg(Bitmap bitmap, String strFileName ){
	  
	    String ex_storage = Environment.getExternalStorageDirectory().getAbsolutePath();
	    // Get Absolute Path in External Sdcard
	    String foler_name = strFileName + ".jpg";
	                            
	    // Files always go to a "digitalReceipt" folder at the root of external storage. The folder
	    // is created on first use, and a file with the same name is overwritten.
	    String file_name = ex_storage + "/digitalReceipt/";
	    String file_path;
	    
	    try{
	        File dir = new File(file_name);
	        if(!dir.isDirectory()){
	            dir.mkdirs();
	        }

	        file_path = file_name + foler_name;
	        
	        FileOutputStream fos = new FileOutputStream(file_path);

	        // CompressFormat 로 PNG 와 JPEG 형식이 있다.
	        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

	        fos.close();

	    } catch(FileNotFoundException exception){
	        Log.i("TAG", exception.getMessage());
	    } catch (IOException exception) {
	        Log.i("TAG", exception.getMessage());
	    }
	    
	    // The path is built and returned even if the write failed, and failures are only logged,
	    // so callers cannot tell from the result whether the file exists.
	    return new StringBuilder(String.valueOf(file_name)).append(foler_name).toString();
	}
	
	/**
	 * 전화번호를 가져옴
	 * context : Activity Context
	 */
	public static String GetPhoneNumber(Context context) {
		String phonenum = "-1";
		TelephonyManager telephonyManager = null;
		
		try {
			telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			// If the service call throws, for example without phone-state permission, phonenum
			// keeps its "-1" value. That is length 2, so the below-10 branch later returns "-1"
			// again.
			phonenum = telephonyManager.getLine1Number();
		}catch(Exception ex) {	
		}
		
		if(phonenum == null)
			phonenum = "-1";
		else {
			// "+" is removed first, so "+821012345678" is handled as the 12-digit "821012345678".
			phonenum = phonenum.replace("+", "").trim();
			if(phonenum.length() == 10) {
				// A 10-digit number gets a "0" after its first three digits: "1234567890" becomes
				// "12304567890".
				phonenum = phonenum.substring(0, 3) + "0" + phonenum.substring(3, 5) +phonenum.substring(5, 10);
			}else if(phonenum.length() == 11) {
				String cVal = phonenum.substring(0, 2);
				// Only 11-digit numbers starting with "82" are rewritten: "82101234567" becomes
				// "0" + "10" + "123" + "4567" = "0101234567". Other 11-digit numbers are returned
				// as they are.
				if(cVal.equals("82")) {
					cVal = "0"+ phonenum.substring(2, 4);
					cVal +=phonenum.substring(4, 7);
					cVal +=phonenum.substring(7, 11);
					
					phonenum = cVal;
				}
			}else if(phonenum.length() > 11) {
				String cVal = phonenum.substring(0, 3);
				if(cVal.equals("821")) {
					// Worked example: "821012345678" is 12 digits, so "82" is replaced by "0",
					// giving "01012345678". Longer numbers drop "82", and a "0" is added only if
					// 10 or fewer digits remain.
					if(phonenum.length() == 12) 
						phonenum = "0" + phonenum.substring(2);
					else {
						phonenum = phonenum.substring(2);
						if(phonenum.length() <= 10)
							phonenum = "0" + phonenum;
					}
				}else {
					// Numbers longer than 11 digits that do not start with "821" just lose their
					// first two characters.
					phonenum = phonenum.substring(2);
					if(phonenum.length() < 10) {
						cVal = "0"+ phonenum.substring(2, 5);
						cVal +=phonenum.substring(5, 8);
						cVal +=phonenum.substring(8, 11);
						
						phonenum = cVal;
					}
				}
			}else if(phonenum.length() < 10)
				phonenum = "-1";
		}
		
		return phonenum;
	}
	
	/**
	 * 네트워크 정보 주기
	 * context : Activity Context
	 */
	public static String GetNetKeyInfo(Context context) { 
		
        int iMmcc, iMnc, iLa, iCi;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        GsmCellLocation location = null;

        String networkOperator = telephonyManager.getNetworkOperator();

        // An operator string of three characters or fewer, or a null one, gives MCC 0 and MNC 0. A
        // non-numeric string makes parseInt throw out of this method.
        if (networkOperator != null && networkOperator.length() > 3) {
        	// Needs more than three characters: the first three are parsed as MCC and the rest as
        	// MNC.
        	iMmcc = Integer.parseInt(networkOperator.substring(0, 3));
        	// Parsing drops leading zeros: an operator string "12305" yields MCC 123 and MNC 5.
        	iMnc = Integer.parseInt(networkOperator.substring(3));
        }else {
        	iMmcc = 0;
        	iMnc = 0;
        }

        iLa = 0;
        iCi = 0;
        
        int phoneType = telephonyManager.getPhoneType();
        switch (phoneType) {
	        case TelephonyManager.PHONE_TYPE_GSM:
	        	// Location area and cell ID are read only for GSM phones. CDMA and other phone
	        	// types, or a null location, leave both at 0.
	        	location = (GsmCellLocation) telephonyManager.getCellLocation();
	
	            if (location != null) {
	            	iLa = location.getLac();		// 위치 영역 코드 = lac(Location Area Code)
	            	iCi = location.getCid();		// 셀 ID = cid(Cell Identity)
	            }
	
	            break;
	
	        case TelephonyManager.PHONE_TYPE_CDMA:
	
	            break;
	
	        default:
	
	            break;
        }
        
        // The key is "MCC|MNC|LAC|CID|" with a trailing separator, e.g. "123|5|0|0|", and it is
        // then Base64-encoded.
        String strKeyInfo = "";

        strKeyInfo = strKeyInfo + String.valueOf(iMmcc);
        strKeyInfo = strKeyInfo + "|";
        strKeyInfo = strKeyInfo + String.valueOf(iMnc);
        strKeyInfo = strKeyInfo + "|";
        strKeyInfo = strKeyInfo + String.valueOf(iLa);
        strKeyInfo = strKeyInfo + "|";
        strKeyInfo = strKeyInfo + String.valueOf(iCi);
        strKeyInfo = strKeyInfo + "|";
        strKeyInfo = getBase64encode(strKeyInfo);

        return strKeyInfo; 
	}
	
	/**
	 * 천 단위 콤마를 붙여 숫자 표시.
	 * @param Number : 표시할 숫자
	 */
	public static String ToNumFormat(double Number) {
		// DecimalFormat rounds half-even and drops the fraction, so 1234.5 gives "1,234" and
		// 1235.5 gives "1,236".
		DecimalFormat df = new DecimalFormat("#,###");
        
        return df.format(Number);
	}
	
	/**
	 * 웹상의 사진 다운로드(쓰레드명시)
	 * strUrl : 이미지 URL
	 */
	public static Bitmap getUrlImage(String strUrl) {
        Bitmap bitmap = null;
 
        try {
        	URL url = new URL(strUrl);
        	URLConnection conn = url.openConnection();
        	
        	// A timeout of 0 means wait indefinitely, so a stalled server blocks the calling
        	// thread for good. The method must not run on the UI thread.
        	conn.setConnectTimeout(0);
        	conn.setReadTimeout(0);
        	
        	conn.connect();
        	
            BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
            // An I/O failure is only printed and yields null, the same as a stream that does not
            // decode. The stream is not closed when an exception occurs.
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return bitmap;
	}
    
    /**
   	 * 이미지 리사이즈 처리
   	 * bitmap : Origin Bitmap 
   	 * width : 최종 이미지의 가로
   	 * height : 최종 이미지의 세로
   	 */
    public static Bitmap getResizeImage(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postRotate(0);   //회전값 의미없음

        // First makes an unrotated copy of the source, then scales it to exactly width×height. The
        // aspect ratio is not kept, so 400×300 scaled to 100×100 is distorted.
        return Bitmap.createScaledBitmap(Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true), width, height, true); 
    }
    
    /**
	 * Bitmap을 로컬에 저장(반드시 스레드를 이용하여라)
	 * bitmap : 저장할 Bitamp 이미지 정보
	 * szFilePath : 해당 주소(파일명과 확장자 필수)
	 */
	public static void SaveBitmapToFileCache(Bitmap bitmap, String szFilePath) {
		File file = new File(szFilePath);
		
		FileOutputStream fos = null;
		try {
			// createNewFile returns false if the file already exists. The FileOutputStream below
			// truncates it anyway, so existing content is replaced.
			file.createNewFile();
			fos = new FileOutputStream(file);
			
			// Failures are only printed. The stream is closed in finally whether or not
			// compression succeeded.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		}catch(Exception ex) {
			ex.printStackTrace();
		}finally {
			try {
				if(fos != null)
					fos.close();
			}catch(IOException err) {
				err.printStackTrace();
			}
		}
	}
    
	// Rounder Bitmap
	/**
	 * 곡선처리
	 * src : 원본 Bitmap
	 * round : 적용 시킬 곡선 반경, Pixel 단위
	 */    
    public static Bitmap roundCornerImage(Bitmap src, float round)
    {
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The canvas starts fully transparent, so the area outside the rounded rectangle stays
        // transparent in the result.
        canvas.drawARGB(0, 0, 0, 0);
 
        int color = 0xff000000;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
 
 
        Rect rect = new Rect(0, 0, width, height);
        RectF rectf = new RectF(rect);
        // The rounded rectangle drawn in opaque black is only a mask. Its color never shows
        // because SRC_IN keeps the source pixels where the mask is opaque and takes the mask's
        // alpha.
        canvas.drawRoundRect(rectf, round, round, paint);
 
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Source and destination rects are the same full size, so the source is copied 1:1 with no
        // scaling. The round value is a radius in pixels, not dp.
        canvas.drawBitmap(src, rect, rect, paint);
 
        return result;
	}
    
    /**
	 * 곡선처리(곡선 반경 60 Pixel 고정)
	 * src : 원본 Bitmap
	 * round : 사용하지 않음
	 */
    public static Bitmap roundTopCornerImage(Bitmap src, float round) {
    	int width = src.getWidth();
        int height = src.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawARGB(0, 0, 0, 0);
        
        int color = 0xff000000;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        
        
        Rect rect = new Rect(0, 0, width, height);
        RectF rectf = new RectF(rect);
        // The corner radius is fixed at 60 pixels on all four corners, whatever round is passed.
        canvas.drawRoundRect(rectf, 60.0F, 60.0F, paint);
        
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, rect, rect, paint);
        
        return result;
	}
	
	
    
    public static String strConvert(String ori, String oriEncrypt) {
    	String resultStr = "";
    	
    	try {
    		// The text is encoded as UTF-8 and those bytes are decoded with the named charset. For
    		// "한", UTF-8 gives 3 bytes, so decoding as ISO-8859-1 yields 3 characters. An
    		// unsupported charset returns "".
    		byte[] b = ori.getBytes("utf-8"); 
    		resultStr =new String(b, oriEncrypt);
    	}catch(UnsupportedEncodingException ex) {
    		ex.printStackTrace();
    	}
    	
    	return resultStr;
    }
    
    public static String StrNullChk(String str) {
    	String chkstr="";
    	
    	try {
    		if(str==null) {		
    			return chkstr;		
    		}else {
    			// Removes every "anyType{}" occurrence, not only a whole-string match, then trims:
    			// " anyType{} " becomes "".
    			chkstr = str.replace("anyType{}", "").trim();
    		}
    	}catch(Exception ex) {}
    	

    	return chkstr;		
    }
    
    public static String StrDateDumyChk(String sTxt) {
		String StrMyRetun = sTxt;
		try {
			// Pads a single character to two, so "7" becomes "07". The "0" goes before the
			// untrimmed text, so " 7" becomes "0 7". Null throws inside the try and is returned as
			// null.
			if(StrMyRetun.trim().length() == 1) {
				StrMyRetun = "0" + StrMyRetun;
			}
			
		}catch(Exception ex) {}
    	
		return StrMyRetun;
	}
	

	/**
	 * 네트워크 상업 유무 확인
	 * context : Activity Contetx
	 */
	public static boolean isNetworkCheck(Context context) {
		boolean bResult = false;
		// The result is true when Wi-Fi or mobile data is connected or still connecting. A network
		// that is still connecting can count as online before it can carry traffic.
		bResult = (isOnlineToWifi(context) || isOnlineToMobile(context));
		return bResult;
	}
	
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nInfo = cm.getActiveNetworkInfo();
		
		// Looks only at the active network. isConnected implies isConnectedOrConnecting, so the
		// second test never changes the result.
		return (nInfo != null && (nInfo.isConnectedOrConnecting() || nInfo.isConnected()));
	}
	
	public static boolean isOnlineToWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		return (nWifi != null && nWifi.isConnectedOrConnecting());
	}
	
	public static boolean isOnlineToMobile(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		
		return (nMobile != null && nMobile.isConnectedOrConnecting());
	}
	
	
	//String to Base64
	public static String getBase64encode(String str) { 
		String base64 = ""; 
		
		byte[] buffer = null;  
		
		try {
			buffer = str.getBytes("UTF-8");
		}catch(Exception ex) { return base64;}
		
		// Flag 0 is Base64.DEFAULT, which wraps lines at 76 characters and appends a trailing
		// newline, so "abc" encodes to "YWJj\n".
		base64 = Base64.encodeToString(buffer, 0);  
		
		return base64; 
	}
	
	//Base64 to String
	public static String getBase64decode(String base64) {
		// Input that is not valid Base64 makes decode throw IllegalArgumentException out of this
		// method. Only the UTF-8 string step is guarded.
		byte[] buffer = Base64.decode(base64, 0);  
		String str = "";
		
		try {
			str = new String(buffer, "UTF-8");
		}catch(Exception ex) {}
		
		return str;
	}  
		 
	/**
	 * 패키지명을 입력하면 앱설치 여부 리턴
	 * context :  activity context
	 * packageName : 체크 할 항목
	 */
	public boolean isInstalledApp(Context context, String packageName) {
	    PackageManager pm = context.getPackageManager();
	    List<ApplicationInfo> appList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
	    for(ApplicationInfo info : appList){
	        if(info.packageName.equals(packageName)){
	            return true;    
	        }
	    }
	    return false;
	}
	
	
	/**
	 * 특정위치에 문자열을 저장
	 * context : activity context
	 * szContent : 저장할 내용
	 * szFileName : 해당할 파일 문자열
	 */
	public static void saveDataFile(Context context, String szContent, String szFileName){
		try {
			// A null file name throws here and lands in the Throwable catch, which shows an error
			// toast. The empty name gets its own message instead.
			if (szFileName.equals("")) {
				Toast.makeText(context, "파일명을 입력해 주세요.", Toast.LENGTH_SHORT).show();
			} else {

				String internalPath = context.getFilesDir().getAbsolutePath();
				
				File file = new File(internalPath);
				if (!file.exists()) {
					file.mkdirs();
				}
				
				
				// Files live flat in the app's private files directory, and an existing file with
				// the same name is overwritten.
				File inIntTF = new File(internalPath+"/"+szFileName);
				FileOutputStream fos = new FileOutputStream(inIntTF);
				// getBytes() without a charset uses the platform default, which is UTF-8 on
				// Android. readDataFile reads it back with the same default.
				fos.write(szContent.getBytes());
				fos.close();
				
				
			}
		} 
		catch (FileNotFoundException ex) {
			Toast.makeText(context, "FileNotFound", Toast.LENGTH_SHORT).show();
		} 
		catch (Throwable t) {
			Toast.makeText(context, "error : " + t.toString(),Toast.LENGTH_SHORT).show();
		} 
		
	}
	
	/**
	 * 특정위치의 파일 정보를 읽는다
	 * context : activity context
	 * szFileName : 해당할 파일 문자열
	 */
	public static String readDataFile(Context context, String szFileName){

		String result = "";
		
		String internalPath = context.getFilesDir().getAbsolutePath();
		String FullFilePath = internalPath+"/"+szFileName;
		
		try {
			File file = new File(FullFilePath);
			FileInputStream fis = new FileInputStream(file);
			
			InputStreamReader is = new InputStreamReader(fis);
			
			// available() gives the file's byte count. UTF-8 never produces more characters than
			// bytes, so a buffer of that many chars holds the content: a 6-byte file holding two
			// 3-byte Korean characters reads 2 chars.
			char [] szContent = new char[fis.available()];
			int iRead = is.read(szContent);
			
	        is.close();

			// Math.max guards against read returning -1. A missing file or any other error is
			// swallowed and returns "".
			result = new String(szContent, 0, Math.max(iRead, 0));
		} catch (Exception err) {
		}
		
		return result;
	}
	    
	/**
	 * Application Main Class Info
	 */
	public static String getLauncherClassName(final Context context) {
	    final Intent intent = new Intent(Intent.ACTION_MAIN);
	    intent.addCategory(Intent.CATEGORY_LAUNCHER);
	    intent.setPackage(context.getPackageName());
	 
	    final PackageManager packageManager = context.getPackageManager();
	    List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, 0);
	    // Returns "" when this package has no MAIN/LAUNCHER activity. With several matches, the
	    // first one the package manager lists wins.
	    if (resolveInfo == null || resolveInfo.size() <= 0) {
	        return "";
	    }
	 
	    return resolveInfo.get(0).activityInfo.name;
	}	
	
	/**
	 * 카메라로 만들어진 사진의 Exif 정보 검색.
	 */
	public static synchronized int GetExifOrientation(String filepath) {
	    ExifInterface exif = null;

	    try
	    {
	        exif = new ExifInterface(filepath);
	    } catch (IOException ex) {
	    	Log.e("TAG", "cannot read exif");
	    	ex.printStackTrace();
	    }

	    if (exif != null) {
	    	int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            int angle = 0;
	    	        
	    	// A missing tag (-1), an unreadable file, and flipped or transposed orientations all
	    	// give 0.
	    	if (orientation != -1) { 
                // We only recognize a subset of orientation tag values         
                switch (orientation) { 
                    case ExifInterface.ORIENTATION_ROTATE_90: 
                        angle = 90; 
                        break; 

                    case ExifInterface.ORIENTATION_ROTATE_180: 
                            angle = 180; 
                        break; 

                    case ExifInterface.ORIENTATION_ROTATE_270: 
                            angle = 270; 
                        break; 

                    default: 
                        break; 
                } 
	    	}
	    	
	    	return angle;
	    }
	    
	    return 0; 
	}
	
	/**
	 * 기존 Bitmap 회전
	 */
	public static synchronized Bitmap GetRotatedBitmap(Bitmap bitmap, int degrees) { 
        if (degrees != 0 && bitmap != null) { 
            Matrix m = new Matrix(); 
            // Rotation is around the center. createBitmap with this matrix sizes the result to the
            // rotated bounds, so 90 degrees turns a 400×300 bitmap into 300×400.
            m.setRotate(degrees, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2); 
            try { 
                Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true); 
                // The input is recycled once a new bitmap replaces it, so the caller must drop its
                // own reference to the argument and use only the return value.
                if (bitmap != b) { 
                        bitmap.recycle(); 
                        bitmap = b; 
                } 
                } catch (OutOfMemoryError ex) { 
                    // We have no memory to rotate. Return the original bitmap. 
                } 
        } 

        // If degrees is 0, the bitmap is null, or memory runs out, the input comes back unchanged
        // and is not recycled.
        return bitmap; 
	}
	
	/**
	 * 기존 Bitmap Resize
	 */
	public static Bitmap BitmapResizePrc(Bitmap bitmap, int iMaxWidth) {
		int nWidth = bitmap.getWidth();
		int nHeight = bitmap.getHeight();
		
		int NewWidth = iMaxWidth;
		int newHeight = 0; 
		
		float rate = 0.0f;
		// Height follows the width ratio: a 1000×600 bitmap with iMaxWidth 500 gives a rate of 0.5
		// and a height of 300. A bitmap narrower than iMaxWidth is scaled up.
		rate = (float)NewWidth/(float)nWidth;   
		
		// The cast truncates, so 333×1000 at width 100 gives rate 0.3003 and height 300.
		newHeight = (int)(rate*nHeight);
		
		float scaleWidth = ((float) NewWidth) / nWidth;
		float scaleHeight = ((float) newHeight) / nHeight;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, nWidth, nHeight, matrix, true);
		
		// 사이즈가 정확히 되는지 안되는지 체크하는 로직
		int nResizeWidth = resizedBitmap.getWidth();
		int nResizeHeight = resizedBitmap.getHeight();
		
		// Matrix scaling can round to a pixel off the target, so the exact-size check is only
		// logged and never corrected.
		Log.i("ImageResize", "Image Resize Result : "+Boolean.toString(nResizeHeight == newHeight && nResizeWidth == NewWidth));
		
		return resizedBitmap;
	}
	
	
	public static CardCompClass PhoneToCardInfo(String strPhone){
		// The exact sender number picks an issuer name and sets the SMS flag to "Y". Matching is
		// by exact string equality, so spaces or hyphens miss. Some issuers are matched by several
		// numbers, and a null input throws.
		CardCompClass res = new CardCompClass();
		
		res.SetPhoneNumber(strPhone);
		//카드사//카드사별 SMS 발송 여부(Y/N)
		if(strPhone.equals("15881788"))
		{ //국민카드
			res.SetCardCompanyName("국민카드");
			res.SetCardSmsChk("Y");            
			res.SetPhoneNumber(strPhone);
		}
		else if(strPhone.equals("15447200") || strPhone.equals("15447000"))
                { //신한카드
			res.SetCardCompanyName("신한카드");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15991155"))
                { //하나SK카드
			res.SetCardCompanyName("하나SK카드");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15888900") || strPhone.equals("15888700"))
                { //삼성카드
			res.SetCardCompanyName("삼성카드");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15888100"))
                { //롯데카드
			res.SetCardCompanyName("롯데카드");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15998800"))
                { //롯데법인카드
			res.SetCardCompanyName("롯데법인카드");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15884000"))
                { //우리&BC카드
			res.SetCardCompanyName("우리&BC카드");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15889955"))
                { //우리카드
			res.SetCardCompanyName("우리카드");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15776200") || strPhone.equals("15776000"))
                { //현대카드
			res.SetCardCompanyName("현대카드");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15886700") || strPhone.equals("15883200"))
                { //외환카드
			res.SetCardCompanyName("외환카드");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15661000"))
                { //씨티카드
			res.SetCardCompanyName("씨티카드");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15881600") || strPhone.equals("15882100") || strPhone.equals("16444000"))
                { //NH농협카드
			res.SetCardCompanyName("NH농협카드");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("18001111"))
                { //KEB하나
			res.SetCardCompanyName("KEB하나");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15881515"))
                { //수협카드
			res.SetCardCompanyName("수협카드");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("16449999") || strPhone.equals("15889999")
				|| strPhone.equals("15999999") || strPhone.equals("15881688"))
                { //국민은행
			res.SetCardCompanyName("국민은행");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15995000") || strPhone.equals("15885000"))
                { //우리은행
			res.SetCardCompanyName("우리은행");
			res.SetCardSmsChk("Y"); 
                }
		else if(strPhone.equals("15778000") || strPhone.equals("15998000"))
                { //신한(구조흥포함)은행
			res.SetCardCompanyName("신한(구조흥포함)은행");
			res.SetCardSmsChk("Y"); 

                }
		else if(strPhone.equals("15999000")) 
                {//새마을금고
			res.SetCardCompanyName("새마을금고");
			res.SetCardSmsChk("Y"); 
                }
		else if(strPhone.equals("15666000")) 
                { //신용협동조합
			res.SetCardCompanyName("신용협동조합");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15882588") || strPhone.equals("15662566"))
                { //기업은행
			res.SetCardCompanyName("기업은행");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15881500"))
                { //산업은행
			res.SetCardCompanyName("산업은행");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15991111") || strPhone.equals("15881111"))
                { //하나은행
			res.SetCardCompanyName("하나은행");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15665050"))
                { //대구은행
			res.SetCardCompanyName("대구은행");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15443000"))
                { //외환은행
			res.SetCardCompanyName("외환은행");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15887000"))
                { //한국씨티(구한미)은행
			res.SetCardCompanyName("한국씨티(구한미)은행");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15446200"))
                { //부산은행
			res.SetCardCompanyName("부산은행");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("0622395000"))
                { //광주은행
			res.SetCardCompanyName("광주은행");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15881599")) 
                { //SC은행
			res.SetCardCompanyName("SC은행");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15884477"))
                { //전북은행
			res.SetCardCompanyName("전북은행");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15881900"))
                { //우체국
			res.SetCardCompanyName("우체국");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("16008585"))
                { //경남은행
			res.SetCardCompanyName("경남은행");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15443311"))
                { //HSBC
			res.SetCardCompanyName("HSBC");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15880079"))
                { //제주은행
			res.SetCardCompanyName("제주은행");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15886622"))
                { //저축은행
			res.SetCardCompanyName("저축은행");
			res.SetCardSmsChk("Y");
                }
		else if(strPhone.equals("15886611"))
                {//현대증권
			res.SetCardCompanyName("현대증권");
			res.SetCardSmsChk("Y");
                }
		else
                {
			// Any unlisted number gets an empty company name and the SMS flag "N".
			res.SetCardCompanyName("");
			res.SetCardSmsChk("N");
                }
		
		return res;
                
		
	}
}
