package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaSearchEventListAdapter;
import com.kt.android.showtouch.adapter.bean.MocaSearchEventListBean;

public class SearchEventClickListener implements View.OnClickListener {
    final MocaSearchEventListAdapter adapter;
    private final MocaSearchEventListBean bean;

    public SearchEventClickListener(MocaSearchEventListAdapter adapter, MocaSearchEventListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // On a click, opens MocaActivity with the event's title and URL as extras and the integer
        // 18 under FLAG. The adapter's activity is both the Intent context and the launcher, so it
        // must be non-null when the row is clicked.
        Intent i = new Intent(MocaSearchEventListAdapter.getActivity(this.adapter), MocaActivity.class);
        i.putExtra("FLAG", 18);
        i.putExtra("TITLE", this.bean.getTitle());
        i.putExtra("URL", this.bean.getUrl());
        MocaSearchEventListAdapter.getActivity(this.adapter).startActivity(i);
    }
}
