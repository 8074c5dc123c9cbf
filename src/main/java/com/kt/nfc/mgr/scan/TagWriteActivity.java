/*
 * Writes the NdefMessage passed in the launching intent onto an NFC tag held to the device.
 * onCreate reads the message and sets a failing default result, and onResume starts foreground
 * dispatch and a progress timer. A discovered tag arrives in onNewIntent, which checks that it is
 * writable NDEF, asks before overwriting existing content, checks the size and then calls doWrite.
 * Dialogs are kept in curAlert, which also stops onResume from restarting detection. Helper
 * objects from the unnamed package get this activity and use the static accessors to reach its
 * private state.
 */
package com.kt.nfc.mgr.scan;

import com.kt.nfc.mgr.R;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.os.Handler;

import com.kt.android.showtouch.util.Func;
import com.kt.nfc.mgr.EffectManager;
import com.kt.nfc.mgr.NFCScanBaseActivity;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ch.ContentAnalyzer;
import com.kt.nfc.mgr.ch.data.UnifiedTagData;
import com.kt.nfc.mgr.ui.Progress;
import com.kt.nfc.mgr.ui.TitleBar;
import com.rcm.android.util.Log;

import unnamed.WriteProgressRunnable;
import unnamed.ClearDialogRunnable;
import unnamed.ClearDialogAndFinishRunnable;
import unnamed.RetryDetectListener;
import unnamed.ConfirmWriteListener;
import unnamed.WriteCancelListener;
import unnamed.OpenTagEditListener;
import unnamed.WriteCloseListener;
import unnamed.FinishWriteRunnable;

public class TagWriteActivity extends NFCScanBaseActivity {

    public static final String EXTRA_NDEF = "ndef_message";
    public static final String EXTRA_FROM_HISTORY = "fromHistory";
    /**
     * Ten seconds (10000 ms). calculateProgressBar divides this by 20, so each progress tick is
     * posted 500 ms later.
     */
    private long timeoutMillis = 1000 * 10;

    /**
     * Set false when detection starts and true when a tag arrives or detection stops. Helpers read
     * it through isDetected.
     */
    private boolean detected;

    private Handler handler;

    private Progress progressBar;

    private long startTime;
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    private NdefMessage ndefMessage;

    public final static int RESULT_SUCCESS = RESULT_FIRST_USER;
    public final static int RESULT_FAIL = RESULT_FIRST_USER + 1;
    private TitleBar titleBar;

    private ContentAnalyzer contentAnalyzer = new ContentAnalyzer();

    /**
     * Once any tag intent has been handled, onResume no longer turns on foreground dispatch again.
     */
    private boolean tagHandled;
    /**
     * After the first tag intent, onPause and onResume skip the Func.openSam and Func.closeSam
     * calls.
     */
    private boolean newIntentReceived;

    private UnifiedTagData tagData;

    private String menuName;

    private boolean tagSituation;
    /**
     * When true, onNewIntent writes without asking about content already on the tag. Only
     * setEmptyCheckSkipped sets it.
     */
    private boolean emptyCheckSkipped = false;

    // unnamed 도우미 클래스가 쓰는 접근자
    public static void setCurAlert(TagWriteActivity a, android.app.AlertDialog d) { a.curAlert = d; }
    /**
     * Static accessors so the helper classes can read and change this activity's private fields.
     * The setCurAlert setter sits just above.
     */
    public static UnifiedTagData getTagData(TagWriteActivity a) { return a.tagData; }
    public static void setTagData(TagWriteActivity a, UnifiedTagData d) { a.tagData = d; }
    public static boolean isDetected(TagWriteActivity a) { return a.detected; }
    public static long getStartTime(TagWriteActivity a) { return a.startTime; }
    public static long getTimeoutMillis(TagWriteActivity a) { return a.timeoutMillis; }
    public static Progress getProgressBar(TagWriteActivity a) { return a.progressBar; }
    public static ContentAnalyzer getContentAnalyzer(TagWriteActivity a) { return a.contentAnalyzer; }
    public static NdefMessage getNdefMessage(TagWriteActivity a) { return a.ndefMessage; }
    public static void setEmptyCheckSkipped(TagWriteActivity a, boolean b) { a.emptyCheckSkipped = b; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tag_write);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitleText(getString(R.string.craftbag_menu_tagwrite));
        // The result defaults to failure, so any exit before a successful write reports
        // RESULT_FAIL. Only doWrite replaces it with RESULT_SUCCESS.
        setResult(RESULT_FAIL);

