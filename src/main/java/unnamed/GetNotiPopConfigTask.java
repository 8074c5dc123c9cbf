/*
 * Runs one GetNotiPopConfig SOAP call that carries the auth code, custom code and notification
 * flag, and reports the outcome through the shared ProcUtils object instead of a return value. run
 * clears bFinishd, builds the request and envelope, posts them through the proxy to the receipt
 * service address, writes the response text or an empty string to objRetVal, and sets bFinishd in
 * finally. objRetVal holds this call's result only once bFinishd is true again, so a caller must
 * read it in that order.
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

/** GetNotiPopConfig 웹메소드 호출 (SOAP 통신 수행) */
public class GetNotiPopConfigTask implements Runnable{
    /**
     * Read only through DRWebservice's static getters for the namespace, auth code, proxy and
     * receipt service address.
     */
    final DRWebservice webservice;
    private final DRWebservice.ProcUtils procUtils;
    private final String customCode;
    private final String notiFlag;

    public GetNotiPopConfigTask(DRWebservice webservice, DRWebservice.ProcUtils procUtils, String customCode, String notiFlag) {
        this.webservice = webservice;
        this.procUtils = procUtils;
        this.customCode = customCode;
        this.notiFlag = notiFlag;
    }

    @Override
    public void run() {
        try
        {
            // Reset before any work, so a true left over from an earlier call on the same
            // ProcUtils does not look like this call's completion.
            procUtils.bFinishd = false;

            //SOAP URL 설정
            String url = new StringBuffer(String.valueOf(DRWebservice.getNamespace(webservice))).append("GetNotiPopConfig").toString();

            //SoapObject 설정
            SoapObject request = new SoapObject(DRWebservice.getNamespace(webservice), "GetNotiPopConfig");
            request.addProperty("sAuthCode", DRWebservice.getAuthCode(webservice));
            request.addProperty("strCustomCode", customCode);
            request.addProperty("strNotiFlag", notiFlag);

            //SoapSerializationEnvelope 설정
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Puts ksoap2 into its .NET compatibility mode for serializing the request body.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            //전송 개체 생성 (프록시 정보 설정시)
            HttpTransportSE transport = new HttpTransportSE(DRWebservice.getProxy(webservice), DRWebservice.getReceiptServiceUrl(webservice));

            //SOAP 메소드 호출
            try
            {
                // Transport and parse errors are only printed, so run still goes on to
                // getResponse, and whatever that returns or throws decides objRetVal.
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
                // A SOAP fault becomes an empty string; after trim and lowercase, " anyType{} "
                // also maps to "", and any other response text is stored unchanged.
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
            // Any other Exception in the sequence, such as calling toString on a null response,
            // also leaves an empty result.
            procUtils.objRetVal = "";
        }
        finally
        {
            // In finally, so it turns true after objRetVal is written on both the normal path and
            // the Exception path.
            procUtils.bFinishd = true;
        }
    }
}
