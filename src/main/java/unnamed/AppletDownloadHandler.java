package unnamed;

import android.os.Handler;

import com.kt.android.showtouch.web.WebAppInterface;

/**
 * checkApplet 가 AppletDownloader 에 넘기는 빈 핸들러. 애플릿 설치 결과를 웹 페이지에 따로 알리지 않는다.
 */
public class AppletDownloadHandler extends Handler {
	final WebAppInterface webAppInterface;

	public AppletDownloadHandler(WebAppInterface webAppInterface) {
		super();
		this.webAppInterface = webAppInterface;
	}
}
