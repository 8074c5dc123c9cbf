package unnamed;

import com.nortadex.echosdk.net.AndroidHttpClient;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpProcessor;

/**
 * AndroidHttpClient 가 감싸는 실제 클라이언트. 요청마다 AndroidHttpClient 의 인터셉터를 거친다.
 */
public class InnerHttpClient extends DefaultHttpClient {
	final AndroidHttpClient outer;

	public InnerHttpClient(AndroidHttpClient outer, ClientConnectionManager ccm, HttpParams params) {
		super(ccm, params);
		this.outer = outer;
	}

	@Override
	protected BasicHttpProcessor createHttpProcessor() {
		BasicHttpProcessor processor = super.createHttpProcessor();
		processor.addRequestInterceptor(AndroidHttpClient.getInterceptor());
		return processor;
	}
}