        ndefMessage = getIntent().getParcelableExtra(EXTRA_NDEF);
        menuName = getIntent().getStringExtra("menu");
        // finish() does not return early, so the rest of onCreate still runs even when the extra
        // is missing.
        if (ndefMessage == null) this.finish();

        tagSituation = getIntent().getBooleanExtra("tagSitu", false);

        progressBar = (Progress) findViewById(R.id.progress);
        progressBar.setMax(100);

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // SINGLE_TOP sends dispatched tags to onNewIntent of this instance instead of starting a
        // new one. The intent is mutable so the system can add the tag extras.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);

        handler = new Handler();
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
    protected void onPause() {
        super.onPause();
        stopTagDetecting();
        // closeSam in onResume and openSam in onPause form a pair. They run only while a menu name
        // was passed and no tag intent has arrived yet.
        if (menuName != null && !newIntentReceived) Func.openSam(menuName, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Detection is not re-armed while a dialog is showing, so a retry or confirmation dialog
        // controls what happens next.
        if (!tagHandled && curAlert == null) {
            startTagDetecting();
        }
        if (menuName != null && !newIntentReceived) Func.closeSam(menuName, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        newIntentReceived = true;

        String action = intent.getAction();
        // Foreground dispatch with null filters and tech lists delivers every tag as
        // ACTION_TAG_DISCOVERED. The other two actions are accepted as well.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action) || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {

            // Both flags are set before the tag is inspected. This stops detection and keeps
            // onResume from re-arming dispatch, even if the write later fails.
            detected = true;
            tagHandled = true;
            Tag tag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

            if (tag != null) { // 태그 인식 성공.

                Ndef ndef = Ndef.get(tag);
                if (ndef != null && ndef.isWritable()) { // Ndef 태그인식 성공.

                    NdefMessage reverseNDefMsg = ndef.getCachedNdefMessage();
                    // getCachedNdefMessage is the content read when the tag was discovered. A
                    // message holding one empty record serializes to 3 bytes, so only longer
                    // messages count as existing content and lead to the overwrite confirmation.
                    if (!emptyCheckSkipped && reverseNDefMsg != null && reverseNDefMsg.toByteArray().length > 3) {
                        // 값이 있는 Ndef 메시지가 있을 경우 쓰기 시도시 확인
                        checkEmptyTag(ndef);
                    } else { // 비어있는 Ndef 태그 또는 사용자가 쓰기작업 진행에 동의한 경우
                        if (checkTagSize(ndef)) {
                            doWrite(ndef);
                        }
                    }
                }
                else { // Ndef 태그인식 실패 또는 쓰기 불가.
                    checkRetry(R.string.tagwrite_fail_format);
                }
            }
            else { // 태그인식 실패.
                checkRetry(R.string.tagwrite_fail_format);
            }
        }
    }

    public void startTagDetecting() {
        // Detection needs an enabled adapter. It restarts the timer, clears detected, resets
        // progress to 0 and schedules the first tick. With no adapter at all, nothing happens.
        if (nfcAdapter != null && nfcAdapter.isEnabled() && pendingIntent != null) {
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
            startTime = System.currentTimeMillis();
            detected = false;
            progressBar.setPos(0);
            calculateProgressBar();
        }
        else if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
            // If the adapter exists but NFC is turned off, an NFC settings dialog is shown
            // instead.
            curAlert = Util.alertNfcSetting(this, new ClearDialogRunnable(this), new ClearDialogAndFinishRunnable(this));
        }
    }

    private Runnable progressRunnable = new WriteProgressRunnable(this);

    public void calculateProgressBar() {
        // Posts a single tick after 500 ms. Any further ticks depend on progressRunnable itself.
        handler.postDelayed(progressRunnable, timeoutMillis / 20);
    }

