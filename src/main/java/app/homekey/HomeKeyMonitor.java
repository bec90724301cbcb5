/*
 * Turns the system broadcast that closes system dialogs into callbacks on a single listener,
 * choosing the callback from the broadcast's "reason" extra. Call setListener before register,
 * since the receiver exists only after that. register adds the receiver to the stored context with
 * a filter for that one action, and unregister removes it. The inner receiver reads the listener
 * field each time a broadcast arrives, so a later setListener switches targets without registering
 * again.
 */
package app.homekey;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyMonitor {

    private Context context;
    private HomeKeyReceiver receiver;
    private HomeKeyListener listener;
    private IntentFilter filter;

    public HomeKeyMonitor(Context context) {
        this.context = context;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
        // The receiver is created only here, so register() and unregister() do nothing until a
        // listener is set. One receiver serves every listener, so unregister() removes the one
        // that register() added.
        if (receiver == null) {
            receiver = new HomeKeyReceiver();
        }
    }

    /**
     * 注册关闭系统对话框事件的广播
     */
    public void register() {
        try {
            if (receiver != null) {
                context.registerReceiver(receiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregister() {
        try {
            if (receiver != null) {
                // Android throws IllegalArgumentException when unregistering a receiver that is
                // not registered; the catch prints it instead of passing it on.
                context.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class HomeKeyReceiver extends BroadcastReceiver {

        final String reasonKey = "reason";
        final String recentAppsValue = "recentapps";
        final String homeKeyValue = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                // A missing reason or a null listener drops the broadcast, and reasons other than
                // the two values below are ignored.
                if (reason != null && listener != null) {
                    if (reason.equals(homeKeyValue)) {
                        listener.onHomeKeyPressed();
                    } else if (reason.equals(recentAppsValue)) {
                        listener.onRecentAppsPressed();
                    }
                }
            }
        }
    }
    public interface HomeKeyListener {
        void onHomeKeyPressed();
        void onRecentAppsPressed();
    }

}
