/*
 * Stores decoders grouped under string keys and answers lookups by input and output class,
 * scanning keys in a mutable order and, within a key, in registration order. register appends to a
 * key's list, placing a new key at the end of the order; reorderKeys moves chosen keys to the
 * front. getHandlers returns every matching decoder, while getOutputTypes returns the distinct
 * output classes of the same matches. Every public method synchronizes on the instance, which
 * guards orderedKeys and handlersByKey together.
 */
package eventbus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.ResourceDecoder;

/**
 * Keeps handlers grouped under keys and finds them by input and output type,
 * walking the keys in their current order.
 */
public class EventBus {

    /**
     * Scan order for lookups; it can name keys with no entry in handlersByKey after reorderKeys.
     */
    private final List<String> orderedKeys = new ArrayList<>();
    private final Map<String, List<Registration<?, ?>>> handlersByKey = new HashMap<>();

    public synchronized <T, R> void register(String eventKey,
                                             ResourceDecoder<T, R> handler,
                                             Class<T> inputType,
                                             Class<R> outputType) {
        List<Registration<?, ?>> registrations = handlersFor(eventKey);
        registrations.add(new Registration<>(inputType, outputType, handler));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<ResourceDecoder<T, R>> getHandlers(Class<T> inputType,
                                                           Class<R> outputType) {
        List<ResourceDecoder<T, R>> matches = new ArrayList<>();
        for (String key : orderedKeys) {
            List<Registration<?, ?>> registrations = handlersByKey.get(key);
            // A key added only through reorderKeys has no list yet and is skipped.
            if (registrations == null) {
                continue;
            }
            for (Registration<?, ?> registration : registrations) {
                if (registration.matches(inputType, outputType)) {
                    matches.add((ResourceDecoder<T, R>) registration.handler);
                }
            }
        }
        return matches;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Class<R>> getOutputTypes(Class<T> inputType,
                                                             Class<R> outputType) {
        List<Class<R>> orderedOutputs = new ArrayList<>();
        for (String key : orderedKeys) {
            List<Registration<?, ?>> registrations = handlersByKey.get(key);
            if (registrations == null) {
                continue;
            }
            for (Registration<?, ?> registration : registrations) {
                if (!registration.matches(inputType, outputType)) {
                    continue;
                }
                Class<R> candidate = (Class<R>) registration.outputType;
                // Keeps only the first occurrence, so an output class matched under several keys
                // appears once, at its earliest position.
                if (!orderedOutputs.contains(candidate)) {
                    orderedOutputs.add(candidate);
                }
            }
        }
        return orderedOutputs;
    }

    /**
     * Keys in order go first, then the previous keys not in order, keeping their old relative
     * order. Example: with keys [a, b, c], reorderKeys([c, x]) gives [c, x, a, b].
     */
    public synchronized void reorderKeys(List<String> order) {
        List<String> previous = new ArrayList<>(orderedKeys);
        orderedKeys.clear();
        orderedKeys.addAll(order);
        for (String key : previous) {
            if (!order.contains(key)) {
                orderedKeys.add(key);
            }
        }
    }

    /**
     * Called from register while the lock is already held; Java monitors are reentrant, so the
     * nested synchronized does not block.
     */
    private synchronized List<Registration<?, ?>> handlersFor(String key) {
        if (!orderedKeys.contains(key)) {
            orderedKeys.add(key);
        }
        return handlersByKey.computeIfAbsent(key, unused -> new ArrayList<>());
    }

    private static class Registration<T, R> {
        private final Class<T> inputType;

        final Class<R> outputType;

        final ResourceDecoder<T, R> handler;

        public Registration(Class<T> inputType,
                            Class<R> outputType,
                            ResourceDecoder<T, R> handler) {
            this.inputType = inputType;
            this.outputType = outputType;
            this.handler = handler;
        }

        /**
         * The stored input type must be the candidate input or a supertype, and the candidate
         * output must be the stored output or a supertype. Example: a registration for InputStream
         * to Bitmap matches a query for FileInputStream to Object.
         */
        public boolean matches(Class<?> candidateInput, Class<?> candidateOutput) {
            return inputType.isAssignableFrom(candidateInput)
                    && candidateOutput.isAssignableFrom(outputType);
        }
    }
}