    public void stopTagDetecting() {
        // detected is set even when dispatch was never enabled, so helpers that check isDetected
        // see detection as over.
        detected = true;
        if (nfcAdapter != null && nfcAdapter.isEnabled() && pendingIntent != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    public void checkRetry(final int messageId) {
        // set the message
        curAlert = Util.alert(this, null, getString(messageId), getString(R.string.check_retry), new RetryDetectListener(this), getString(R.string.ok), Util.FINISH_DIALOG_LISTENER);
    }

    protected void checkEmptyTag(Ndef tag) {
        // 쓰려는 태그안에 이미 내용이 있을 경우 사용자에게 재기입 여부 물음.

        curAlert = Util.alert(this, null, getString(R.string.tag_rewrite_title), getString(R.string.tag_rewrite_write), new ConfirmWriteListener(this, tag), getString(R.string.cancel),
                new WriteCancelListener(this));

    }

    /**
     * Tag의 용량이 쓰려는 정보보다 부족한 경우 확인.
     */
    public boolean checkTagSize(Ndef tag) {
        boolean passed = true;
        // Compares the serialized message length with the tag capacity. For example, a 200-byte
        // message on a 137-byte tag fails, the dialog shows both numbers, and false stops
        // onNewIntent from calling doWrite.
        if (ndefMessage.toByteArray().length > tag.getMaxSize()) {
            // what size we required is, give i to the user, in order to make
            // him easy.
            curAlert = Util.alert(this, null, getString(R.string.error_write_exceedsize1) + ndefMessage.toByteArray().length + getString(R.string.error_write_exceedsize2) + tag.getMaxSize()
                    + getString(R.string.error_write_exceedsize3), getString(R.string.tag_rewrite_write), new OpenTagEditListener(this, tag), getString(R.string.cancel),
                    new WriteCloseListener(this));

            passed = false;
        }

        return passed;
    }

    /**
     * Tag에 Text [Data] 기입 (띵 소리 & Animation 호출)
     * 
     * @param tag
     */
    public void doWrite(Ndef tag) {

        try {
            // The connection must be open before writing. The finally block closes it on both
            // success and failure and ignores errors from close.
            tag.connect();
            tag.writeNdefMessage(ndefMessage);
            EffectManager.get(this).play(this);

            //Write 결과값 전달
            setResult(RESULT_SUCCESS);

            Handler delayPlayingHandler = new Handler();
            delayPlayingHandler.postDelayed(new FinishWriteRunnable(this), 300);

        } catch (Exception e) {
            // Any exception from connect or write is logged, and the user is offered a retry.
            Log.e("ollehtouchNFC", "", e);
            checkRetry(R.string.tagwrite_fail_write);
        } finally {
            try {
                tag.close();
            } catch (Exception e) {
            }
        }
    }

    public int getTagKind() {
        // Classifies tagData, which must already be set through setTagData. Only tels gives 4,
        // only urls gives 6, only memos gives 7, and only vcards or only mecards gives 5. Any mix,
        // or all lists null or empty, gives 1.
        int tagKind = 5;

        if (tagData.tels != null && tagData.tels.size() > 0 && (tagData.urls == null || tagData.urls.size() == 0) && (tagData.vcards == null || tagData.vcards.size() == 0)
                && (tagData.mecards == null || tagData.mecards.size() == 0) && (tagData.memos == null || tagData.memos.size() == 0)) {
            tagKind = 4;
        }
        else if (tagData.urls != null && tagData.urls.size() > 0 && (tagData.tels == null || tagData.tels.size() == 0) && (tagData.vcards == null || tagData.vcards.size() == 0)
                && (tagData.mecards == null || tagData.mecards.size() == 0) && (tagData.memos == null || tagData.memos.size() == 0)) {
            tagKind = 6;
        }
        else if (tagData.vcards == null || tagData.vcards.size() <= 0 || (tagData.urls != null && tagData.urls.size() != 0) || (tagData.tels != null && tagData.tels.size() != 0)
                || (tagData.mecards != null && tagData.mecards.size() != 0) || (tagData.memos != null && tagData.memos.size() != 0)) {
            if (tagData.mecards == null || tagData.mecards.size() <= 0 || (tagData.urls != null && tagData.urls.size() != 0) || (tagData.vcards != null && tagData.vcards.size() != 0)
                    || (tagData.tels != null && tagData.tels.size() != 0) || (tagData.memos != null && tagData.memos.size() != 0)) {
                if (tagData.memos != null && tagData.memos.size() > 0 && (tagData.urls == null || tagData.urls.size() == 0) && (tagData.vcards == null || tagData.vcards.size() == 0)
                        && (tagData.mecards == null || tagData.mecards.size() == 0) && (tagData.tels == null || tagData.tels.size() == 0)) {
                    tagKind = 7;
                }
                else {
                    tagKind = 1;
                }
            }
            else {
                tagKind = 5;
            }
        }
        else {
            tagKind = 5;
        }
        return tagKind;
    }
}
