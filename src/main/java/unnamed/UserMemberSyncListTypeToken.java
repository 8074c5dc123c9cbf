/*
 * Gson TypeToken subclass that captures ArrayList<Sync_list> for parsing the sync list. The stored
 * outer listener is only kept as a reference.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.Sync_list;

import java.util.ArrayList;

class UserMemberSyncListTypeToken extends TypeToken<ArrayList<Sync_list>> {
	final UpdateUserMemberListener outer;

	UserMemberSyncListTypeToken(UpdateUserMemberListener updateUserMemberListener) {
		this.outer = updateUserMemberListener;
	}
}
