package com.vallatia.lib.common.log;

import android.os.Binder;
import android.os.Environment;
import android.util.Log;

import com.vallatia.lib.common.AgentConfig;
import com.vallatia.lib.set.OptionStore;
import com.vallatia.lib.util.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.LogFormatter;

/**
 * 
 * <PRE>
 * 로그 출력을 담당하는 클래스
 * </PRE>
 */
public class CbsLog {

	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"MM-dd HH:mm:ss.SSS: ", Locale.getDefault());
	/**
	 * Null until init succeeds. Each file write checks it, so anything logged earlier reaches
	 * logcat only.
	 */
	private static Logger logger;
	private static boolean enabled = true;
	private static CbsLog instance = null;
	private FileHandler fileHandler;

	private CbsLog() {

	}

	/**
	 * Re-reads the log option on every call. The file handler is set up only once, by the first
	 * call made with logging enabled.
	 */
	public static void init() {
		// 환경설정값을 가져온다.
		OptionStore optionStore = new OptionStore();

		enabled = optionStore.getOption().getUseLog();

		// 클래스 인스턴스가 생성되지 않았고 로그 사용 설정
		// 값이 true일 경우.
		if (instance == null && enabled) {
			// 인스턴스를 생성한다.
			instance = new CbsLog();

			// On IOException the instance stays set but logger stays null, so file output is off
			// while logcat output continues.
			try {
				Environment.getExternalStorageDirectory().setWritable(true);

				// 로그 저장 경로를 생성한다.
				String path = Environment.getExternalStorageDirectory()
						.getAbsolutePath();

				String applicationCode = AgentConfig.context.getPackageName();

				String folderName = "CBSLog";

				// An empty package name keeps the logs directly under CBSLog.
				if (!"".equals(applicationCode)) {
					folderName = "CBSLog" + File.separator + applicationCode;
				}

				// 로그 폴더를 생성한다.
				boolean createPath = CbsLog.createLogDirectory(folderName);

				// If the folder cannot be made, the log file goes in the storage root instead.
				if (createPath) {
					path = Environment.getExternalStorageDirectory()
							.getAbsolutePath()
							+ File.separator
							+ folderName
							+ File.separator;
					Log.d(AgentConfig.TAG, "Created path : " + path);
				}

				// 7일이 지난 로그를 삭제한다.
				CbsLog.deleteOldLogs(folderName);

				// 로그 파일 이름을 설정한다.
				String fileName = "FileLog_%g"
						+ DeviceInfo.getCurrentTime("yyMMdd") + ".txt";

				// FileHandler 객체를 생성한다. 로그가 저장될 경로와 파일명을 설정한다.
				instance.fileHandler = new FileHandler(path + File.separator
						+ fileName, 1024 * 512, 2, true);
				// The handler above rotates at most two 512 KiB files per date suffix, with %g as
				// the generation number, and appends across restarts.
				Log.d(AgentConfig.TAG, "Log path : " + path);

				// 로그 작성방식 지정 커스텀클래스 지정
				instance.fileHandler.setFormatter(new LogFormatter());

				// Logger 객체 생성
				logger = Logger.getLogger(CbsLog.class.getName());
				logger.addHandler(instance.fileHandler);
				logger.setLevel(Level.ALL);
				// Keeps records out of the root logger's handlers, so they go only to the file.
				logger.setUseParentHandlers(false);

				Log.d(AgentConfig.TAG, "CBS log init success");
			} catch (IOException e) {
				Log.w(AgentConfig.TAG, e);
			}
		}
	}

	/**
	 * Exception이 발생된 값을 받아 로그를 작성한다.
	 * 
	 * @param e
	 *            Exception
	 */
	public static void logException(Exception e) {
		warn(Log.getStackTraceString(e));
	}

	/**
	 * 일반 레벨 로그를 출력하는 함수
	 * 
	 * @param aMessage
	 *            출력할 내용
	 */
	public static void verbose(String aMessage) {
		String message;

		if (isEnabled() && logger != null) {
			message = String.format(Locale.getDefault(), "V/%s(%d): %s\n",
					AgentConfig.TAG, Binder.getCallingPid(), aMessage);
			// Verbose, info, debug and warn are written at INFO and error at WARNING. The letter
			// prefix in the text marks the real level.
			logger.log(Level.INFO, message);
		}

		// Logcat output is unconditional, even when file logging is off.
		Log.v(AgentConfig.TAG, aMessage);
	}

	/**
	 * 예외처리시 사용되는 로그 작성함수
	 * 
	 * @param t
	 *            예외 객체
	 */
	public static void logThrowable(Throwable t) {
		error(Log.getStackTraceString(t));
	}

	/**
	 * 파일 로그 출력 여부 설정
	 * 
	 * @param enable
	 *            true:파일로그 출력, false:파일로그 출력하지 않음
	 */
	public static void setEnabled(boolean enable) {
		// Has no effect before init has created the instance.
		if (instance != null) {
			enabled = enable;
		}
	}

	/**
	 * 포맷을 반환하는 함수
	 */
	public static SimpleDateFormat getDateFormat() {
		return DATE_FORMAT;
	}

	/**
	 * INFO 레벨 로그를 출력하는 함수
	 * 
	 * @param aMessage
	 *            출력할 내용
	 */
	public static void info(String aMessage) {
		String message;

		if (isEnabled() && logger != null) {
			message = String.format(Locale.getDefault(), "I/%s(%d): %s\n",
					AgentConfig.TAG, Binder.getCallingPid(), aMessage);

			logger.log(Level.INFO, message);
		}

		Log.i(AgentConfig.TAG, aMessage);
	}

	/**
	 * DEBUG 레벨 로그를 출력하는 함수
	 * 
	 * @param aMessage
	 *            출력할 내용
	 */
	public static void debug(String aMessage) {
		String message;

		if (isEnabled() && logger != null) {
			message = String.format(Locale.getDefault(), "D/%s(%d): %s\n",
					AgentConfig.TAG, Binder.getCallingPid(), aMessage);
			logger.log(Level.INFO, message);
		}

		Log.d(AgentConfig.TAG, aMessage);
	}

	private static boolean isEnabled() {
		return (instance != null) && enabled;
	}

	/**
	 * WARN 레벨 로그를 출력하는 함수
	 * 
	 * @param aMessage
	 *            출력할 내용
	 */
	public static void warn(String aMessage) {
		String message;

		if (isEnabled() && logger != null) {
			message = String.format(Locale.getDefault(), "Wm/%s(%d): %s\n",
					AgentConfig.TAG, Binder.getCallingPid(), aMessage);
			logger.log(Level.INFO, message);
		}

		Log.w(AgentConfig.TAG, aMessage);
	}

	/**
	 * ERROR 레벨 로그를 출력하는 함수
	 * 
	 * @param aMessage
	 *            출력할 내용
	 */
	public static void error(String aMessage) {
		String message;

		if (isEnabled() && logger != null) {
			message = String.format(Locale.getDefault(), "E/%s(%d): %s\n",
					AgentConfig.TAG, Binder.getCallingPid(), aMessage);
			logger.log(Level.WARNING, message);
		}

		Log.e(AgentConfig.TAG, aMessage);
	}

	/*
	 * 로그 폴더 생성하는 메소드
	 */
	private static boolean createLogDirectory(String directoryName) {
		boolean isSuccess = true;
		// 로그 파일 출력 경로 지정
		final File folder = new File(Environment.getExternalStorageDirectory(),
				directoryName);

		// 폴더가 존재하지 않으면
		if (!folder.exists()) {
			// Create that folder
			if (!folder.mkdirs()) {
				Log.e(AgentConfig.TAG, "Problem creating Image folder");
				isSuccess = false;
			}
		}

		return isSuccess;
	}

	/**
	 * 로그를 남기고 7일이 지난 로그는 삭제하는 메소드
	 */
	private static void deleteOldLogs(String folderName) {

		// init calls this with the instance set and enabled true, so the check passes there.
		if (isEnabled()) {
			File root = new File(Environment.getExternalStorageDirectory(),
					folderName);
			File[] list = root.listFiles();

			if (list != null) {
				if (list.length > 0) {
					Calendar compareDate = Calendar.getInstance();
					// Deletes plain files last modified more than seven days ago. Subfolders are
					// left alone.
					compareDate.add(Calendar.DAY_OF_YEAR, -7);

					for (File file : list) {
						if (file.exists() && file.isFile()) {

							Date lastModDate = new Date(file.lastModified());
							if (lastModDate.before(compareDate.getTime())) {
								file.delete();
							}
						}
					}
				}
			}
		}
	}
}
