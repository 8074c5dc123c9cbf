/*
 * Parcelable carrier for one push entry, filled by setters or read back from a Parcel.
 * GcmPushHandler reads its client id, type, valid date, delay and push id to decide whether and
 * when to broadcast it. writeToParcel and readFields handle the same thirteen fields in the same
 * order, so the Parcel constructor rebuilds the values that were written.
 */
package com.kt.beacon.gcm;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MsgDataCreator;

public class MsgData implements Parcelable {

	public static final Parcelable.Creator<MsgData> CREATOR = new MsgDataCreator();

	private String toJson;
	private String push_id;				// 메시지 고유 ID
	private String push_type;			// 메시지 타입
	private String scenario_id;			// 시나리오 ID
	private String title;				// 실제 Push Title
	private String text;				// 실제 Push Text
	private String image;				// Push 콘텐츠 이미지
	private String etc;					// Push 관련 추가정보
	private String client_id;			// 클라이언트 ID
	private String package_nm;			// 패키지명
	private String valid_dt;			// 메시지 유효기간
	/**
	 * GcmPushHandler adds this to elapsedRealtime, so it is in milliseconds. A value above zero
	 * schedules an alarm; any other value means an immediate broadcast.
	 */
	private long scenario_delay_time;	// 메시지 발송 딜레이 타임
	private String return_code;			// Response 코드

	/**
	 * Rebuilds from a Parcel written by writeToParcel; reading must follow that order exactly.
	 */
	public MsgData(Parcel in) {
		readFields(in);
	}

	public MsgData() {
		super();
	}

	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The delay is written as a long between valid_dt and return_code, and every other field is a
	 * string. A new field must be added to both this method and readFields at the same position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(toJson);
		dest.writeString(push_id);
		dest.writeString(push_type);
		dest.writeString(scenario_id);
		dest.writeString(title);
		dest.writeString(text);
		dest.writeString(image);
		dest.writeString(etc);
		dest.writeString(client_id);
		dest.writeString(package_nm);
		dest.writeString(valid_dt);
		dest.writeLong(scenario_delay_time);
		dest.writeString(return_code);

	}

	private void readFields(Parcel in) {
		toJson = in.readString();
		push_id = in.readString();
		push_type = in.readString();
		scenario_id = in.readString();
		title = in.readString();
		text = in.readString();
		image = in.readString();
		etc = in.readString();
		client_id = in.readString();
		package_nm = in.readString();
		valid_dt = in.readString();
		scenario_delay_time = in.readLong();
		return_code = in.readString();
	}

	@Override
	public String toString() {
		// Starts with Object.toString, that is the class name and hash code, and leaves out
		// toJson.
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString());
		sb.append("push_id : " + this.getPush_id() +	"\n");
		sb.append("push_type : " + this.getPush_type() + "\n");
		sb.append("scenario_id : " + this.getScenario_id() +"\n");
		sb.append("title : " + this.getTitle() +"\n");
		sb.append("text : " + this.getText() +"\n");
		sb.append("image : " + this.getImage() + "\n");
		sb.append("etc : " + this.getEtc() + "\n");
		sb.append("client_id : " + this.getClient_id() + "\n");
		sb.append("package_nm : " + this.getPackage_nm() +"\n");
		sb.append("valid_dt : " + this.getValid_dt() + "\n");
		sb.append("scenario_delay_time : " + this.getScenario_delay_time() + "\n");
		sb.append("return_code : " + this.getReturn_code());

		return sb.toString();
	}

	/**
	 * Resets every string field to the empty string and the delay to 0, so a later parcel round
	 * trip carries empty strings instead of nulls.
	 */
	public void clear() {
		setToJson("");
		setPush_id("");
		setPush_type("");
		setScenario_id("");
		setTitle("");
		setText("");
		setImage("");
		setEtc("");
		setClient_id("");
		setPackage_nm("");
		setValid_dt("");
		setScenario_delay_time(0);
		setReturn_code("");
	}

	public String getPush_id() {
		return push_id;
	}

	public void setPush_id(String push_id) {
		this.push_id = push_id;
	}

	public String getPush_type() {
		return push_type;
	}

	public void setPush_type(String push_type) {
		this.push_type = push_type;
	}

	public String getScenario_id() {
		return scenario_id;
	}

	public void setScenario_id(String scenario_id) {
		this.scenario_id = scenario_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getEtc() {
		return etc;
	}

	public void setEtc(String etc) {
		this.etc = etc;
	}

	public String getClient_id() {
		return client_id;
	}

	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public String getPackage_nm() {
		return package_nm;
	}

	public void setPackage_nm(String package_nm) {
		this.package_nm = package_nm;
	}

	public String getValid_dt() {
		return valid_dt;
	}

	public void setValid_dt(String valid_dt) {
		this.valid_dt = valid_dt;
	}

	public long getScenario_delay_time() {
		return scenario_delay_time;
	}

	public void setScenario_delay_time(long scenario_delay_time) {
		this.scenario_delay_time = scenario_delay_time;
	}

	public String getToJson() {
		return toJson;
	}

	public void setToJson(String toJson) {
		this.toJson = toJson;
	}

	public String getReturn_code() {
		return return_code;
	}

	public void setReturn_code(String return_code) {
		this.return_code = return_code;
	}

}
