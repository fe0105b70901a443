/* Stand-in for the Firebase messaging plugin's utilities: b tells whether this app's process is in the foreground. */
package b2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public final class f0_2 {
    public static boolean b(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (p.pid == Process.myPid()) {
                return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
