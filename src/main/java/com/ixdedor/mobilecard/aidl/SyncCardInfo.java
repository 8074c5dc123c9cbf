package com.ixdedor.mobilecard.aidl;

/***********************************************************
 * 단말 내 카드 변동 결과 호출용 DTO class
 * 
 ***********************************************************/

public class SyncCardInfo {

	// 인증등급
	private String authLevel;
	// 동기화 데이터 갱신주기
	private String syncCycle;
	// 카드분류
	private String brndClass;
	// 은행사구분
	private String bankDiv;
	// 상품타입
	private String cardType;
	// 상품명
	private String productName;
	// 상품번호
	private String productNo;
	// AID
	 private String aid;	 
	// 카드 슬롯번호
	 private String slotNo;
	// 카드이미지 URL
	 private String cardImgUrl;
	// 상품소개 URL
	 private String cardBenefitUrl;
	// 상품설명
	 private String productDesc;
	// 신청상태
	 private String apltStat;
	// 동의유무
	 private String agreeYn;
	// LPIN 유무
	 private String lpinFlag;
	// 작업지시
	 private String jobCommand;
	// 우선순위
	 private String jobPriority;
	// 우선순위 작업건 내의 순번
	 private String prioritySeq;
	// 작업항번
	 private String jobSeq;

	/**
	 * Every field in this class is a String with no parsing or checks, so null or empty values
	 * pass through unchanged. Unlike the other classes in this package, it does not implement
	 * Parcelable, so it cannot be written to a Parcel as is.
	 */
	public String getAuthLevel() {
		return authLevel;
	}

	public void setAuthLevel(String authLevel) {
		this.authLevel = authLevel;
	}

	public String getSyncCycle() {
		return syncCycle;
	}

	public void setSyncCycle(String syncCycle) {
		this.syncCycle = syncCycle;
	}

	public String getBrndClass() {
		return brndClass;
	}

	public void setBrndClass(String brndClass) {
		this.brndClass = brndClass;
	}

	public String getBankDiv() {
		return bankDiv;
	}

	public void setBankDiv(String bankDiv) {
		this.bankDiv = bankDiv;
	}

	public String getProductNo() {
		return productNo;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	/**
	 * slotNo is a String here, as in SyncChangeHistory.getSlotNo, so values can be copied between
	 * the two without conversion.
	 */
	public String getSlotNo() {
		return slotNo;
	}

	public void setSlotNo(String slotNo) {
		this.slotNo = slotNo;
	}

	public String getCardImgUrl() {
		return cardImgUrl;
	}

	public void setCardImgUrl(String cardImgUrl) {
		this.cardImgUrl = cardImgUrl;
	}

	public String getCardBenefitUrl() {
		return cardBenefitUrl;
	}

	public void setCardBenefitUrl(String cardBenefitUrl) {
		this.cardBenefitUrl = cardBenefitUrl;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	/**
	 * @return 신청상태
	 */
	public String getApltStat() {
		return apltStat;
	}

	/**
	 * @param apltStat 신청상태
	 */
	public void setApltStat(String apltStat) {
		this.apltStat = apltStat;
	}

	/**
	 * @return 동의유무
	 */
	public String getAgreeYn() {
		return agreeYn;
	}

	/**
	 * @param agreeYn 동의유무
	 */
	public void setAgreeYn(String agreeYn) {
		this.agreeYn = agreeYn;
	}

	/**
	 * @return LPIN 유무
	 */
	public String getLpinFlag() {
		return lpinFlag;
	}

	/**
	 * @param lpinFlag the lpinFlag to set
	 */
	public void setLpinFlag(String lpinFlag) {
		this.lpinFlag = lpinFlag;
	}

	/**
	 * 작업지시
	 * @return jobCommand
	 */
	public String getJobCommand() {
		return jobCommand;
	}

	/**
	 * @param jobCommand  작업지시
	 */
	public void setJobCommand(String jobCommand) {
		this.jobCommand = jobCommand;
	}

	/**
	 * 우선순위
	 * @return jobPriority
	 */
	public String getJobPriority() {
		// The priority is held as text. Compared as strings, "10" sorts before "9", so parse it to
		// a number before ordering jobs by priority.
		return jobPriority;
	}

	/**
	 * @param jobPriority 우선순위
	 */
	public void setJobPriority(String jobPriority) {
		this.jobPriority = jobPriority;
	}

	/**
	 * 우선순위 작업건 내의 순번
	 * @return prioritySeq
	 */
	public String getPrioritySeq() {
		// The same applies here: parse the sequence before sorting within one priority group, or
		// "10" will come before "2".
		return prioritySeq;
	}

	/**
	 * @param prioritySeq 우선순위 작업건 내의 순번
	 */
	public void setPrioritySeq(String prioritySeq) {
		this.prioritySeq = prioritySeq;
	}

	/**
	 * @return jobSeq
	 */
	public String getJobSeq() {
		return jobSeq;
	}

	/**
	 * @param jobSeq 작업항번
	 */
	public void setJobSeq(String jobSeq) {
		this.jobSeq = jobSeq;
	}
	 
	
}
