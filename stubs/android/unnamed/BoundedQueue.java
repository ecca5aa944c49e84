// Stand-in for the bounded queue of Huawei's ID-card capture plug-in (ML Kit card recognition, not
// served): once full, offer refuses further elements.
package unnamed;

import java.util.concurrent.ArrayBlockingQueue;

public class BoundedQueue<E> extends ArrayBlockingQueue<E> {

    public BoundedQueue(int capacity) {
        super(capacity);
    }

    public boolean isFull() {
        return remainingCapacity() == 0;
    }
}
