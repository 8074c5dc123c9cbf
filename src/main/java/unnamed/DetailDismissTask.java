/*
 * Fallback that dismisses the detail screen's progress dialog. It swallows any failure, such as a
 * dialog already null, always clears the field, and then logs a debug line.
 */
package unnamed;

import android.util.Log;

class DetailDismissTask implements Runnable {
    final DetailWebViewClient owner;
    DetailDismissTask(DetailWebViewClient owner){this.owner = owner;}

    @Override
    public void run() {
        try{
            this.owner.detail.customProgressDialog.dismiss();
        }catch (Exception e){}
        finally{
            this.owner.detail.customProgressDialog=null;
        }
        Log.d("프로그래스바","종료핸들로 동작---");
    }
}
