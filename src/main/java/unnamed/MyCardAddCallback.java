package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Mode;

/**
 * A tap on a card's widget button: the card (bundle "ID") joins the widget cards after the last
 * one, or leaves them. The widget cards are first numbered by their place in the list, so that the
 * re-sort keeps the order a drag made; the complete button then turns on.
 */
public class MyCardAddCallback implements Handler.Callback {
	final MocaWidgetConfigActivity activity;

	public MyCardAddCallback(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String id = msg.getData().getString("ID");
		int lastSeq = 0;
		BasicListAdapterBean target = null;
		for (Object o : activity.mycardBeanList) {
			BasicListAdapterBean bean = (BasicListAdapterBean) o;
			if (bean.getMode() == Mode.WIDGET_CHECKED) {
				bean.setSeq(++lastSeq); // the list's order, as a drag left it
			}
			if (id != null && id.equals(bean.getId())) {
				target = bean;
			}
		}
		if (target == null) {
			return false;
		}
		if (target.getMode() == Mode.WIDGET_CHECKED) {
			target.setMode(Mode.WIDGET_NORMAL);
			target.setSeq(Integer.MAX_VALUE);
		} else {
			target.setMode(Mode.WIDGET_CHECKED);
			target.setSeq(lastSeq + 1);
		}
		activity.sortMyCard();
		activity.setMyCardCnt();
		activity.mycard_list_adapter.notifyDataSetChanged();
		activity.mIsEditList = true;
		activity.setPositiviButtonStatus(true);
		return false;
	}
}
