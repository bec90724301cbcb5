/*
 * Keeps encoders, each with the class it accepts, and returns the first, in registration order,
 * whose class is the requested class or a supertype of it, or null when none fits.
 */
package eventbus;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * Registry of handlers, each stored with a type; lookup returns the first
 * handler whose type accepts the given class.
 */
public class HandlerRegistry {

    private final List<Entry<?>> entries = new ArrayList<>();

    /**
     * Duplicates are not checked; a new entry only appends and never replaces an earlier one.
     */
    public synchronized <Z> void register(Class<Z> type, ResourceEncoder<Z> handler) {
        entries.add(new Entry<>(type, handler));
    }

    @SuppressWarnings("unchecked")
    public synchronized <Z> ResourceEncoder<Z> find(Class<Z> type) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            Entry<?> entry = entries.get(i);
            // First match wins, so an encoder registered earlier for Object shadows a later one
            // for String.
            if (entry.matches(type)) {
                return (ResourceEncoder<Z>) entry.handler;
            }
        }
        return null;
    }

    private static final class Entry<T> {

        private final Class<T> type;

        final ResourceEncoder<T> handler;

        Entry(Class<T> type, ResourceEncoder<T> handler) {
            this.type = type;
            this.handler = handler;
        }

        boolean matches(Class<?> candidate) {
            return type.isAssignableFrom(candidate);
        }
    }
}
