/*
 * Downloads map images and raw bytes over HTTP, reports storage space, and keeps the placeholder
 * tile, marker and balloon images the map shows. The static download helpers use either Apache
 * HttpClient (getImage, getImageStream) or HttpURLConnection (get, getInputStream). Only the
 * HttpURLConnection path sends the URL through serverUrl, so only that path honours the host
 * override. An instance holds state: getBaseResource downloads the shared images into public
 * fields, getNullImage chooses among them, and clearData releases and nulls them. getNullImage
 * therefore returns null until getBaseResource has filled those fields.
 */
package beldatro.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import beldatro.android.map.KMap;

import unnamed.RecyclingBitmapRef;

public class CommonUtils {

	/**TrafficInfo 요청URL**/
	public static final String TRAFFIC_URL = "http://geoportal.example/TileResource/Traffic/tilemapresource.xml";
	/**HybridMap 요청URL**/
	public static final String HYBRID_URL = "http://tileserver.example/TileResource/HybridMap/256/tilemapresource_hd_l14.xml";
	/**Position 요청URL**/
	public static final String RP_URL = "http://lbs.example/lbsportal/provider.jsp?coordtype=7";
	/**인증서버 요청URL*/
	public static final String COMMMON_AUTHORIZATION_URL = "http://geoportal.example/TileResource/AuthSDK.jsp";
	/**인증서버 요청URL*/
	public static final String INNER_AUTHORIZATION_URL = "http://tileserver.example/TileResource/Auth.jsp";
	
	/**지적도 리소스 정보 요청URL*/
	public static final String CADASTAL_URL = "http://tileserver.example/TileResource/CadastralMap/256/tilemapresource.xml";
	/**지방선거 도로맵 리소스 정보 요청URL*/
	public static final String ELECTION_URL = "http://geoportal.example/TileResource/ElectionMap/256/tilemapresource.xml";
	/**도로맵 리소스 정보 요청URL*/
	public static final String ROADMAP_URL = "http://tileserver.example/TileResource/BaseMap/256/tilemapresource_hd_l14.xml";
	
	/**위성맵 요청URL*/
	public static final String SATELLITE_URL = "http://geoportal.example/TileResource/ServiceAir/256/tilemapresource_hd.xml";
	
	public static final String USER_KEY = "userKey";
	//key - 앱ID, value
	public static final String APP_ID = "appID";
	public static final String AUTH_TYPE ="authType";
	/**인증서버 리소스 타입(common)*/
	public static final String AUTH_COMMON = "auth_common";
	/**인증서버 리소스 타입(inner)*/
	public static final String AUTH_INNER = "auth_inner";
	
	/**
	 * Placeholder tiles for areas with no data, split at zoom level 7 by getNullImage: the 6_UNDER
	 * images serve levels below 7 and the 7_UPPER images serve level 7 and above.
	 */
	public static final String RESOURCE_NULL_TILE_SATELLITE_6_UNDER = "http://tileserver.example/TileResource/defaultImg/nodata_s6.png";
	public static final String RESOURCE_NULL_TILE_SATELLITE_7_UPPER = "http://tileserver.example/TileResource/defaultImg/nodata_s7.png";
	public static final String RESOURCE_NULL_TILE_ROAD_6_UNDER = "http://tileserver.example/TileResource/defaultImg/nodata_n6.png";
	public static final String RESOURCE_NULL_TILE_ROAD_7_UPPER = "http://tileserver.example/TileResource/defaultImg/nodata_n7.png";

	/**
	 * getBaseResource fetches only the 256 background; nothing in this class loads the 128 URL.
	 */
	public static final String RESOURCE_DEFAULT_BG_128_URL = "http://tileserver.example/TileResource/defaultImg/default_tile_128.png";
	public static final String RESOURCE_DEFAULT_BG_256_URL = "http://tileserver.example/TileResource/defaultImg/default_tile_256.png";
	public static final String RESOURCE_PIN_URL = "http://tileserver.example/TileResource/defaultImg/marker1.png";
	public static final String RESOURCE_BALLOON_URL = "http://tileserver.example/TileResource/defaultImg/defaultBalloon.png";
	
