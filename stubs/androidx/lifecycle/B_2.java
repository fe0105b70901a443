/* Stand-in for androidx LiveData: j (observeForever) keeps the observer. */
package androidx.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class B_2 {
    public final List<D_2> observers = new CopyOnWriteArrayList<>();

    public void j(D_2 observer) {
        observers.add(observer);
    }
}
