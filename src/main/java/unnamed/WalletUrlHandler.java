package unnamed;

import android.content.Intent;
import android.os.Message;

import com.kt.android.showtouch.Loading;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.manager.StartProcess;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.StringTokenizer;

public class WalletUrlHandler
    implements android.os.Handler.Callback
{

    final StartProcess process;

    public WalletUrlHandler(StartProcess startProcess)
    {
        process = startProcess;
    }

    @Override
    public boolean handleMessage(Message message)
    {
        Intent intent;
        String type;
        String value;
		try{
			// replace removes the prefix wherever it occurs. A null W_url throws here and lands in
			// the catch, so the later null checks never see null.
			type = StartProcess.getStartBean(process).getW_url().replace("moca://main/?id=", "");
			value = null;
			Log.d("MOCA_Wallet StartProcess".toString(), "url : " + type);
			if(type.contains("&")){
				StringTokenizer tokenizer = new StringTokenizer(type,"&");
				type = tokenizer.nextToken();
				Log.d("MOCA_Wallet StartProcess".toString(), "type : " + type);
				// Everything after the first token is read as the value, so a URL value keeps its
				// own "&" separated parameters.
				if(tokenizer.countTokens() > 0){
					// An empty delimiter set makes nextToken return the rest of the string,
					// leading "&" included. The regex then drops any leading "&"s and one "val=",
					// so "WEBV&val=p?a=1&b=2" gives type "WEBV" and value "p?a=1&b=2". After
					// "WEBV&" no tokens remain, so value stays null.
					value = tokenizer.nextToken("").replaceFirst("^&+(val=)?", "");
					Log.d("MOCA_Wallet StartProcess".toString(), "val : " + value);
				}
			}
			
			// Types match by substring, so a type holding two markers takes the earlier branch;
			// for example, "MEMBCOUP" goes to MEMB.
			if(StartProcess.getStartBean(process).getW_url() != null && type != null && type.contains("WEBV")){
				if(value != null){
					Intent webIntent = new Intent(StartProcess.getContext(process), MocaActivity.class);
					// WEBV and EVET differ only in the title string; both use FLAG 18 with the
					// value as the URL.
					webIntent.putExtra("TITLE", StartProcess.getContext(process).getString(R.string.service_01));
					webIntent.putExtra("URL", value);
					webIntent.putExtra("FLAG", 18);
					StartProcess.getContext(process).startActivity(webIntent);	
				}

			}else if(StartProcess.getStartBean(process).getW_url() != null && type != null && type.contains("MEMB")){
				if(value != null){
					// When CUST_ID is non-null and AES256Cipher.getAesMsg of it equals "NEW", FLAG
					// 1 opens without the ID. A null CUST_ID takes the FLAG 30 branch with the ID.
					if((StartProcess.getMocaConstants(process).CUST_ID != null) && AES256Cipher.getAesMsg(StartProcess.getMocaConstants(process).CUST_ID).equals("NEW")){
						intent = new Intent(StartProcess.getContext(process), MocaActivity.class);
					    intent.putExtra("FLAG", 1);
					    StartProcess.getContext(process).startActivity(intent);
					}else{
						intent = new Intent(StartProcess.getContext(process), MocaActivity.class);
					    intent.putExtra("FLAG", 30);
					    intent.putExtra("ID", value);
					    StartProcess.getContext(process).startActivity(intent);	
					}	
				}

			}else if(StartProcess.getStartBean(process).getW_url() != null && type != null && type.contains("COUP")){
				if(value != null){
					if((StartProcess.getMocaConstants(process).CUST_ID != null) && AES256Cipher.getAesMsg(StartProcess.getMocaConstants(process).CUST_ID).equals("NEW")){
						intent = new Intent(StartProcess.getContext(process), MocaActivity.class);
					    intent.putExtra("FLAG", 1);
					    StartProcess.getContext(process).startActivity(intent);
					}else{
						Log.d("MOCA_Wallet StartProcess".toString(), "not new");
						CpnDbAdapter cpnDbAdapter = new CpnDbAdapter(StartProcess.getContext(process));
						cpnDbAdapter.open();
						CpnListBean bean;
						// The adapter is closed in finally, so it closes even if getById throws;
						// that exception still reaches the outer catch.
						try{
							bean = cpnDbAdapter.getById(value);
						}finally{
							cpnDbAdapter.close();
						}
						// A my_yn of "Y" opens FLAG 21 and any other value opens FLAG 22, both
						// with the ID. A coupon missing from the database opens Loading instead,
						// and a null my_yn throws into the catch.
						if(bean != null && bean.getMy_yn().equals("Y")){
							Log.d("MOCA_Wallet StartProcess".toString(), "my cpn");
							intent = new Intent(StartProcess.getContext(process), MocaActivity.class);
						    intent.putExtra("FLAG", 21);
						    intent.putExtra("ID", value);
						    StartProcess.getContext(process).startActivity(intent);
						}else if(bean != null && !bean.getMy_yn().equals("Y")){
							Log.d("MOCA_Wallet StartProcess".toString(), "not my cpn");
							intent = new Intent(StartProcess.getContext(process), MocaActivity.class);
						    intent.putExtra("FLAG", 22);
						    intent.putExtra("ID", value);
						    StartProcess.getContext(process).startActivity(intent);
						}else{
							Log.d("MOCA_Wallet StartProcess".toString(), "null cpn");
							intent = new Intent(StartProcess.getContext(process), Loading.class);
							StartProcess.getContext(process).startActivity(intent);
						}
					}	
				}

			}else if(StartProcess.getStartBean(process).getW_url() != null && type != null && type.contains("EVET")){
				if(value != null){
					Intent webIntent = new Intent(StartProcess.getContext(process), MocaActivity.class);
					webIntent.putExtra("TITLE", StartProcess.getContext(process).getString(R.string.menu_05));
					webIntent.putExtra("URL", value);
					webIntent.putExtra("FLAG", 18);
					StartProcess.getContext(process).startActivity(webIntent);	
				}
				
			}else if(StartProcess.getStartBean(process).getW_url() != null && type != null && type.contains("LUCK")){
				Log.d("MOCA_Wallet StartProcess".toString(), "LUCK");
				// Unlike the other branches, this one runs without a value check, so a type with
				// no "&" still opens the web screen with a null URL extra.
				Intent webIntent = new Intent(StartProcess.getContext(process), MocaActivity.class);
				webIntent.putExtra("TITLE", StartProcess.getContext(process).getString(R.string.menu_05));
				webIntent.putExtra("URL", value);
				webIntent.putExtra("FLAG", 18);
				StartProcess.getContext(process).startActivity(webIntent);
			}else if(StartProcess.getStartBean(process).getW_url() != null && type != null && type.contains("OWEB")){
				if(value != null){
					Func.openUrl(StartProcess.getContext(process), value);
				}
				
			}else if(StartProcess.getStartBean(process).getW_url() != null && type != null && type.contains("OAPP")){
				if(value != null){
					Func.openUrl(StartProcess.getContext(process), value);
				}
			}
		}catch(Exception e){
			// Only logs; no screen is started, and the message still returns false.
			Log.e("MOCA_Wallet StartProcess".toString(), "[handleMessage] Exception "+e);
		}
        return false;
    
    }
}
