package com.kt.nfc.mgr.mocatree;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 공지(notice_info) 한 건을 화면 사이에 넘기는 데이터: 공지 번호와 이미지 주소.
 */
public class MoCaTreeNoticeExecuteData implements Parcelable {
	public static final Parcelable.Creator<MoCaTreeNoticeExecuteData> CREATOR = new Parcelable.Creator<MoCaTreeNoticeExecuteData>() {
		@Override
		public MoCaTreeNoticeExecuteData createFromParcel(Parcel source) {
			return new MoCaTreeNoticeExecuteData(source);
		}

		@Override
		public MoCaTreeNoticeExecuteData[] newArray(int size) {
			return new MoCaTreeNoticeExecuteData[size];
		}
	};

	public String noticeSeq;
	public String noticeImageUrl;

	public MoCaTreeNoticeExecuteData(String noticeSeq, String noticeImageUrl) {
		this.noticeSeq = noticeSeq;
		this.noticeImageUrl = noticeImageUrl;
	}

	public MoCaTreeNoticeExecuteData(Parcel in) {
		this.noticeSeq = in.readString();
		this.noticeImageUrl = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(noticeSeq);
		dest.writeString(noticeImageUrl);
	}
}
