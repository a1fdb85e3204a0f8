package core.common.util.pool;

import java.util.ArrayDeque;

/**
 * Reuses released objects; creates a new one when none is free.
 */
public abstract class ObjectPool<P, T> {
    private final ArrayDeque<T> free = new ArrayDeque<>();

    @SuppressWarnings("unchecked")
    public abstract T create(P... params);

    public T obtain() {
        T item = free.poll();
        return item != null ? item : create();
    }

    public void release(T item) {
        free.push(item);
    }
}
