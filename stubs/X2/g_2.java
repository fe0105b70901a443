/* Stand-in for Firebase's intent-handling service: b handles one intent. */
package X2;

import android.content.Intent;

public abstract class g_2 {
    public abstract void b(Intent intent);
}
