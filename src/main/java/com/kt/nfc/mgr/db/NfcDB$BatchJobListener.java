package com.kt.nfc.mgr.db;

/**
 * 배치 작업 진행 정보를 전달 받기 위한 Listener
 *
 */
public interface NfcDB$BatchJobListener {
    /**
     * 테스크 실행후 테스크 수행 정보를 전달 받기 위한 listener
     * @param progress
     * @return true (계속 진행). false (작업중단)
     */
    public boolean processed(int progress);
}
