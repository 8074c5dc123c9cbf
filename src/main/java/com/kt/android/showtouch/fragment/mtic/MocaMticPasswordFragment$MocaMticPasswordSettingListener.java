package com.kt.android.showtouch.fragment.mtic;

/**
 * 패스워드 설정 변경 리스너
 */
public interface MocaMticPasswordFragment$MocaMticPasswordSettingListener
{
	public void onMticPasswordSettingChange(int passwordActionType);
}
