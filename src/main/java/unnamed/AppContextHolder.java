/*
 * Keeps one process-wide application Context and one lazily created instance whose Handler
 * receives messages. Each static send method takes a Message from that Handler's pool, sets what
 * and obj, and posts it. setHandler must be called before any send method, because the handler
 * field starts null and the send methods would throw NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public final class AppContextHolder {
	private static AppContextHolder instance = null;
	private static Context appContext = null;
	private Handler handler;
	
	AppContextHolder() {}
	
	/**
	 * Returns the previously stored context, which is null on the first call. verifySignature runs
	 * before the swap, so if it throws, the stored context is left unchanged.
	 */
	public static Context replaceContext(Context context) {
		ByteUtils.verifySignature(context);
		Context temp = appContext;
		appContext = context;
		return temp;
	}
	
	/**
	 * Lazy, unsynchronized creation: the first call builds the single instance, and later calls
	 * return it.
	 */
	public static AppContextHolder getInstance() {
		if(instance == null) {
			instance = new AppContextHolder();
		}
		return instance;
	}
	
	public static void sendIntMessage(int id, int data) {
		Message msg = getInstance().handler.obtainMessage();
		msg.what = id;
		// The int is boxed into an Integer because Message.obj holds an Object.
		msg.obj = data;
		getInstance().handler.sendMessage(msg);
	}
	
	public static void sendObjectMessage(int id, Object data) {
		Message msg = getInstance().handler.obtainMessage();
		msg.what = 19;
		msg.obj = data;
		getInstance().handler.sendMessage(msg);
	}
	public static void sendStringMessage(int id, String string) {
		Message msg = getInstance().handler.obtainMessage();
		msg.what = id;
		msg.obj = string;
		getInstance().handler.sendMessage(msg);
	}
	
	public static void sendArrayMessage(int id, Object[] objs) {
		Message msg = getInstance().handler.obtainMessage();
		msg.what = 14;
		msg.obj = objs;
		getInstance().handler.sendMessage(msg);
	}
	public static void sendTableMessage(int id, String[][] table) {
		Message msg = getInstance().handler.obtainMessage();
		msg.what = 16;
		msg.obj = table;
		getInstance().handler.sendMessage(msg);
	}
	
	
	public static Context getAppContext() {
		return appContext;
	}
	
	public final void setHandler(Handler handler) {
		this.handler = handler;
	}
}
