/*
 * Queries page URL information with the GetUIPageUrlInfo SOAP method, sending the auth code, an
 * identity key and a UI code. Unlike the receipt calls, it posts to the address from
 * getServiceUrl. run clears bFinishd, performs the call, stores the response text or an empty
 * string in ProcUtils.objRetVal, and then sets bFinishd, so that flag marks when objRetVal can be
 * read.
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

/** GetUIPageUrlInfo 웹메소드 호출 (SOAP 통신 수행) */
public class GetUiPageUrlInfoTask implements Runnable{
    /**
     * Source of the namespace, auth code, proxy and service address read in run.
     */
    final DRWebservice webservice;
    private final DRWebservice.ProcUtils procUtils;
    private final String idenKey;
    private final String uiCode;

    public GetUiPageUrlInfoTask(DRWebservice webservice, DRWebservice.ProcUtils procUtils, String idenKey, String uiCode) {
        this.webservice = webservice;
        this.procUtils = procUtils;
        this.idenKey = idenKey;
        this.uiCode = uiCode;
    }

    @Override
    public void run() {
        try
        {
            // Cleared first, so a value left by a previous task sharing this ProcUtils is not
            // taken as completion.
            procUtils.bFinishd = false;

            //SOAP URL 설정
            String url = new StringBuffer(String.valueOf(DRWebservice.getNamespace(webservice))).append("GetUIPageUrlInfo").toString();

            //SoapObject 설정
            SoapObject request = new SoapObject(DRWebservice.getNamespace(webservice), "GetUIPageUrlInfo");
            request.addProperty("sAuthCode", DRWebservice.getAuthCode(webservice));
            request.addProperty("sIdenKey", idenKey);
            // The parameters are passed as received, with no trimming or null check.
            request.addProperty("sUiCode", uiCode);

            //SoapSerializationEnvelope 설정
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            //전송 개체 생성 (프록시 정보 설정시)
            HttpTransportSE transport = new HttpTransportSE(DRWebservice.getProxy(webservice), DRWebservice.getServiceUrl(webservice));

            //SOAP 메소드 호출
            try
            {
                // Errors are printed only; control continues to getResponse whatever happens here.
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
                // A fault becomes "", and the later check maps a trimmed, lowercased "anytype{}"
                // to "" too.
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
            // Any other Exception inside the try also leaves objRetVal empty.
            procUtils.objRetVal = "";
        }

        // Placed after the try/catch instead of in finally; both the normal path and the Exception
        // handler reach it once objRetVal is written.
        procUtils.bFinishd = true;
    }
}
