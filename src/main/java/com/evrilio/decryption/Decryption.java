package com.evrilio.decryption;

import android.content.Context;

import java.util.Calendar;

import unnamed.NtpSyncListener;
import unnamed.NtpSyncTask;
import unnamed.SavedTimeStore;
import unnamed.YearMonthDay;

public class Decryption {
	/** NTP 동기화 성공, NTP 동기화 성공 했거나 디바이스 시간에 차이가 발생하여 resync가 필요할 때 저장한
	 * 기존 시간으로 복호화를 진행 */    
	public static final int NTP_SYNC_SUCCESS_OR_USE_SAVED = 1000;
	/** NTP 동기화 실패로 기존 시간으로 복호화를 진행 */    
	public static final int NTP_SYNC_FAIL_USE_SAVED = 1001;
	/** NTP time out 발생하여 기존 시간으로 복호화를 진행 */
	public static final int NTP_TIMEOUT_USE_SAVED = 1002;
	/** NTP time out 발생, 디바이스 시간으로 복호화를 진행 */
	public static final int NTP_TIMEOUT_USE_DEVICE = 1003;

	/** 복호화 성공 */
	public static final int DECRYPTION_OK = 2000;
	/** 복호화 실패 */
	public static final int DECRYPTION_NO = 2001;

	public static final int RTC_STATUS_TODAY = 3000;
	public static final int RTC_STATUS_NEXTDAY = 3001;
	public static final int RTC_STATUS_PREVDAY = 3002;

	public int ntpState = NTP_SYNC_SUCCESS_OR_USE_SAVED;    

	public long timeOffset = 0;       // 단말 시간과 ntp 시간의 차
	public boolean synced = false;

	private static Decryption instance=null;

	public Decryption(Context context)  {
		String timeValue="";
		long now = 0;

		try {
			timeValue = SavedTimeStore.read(context);    
		} catch (Exception e) {
			e.printStackTrace();
		}   

		// 저장된 값: "저장 시각,시간차"
		if (timeValue != null && timeValue.length() != 0) {
			this.synced = true;
			String split[] = timeValue.split(",");
			now = Long.parseLong(split[0]);
			timeOffset = (long)Float.parseFloat(split[1]);
		}

		long currentTime = System.currentTimeMillis(); //디바이스 시간
		if (currentTime > now) {
			NtpSyncTask cbcst = new NtpSyncTask();   
			cbcst.listener = new NtpSyncListener(this, currentTime, context);
			cbcst.execute();
		} else {
			ntpState = NTP_SYNC_SUCCESS_OR_USE_SAVED;
		}
	}    
    
	/*********************************************************/
	/**
	 * 윤년 여부 확인
	 * @param Year
	 * @return 윤년이면 true
	*/    
	private static boolean isLeapYear(int Year)
	{
		return ( Year % 400 == 0 || (Year%4 == 0 && Year%100 != 0)) ;
	}
    
	// 월별 지나간 시간(s)
	// 0,31, 28|29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
	private static final int MonthDateSeconds[] = {
		0, 2678400, 5097600, 7776000,
		10368000, 13046400, 15638400, 18316800,
		20995200, 23587200, 26265600, 28857600
	};    
    
	/** 
	 * Decryption 클래스의 인스턴스를 구한다 
	 * 
	 * @param context 애플리케이션 컨텍스트
	 * @return  Decryption 객채
	 */
	public static Decryption getInstance(Context mContext)
	{
		if(instance == null)
		{
			instance = new Decryption(mContext);
			return instance;
		}
		else
		{
			return instance;
		}
	}
     
