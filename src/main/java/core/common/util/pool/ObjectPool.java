package core.common.util.pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps released objects for reuse; makes a new one with {@link #create} when none is free.
 */
public abstract class ObjectPool<P, T> {
    private final List<T> free = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public abstract T create(P... params);

    public T obtain() {
        return free.isEmpty() ? create() : free.remove(free.size() - 1);
    }

    public void release(T item) {
        free.add(item);
    }
}
