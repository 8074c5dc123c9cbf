/*
 * A Volley string request that sends the customer id and a branch list as form parameters, while
 * method, URL and both listeners go straight to StringRequest.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.kt.android.showtouch.service.O2OService;

import java.util.HashMap;
import java.util.Map;

public class BranchListRequest extends StringRequest
{
    final O2OService service;
    private final String branchList;
    
    public BranchListRequest(O2OService service, int method, final String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener, final String branchList) {
        super(method, url, listener, errorListener);
        this.service = service;
        this.branchList = branchList;
    }
    
    @Override
    protected Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("cust_id", service.mocaConstants.CUST_ID);
        params.put("branch_list", this.branchList);
        return params;
    }
}
