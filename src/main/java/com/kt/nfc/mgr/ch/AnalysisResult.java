package com.kt.nfc.mgr.ch;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import com.kt.nfc.mgr.Const;

public class AnalysisResult implements Const
{
	public int action;
	public Object data;
    /** Store the NdefRecord that is analyzed to build the action. */
    public NdefRecord record;

    /**
     * ContentAnalyzer.preAnalyze sets this only for records it recognised. Unknown (0) and error
     * (-1) results leave it null.
     */
    public NdefMessage ndefMessage;

	/** 추가 정보 */
	public Object extra;
	public AnalysisResult attr;
	public AnalysisResult title;
	
	/**
	 * 생성자
	 */
	public AnalysisResult(int action, NdefRecord record, Object data)
	{
		this.action = action;
        this.record = record;
		this.data = data;
	}
}
