package unnamed;

/**
 * 결제(TR 1140) 응답의 VAN 결과: 응답코드, 메시지, 금액 사용 여부(잠금), 거래 전후 잔액.
 */
public class PaymentResult {

	private final String rcvLen;
	private final String code;
	private final String message1;
	private final String message2;
	private final String lock;
	private final String beforeBalance;
	private final String afterBalance;
	private final String reserved;

	public PaymentResult(String rcvLen, String code, String message1, String message2, String lock,
			String beforeBalance, String afterBalance, String reserved) {
		this.rcvLen = rcvLen;
		this.code = code.trim();
		this.message1 = message1;
		this.message2 = message2;
		this.lock = lock;
		this.beforeBalance = beforeBalance;
		this.afterBalance = afterBalance;
		this.reserved = reserved;
	}

	public String getCode() {
		return code;
	}

	/** 교통카드 잠금 여부(Y/N) */
	public String getLock() {
		return lock;
	}
}
