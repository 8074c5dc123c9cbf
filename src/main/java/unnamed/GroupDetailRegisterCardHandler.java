package unnamed;

import android.os.Handler;
import android.os.Message;

class GroupDetailRegisterCardHandler extends Handler { // 내 카드 등록 YES시 처리
	final ItemClickListener parent;
	GroupDetailRegisterCardHandler(final ItemClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void handleMessage(Message msg) {
		// Registers whatever selectedItem holds when Yes is pressed. onItemClick sets it before
		// showing the dialog.
		parent.fragment.RegistCard(parent.fragment.selectedItem);
	}
}
