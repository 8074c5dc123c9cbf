/*
 * Runnable that calls onTimeOut on the Pay it was built with, for posting as a delayed timeout.
 */
package unnamed;

import com.ixdedor.mobilecard.card.Pay;

public class PayTimeoutTask implements Runnable {

	final Pay pay;
	public PayTimeoutTask(Pay pay) {
		this.pay = pay;
	}

	@Override
	public void run() {
		pay.onTimeOut();
	}
	
}
