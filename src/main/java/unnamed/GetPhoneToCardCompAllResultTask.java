/*
 * Sends the GetPhoneToCardCompAllResult SOAP request, whose only parameter is the auth code, to
 * the receipt service address and publishes the response text through the shared ProcUtils. run
 * resets bFinishd, performs the call, turns the response into objRetVal, and sets bFinishd in
 * finally. These two fields are the only channel back to the caller, which should read objRetVal
 * only after seeing bFinishd become true.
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

/** GetPhoneToCardCompAllResult 웹메소드 호출 (SOAP 통신 수행) */
public class GetPhoneToCardCompAllResultTask implements Runnable{
    /**
     * Supplies the namespace, auth code, proxy and receipt service address through DRWebservice's
     * static getters.
     */
    final DRWebservice webservice;
    private final DRWebservice.ProcUtils procUtils;

    public GetPhoneToCardCompAllResultTask(DRWebservice webservice, DRWebservice.ProcUtils procUtils) {
        this.webservice = webservice;
        this.procUtils = procUtils;
    }

    @Override
    public void run() {
        try
        {
            // Cleared first, so the flag cannot report completion left over from an earlier task
            // that shared this ProcUtils.
            procUtils.bFinishd = false;

            //SOAP URL 설정
            String url = new StringBuffer(String.valueOf(DRWebservice.getNamespace(webservice))).append("GetPhoneToCardCompAllResult").toString();

            //SoapObject 설정
            SoapObject request = new SoapObject(DRWebservice.getNamespace(webservice), "GetPhoneToCardCompAllResult");
            // The auth code is the only request property; the SOAPAction above is the namespace
            // with the method name appended.
            request.addProperty("sAuthCode", DRWebservice.getAuthCode(webservice));

            //SoapSerializationEnvelope 설정
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            //전송 개체 생성 (프록시 정보 설정시)
            HttpTransportSE transport = new HttpTransportSE(DRWebservice.getProxy(webservice), DRWebservice.getReceiptServiceUrl(webservice));

            //SOAP 메소드 호출
            try
            {
                // Failures here are printed but not rethrown, so control always reaches
                // getResponse below.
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
                // A fault from the server is turned into "", which the following check stores as
                // an empty objRetVal; a response reading anyType{} in any case or padding is
                // stored as "" as well.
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
            // Covers any remaining Exception, such as a null response reaching toString, by
            // storing an empty result.
            procUtils.objRetVal = "";
        }
        finally
        {
            // Set in finally, after either assignment to objRetVal.
            procUtils.bFinishd = true;
        }
    }
}
