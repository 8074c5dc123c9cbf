/*
 * Describes one server call: a command key, a php file name, and parameters as a NameValuePair
 * list, a single string, or both. Every field starts null, and nothing here requires either
 * parameter form to be set.
 */
package com.kt.android.showtouch.api.bean;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * 모카 프로토콜의 최상위 컨셉
 */
public class MocaProtocolBean {

	/**
	 * 호출 Command Key
	 */
	private String command = null;
	
	/**
	 * 콜러가 호출한 함수가 저장된 php 파일명
	 */
	private String phpFileName = null;
	
	/**
	 * 서버에 전송할 파라메터(리스트)
	 */
	private ArrayList<NameValuePair> paramList = null;
	
	/**
	 * 서버에 전송할 파라메터(스트링)
	 */
	private String paramStr = null;
	
	/**
	 * Each pair's toString is wrapped in braces with a trailing comma, and a null list prints as
	 * empty. The labels "&paramList= " and "&paramStr= " carry a space after the equals sign, so
	 * the output has it too.
	 */
	public String toString() {
		
		String paramText = "";
		for(int i = 0;paramList != null && i < paramList.size(); i++) {
			paramText += "{" + paramList.get(i).toString() + "},";
		}
		
		return new StringBuilder().append("command=" ).append(command)
						  .append( "&phpFileName=")
						  .append(phpFileName)
						  .append( "&paramList= ")
						  .append(paramText)
						  .append( "&paramStr= ")
						  .append(paramStr)
						  .toString();
	}
	
	public String getCommand() {
		return command;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	
	public String getPhpFileName() {
		return phpFileName;
	}
	public void setPhpFileName(String phpFileName) {
		this.phpFileName = phpFileName;
	}
	
	public ArrayList<NameValuePair> getParamList() {
		return paramList;
	}
	public void setParamList(ArrayList<NameValuePair> paramList) {
		this.paramList = paramList;
	}
	
	public String getParamStr() {
		return paramStr;
	}
	public void setParamStr(String paramStr) {
		this.paramStr = paramStr;
	}
}
