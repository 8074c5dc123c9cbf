/*
 * Captures ArrayList<Branch_list> as a Gson type for branch list parsing. The stored parent is not
 * read.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.kt.android.showtouch.new_bean.Branch_list;

import java.util.ArrayList;

class BranchListTypeToken extends TypeToken<ArrayList<Branch_list>>
{
    final BranchListResponseListener parent;

    BranchListTypeToken(BranchListResponseListener parent)
    {
        this.parent = parent;
    }
}
