/*
 * Writes messages to the Android log only when their level is at most DeviceInfo2.getState2(),
 * prefixing each tag with the text decoded from ConstantTable.table06. logLevel goes to the debug
 * path with no throwable, log to the error path at level 2.
 */
package unnamed;

import android.util.Log;

public class LogUtil {
    
    
    
    
    public static void logLevel(String tag, String msg, int level) {
        logDebug(tag, msg, level, null);
    }
    
    static void log(String tag, String msg) { 
        // Level 2 means the error appears only while getState2() returns 2 or more.
        logError(tag, msg, 2, null);
    }  
    
    static void logError(String tag, String msg, int level, Throwable e) {
        if (level <= DeviceInfo2.getState2()) {
            if (e != null) {
                Log.e(String.valueOf(CharDecoder.decode(ConstantTable.table06)) + tag, msg, e);
            } else {
                Log.e(String.valueOf(CharDecoder.decode(ConstantTable.table06)) + tag, msg);
            }
        }
    }
    
    static void logDebug(String tag, String msg, int level, Throwable e) {
        // A null message is dropped here, whereas the error path passes it on unchecked.
        if (msg != null && level <= DeviceInfo2.getState2()) {
            
            msg = "[" + CharDecoder.decode(ConstantTable.table06) + "] " + 
            "[" + PayConfig.sdkTag + "] " + msg;
            
            if (e != null) {
                Log.d(String.valueOf(CharDecoder.decode(ConstantTable.table06)) + tag, msg, e);
            } else {
                Log.d(String.valueOf(CharDecoder.decode(ConstantTable.table06)) + tag, msg);
            }
        }
    }
    
}
