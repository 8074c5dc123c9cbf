/*
 * Writes a notification setting with the SetNotiPopConfig SOAP method, sending the auth code,
 * custom code, notification flag and use value to the receipt service address. It is the write
 * counterpart of GetNotiPopConfigTask and uses the same request, envelope and response handling.
 * Whatever text the server returns, or an empty string on failure, goes to ProcUtils.objRetVal,
 * and bFinishd turns true in finally once that value is set.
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

/** SetNotiPopConfig 웹메소드 호출 (SOAP 통신 수행) */
public class SetNotiPopConfigTask implements Runnable{
    final DRWebservice webservice;
    private final DRWebservice.ProcUtils procUtils;
    /**
     * The three strings below are sent as received; run does no validation or trimming.
     */
    private final String customCode;
    private final String notiFlag;
    private final String useYn;

    public SetNotiPopConfigTask(DRWebservice webservice, DRWebservice.ProcUtils procUtils, String customCode, String notiFlag, String useYn) {
        this.webservice = webservice;
        this.procUtils = procUtils;
        this.customCode = customCode;
        this.notiFlag = notiFlag;
        this.useYn = useYn;
    }

    @Override
    public void run() {
        try
        {
            // Cleared before the call, so completion from an earlier task on this ProcUtils cannot
            // be misread.
            procUtils.bFinishd = false;

            //SOAP URL 설정
            String url = new StringBuffer(String.valueOf(DRWebservice.getNamespace(webservice))).append("SetNotiPopConfig").toString();

            //SoapObject 설정
            SoapObject request = new SoapObject(DRWebservice.getNamespace(webservice), "SetNotiPopConfig");
            request.addProperty("sAuthCode", DRWebservice.getAuthCode(webservice));
            request.addProperty("strCustomCode", customCode);
            request.addProperty("strNotiFlag", notiFlag);
            // useYn is passed as strUseYN exactly as given.
            request.addProperty("strUseYN", useYn);

            //SoapSerializationEnvelope 설정
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            // The envelope runs in ksoap2's .NET compatibility mode and carries the request object
            // built above.
            envelope.setOutputSoapObject(request);

            //전송 개체 생성 (프록시 정보 설정시)
            HttpTransportSE transport = new HttpTransportSE(DRWebservice.getProxy(webservice), DRWebservice.getReceiptServiceUrl(webservice));

            //SOAP 메소드 호출
            try
            {
                // Failures are printed only; execution still reaches getResponse, which then
                // decides what objRetVal holds.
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
                // A server fault maps to "", and the trimmed, lowercased check below maps
                // "anytype{}" to "" as well, so an empty objRetVal does not tell these cases
                // apart.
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
            // Any other Exception, including a null response reaching toString, stores an empty
            // result.
            procUtils.objRetVal = "";
        }
        finally
        {
            // Set in finally, after objRetVal is written on either path.
            procUtils.bFinishd = true;
        }
    }
}
