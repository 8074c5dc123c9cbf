package com.kt.android.showtouch;

/** 프로세스를 끝내려는 System.exit 를 테스트 JVM 대신 예외로 받는다 */
public class ExitTrap extends SecurityManager {
	@Override
	public void checkPermission(java.security.Permission perm) {
	}

	@Override
	public void checkExit(int status) {
		throw new SecurityException("exit " + status);
	}
}
