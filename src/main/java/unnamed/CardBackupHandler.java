/*
 * Handler that turns CardBackupManager result codes in msg.what into short toasts, resolving each
 * message string from the manager's Context resources. Each listed code maps to exactly one string
 * resource covering backup or restore of photo cards and user cards, and any code not listed shows
 * nothing. The toasts are shown on the thread whose Looper this handler is bound to.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.kt.android.showtouch.manager.CardBackupManager;
import com.kt.android.showtouch.R;

public class CardBackupHandler extends Handler
{
    final CardBackupManager manager;

    public CardBackupHandler( final CardBackupManager inManager )
    {
        manager = inManager;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // The base Handler.handleMessage does nothing, so the switch below does all the work.
        super.handleMessage(msg);

        switch(msg.what)
        {
            // Code 100 chooses between two storage-related strings according to the running API
            // level.
            case 100:
            {
                String tMsbBackupFinished = CardBackupManager.getContext(manager).getResources().getString(R.string.msg_backup_failed_storage_unavailable);

                // From API 23 on, msg_backup_needs_storage_permission replaces the default text;
                // for example, SDK 22 shows msg_backup_failed_storage_unavailable and SDK 23 shows
                // the permission string.
                if (Build.VERSION.SDK_INT >= 23)
                {
                    tMsbBackupFinished = CardBackupManager.getContext(manager).getResources().getString(R.string.msg_backup_needs_storage_permission);
                }

                Toast.makeText(CardBackupManager.getContext(manager), tMsbBackupFinished, Toast.LENGTH_SHORT).show();
                break;
            }
            // Codes 300 and 301 show the photo-card strings for nothing to restore and nothing to
            // back up; 400 and 401 show the matching user-card strings.
            case 300:
            {
                Toast.makeText(CardBackupManager.getContext(manager), CardBackupManager.getContext(manager).getString(R.string.msg_no_photo_card_backup_to_restore), Toast.LENGTH_SHORT).show();
                break;
            }
            case 301:
            {
                Toast.makeText(CardBackupManager.getContext(manager), CardBackupManager.getContext(manager).getString(R.string.msg_no_photo_card_to_backup), Toast.LENGTH_SHORT).show();
                break;
            }
            // Code 0 shows msg_backup_complete, while 200 and 99 show the user-card and photo-card
            // restore-complete strings.
            case 0:
            {
                Toast.makeText(CardBackupManager.getContext(manager), CardBackupManager.getContext(manager).getString(R.string.msg_backup_complete), Toast.LENGTH_SHORT).show();
                break;
            }
            case 400:
            {
                Toast.makeText(CardBackupManager.getContext(manager), CardBackupManager.getContext(manager).getString(R.string.msg_no_user_card_backup_to_restore), Toast.LENGTH_SHORT).show();
                break;
            }
            case 401:
            {
                Toast.makeText(CardBackupManager.getContext(manager), CardBackupManager.getContext(manager).getString(R.string.msg_no_user_card_to_backup), Toast.LENGTH_SHORT).show();
                break;
            }
            case 200:
            {
                Toast.makeText(CardBackupManager.getContext(manager), CardBackupManager.getContext(manager).getString(R.string.msg_user_card_restore_complete), Toast.LENGTH_SHORT).show();
                break;
            }
            // Codes 999, 888 and 777 select msg_backup_failed, msg_restore_failed and
            // msg_backup_file_unreadable respectively.
            case 999:
            {
                Toast.makeText(CardBackupManager.getContext(manager), CardBackupManager.getContext(manager).getString(R.string.msg_backup_failed), Toast.LENGTH_SHORT).show();
                break;
            }
            case 888:
            {
                Toast.makeText(CardBackupManager.getContext(manager), CardBackupManager.getContext(manager).getString(R.string.msg_restore_failed), Toast.LENGTH_SHORT).show();

                break;
            }
            case 777:
            {
                Toast.makeText(CardBackupManager.getContext(manager), CardBackupManager.getContext(manager).getString(R.string.msg_backup_file_unreadable), Toast.LENGTH_SHORT).show();
                break;
            }
            case 99:
            {
                Toast.makeText(CardBackupManager.getContext(manager), CardBackupManager.getContext(manager).getString(R.string.msg_photo_card_restore_complete), Toast.LENGTH_SHORT).show();
                break;
            }
            // Any other code is ignored without a toast.
            default:
            {
                break;
            }
        }
    }

}
