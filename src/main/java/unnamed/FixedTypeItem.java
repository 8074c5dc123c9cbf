/*
 * TypeItem whose notification id is always the fixed value 33.
 */
package unnamed;

public class FixedTypeItem extends TypeItem {

	@Override
	public int getNotificationId() {
		return 33;
	}

}