	/**
	 * Filled by getBaseResource and released by clearData. Each stays null before loading, and
	 * also when decoding its download gave no image.
	 */
	public Bitmap NULL_IMAGE_SATELLITE_6_UNDER = null;
	public Bitmap NULL_IMAGE_SATELLITE_7_UPPER = null;
	public Bitmap NULL_IMAGE_ROAD_6_UNDER = null;
	public Bitmap NULL_IMAGE_ROAD_7_UPPER = null;
	public Bitmap NULL_IMAGE_DUMMY = null;
	public Bitmap DEFAULT_IMAGE =null; //256
	public Drawable MARKER_ICON = null;
	public Drawable BALLOON_ICON = null;
	
	/**
	 * Fetches the URL with a new HttpClient and decodes the body into a Bitmap. The URL goes
	 * through URL then URI, so a malformed address fails before any request is sent. The host
	 * override in serverUrl is not applied here.
	 */
	public static Bitmap getImage(String url) throws IOException, URISyntaxException {
		HttpEntity entity;
		Bitmap bitmap = null;
		DefaultHttpClient client = null;

		try {
			URL serverURL = new URL(url);
			HttpGet httpGet = new HttpGet(serverURL.toURI());
			client = new DefaultHttpClient();
			entity = client.execute(httpGet).getEntity();
			// BufferedHttpEntity reads the whole body into memory, so decoding works from a full
			// copy and not from the live connection.
			BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
			InputStream inputStream = bufHttpEntity.getContent();
			
			BufferedInputStream bis = new BufferedInputStream(inputStream);
		    // 버퍼를 생성하고 넣음
			bitmap = BitmapFactory.decodeStream(bis);
			bis.close();
		} catch (FileNotFoundException e) {
            throw e;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw e;
		} catch (OutOfMemoryError e) {
			throw e;
		} finally {
			if (client != null) {
				// When HttpClient instance is no longer needed, shut down the
				// connection manager to ensure immediate deallocation of all
				// system resources
				client.getConnectionManager().shutdown();
			}
		}
		// Null when the body is not a decodable image, because BitmapFactory.decodeStream returns
		// null in that case.
		return bitmap;
	}


	/**
	 * Same request as getImage, but returns the body as a stream instead of decoding it.
	 */
	public static InputStream getImageStream(String url) throws IOException, URISyntaxException {
		HttpEntity entity;
		DefaultHttpClient client = null;
		InputStream inputStream=null;
		try {
			URL serverURL = new URL(url);
			HttpGet httpGet = new HttpGet(serverURL.toURI());
			client = new DefaultHttpClient();
			entity = client.execute(httpGet).getEntity();
			BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
			// The entity is buffered before the finally block shuts the client down, so the
			// returned stream reads from that in-memory buffer.
			inputStream = bufHttpEntity.getContent();

		} catch (FileNotFoundException e) {
            throw e;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw e;
		} catch (OutOfMemoryError e) {
			throw e;
		} finally {
			if (client != null) {
				// When HttpClient instance is no longer needed, shut down the
				// connection manager to ensure immediate deallocation of all
				// system resources
				client.getConnectionManager().shutdown();

			}

		}
		return inputStream;
	}


	/**
	 * Reads the whole response body into a byte array through getInputStream, so the serverUrl
	 * override applies, and disconnects before returning.
	 */
	public  static byte[] get(String mSendURL) throws IOException
	{
		byte[] data = null;
		HttpURLConnection conn = null;
		BufferedInputStream is = null;
		int bufSize = 2048;

		try {
			conn = CommonUtils.getInputStream(mSendURL);
			is = new BufferedInputStream(conn.getInputStream(), bufSize);

			// -1 when the server sends no Content-Length; the loop below handles both cases.
			int length = conn.getContentLength();
			ByteArrayOutputStream out = new ByteArrayOutputStream(bufSize);
			byte[] tmp = new byte[bufSize];
			int realSize = 0;

			// With a known length it reads exactly that many bytes. For example, with length 5000
			// it reads 2048, then 2048, then min(2048, 904) = 904 and stops. With an unknown
			// length it reads 2048-byte chunks until the stream ends.
			while (length < 0 || out.size() < length)
			{
				int toRead = (length < 0) ? tmp.length : Math.min(tmp.length, length - out.size());
				realSize = is.read(tmp, 0, toRead);
				if (realSize == -1) {
					// If the stream ends before the declared length is reached, the body is
					// incomplete, so this throws EOFException instead of returning a short array.
					if (length >= 0) {
						throw new EOFException();
					}
					break;
				}
				out.write(tmp, 0, realSize);
			}
			data = out.toByteArray();

			is.close();

		} catch (FileNotFoundException e) {
            throw e;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw e;
		} catch (OutOfMemoryError e) {
			throw e;
		}finally
		{
			if(is != null){
				is.close();
			}
			if(conn != null)
			{
				conn.disconnect();
			}
		}
		
		return data;

	}
	
