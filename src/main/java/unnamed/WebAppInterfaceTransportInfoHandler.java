/*
 * Turns the transport card list held in UsimStateInfo.transportList into pretty-printed JSON and
 * passes it to the web interface's setTransportInfo, after closing the progress dialog. Each card
 * that is not null becomes a UsimTransportData, with its lock value and main-card flag written as
 * strings. Null entries are skipped. When the list itself is null, a single entry with every field
 * null is sent, so the page still gets a one-entry list. An empty list produces an empty card
 * list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.web.WebAppInterface;
import com.kt.android.showtouch.web.WebAppInterface.UsimTransportData;
import com.kt.android.showtouch.web.WebAppInterface.UsimTransportDataList;
import com.kt.wallet.UsimTransport;
import com.rcm.android.util.Log;

import java.util.List;

/**
 * 교통카드 정보를 처리하는 Handler
 * 
 *
 */
public class WebAppInterfaceTransportInfoHandler extends Handler {

    final WebAppInterface webInterface;

    public WebAppInterfaceTransportInfoHandler(final WebAppInterface webInterface) {
        this.webInterface = webInterface;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        this.webInterface.closeProgress();

        // This reads shared static state, so it reflects whatever the last transport lookup stored
        // there.
        List<UsimTransport> infos = UsimStateInfo.transportList;
        
        Log.d("WebAppInterface",
                "[usim/transport][getTransportInfo] List<UsimTransport> infos.size : " +
                		(infos != null ? infos.size() : 0));
        
        // Inner-class instances need an enclosing WebAppInterface, which is why
        // this.webInterface.new is used.
        UsimTransportDataList modifiedList = this.webInterface.new UsimTransportDataList();
        
        // Pretty printing adds line breaks and indentation to the JSON, and these count toward the
        // length that is logged.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        if (infos != null) {
            
            Log.d("WebAppInterface",
                    "[usim/transport][getTransportInfo] scms.length : " + infos.size());
            
            for (UsimTransport info : infos) {
            	
            	// A null card would fail on its getters, so it is left out and the remaining cards
            	// are still sent.
            	if(info == null)
            		continue;
            	
                // String.valueOf turns the lock value and the main-card boolean into text. For
                // example, a main card gives "true".
                UsimTransportData data = this.webInterface.new UsimTransportData(
                        info.getCardID(),
                        info.getCardCo(),
                        info.getStatus(),
                        info.getAid(),
                        info.getLabel(),
                        String.valueOf(info.getLock()),
                        String.valueOf(info.isTransportMainCard()));
                
                modifiedList.UsimTransport.add(data);
            }
            
        }
        else {
            Log.d("WebAppInterface",
                    "[usim/transport][getTransportInfo]transportList null ");
            // This placeholder keeps the output shape the same when there is no list at all.
            UsimTransportData data = this.webInterface.new UsimTransportData(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            modifiedList.UsimTransport.add(data);
        }
        
        String values = gson.toJson(modifiedList);
        
        Log.d("WebAppInterface", "[usim/transport][setTransportInfo]values : " + values);
        Log.d("WebAppInterface", "[usim/transport][setTransportInfo]values length: " + values.length());
        
        // The page receives the JSON text only after the progress dialog has already been closed
        // above.
        this.webInterface.setTransportInfo(values);
    }

}
