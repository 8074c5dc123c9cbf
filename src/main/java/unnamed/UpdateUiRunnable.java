package unnamed;

import com.kt.nfc.mgr.scan.TagScanInfoActivity;

/**
 * Runnable, posted to the UI thread after a successful lookup, that shows the resolved code and
 * records it in history. For web results with no title, the URL becomes the title. Codes that
 * identify an app are then launched, which finishes the activity.
 */
class UpdateUiRunnable implements Runnable {
    final TagQueryListener owner;

    UpdateUiRunnable(TagQueryListener _outer) {
        this.owner = _outer;
    }

    @Override
    public void run() {
        TagScanInfoActivity.getScanInfo(owner.activity).setMCodeInfo(owner.activity.mcode);
        // A null code title leaves the existing data title unchanged.
        if (owner.activity.mcode.title != null) {
            owner.activity.data.setTitle(owner.activity.mcode.title);
        }
        if ("web".equals(owner.activity.mcode.serviceType)) {
            if (owner.activity.data.getTitle(owner.activity) == null
                    || owner.activity.data.getTitle(owner.activity).length() == 0) {
                owner.activity.data.setTitle(owner.activity.mcode.url);
            }
        }
        // History is written after the title rules have run, so the stored entry carries the final
        // title.
        owner.activity.addToHistory(owner.activity.data);

        // app auto start
        if (owner.activity.mcode.isAppCode()) {
            owner.launchApp(owner.activity.mcode);
        }
    }
}
