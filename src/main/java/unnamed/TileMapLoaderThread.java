package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

import beldatro.android.network.Authorization;
import beldatro.android.network.xml.TileMapResourceInfo;
import beldatro.android.network.xml.TileMapResourceParser;
import beldatro.android.utils.CommonUtils;

/**
 * Authorizes, loads base resources, then six XMLs. It posts the holder as message 0 either way;
 * the holder is disabled on failure.
 */
public class TileMapLoaderThread extends Thread {
	
	Context context;
	String appId;
	String userKey;
	String authType;
	Handler handler;
	TileMapHolder result;
	
	public TileMapLoaderThread(Context context, HashMap<String, String> args, Handler resultHandler) {
		this.context = context;
		// Keys are "appID", "userKey" and "authType". authType must be present, because authorize
		// calls equals on it.
		this.appId = args.get("appID");
		this.userKey = args.get("userKey");
		this.authType = args.get("authType");
		this.handler = resultHandler;
		result = new TileMapHolder();
		
	}
	
	@Override
	public void run() {
		
		// The body runs at most once: it ends by interrupting itself. If the thread is interrupted
		// before it starts, nothing is posted.
		while(!isInterrupted()) {
			
			// Each failure disables the holder before posting, so the receiver sees isEnabled()
			// false.
			if(!authorize(appId, userKey, authType, handler)) {
				interrupt();
				result.disable();
				notifyResult();
				break;
			}
			
			if(!loadBaseResource(result)) {
				interrupt();
				result.disable();
				notifyResult();
				break;
			}
			
			if(!loadAll(result)) {
				interrupt();
				result.disable();
				notifyResult();
				break;
			}
			
			notifyResult();
			interrupt();
		}
	}

	private void notifyResult() {
		// Message what 0 always carries the holder, whether or not it is enabled.
		handler.sendMessage(handler.obtainMessage(0, result));
	}

	/**
	 * 타일 리소스 정보를 담은 XML을 요청하는 프로세스 중 가장 마지막 부분.<br>
	 * 인덱스 0~5에 해당하는 6개의 XML을 모두 받아오는지 체크<br>
	 */
	private boolean loadAll(TileMapHolder result) {
		if(isInterrupted())
			return false;
		
		// Stops at the first missing XML; infos loaded before it stay set.
		return loadXml(0, result) && loadXml(1, result) && loadXml(2, result)
				&& loadExtraXml(3, result) && loadExtraXml(4, result) && loadExtraXml(5, result);
	}
	
	/**
	 * 인덱스 0~2에 해당하는 XML을 요청하는 과정. <br>
	 * 무조건 3개 모두 세팅되어야 함. <br>
 	 * XML이 파싱되어서 반환되는 TileMapResoureInfo값이 필요함. <br>
	 */
	private boolean loadXml(int index, TileMapHolder result) {
		TileMapResourceParser parser = new TileMapResourceParser(index);
		TileMapResourceInfo tileResInfo = parser.getXMLData();
		if(tileResInfo == null) {
			return false;
		}
		
		// Writes to the field, which is the same holder run() passes in.
		this.result.setInfo(index, tileResInfo);
		
		return true;
	}
	
	private boolean loadExtraXml(int index, TileMapHolder result) {
		
		TileMapResourceParser parser = new TileMapResourceParser(index);
		TileMapResourceInfo tileResInfo = parser.getXMLData();
		if(tileResInfo == null) {
			return false;
		}
		
		this.result.setExtraInfo(index, tileResInfo);
		
		return true;
	}
	
	/**
	 * TileMapResoureInfo XML을 요청하기 전에 선행확인 작업<br>
	 * 
	 * @return XML Data를 받아오는 데 필요한 제반 기초정보 요청 성공 여부
	 */
	private boolean loadBaseResource(TileMapHolder result) {
		boolean isSuccess = false;
		if(isInterrupted()) {
			return isSuccess;
		}
			
		CommonUtils utils = new CommonUtils();		// CommonUtils 객체 생성 
		// Utils are attached before the request, so the holder keeps them even when
		// getBaseResource fails.
		result.setUtils(utils);						// TileMapHolder 객체에 세팅
		isSuccess = utils.getBaseResource(context);	// 1. 제반 기초 데이터 요청
	
		return isSuccess;
	}
	
	/**
	 * KMap API 기본 인증<br>
	 */
	private boolean authorize(String appId, String userKey, String authType, Handler handler) {
		boolean returnValue = false;
		Authorization auth = Authorization.getInstance();
		
		if(!isInterrupted()) {
			// Two attempts. The error text is posted as what 1 only after the second failure, and
			// what 0 with a disabled holder follows.
			for(int i=0; i<2; i++) {
				int result;
				if(authType.equals("auth_common"))
					result = auth.getMapAuthorization(appId, userKey);
				else
					result = auth.getMapAuthorization(userKey);
				
				if(result==0) {		// 1. KMap API 활용을 위한 기본 인증
					return true;
				}
				
				if(i==1) {
					handler.sendMessage(handler.obtainMessage(1, auth.getErrorMessage(result)));
				}
			}
		}
	
		return returnValue;
	}
	

	
}
