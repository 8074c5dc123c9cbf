/*
 * Resolves a token to customer id information with the TokenToCustIDInfo SOAP method, sending the
 * auth code and token to the receipt service address. Like the other SOAP tasks, it returns
 * nothing directly: the response text, or an empty string on a fault, an empty anyType{} reply or
 * an exception, goes to ProcUtils.objRetVal, and bFinishd goes from false to true in finally once
 * that value is written.
 */
package unnamed;

import com.dhinosys.receiptlinklib.DRWebservice;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/** TokenToCustIDInfo 웹메소드 호출 (SOAP 통신 수행) */
public class TokenToCustIdTask implements Runnable {
    final DRWebservice webservice;
    private final DRWebservice.ProcUtils procUtils;
    /**
     * Sent as sTokenValue exactly as given, without trimming.
     */
    private final String tokenValue;

    public TokenToCustIdTask(DRWebservice webservice, DRWebservice.ProcUtils procUtils, String tokenValue) {
        this.webservice = webservice;
        this.procUtils = procUtils;
        this.tokenValue = tokenValue;
    }

    @Override
    public void run() {
        try
        {
            // Cleared before the request, so a true left by an earlier task on the same ProcUtils
            // is overwritten.
            procUtils.bFinishd = false;

            //SOAP URL 설정
            String url = new StringBuffer(String.valueOf(DRWebservice.getNamespace(webservice))).append("TokenToCustIDInfo").toString();

            //SoapObject 설정
            SoapObject request = new SoapObject(DRWebservice.getNamespace(webservice), "TokenToCustIDInfo");
            request.addProperty("sAuthCode", DRWebservice.getAuthCode(webservice));
            // The auth code and the token are the only two request properties.
            request.addProperty("sTokenValue", tokenValue);

            //SoapSerializationEnvelope 설정
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            //전송 개체 생성 (프록시 정보 설정시)
            HttpTransportSE transport = new HttpTransportSE(DRWebservice.getProxy(webservice), DRWebservice.getReceiptServiceUrl(webservice));

            //SOAP 메소드 호출
            try
            {
                // Errors are printed without rethrowing, so getResponse still runs and its result
                // or exception sets objRetVal.
                transport.call(url, envelope);
            }
            catch(HttpResponseException e)
            {
                e.printStackTrace();
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
            catch(XmlPullParserException e)
            {
                e.printStackTrace();
            }

            //SOAP Response정보 받아오기
            Object resposeObject = null;
            try
            {
                resposeObject = envelope.getResponse();
            }
            catch(SoapFault e)
            {
                // A fault is stored as "", and the check below also stores "" for a response whose
                // trimmed, lowercased text is "anytype{}".
                resposeObject = "";
                e.printStackTrace();
            }

            //결과값 설정
            if(resposeObject.toString().trim().toLowerCase().equals("anytype{}"))
                procUtils.objRetVal = "";
            else
                procUtils.objRetVal = resposeObject.toString();
        }
        catch(Exception e)
        {
            // Any other Exception in the sequence leaves objRetVal empty.
            procUtils.objRetVal = "";
        }
        finally
        {
            // In finally, so it becomes true after objRetVal is set on both the normal and the
            // Exception path.
            procUtils.bFinishd = true;
        }
    }
}
