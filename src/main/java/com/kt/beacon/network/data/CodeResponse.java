/*
 * Header response that also carries a single code string, parcelled as the header strings followed
 * by the code. The read path assigns the field directly, and it must use the same slot order as
 * the write path.
 */
package com.kt.beacon.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.CodeResponseCreator;

/**
 * return_code, message, code 필드로 이루어진 형태
 * 
 *
 */
public class CodeResponse extends ResponseHeader implements Parcelable {

	public static final Parcelable.Creator<CodeResponse> CREATOR = new CodeResponseCreator();

    public CodeResponse(Parcel in){
        readFromParcel(in);
    }

    public CodeResponse(){
        super();
    }

    /**
     * The parameters come in the order code, return code, message, unlike the header-only response
     * constructors, which take only return code and message.
     */
    public CodeResponse(String code, String returnCode, String msg) {
        super(returnCode, msg);
        setCode(code);
    }

    private String code;

    public String getCode(){
        return code;
    }

    public void setCode(String c) {
        code = c;
    }

    @Override
    public void clear() {
        headerClear();
        setCode("");
    }

    @Override
    public String toString() {
        String str = super.toString();
        StringBuilder sb = new StringBuilder(str);
        // Unlike the header lines, the code line has no trailing newline.
        sb.append("code : " + code);
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeHeader(dest);
        dest.writeString(code);
    }

    @Override
    public void readFromParcel(Parcel src) {
        super.readHeader(src);
        code = src.readString();
    }
}