	/**
	 * 설정 "beldatro.map.host" (예: http://127.0.0.1:8091) 가 있으면 지도 서버 주소를 그 주소로 바꾼다.
	 */
	public static String serverUrl(String url) {
		// Returns the URL unchanged when the property is missing or empty.
		String host = System.getProperty("beldatro.map.host");
		if (host == null || host.length() == 0)
			return url;
		return url.replaceFirst("^https?://[^/]+", host);
	}

	 /**
	  * Opens a connected GET to the rewritten URL. The caller owns the returned connection, and
	  * get disconnects it when done.
	  */
	 public  static HttpURLConnection getInputStream(String mSendURL) throws IOException
	{
		HttpURLConnection conn ;

		URL mUrl = new URL(serverUrl(mSendURL));
		conn = (HttpURLConnection) mUrl.openConnection();
		conn.setDoInput(true);
		conn.setRequestMethod("GET"); // Get method 로 요청
		// Connecting and each read give up after 5 seconds with an exception.
		conn.setConnectTimeout(5000); // 타임아웃 값 설정
		conn.setReadTimeout(5000);    // 타임아웃 값 설정
		conn.connect();
		
		return conn;
	}
	 
	public static boolean externalMemoryAvailable() {
	    return Environment.getExternalStorageState().equals(
	        Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * Free space in bytes is the count of available blocks times the block size, both held as
	 * long.
	 */
	public static long getAvailableInternalMemorySize() {
	    File path = Environment.getDataDirectory();
	    StatFs stat = new StatFs(path.getPath());
	    long blockSize = stat.getBlockSize();
	    long availableBlocks = stat.getAvailableBlocks();
	    return availableBlocks*blockSize;
	}

	public static long getTotalInternalMemorySize() {
	    File path = Environment.getDataDirectory();
	    StatFs stat = new StatFs(path.getPath());
	    long blockSize = stat.getBlockSize();
	    long totalBlocks = stat.getBlockCount();
	    return totalBlocks*blockSize;
	}
	
	/**
	 * Returns -1 when external storage is not mounted, so callers must check for it before
	 * treating the value as a size.
	 */
	public static long getAvailableExternalMemorySize() {
	    if (externalMemoryAvailable()) {
	        File path = Environment.getExternalStorageDirectory();
	        StatFs stat = new StatFs(path.getPath());
	        long blockSize = stat.getBlockSize();
	        long availableBlocks = stat.getAvailableBlocks();
	        return availableBlocks*blockSize;
	    } else {
	    	return -1;
	    }
	}

	public static long getTotalExternalMemorySize() {
	    if (externalMemoryAvailable()) {
	        File path = Environment.getExternalStorageDirectory();
	        StatFs stat = new StatFs(path.getPath());
	        long blockSize = stat.getBlockSize();
	        long totalBlocks = stat.getBlockCount();
	        return totalBlocks*blockSize;
	    } else {
	    	return -1;
	    }
	}
	
	/**
	 * Downloads each shared image in turn. Any exception stops the sequence and returns false; the
	 * fields loaded before the failure keep their new values and the rest keep their old ones.
	 */
	public boolean getBaseResource(Context context){
		try{
			NULL_IMAGE_ROAD_6_UNDER = loadBitmap(context, RESOURCE_NULL_TILE_ROAD_6_UNDER);
			NULL_IMAGE_ROAD_7_UPPER = loadBitmap(context, RESOURCE_NULL_TILE_ROAD_7_UPPER);
			NULL_IMAGE_SATELLITE_6_UNDER = loadBitmap(context, RESOURCE_NULL_TILE_SATELLITE_6_UNDER);
			NULL_IMAGE_SATELLITE_7_UPPER = loadBitmap(context, RESOURCE_NULL_TILE_SATELLITE_7_UPPER);
			DEFAULT_IMAGE = loadBitmap(context, RESOURCE_DEFAULT_BG_256_URL);
			MARKER_ICON = loadDrawable(context,RESOURCE_PIN_URL);
			BALLOON_ICON = loadDrawable(context,RESOURCE_BALLOON_URL);
			// Built locally as a 3x3 alpha-only bitmap, so it needs no download.
			NULL_IMAGE_DUMMY = Bitmap.createBitmap(3, 3, Bitmap.Config.ALPHA_8);
		}catch(Exception e){
			return false;
		}
		
		return true;
		
	}
	
	/**
	 * Passes each image to recycleBitmap or recycleDrawable before nulling the field.
	 * NULL_IMAGE_DUMMY is left as it is.
	 */
	public void clearData(){
		recycleBitmap(NULL_IMAGE_ROAD_6_UNDER);
		recycleBitmap(NULL_IMAGE_ROAD_7_UPPER);
		recycleBitmap(NULL_IMAGE_SATELLITE_6_UNDER);
		recycleBitmap(NULL_IMAGE_SATELLITE_7_UPPER);
		recycleBitmap(DEFAULT_IMAGE);
		recycleDrawable(BALLOON_ICON);
		recycleDrawable(MARKER_ICON);
		NULL_IMAGE_ROAD_6_UNDER = null;
		NULL_IMAGE_ROAD_7_UPPER = null;
		NULL_IMAGE_SATELLITE_6_UNDER = null;
		NULL_IMAGE_SATELLITE_7_UPPER = null;
		DEFAULT_IMAGE = null;
		BALLOON_ICON = null;
		MARKER_ICON = null;
	}

	private void recycleBitmap(Bitmap bitmap){
		// Skips null and already recycled bitmaps, so calling clearData twice does nothing more
		// the second time.
		if (bitmap != null && !bitmap.isRecycled()) {
			new RecyclingBitmapRef(this, bitmap);
		}
	}
	
    private void recycleDrawable(Drawable drawable) {
        if (drawable != null) {
        	// The cast holds for the drawables made by loadDrawable. Any other Drawable type would
        	// throw ClassCastException here.
        	recycleBitmap(((BitmapDrawable) drawable).getBitmap());
        	// Detaching the callback keeps the drawable from holding on to a view that used it.
        	drawable.setCallback(null);
        }
    }
    
    private Drawable loadDrawable(Context context, String url)  throws IOException{
    	// Opens the URL through getInputStream, so the serverUrl override applies.
    	InputStream inputStream = CommonUtils.getInputStream(url).getInputStream();
    	Drawable drawable = new BitmapDrawable(inputStream);
        final DisplayMetrics metrics = new DisplayMetrics();
        metrics.setToDefaults();
        ((BitmapDrawable) drawable).setTargetDensity(metrics);
        inputStream.close();
        return drawable;
    }
    
    private Bitmap loadBitmap(Context context, String url)  throws IOException{
    	InputStream inputStream = CommonUtils.getInputStream(url).getInputStream();
    	// Returns null if the body is not a decodable image; getBaseResource stores that null
    	// without failing.
    	Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        inputStream.close();
        return bitmap;
    }
   
    // mapType 0 is the road map, any other value the satellite map
    public Bitmap getNullImage(int mapType, int level){
		// Level 6 gives the 6_UNDER image and level 7 gives the 7_UPPER one, for both map types.
		if (mapType == KMap.ROAD_MAP) {
			return (level < 7) ? NULL_IMAGE_ROAD_6_UNDER : NULL_IMAGE_ROAD_7_UPPER;
		}
		return (level < 7) ? NULL_IMAGE_SATELLITE_6_UNDER : NULL_IMAGE_SATELLITE_7_UPPER;
	}
    
}
