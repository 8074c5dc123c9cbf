/*
 * Sends receipt information with the SetReceiptSendInfo SOAP method, passing the auth code, custom
 * code, a package name and a receipt list string to the receipt service address. As in the other
 * SOAP tasks, the result is not returned but written to the shared ProcUtils: objRetVal receives
 * the response text or an empty string, and bFinishd is cleared at the start and set in finally. A
 * caller waits for bFinishd before reading objRetVal.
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

/** SetReceiptSendInfo 웹메소드 호출 (SOAP 통신 수행) */
public class SetReceiptSendInfoTask implements Runnable{
    final DRWebservice webservice;
    private final DRWebservice.ProcUtils procUtils;
    private final String customCode;
    private final String packageName;
    /**
     * Sent as one string property; run does not parse or check its contents.
     */
    private final String receiptList;

    public SetReceiptSendInfoTask(DRWebservice webservice, DRWebservice.ProcUtils procUtils, String customCode, String packageName, String receiptList) {
        this.webservice = webservice;
        this.procUtils = procUtils;
        this.customCode = customCode;
        this.packageName = packageName;
        this.receiptList = receiptList;
    }

    @Override
    public void run() {
        try
        {
            // Reset first, so the flag only becomes true again when this run completes.
            procUtils.bFinishd = false;

            //SOAP URL 설정
            String url = new StringBuffer(String.valueOf(DRWebservice.getNamespace(webservice))).append("SetReceiptSendInfo").toString();

            //SoapObject 설정
            SoapObject request = new SoapObject(DRWebservice.getNamespace(webservice), "SetReceiptSendInfo");
            request.addProperty("sAuthCode", DRWebservice.getAuthCode(webservice));
            request.addProperty("strCustomCode", customCode);
            // packageName goes out under the property name sndPackageNm; receiptList goes out as
            // strReceiptList.
            request.addProperty("sndPackageNm", packageName);
            request.addProperty("strReceiptList", receiptList);

            //SoapSerializationEnvelope 설정
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            // The envelope uses SOAP 1.1 with ksoap2's .NET compatibility flag and wraps the
            // request object above.
            envelope.setOutputSoapObject(request);

            //전송 개체 생성 (프록시 정보 설정시)
            HttpTransportSE transport = new HttpTransportSE(DRWebservice.getProxy(webservice), DRWebservice.getReceiptServiceUrl(webservice));

            //SOAP 메소드 호출
            try
            {
                // Only printed, so getResponse runs even after a transport or parse failure.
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
                // A fault becomes "", which ends as an empty objRetVal; a reply of "anyType{}" in
                // any case or padding also ends as "".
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
            // Any other Exception, such as a null response, leaves objRetVal empty.
            procUtils.objRetVal = "";
        }
        finally
        {
            // Runs after objRetVal is written, whichever path was taken.
            procUtils.bFinishd = true;
        }
    }
}