	/** 
	 * 복호화 메소드
	 * 
	 * @param marjor 전송된 major 코드 2바이트(mathra 비트 포함)
	 * @param minor 전송된 minor 코드 2바이트
	 * 
	 * @return DecryptionResult Class
	 * 상태코드 + 2바이트 major + 2바이트 minor
	 */
	public DecryptionResult decryption(int marjor, int minor) {
			   
		boolean ONTIME_CHECK = ((0x8000 & marjor) == 0x8000) ? true : false;
		DecryptionResult result = new DecryptionResult();
  
		byte[] SRC_data = new byte[4];
		byte[] aa_data = new byte[BeaconCipher.keyLength];

		if (ONTIME_CHECK == false) {       
		    // 상태코드, 키값을 넣어 줌        
			result.setNtpState(this.ntpState);
			result.setDecryption(DECRYPTION_NO);
			result.setMajor(marjor);
			result.setMinor(minor);
			return result;
		}

		// 서버와의 시간차를 반영한 현재 시간
		Calendar tmpCale = Calendar.getInstance();      
		long time = System.currentTimeMillis() + timeOffset;

		tmpCale.setTimeInMillis(time);
    
		YearMonthDay ymd = new YearMonthDay();
		ymd.year = tmpCale.get(Calendar.YEAR);
		ymd.month  = tmpCale.get(Calendar.MONTH) + 1;
		ymd.day  = tmpCale.get(Calendar.DATE);
    
		// mathra 비트 가져오기
		int nMathra = (marjor & 0x2000)>>13;

		// 1966년부터 지난 시간(s) 더하기
		int nTime = 31536000 *(ymd.year - 1966);
		for (int y = 1966; y < ymd.year; y++) {
			if(true == isLeapYear(y)) {
				nTime += 86400;
			}
		}
		// 월(달력)에 따른 추가 시간을 더함
		nTime += MonthDateSeconds[ymd.month - 1];
        
		if(ymd.month>2) {
			if(isLeapYear(ymd.year) == true) {
				nTime += 86400;
			}
		}
		nTime += (ymd.day-1) * 86400;

		int Remain = ((nTime/86400) % 2);
    
		if(nMathra == Remain) // 일수의 홀짝이 mathra 비트와 같으면 오늘
		{
			result.setRtcState(RTC_STATUS_TODAY);
		} 
		else 
		{  //*************************
			int nUTCTime = tmpCale.get(Calendar.HOUR_OF_DAY) * 100 + tmpCale.get(Calendar.MINUTE);
			if( ( nUTCTime >= 0)  && ( nUTCTime <=1200 )) // 오전이면 전날
			{
				nTime -= 86400;
				result.setRtcState(RTC_STATUS_PREVDAY);
			}   
			else // 오후면 다음날
			{
				nTime += 86400;
				result.setRtcState(RTC_STATUS_NEXTDAY);
			}
		}

		SRC_data[0] = (byte) ((marjor >> 8)& 0xFF);
		SRC_data[1] = (byte) ((marjor)& 0xFF) ;
		SRC_data[2] = (byte) ((minor >> 8)& 0xFF) ;
		SRC_data[3] = (byte) ((minor)& 0xFF);
	
		short ab = (short)(SRC_data[3] & 0xFF);
		for(int q = 0; q<BeaconCipher.keyLength; q++) {
			aa_data[q] = (byte)BeaconCipher.keyTable[ab][q];
		}
		byte REAL_SRC = SRC_data[0];

		int Result_data = (SRC_data[1] & 0xFF) << 16 | (SRC_data[2]  & 0xFF) << 8 | (SRC_data[3]  & 0xFF);
    
		int Source_Data = BeaconCipher.decrypt(Result_data,aa_data);
       
		SRC_data[0]= (byte) ((Source_Data >> 24) & 0xFF);    
		SRC_data[1]= (byte) ((Source_Data >> 16) & 0xFF);    
		SRC_data[2]= (byte) ((Source_Data >> 8) & 0xFF);    
		SRC_data[3]= (byte) ((Source_Data >> 0) & 0xFF);

		// 시간값으로 한 번 더 복호화
		byte[] DST_data = new byte[4];
		BeaconCipher.decryptWithTime(nTime, SRC_data, DST_data);
    
	  // 상태코드, 키값, major, minor를 넣어 줌              
	  result.setNtpState(this.ntpState);
	  result.setDecryption(DECRYPTION_OK);
	  result.setMajor((REAL_SRC&0xff)<<8 | (DST_data[1]&0xFF));
	  result.setMinor((DST_data[2]&0xFF)<<8 | (DST_data[3]&0xFF)); 
	   		
		return result; 
	}  
}
