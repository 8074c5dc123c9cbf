/*
 * Requests an API key with the RequestApiKey SOAP method and leaves the response text in the
 * shared ProcUtils. It sends a fixed InAppCode and no auth code, and posts to the getServiceUrl
 * address. bFinishd is false while the call runs and is set true in finally, after objRetVal holds
 * the key text or an empty string.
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

/** RequestApiKey 웹메소드 호출 (SOAP 통신 수행) */
public class RequestApiKeyTask implements Runnable{
    final DRWebservice webservice;
    private final DRWebservice.ProcUtils procUtils;

    public RequestApiKeyTask(DRWebservice webservice, DRWebservice.ProcUtils procUtils) {
        this.webservice = webservice;
        this.procUtils = procUtils;
    }

    @Override
    public void run() {
        try
        {
            // Reset first, so an earlier true on the shared ProcUtils is not read as this call
            // finishing.
            procUtils.bFinishd = false;

            //SOAP URL 설정
            String url = DRWebservice.getNamespace(webservice) + "RequestApiKey";

            //SoapObject 설정
            SoapObject request = new SoapObject(DRWebservice.getNamespace(webservice), "RequestApiKey");
            // The only property is this literal InAppCode; unlike the other requests, no sAuthCode
            // is added.
            request.addProperty("InAppCode", "YOUR_IN_APP_CODE");

            //SoapSerializationEnvelope 설정
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            //전송 개체 생성 (프록시 정보 설정시)
            HttpTransportSE transport = new HttpTransportSE(DRWebservice.getProxy(webservice), DRWebservice.getServiceUrl(webservice));

            //SOAP 메소드 호출
            try
            {
                // Printed and swallowed, so getResponse below is still attempted.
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
                // A fault becomes "", and a response reading "anytype{}" after trim and lowercase
                // is also stored as "".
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
            // Any other Exception in the sequence leaves an empty key text.
            procUtils.objRetVal = "";
        }
        finally
        {
            // In finally, so it is set after objRetVal on both the normal and the Exception path.
            procUtils.bFinishd = true;
        }
    }
}
