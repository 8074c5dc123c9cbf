/*
 * Shows one receipt's detail page in a WebView and hosts its JavaScript bridge. onCreate checks
 * the network and the stored token, then calls setupView, which wires the title bar and asks the
 * service for the receipt page URL. Only when that URL yields a domain does onCreate write the
 * token cookie, append the receipt code and start a UiPostTask thread. Failures open a
 * DialogActivity with request code 200 instead. onActivityResult dispatches on request codes to
 * answer pending JavaScript dialogs, request storage permission, start share downloads, delete
 * temporary files and call page callbacks. It then finishes when the returned FINISHD_YN is Y or
 * 1.
 */
package com.fendaro.ktclip;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dhinosys.receiptlinklib.DRInterfaceService;
import com.fendaro.ktclip.common.BaseActivity;
import com.fendaro.ktclip.common.ComUtils;
import com.fendaro.ktclip.ui.dialog.DialogActivity;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.ReceiptTouchListener;
import unnamed.UiPostTask;
import unnamed.ResultClickListener;
import unnamed.DetailReceiptImageDownloader;
import unnamed.DetailChromeClient;
import unnamed.DetailWebViewClient;

@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class atcReceiptDetail extends BaseActivity {

	public ComUtils _cUtil;
	// Application context, assigned first in onCreate; setupView, the bridge and
	// checkStoragePermission read strings and network state through it, so they depend on onCreate
	// having run.
	Context context;
	private ProgressDialog progressDialog = null;
	private TextView titleView;
	private ImageButton	backButton;
	private ImageButton	searchButton;
	public LinearLayout llTitle;
	// Shared with the bridge: HideProgress and onDestroy both remove pending what-0 messages and
	// set it to null.
	Handler handler;

	// Created in setupView only after the network check passes, and used there, in the share
	// download step and by the bridge's popup lookups.
	private DRInterfaceService service = null;
	private DRPreferences prefs;
	private String token = "";
	private String receiptCode = "";
	// Filled by setupView from the service; onCreate then appends the receipt query before the
	// background task starts.
	private String pageUrl = "";

	private Intent intent = null;
	// Semicolon-separated name=value pairs built through the bridge, for example "a=1;b=2;";
	// handed back as RESULT_DATA by onBackPressed when non-empty and by onFinishd always.
	String resultData = "";
	// Replaced with a new empty list for each share result (600); the 118 branch deletes the files
	// whose URIs it holds.
	private ArrayList<Uri> fileUris = null;

	private WebView webView = null;
	Boolean historyCleared = false;
	private String statusText = "";
	private String errorText = "";

	public WindowManager.LayoutParams lp = null;
	public float lpVal = 0;

	private InputStream inputStream = null;
	// Latest created instance, so the static SetFinish can close it; onDestroy clears it only
	// while it still points at the instance being destroyed, so a newer nested detail screen stays
	// registered.
	public static Activity curActivity;

	// JScriptInterface 등 다른 클래스에서 사용하는 접근자
	public static DRInterfaceService getServiceOf( atcReceiptDetail detail ) {
		return detail.service;
	}

	public static String getTokenOf( atcReceiptDetail detail ) {
		return detail.token;
	}

	public static String getPageUrlOf( atcReceiptDetail detail ) {
		return detail.pageUrl;
	}

	public static Intent getIntentOf( atcReceiptDetail detail ) {
		return detail.intent;
	}

	public static String getResultDataOf( atcReceiptDetail detail ) {
		return detail.resultData;
	}

	public static ArrayList getFileUrisOf( atcReceiptDetail detail ) {
		return detail.fileUris;
	}

	public static WebView getWebViewOf( atcReceiptDetail detail ) {
		return detail.webView;
	}
			
	// Order matters: context is set before anything reads it, the window flag is set before
	// super.onCreate, and the no-title feature is requested before setContentView, since window
	// features must precede content.
	@Override
    public void onCreate(Bundle savedInstanceState) {
		context = getApplicationContext();
		curActivity = this;
		
		// Intent 값 받기
		intent = getIntent();
		
		if ( Build.VERSION.SDK_INT > 15 ) {
            // 하드웨어 가속
			getWindow().setFlags( android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED );
        }
		
		super.onCreate(savedInstanceState);

		//타이틀바 없애기
        requestWindowFeature( Window.FEATURE_NO_TITLE );

        setContentView(R.layout.act_webview_activity);

        webView = (WebView) findViewById( R.id.webview );

        // 웹뷰 설정
        webView.getSettings().setJavaScriptEnabled( true );			// 자바스크립트 활성화
        webView.getSettings().setPluginState( WebSettings.PluginState.ON );

        webView.getSettings().setSupportMultipleWindows( true );	// 멀티 윈도우 이용 가능
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically( true );

        // Every page load bypasses the WebView cache and goes to the network.
        webView.getSettings().setCacheMode( WebSettings.LOAD_NO_CACHE );

        if ( Build.VERSION.SDK_INT > 14 ) {
        	// 백분율 정수값 (80, 90, ...), 기본값 100
            webView.getSettings().setTextZoom( 100 );
        } else {
            // 렌더 우선순위 높임
            webView.getSettings().setRenderPriority( WebSettings.RenderPriority.HIGH );
        }

        // 네트워크가 없을경우
        if ( ComUtils.isNetworkCheck( context ) == false ) {
        	try {
        		// Offline, the bundled error page is shown and setupView still runs, so the title
        		// bar and back button work; setupView returns before creating the service.
        		webView.loadUrl( "file:///android_asset/dr_err_404.html" );
			} catch (Exception e) {}

        	// TitleBar 셋업
        	setupView();

        // 네트워크가 있을경우
        } else {
			ComUtils.SetSamStatistics( context, "U22" );
			ComUtils.SetNewApiStatistics( context, "btn103" );

        	prefs = new DRPreferences( getApplicationContext() );
            token = prefs.getTokenValue();

            // An empty stored token also shows the error page; setupView then returns false
            // without any page lookup.
            if ( token.trim().equals( "" ) == true ) {
            	try {
            		webView.loadUrl( "file:///android_asset/dr_err_404.html" );
				} catch (Exception e) {}

            	setupView();

            } else {
            	// Intent로 받은 값 저장
        		Bundle b = getIntent().getExtras();
                // A missing bundle or a failed read leaves receiptCode empty; setupView then shows
                // a closing error dialog but still fetches the page URL.
                if ( b != null ) {
                    try {
						receiptCode = b.getString( "RECEIPT_CD" );
                    } catch (Exception e) {
                    	receiptCode = "";
                	}
                } else {
                	receiptCode = "";
                }

                // TitleBar 셋업
                setupView();

                // 웹뷰 Chrome Client 설정
                webView.setWebChromeClient( new DetailChromeClient( this ) );

                DetailWebViewClient mWVC = new DetailWebViewClient( this );
                // The bridge is registered under the name DRApp, so page scripts call for example
                // DRApp.ShowProgress(); the offline and no-token pages load without it.
                webView.addJavascriptInterface( new atcReceiptDetail$JScriptInterface( this ), "DRApp" );
                webView.setWebViewClient( mWVC );
                webView.requestFocus( View.FOCUS_DOWN );
                webView.setOnTouchListener( new ReceiptTouchListener( this ) );

                // 조회한 페이지 URL이 있으면 토큰 쿠키 설정 후 페이지 로드
                if ( pageUrl.trim().equals( "" ) == false ) {
                	String mDomainName = "";
                	try {
						// A failed domain extraction is treated the same as an empty domain.
						mDomainName = super.getDomainName( pageUrl );
					} catch (Exception e) {}
                	// Domain 값이 없는 경우 에러 메세지 처리 Dialog 유도
                	if ( mDomainName.trim().equals( "" ) == true ) {
	    				Intent intent = new Intent( getApplicationContext(), DialogActivity.class );
	            		intent.putExtra( "STR_TITLE", "오류" );
	            		intent.putExtra( "STR_MSG", context.getString( R.string.err_domain_null ) );
	    				intent.putExtra( "WIDTH", "-1" );
	        			intent.putExtra("HIGHT", "-1");
	    				intent.putExtra( "TITLE_IMG_CODE", "0" );
	            		intent.putExtra( "DIALOG_TYPE", "0" );
	            		intent.putExtra( "FINISHD_YN", "Y" );
	    				// The dialog is sent FINISHD_YN "Y"; onActivityResult finishes this screen
	    				// if the returned intent carries Y or 1.
	    				startActivityForResult( intent, 200 );

                	// Domain 값이 있는 경우 토큰 쿠키 설정
                	} else {
                        try {
	                    	// The cookie is written only when it differs from the stored token;
	                    	// cookie errors are ignored and loading still proceeds.
	                    	String mFormToken = super.getCookie( mDomainName.trim(), "TOKEN_VALUE" );
	                    	if ( token.equals( mFormToken ) == false ) {
	                    		super.setCookie( mDomainName.trim(), "TOKEN_VALUE", token );
	                    	}
                        } catch (Exception e) { }

						if ( !receiptCode.trim().equals( "" ) ) {
                			// '?' is appended unconditionally, so base URL U with code R1 becomes
                			// U?receiptcd=R1; an empty code leaves U unchanged.
                			pageUrl += "?receiptcd=" + receiptCode;
                		}
                		// Started last, so pageUrl and the cookie are final before the task, which
                		// receives this activity, runs on its own thread.
                		new Thread( new UiPostTask( this ) ).start();
                	}
                }
            }
        }
    }

	
	/**
	 * Title바 셋업 및 영수증 상세 페이지 URL 조회
	 */
	private Boolean setupView() {
		// 영수증 상세 정보
		titleView = (TextView) findViewById( R.id.tvTitle );
		titleView.setText( R.string.app_title_name );
		
		// 뒤로가기 버튼
		backButton = (ImageButton) findViewById( R.id.btnBack );
		// The back button's listener receives this activity.
		backButton.setOnClickListener( new ResultClickListener( this ) );
		
		// 검색 버튼
		searchButton = (ImageButton) findViewById( R.id.btnSearch );
		searchButton.setVisibility( View.GONE );
		
		// Returns false when offline or when the token is empty, and true only after the service
		// returns a non-empty page URL; onCreate ignores the value and tests pageUrl instead.
		if ( ComUtils.isNetworkCheck( context ) == false ) {
			return false;
		} else {
			// 웹서비스 Interface 설정
			service = new DRInterfaceService();
			
			// 회원 고유키 Check
			if ( token.trim().equals( "" ) == true ) {
				return false;
			} else {
				// An empty code opens a closing error dialog but does not return, so the lookup
				// below still runs and onCreate can load the page without a receiptcd query.
				if ( receiptCode.trim().equals( "" ) == true ) {
					Intent mIntent = new Intent( getApplicationContext(), DialogActivity.class );
					mIntent.putExtra( "STR_TITLE", "오류" );
	        		mIntent.putExtra( "STR_MSG", context.getString( R.string.err_ui_receiptcd_null ) );
	        		mIntent.putExtra( "WIDTH", "-1" );
	    			mIntent.putExtra("HIGHT", "-1");
	        		mIntent.putExtra( "TITLE_IMG_CODE", "0" );
	        		mIntent.putExtra( "DIALOG_TYPE", "0" );
	        		mIntent.putExtra( "FINISHD_YN", "Y" );
	        		startActivityForResult( mIntent, 200 );
				}

				// 설정한 영수증 상세 페이지 조회
				try {
					// An empty answer and a thrown lookup both show the same closing error dialog
					// and return false.
					pageUrl = service.GetUiPageInfo( "RECEIPT_VIEW", token );
					if ( pageUrl.trim().equals( "" ) == true ) {
						Intent mIntent = new Intent( getApplicationContext(), DialogActivity.class );
						mIntent.putExtra( "STR_TITLE", "오류" );
		        		mIntent.putExtra( "STR_MSG", String.format( context.getString(R.string.err_ui_page_call_null ), "영수증 상세" ) );
		        		mIntent.putExtra( "WIDTH", "-1" );
		    			mIntent.putExtra("HIGHT", "-1");
		        		mIntent.putExtra( "TITLE_IMG_CODE", "0" );
		        		mIntent.putExtra( "DIALOG_TYPE", "0" );
		        		mIntent.putExtra( "FINISHD_YN", "Y" );
		        		startActivityForResult( mIntent, 200 );
		        		
		        		return false;
					}
				} catch (Exception e) {
					Intent mIntent = new Intent( getApplicationContext(), DialogActivity.class );
					mIntent.putExtra( "STR_TITLE", "오류" );
	        		mIntent.putExtra( "STR_MSG", String.format( context.getString(R.string.err_ui_page_call_null ), "영수증 상세" ) );
	        		mIntent.putExtra( "WIDTH", "-1" );
	    			mIntent.putExtra("HIGHT", "-1");
	        		mIntent.putExtra( "TITLE_IMG_CODE", "0" );
	        		mIntent.putExtra( "DIALOG_TYPE", "0" );
	        		mIntent.putExtra( "FINISHD_YN", "Y" );
	        		startActivityForResult( mIntent, 200 );
	        		
	        		return false;
				}
				
				return true;
			}
		}
	}
	
	
    
    /**
     * 결과값 처리
     */
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent intent ) {
        // WebView Alert Popup 사용자 선택 버튼에 따른 처리
        if ( requestCode == 400 ) {
        	// The pending JsResult is read from the WebView's tag; for request 400 it is confirmed
        	// whatever resultCode came back.
        	if ( webView.getTag() != null ) {
        		((JsResult) webView.getTag()).confirm();
        	}
        }
        
        // WebView Alert or Confirm Popup 사용자 선택 버튼에 따른 처리
        if ( requestCode == 500 ) {
        	// Result codes 1 and 2 confirm, and any other code, including 0 from a cancelled
        	// dialog, cancels, so the page's confirm() receives true or false.
        	if ( ( resultCode == 1 ) || ( resultCode == 2 ) ) {
        		if ( webView.getTag() != null ) {
            		((JsResult) webView.getTag()).confirm();
            	}
        	} else {
        		if ( webView.getTag() != null ) {
	        		((JsResult) webView.getTag()).cancel();
	        	}
        	}
        }

        // 외부저장소 접근 권한 요청
        if ( requestCode == 258 ) {
        	// 258 is the request code of checkStoragePermission's error dialog; once that dialog
        	// closes, both storage permissions are requested with code 11.
        	requestPermissions( new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE }, 11 );
        }

        // 영수증 전송 Dialog 결과값
        if ( requestCode == 600 ) {
        	// 사용자 취소
        	if ( resultCode == 0 ) {
        		// Result 0 means the send dialog was cancelled, so there is no page call or
        		// download, and the FINISHD_YN check at the end is skipped as well.
        		return;
        	}
        	
        	// 웹페이지 스크립트 호출
        	try {
				String url = "javascript:" + "fnReceiptSendSelect()";
				webView.loadUrl( url );
			} catch (Exception e) {}
        	
        	// 기타 정보
        	String[] rptDownUrl = new String[1];
        	
        	// 리포트 다운로드 페이지 URL 가져오기
        	try {
        		// Values reach the downloader as one-element arrays; a failed lookup leaves
        		// rptDownUrl[0] null.
        		rptDownUrl[0] = service.GetUiPageInfo( "REPORT_DOWN", token );
            } catch (Exception e) {}
        	
        	String[] appPackageName = new String[1];
        	
        	// 공유 선택한 Application 패키지명 가져오기
        	if ( resultCode == 1 ) {						// 패키지 지정 없음
        		// Result 1 means no specific app (empty package) and 2 to 5 select fixed packages;
        		// any other code leaves the element null.
        		appPackageName[0] = "";
        	} else if ( resultCode == 2 ) {					// 카카오톡
        		appPackageName[0] = "com.kakao.talk";
        	} else if ( resultCode == 3 ) {					// 네이버band
        		appPackageName[0] = "com.nhn.android.band";
        	} else if ( resultCode == 4 ) {					// LINE
        		appPackageName[0] = "jp.naver.line.android";
        	} else if ( resultCode == 5 ) {					// 메세지
        		appPackageName[0] = "com.android.mms";
        	}
        	
        	// 영수증 다운로드 진행
        	if ( intent != null ) {
	        	try {
					Bundle b = intent.getExtras();
					if ( b != null ) {
						// A fresh list is made for each share result, so the 118 cleanup deals
						// only with this batch.
						fileUris = new ArrayList<Uri>();
						String cRecData = b.getString( "STR_RECEIPT_LIST" ).trim();
						
						new Thread( new DetailReceiptImageDownloader( this, cRecData, rptDownUrl, appPackageName ) ).start();
					}
				} catch (Exception e) {}
	        }
        }

        // 영수증 전송 결과 후 처리
        if ( requestCode == 118 ) {
        	// 임시 파일 삭제
        	try {
	        	// Each URI's path is treated as a local file and deleted if it exists; an error
	        	// ends the loop quietly, but the page callback below still runs.
	        	if ( fileUris != null ) {
	        		if ( fileUris.size() > 0 ) {
	        			for ( int i = 0; i < fileUris.size(); i++ ) {
			        		Uri src = fileUris.get( i );
			        		File file = new File( src.getPath() );
			        		if ( file.exists() == true ) {
			        			file.delete();
			        	    }
			        	}
		        	}
	        	}
        	} catch (Exception e) {}
        	
        	// 웹페이지 스크립트 호출
        	try {
				String url = "javascript:" + "fnReceiptSendResult()";
				webView.loadUrl( url );
			} catch (Exception e) {}
        }
        
        // 공통 팝업 호출 결과값
        if ( requestCode == 702 ) {
        	// Only results 1 and 2 call back into the page, and only when CALL_METHOD is a dotted
        	// JavaScript identifier path such as fnDone or app.cb; any other text runs nothing.
        	if ( ( resultCode == 1 ) || ( resultCode == 2 ) ) {
        		if ( intent != null ) {
        			try {
						Bundle b = intent.getExtras();
						if ( b != null ) {
                            String cCallMethod = b.getString( "CALL_METHOD" ).trim();
							String cParamData = b.getString("PARAM_DATA").trim();
							String cReflashYn = b.getString("REFLASH_YN").trim();
							String cStrReceiptList = b.getString("STR_RECEIPT_LIST").trim();
							
							String cResultData = "";
							
							try {
								cResultData = b.getString( "RESULT_DATA" ).trim();
							} catch (Exception e) { }

                            if ( cCallMethod.matches( "[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*" ) ) {
                                String url = "javascript:" + cCallMethod;
                                // Each argument is escaped and single-quoted, giving for example
                                // javascript:fnDone('a=1;','R1','Y'); a missing RESULT_DATA
                                // becomes an empty first argument.
                                url += "('" + escapeJsString( cResultData ) + "','" + escapeJsString( cStrReceiptList ) + "','" + escapeJsString( cReflashYn ) + "')";

		                        webView.loadUrl( url );
                            }
						}
					} catch (Exception e) {}
        		}
        	}
        }
        
        // Runs after every branch except the cancelled send: a returned FINISHD_YN of Y or 1,
        // trimmed and in either case, closes this screen, while an absent extra ends in the catch
        // and leaves the screen open.
        if ( intent != null ) {
			try {
				Bundle b = intent.getExtras();
				if ( b != null ) {
					if ( ( b.getString( "FINISHD_YN" ).trim().toUpperCase().equals( "Y" ) == true) || ( b.getString( "FINISHD_YN" ).trim().toUpperCase().equals( "1" ) == true) ) {
						finish();
                    }
				}
			} catch (Exception e) {}
		}
    }
        
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
    
    @Override
    public void onDestroy() {
    	// The progress dialog field shared with the bridge is dismissed if showing, and the
    	// handler is cleared as in HideProgress.
    	if (customProgressDialog != null) {
    		if (customProgressDialog.isShowing()) {
    			customProgressDialog.dismiss();
    		}    		
    	}
    	
    	if (handler != null) {
			handler.removeMessages( 0 );
			handler = null;
		}
    	
    	if ( curActivity == this ) {
    		curActivity = null;
    	}
    	
    	super.onDestroy();
    }
    
    /**
     * back 버튼 처리
     */
    @Override
    public void onBackPressed() {
    	// RESULT_DATA is returned with RESULT_FIRST_USER only when resultData is non-empty;
    	// otherwise no result is set before finishing.
    	if ( !"".equals( resultData ) ) {
			intent.putExtra( "RESULT_DATA", resultData );
			setResult( RESULT_FIRST_USER, intent );
		}
    	
        finish();
    }
        
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    /**
     * 자바스크립트 문자열 리터럴용 문자 변환
     */
    private static String escapeJsString( String value ) {
    	StringBuilder sb = new StringBuilder();
    	for ( int i = 0; i < value.length(); i++ ) {
    		char c = value.charAt( i );
    		if ( c == '\\' || c == '\'' || c == '"' ) {
    			sb.append( '\\' ).append( c );
    		} else if ( c < 0x20 || c == '%' || c == '<' || c == '>' || c == '\u2028' || c == '\u2029' ) {
    			sb.append( String.format( "\\u%04x", (int) c ) );
    		} else {
    			sb.append( c );
    		}
    	}
    	return sb.toString();
    }
    
    /**
     * 화면을 종료시킨다.
     */
    public static void SetFinish() {
    	// Static, so other classes can close the registered detail screen without a reference; it
    	// does nothing when none is registered.
    	try {
    		if ( curActivity != null ) {
        		curActivity.finish();
        	}
		} catch (Exception e) {}
    }
    
    /**
     * SDCard 접근권한 Check
     */
    final boolean checkStoragePermission() {
	    // Marshmallow 이전은 허용처리
	    if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.M ) {
	        return true;
	    }
	    // 권한이 하나라도 없다면
	    else if ( checkSelfPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED
	    		|| checkSelfPermission( Manifest.permission.READ_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED ) {
	    	// Missing either permission opens an error dialog with request code 258 and returns
	    	// false at once; the actual permission request happens only after that dialog returns
	    	// to onActivityResult.
	    	Intent mIntent = new Intent( getApplicationContext(), DialogActivity.class );
	    	mIntent.putExtra( "STR_TITLE", "오류" );
    		mIntent.putExtra( "STR_MSG", context.getString( R.string.err_chk_StoragePermission ) );
    		mIntent.putExtra( "WIDTH", "-1" );
			mIntent.putExtra("HIGHT", "-1");
    		mIntent.putExtra( "TITLE_IMG_CODE", "0" );
    		mIntent.putExtra( "DIALOG_TYPE", "0" );
    		mIntent.putExtra( "FINISHD_YN", "Y" );
    		startActivityForResult( mIntent, 258 );
    		
	        return false;
	    }
	    // 권한이 모두 있다면
	    else {
	        return true;
	    }
	}
}
