package com.kt.android.showtouch;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.webkit.WebView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * AppStart 의 웹뷰 엔진: 기기의 웹뷰처럼 이 기기의 대체 서버(127.0.0.1)에서 페이지를 받아(loadUrl 은 GET, postUrl 은 POST)
 * 앱의 WebViewClient 에 시작과 끝을 알리고, 제목과 글, 번호 붙인 링크를 뷰에 그리고 출력한다. web:번호 단계가 그 링크를 누른다:
 * 앱의 WebViewClient 가 먼저 받고(moca://...), 받지 않은 링크는 이 웹뷰가 연다. 자바스크립트는 돌리지 않는다.
 */
@Implements(WebView.class)
public class AppStartWeb extends ShadowWebView {
	/** 맨 나중에 페이지를 연 웹뷰 */
	static AppStartWeb shown;

	@RealObject
	WebView real;
	String url, title = "";
	CharSequence text = "";
	final List<String> links = new ArrayList<String>();

	@Implementation
	protected void loadUrl(String url) {
		super.loadUrl(url);
		open(url, null);
	}

	@Implementation
	protected void postUrl(String url, byte[] body) {
		super.loadUrl(url);
		open(url, body == null ? new byte[0] : body);
	}

	@Implementation
	protected String getTitle() {
		return title;
	}

	/** 기기의 웹뷰처럼 받은 자리를 채우고, 높이를 정하지 않은 자리(스크롤 안)에서는 글의 높이를 갖는다 */
	@Implementation
	protected void onMeasure(int widthSpec, int heightSpec) {
		int width = View.getDefaultSize(0, widthSpec);
		int height = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED ? layout(width).getHeight() + 24 : View.getDefaultSize(0, heightSpec);
		ReflectionHelpers.callInstanceMethod(View.class, real, "setMeasuredDimension", ClassParameter.from(int.class, width), ClassParameter.from(int.class, height));
	}

	@Implementation
	protected boolean setFrame(int left, int top, int right, int bottom) {
		return reflector(ViewFrame.class, real).setFrame(left, top, right, bottom);
	}

	/** View 의 자리 잡기 (웹뷰의 것은 엔진에 맡긴다) */
	@ForType(View.class)
	interface ViewFrame {
		@Direct
		boolean setFrame(int left, int top, int right, int bottom);
	}

	@Implementation
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		canvas.save();
		canvas.translate(12, 12);
		layout(real.getWidth()).draw(canvas);
		canvas.restore();
	}

	/** 페이지의 글을 이 너비에 줄 맞춘 것 */
	private StaticLayout layout(int width) {
		TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		paint.setTextSize(15 * real.getResources().getDisplayMetrics().density);
		return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, width - 24)).setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
	}

	private void open(String url, byte[] body) {
		if (url == null || !url.startsWith("http://127.0.0.1")) return;
		this.url = url;
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			if (body != null) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = c.getOutputStream();
				out.write(body);
				out.close();
			}
			InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
			String page = new String(in == null ? new byte[0] : in.readAllBytes(), "UTF-8");
			read(c.getResponseCode() == 200 ? page : "HTTP " + c.getResponseCode() + "<br>" + page);
		} catch (Exception e) {
			read(String.valueOf(e));
		}
		shown = this;
		real.setWillNotDraw(false);
		real.requestLayout();
		real.invalidate();
		System.out.println("[web] " + (body == null ? "GET " : "POST ") + url.replaceFirst("http://127.0.0.1:\\d+", "") + ": " + text.toString().trim().replaceAll("\n+", " / "));
		if (getWebViewClient() != null) {
			getWebViewClient().onPageStarted(real, url, null);
			getWebViewClient().onPageFinished(real, url);
		}
	}

	/** 페이지의 제목, 글(링크 글 뒤에 [번호])과 링크 */
	private void read(String html) {
		Matcher t = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL).matcher(html);
		title = t.find() ? t.group(1) : "";
		links.clear();
		StringBuffer b = new StringBuffer();
		Matcher a = Pattern.compile("(?s)<a [^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>").matcher(html.replaceAll("(?s)<(head|script|style)>.*?</\\1>", ""));
		while (a.find()) {
			links.add(a.group(1).replace("&amp;", "&"));
			a.appendReplacement(b, Matcher.quoteReplacement("<u><font color=\"#1a5fb4\">" + a.group(2) + " [" + links.size() + "]</font></u>"));
		}
		a.appendTail(b);
		text = Html.fromHtml(b.toString(), Html.FROM_HTML_MODE_COMPACT);
	}

	/** 맨 나중에 연 페이지의 글 */
	public static String page() {
		return shown == null ? "" : shown.text.toString();
	}

	/** 링크 하나를 누른다 (1부터) */
	public static void tap(int n) throws Exception {
		if (shown == null || n < 1 || n > shown.links.size()) {
			System.out.println("[web] no link " + n);
			return;
		}
		String href = shown.links.get(n - 1).contains("://") ? shown.links.get(n - 1) : new URI(shown.url).resolve(shown.links.get(n - 1)).toString();
		System.out.println("[web] tap link " + n + ": " + href);
		WebView view = shown.real;
		if (shadowOf(view).getWebViewClient() == null || !shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, href)) view.loadUrl(href);
	}
}
