/*
 * Looks up card-company data for a phone number through the GetPhoneToCardComp SOAP method. run
 * strips separators from the number, sends it with the auth code to the receipt service address,
 * and stores the response text, or an empty string on a fault, an empty anyType{} reply or an
 * exception, in the shared ProcUtils. bFinishd is false while the call runs and is set true in
 * finally, after objRetVal is written.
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

/** GetPhoneToCardComp 웹메소드 호출 (SOAP 통신 수행) */
public class GetPhoneToCardCompTask implements Runnable{
    final DRWebservice webservice;
    private final DRWebservice.ProcUtils procUtils;
    /**
     * Raw number as supplied; run normalizes it before sending.
     */
    private final String phoneNo;

    public GetPhoneToCardCompTask(DRWebservice webservice, DRWebservice.ProcUtils procUtils, String phoneNo) {
        this.webservice = webservice;
        this.procUtils = procUtils;
        this.phoneNo = phoneNo;
    }

    @Override
    public void run() {
        try {
            // Reset before the work, so completion from an earlier call on the same ProcUtils is
            // not mistaken for this one.
            procUtils.bFinishd = false;
            // Removes hyphens and spaces, for example "12-34 56" becomes "123456"; a null phoneNo
            // throws here and ends in the empty result set by the outer catch.
            String mCardPhoneNo = phoneNo.replace("-", "").replace(" ", "").trim();

            //SOAP URL 설정
            String url = new StringBuffer(String.valueOf(DRWebservice.getNamespace(webservice))).append("GetPhoneToCardComp").toString();

            //SoapObject 설정
            SoapObject request = new SoapObject(DRWebservice.getNamespace(webservice), "GetPhoneToCardComp");
            request.addProperty("sAuthCode", DRWebservice.getAuthCode(webservice));
            // The normalized number, not the raw field, is what the server receives.
            request.addProperty("sCardPhoneNo", mCardPhoneNo);

            //SoapSerializationEnvelope 설정
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            //전송 개체 생성 (프록시 정보 설정시)
            HttpTransportSE transport = new HttpTransportSE(DRWebservice.getProxy(webservice), DRWebservice.getReceiptServiceUrl(webservice));

            //SOAP 메소드 호출
            try
            {
                // Only printed on failure, so processing still reaches getResponse.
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
                // A server fault maps to "", and the check below also turns a trimmed, lowercased
                // "anytype{}" into "".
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
            // Any other Exception, such as the null phoneNo case above, produces an empty result.
            procUtils.objRetVal = "";
        }
        finally
        {
            // Runs after objRetVal is written on both the normal path and the Exception path.
            procUtils.bFinishd = true;
        }
    }
}
