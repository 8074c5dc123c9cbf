/*
 * Enum of supported card entries. Each constant pairs a space-separated hex command string with a
 * display label for its card type, and the two getters return them unchanged.
 */
package unnamed;

public enum CardAid {
	MASTER("00 A4 04 00 07 A0 00 00 00 04 10 10", "MasterCard"), 
	VISA("00 A4 04 00 07 A0 00 00 00 03 10 10 00", "Visa"),
	MAESTRO("00 A4 04 0C 07 A0 00 00 00 04 30 60", "Maestro"), 
	CIRRUS("00 A4 04 0C 07 A0 00 00 00 04 60 00", "Cirrus"),
	BC("00 A4 04 0C 09 D4 10 00 00 01 40 10 30 00 00", "BC");
	
	private String mAid = "";
	private String mCardType = "";
	
	CardAid(String value, String type) {
		mAid = value;
		mCardType = type;
	}
	
	public String getAid() {
		return mAid;
	}
	
	public String getCardType() {
		return mCardType;
	}
}
