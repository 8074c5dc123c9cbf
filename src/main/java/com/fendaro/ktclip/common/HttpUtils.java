package com.fendaro.ktclip.common;

import android.content.Context;

import unnamed.HttpPostTask;

/**
 * HTTP 통신 유틸
 */
public class HttpUtils {

	private Context context;

	public HttpUtils(Context context) {
		this.context = context;
	}

	/**
	 * form-urlencoded POST 를 보내고 응답을 돌려준다. (작업 스레드에서 실행, 최대 30초 대기)
	 * 		@param url 호출 URL
	 * 		@param params "key=value" 형식의 인코딩된 파라미터
	 * 		@return 응답 본문, 실패 시 ""
	 */
	public String httpPostData(String url, String[] params) {
		StringBuffer[] body = { new StringBuffer() };
		for (int i = 0; i < params.length; i++) {
			if (i > 0) body[0].append("&");
			body[0].append(params[i]);
		}
		boolean[] finished = { false };
		String[] response = { "" };
		Thread th = new Thread(new HttpPostTask(this, finished, url, body, response));
		th.start();
		try {
			th.join(30000);
		} catch (InterruptedException e) {
		}
		return finished[0] && response[0] != null ? response[0] : "";
	}
}
