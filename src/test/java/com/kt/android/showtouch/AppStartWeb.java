package com.kt.android.showtouch;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.TextPaint;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
 * 앱의 WebViewClient 에 시작과 끝을 알리고, 제목과 글, 번호 붙인 링크와 폼의 칸(글, 체크)과 단추를 뷰에 그리고 출력한다. web:번호 단계가
 * 그 링크나 단추를 누르고(단추는 폼의 칸들을 GET 으로 action 에 보낸다) 체크를 바꾸며, web:번호:글자 는 칸에 글자를 넣는다:
 * 앱의 WebViewClient 가 먼저 받고(moca://...), 받지 않은 링크는 이 웹뷰가 연다. 기기의 웹뷰처럼 CookieManager 가 그 주소에 둔
 * 쿠키를 보내고 페이지가 주는 쿠키(Set-Cookie)를 둔다. 자바스크립트는 javascript: 링크와 body 의 onload 에서 앱이
 * addJavascriptInterface 로 건 객체의 메서드 부르기(이름.메서드('글', ...))만 돌린다.
 */
@Implements(WebView.class)
public class AppStartWeb extends ShadowWebView {
	/** 보이는 웹뷰: 닫히지 않은 화면에서 맨 나중에 페이지를 연 것 (pages 는 페이지를 연 웹뷰들, 연 차례로) */
	static AppStartWeb shown;
	static final List<AppStartWeb> pages = new ArrayList<AppStartWeb>();

	@RealObject
	WebView real;
	String url, title = "", html = "";
	CharSequence text = "";
	/** 번호 차례의 링크 {"a", 주소}, 글 칸 {"text", 이름, 값, 폼}, 체크 {"checkbox", 이름, 값, 폼, 체크면 "Y"}, 단추 {"submit", 폼} */
	final List<String[]> links = new ArrayList<String[]>();
	/** 폼마다 action, 숨은 칸 {폼, 이름, 값} */
	final List<String> forms = new ArrayList<String>();
	final List<String[]> hidden = new ArrayList<String[]>();
	/** 이 페이지에서 바꾼 칸: 번호 → 글, 체크는 "Y" 나 "" */
	final Map<Integer, String> changed = new HashMap<Integer, String>();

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
		// 기기의 웹뷰처럼 주소에 그대로 쓸 수 없는 글자(빈칸, 한글 따위)는 UTF-8 로 %인코딩한다
		StringBuilder sent = new StringBuilder();
		for (byte ch : url.getBytes(java.nio.charset.StandardCharsets.UTF_8)) sent.append(ch > 32 && ch < 127 && "\"<>\\^`{|}".indexOf(ch) < 0 ? String.valueOf((char) ch) : String.format("%%%02X", ch & 0xff));
		this.url = url = sent.toString();
		changed.clear();
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			String cookie = CookieManager.getInstance().getCookie(url);
			if (cookie != null) c.setRequestProperty("Cookie", cookie);
			if (body != null) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = c.getOutputStream();
				out.write(body);
				out.close();
			}
			InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
			List<String> set = c.getHeaderFields().get("Set-Cookie");
			if (set != null) for (String each : set) CookieManager.getInstance().setCookie(url, each);
			String page = new String(in == null ? new byte[0] : in.readAllBytes(), "UTF-8");
			read(c.getResponseCode() == 200 ? page : "HTTP " + c.getResponseCode() + "<br>" + page);
		} catch (Exception e) {
			read(String.valueOf(e));
		}
		pages.remove(this);
		pages.add(shown = this);
		real.setWillNotDraw(false);
		real.requestLayout();
		real.invalidate();
		System.out.println("[web] " + (body == null ? "GET " : "POST ") + url.replaceFirst("http://127.0.0.1:\\d+", "") + ": " + text.toString().trim().replaceAll("\n+", " / "));
		if (getWebViewClient() != null) {
			getWebViewClient().onPageStarted(real, url, null);
			getWebViewClient().onPageFinished(real, url);
		}
		Matcher onload = Pattern.compile("<body[^>]*\\sonload=\"([^\"]*)\"").matcher(html);
		if (onload.find()) script(Html.fromHtml(onload.group(1), Html.FROM_HTML_MODE_COMPACT).toString());
		// 기기처럼 다 받은 페이지는 WebChromeClient 에 진행 100 을 알린다
		if (getWebChromeClient() != null) getWebChromeClient().onProgressChanged(real, 100);
	}

	/** 페이지의 제목, 글(링크 글, 칸과 단추 뒤에 [번호])과 링크, 폼 */
	private void read(String html) {
		this.html = html;
		Matcher t = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL).matcher(html);
		title = t.find() ? t.group(1) : "";
		links.clear();
		forms.clear();
		hidden.clear();
		StringBuffer b = new StringBuffer();
		Matcher a = Pattern.compile("(?s)<a [^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>|<form([^>]*)>|<input([^>]*)>|<button[^>]*>(.*?)</button>")
				.matcher(html.replaceAll("(?s)<(head|script|style)>.*?</\\1>", ""));
		while (a.find()) {
			String form = String.valueOf(forms.size() - 1), shown = "";
			if (a.group(1) != null) {
				links.add(new String[] { "a", a.group(1).replace("&amp;", "&") });
				shown = "<u><font color=\"#1a5fb4\">" + a.group(2) + " [" + links.size() + "]</font></u>";
			} else if (a.group(3) != null) {
				forms.add(attr(a.group(3), "action"));
			} else if (a.group(4) != null && attr(a.group(4), "type").equals("hidden")) {
				hidden.add(new String[] { form, attr(a.group(4), "name"), attr(a.group(4), "value") });
			} else if (a.group(4) != null) {
				boolean box = attr(a.group(4), "type").equals("checkbox");
				String[] c = box ? new String[] { "checkbox", attr(a.group(4), "name"), attr(a.group(4), "value"), form, a.group(4).matches("(?s).*\\schecked.*") ? "Y" : "" }
						: new String[] { "text", attr(a.group(4), "name"), attr(a.group(4), "value"), form };
				links.add(c);
				if (changed.containsKey(links.size())) c[box ? 4 : 2] = changed.get(links.size());
				shown = box ? (c[4].equals("Y") ? "[V]" : "[&#160;&#160;]") + " [" + links.size() + "]"
						: "<u><font color=\"#1a5fb4\">&#160;" + TextUtils.htmlEncode(c[2]) + "&#160;&#160;&#160;&#160;&#160;&#160;</font></u> [" + links.size() + "]";
			} else {
				links.add(new String[] { "submit", form });
				shown = "<b><font color=\"#1a5fb4\">[" + a.group(5) + "] [" + links.size() + "]</font></b>";
			}
			a.appendReplacement(b, Matcher.quoteReplacement(shown));
		}
		a.appendTail(b);
		text = Html.fromHtml(b.toString(), Html.FROM_HTML_MODE_COMPACT);
	}

	/** 스크립트에서 앱의 자바스크립트 객체(addJavascriptInterface 의 이름)의 @JavascriptInterface 메서드를 글 인자로 부른다 */
	private void script(String js) {
		Matcher call = Pattern.compile("(\\w+)\\.(\\w+)\\(([^)]*)\\)").matcher(js);
		while (call.find()) {
			Object bridge = getJavascriptInterface(call.group(1));
			if (bridge == null) continue;
			List<Object> args = new ArrayList<Object>();
			for (Matcher arg = Pattern.compile("'([^']*)'|\"([^\"]*)\"").matcher(call.group(3)); arg.find(); ) args.add(arg.group(1) != null ? arg.group(1) : arg.group(2));
			for (Method m : bridge.getClass().getMethods()) {
				if (!m.getName().equals(call.group(2)) || m.getParameterCount() != args.size() || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
				System.out.println("[web] script " + call.group());
				try {
					m.invoke(bridge, args.toArray());
				} catch (Exception e) {
					System.out.println("[web] script " + call.group() + ": " + e.getCause());
				}
			}
		}
	}

	/** 태그의 속성 값 (없으면 "") */
	private static String attr(String tag, String name) {
		Matcher m = Pattern.compile("\\s" + name + "=\"([^\"]*)\"").matcher(tag);
		return m.find() ? Html.fromHtml(m.group(1), Html.FROM_HTML_MODE_COMPACT).toString() : "";
	}

	/** 폼을 보내는 주소: action 에 그 폼의 숨은 칸, 글 칸과 체크한 칸을 GET 으로 */
	private String submit(String form) throws Exception {
		String query = "";
		for (String[] h : hidden) if (h[0].equals(form)) query += "&" + URLEncoder.encode(h[1], "UTF-8") + "=" + URLEncoder.encode(h[2], "UTF-8");
		for (String[] c : links) {
			if (c[0].equals("a") || c[0].equals("submit") || !c[3].equals(form) || c[0].equals("checkbox") && !c[4].equals("Y")) continue;
			query += "&" + URLEncoder.encode(c[1], "UTF-8") + "=" + URLEncoder.encode(c[2], "UTF-8");
		}
		String action = form.equals("-1") ? "" : forms.get(Integer.parseInt(form));
		return (action.equals("") ? url : action).replaceFirst("\\?.*", "") + "?" + query.replaceFirst("^&", "");
	}

	/** 기기처럼 위 화면이 닫히면 그 아래 화면의 페이지가 보인다: 닫힌(끝나는) 화면의 웹뷰는 빼고 남은 것 가운데 맨 나중의 것 */
	private static void showing() {
		pages.removeIf(p -> {
			Activity screen = AppStart.activityOf(p.real.getContext());
			return screen != null && (screen.isFinishing() || screen.isDestroyed());
		});
		shown = pages.isEmpty() ? null : pages.get(pages.size() - 1);
	}

	/** 보이는 페이지의 글 */
	public static String page() {
		showing();
		return shown == null ? "" : shown.text.toString();
	}

	/** 링크나 단추 하나를 누른다, 체크를 바꾼다 (1부터) */
	public static void tap(int n) throws Exception {
		tap(n, null);
	}

	/** 글 칸 n 에 글자를 넣는다; 글자가 null 이면 tap(n) */
	public static void tap(int n, String typed) throws Exception {
		showing();
		if (shown == null || n < 1 || n > shown.links.size()) {
			System.out.println("[web] no link " + n);
			return;
		}
		String[] c = shown.links.get(n - 1);
		if (c[0].equals("text") && typed != null || c[0].equals("checkbox")) {
			shown.changed.put(n, c[0].equals("text") ? typed : c[4].equals("Y") ? "" : "Y");
			shown.read(shown.html);
			shown.real.requestLayout();
			shown.real.invalidate();
			System.out.println("[web] field " + n + " " + c[1] + ": " + (c[0].equals("text") ? typed : shown.changed.get(n).equals("Y") ? "checked" : "unchecked"));
			return;
		}
		if (c[0].equals("text")) {
			System.out.println("[web] field " + n + " takes text: web:" + n + ":글자");
			return;
		}
		String link = c[0].equals("a") ? c[1] : shown.submit(c[1]);
		if (link.startsWith("javascript:")) {
			System.out.println("[web] tap link " + n + ": " + link);
			shown.script(link);
			return;
		}
		String href = link.contains("://") ? link : new URI(shown.url).resolve(link).toString();
		System.out.println("[web] tap link " + n + ": " + href);
		WebView view = shown.real;
		if (shadowOf(view).getWebViewClient() == null || !shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, href)) view.loadUrl(href);
	}
}
