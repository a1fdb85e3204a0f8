/*
 * Reuses objects last in, first out: release pushes an object onto the free list, obtain pops the
 * newest one, and create runs only when the list is empty.
 */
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

    @SuppressWarnings("unchecked")
    public T obtain() {
        // No arguments: an empty generic array would be an Object[], which a create(Void...) cannot take.
        return free.isEmpty() ? create((P[]) null) : free.remove(free.size() - 1);
    }

    /**
     * An object released twice is stored twice, so two later obtain calls return that same object.
     */
    public void release(T item) {
        free.add(item);
    }
}
