/*
 * Default broadcast handler that shows a long toast and logs on each received intent; EzNote's
 * list screen overrides onReceive to reload its notes instead.
 */
package tools.ezNote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

public class NoteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Toast.makeText(context, "Intent Detected.", Toast.LENGTH_LONG).show();
        Log.e("DUPA", "OnReceive actioned");

    }

}
