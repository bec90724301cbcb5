/*
 * Exercises library code that needs no Android runtime: a handler bus keyed by strings and types,
 * a registry that returns the first matching handler, date helpers, and a list built on
 * BaseIndexedList. Handlers come from decoder() and encoder(), stubs that the registries only
 * store, and the assertions compare them by identity. The date test changes the JVM default locale
 * and time zone, and its finally block restores them so tests that run later see the originals.
 */
package com.sm.textwriter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.collections.BaseIndexedList;
import app.util.DateUtilsKt;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import eventbus.EventBus;
import eventbus.HandlerRegistry;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.Test;

/** Library calls that need no Android: EventBus, HandlerRegistry, dates, BaseIndexedList. */
public class LibraryTest {

    @Test
    public void eventBusFindsHandlersByTypeInKeyOrder() {
        EventBus bus = new EventBus();
        ResourceDecoder<Object, String> objToString = decoder();
        ResourceDecoder<String, Integer> strToInt = decoder();
        ResourceDecoder<CharSequence, String> charsToString = decoder();
        ResourceDecoder<Integer, String> intToString = decoder();
        // Keys rank by first registration, so before any reorder the order is b, a, c, and the two
        // handlers under b keep the order they were registered in.
        bus.register("b", objToString, Object.class, String.class);
        bus.register("a", strToInt, String.class, Integer.class);
        bus.register("b", charsToString, CharSequence.class, String.class);
        bus.register("c", intToString, Integer.class, String.class);

        // Input: the handler accepts the asked type; output: the handler's type fits the asked one.
        assertEquals(asList(objToString, charsToString), bus.getHandlers(String.class, CharSequence.class));
        // With Object as input, only objToString accepts it, because strToInt and charsToString
        // each need a narrower input type.
        assertEquals(asList(objToString), bus.getHandlers(Object.class, String.class));
        // Nothing both accepts and yields Integer, because intToString yields String, so the
        // result is an empty list rather than null.
        assertEquals(asList(), bus.getHandlers(Integer.class, Integer.class));
        // Output types appear once each, in key order: key b gives String (from both of its
        // handlers, kept once), then key a gives Integer.
        assertEquals(asList(String.class, Integer.class), bus.getOutputTypes(String.class, Object.class));

        // Listing only a moves it to the front, and b and c follow in their old order, so both
        // handler order and output-type order now put a before b.
        bus.reorderKeys(asList("a"));
        assertEquals(asList(strToInt, objToString, charsToString), bus.getHandlers(String.class, Object.class));
        assertEquals(asList(Integer.class, String.class), bus.getOutputTypes(String.class, Object.class));
        // An unknown key takes a place but finds nothing; the others keep their relative order.
        bus.reorderKeys(asList("zz", "c"));
        // The order is now c ahead of a and b, so intToString under c comes before objToString
        // under b.
        assertEquals(asList(intToString, objToString), bus.getHandlers(Integer.class, Object.class));
        assertEquals(asList(strToInt, objToString, charsToString), bus.getHandlers(String.class, Object.class));
    }

    @Test
    public void handlerRegistryReturnsFirstAcceptingHandlerOrNull() {
        // find returns the first registration whose type is the asked class or one of its
        // supertypes. For String, CharSequence was registered before String itself, so chars wins
        // over strings.
        HandlerRegistry registry = new HandlerRegistry();
        ResourceEncoder<CharSequence> chars = encoder();
        ResourceEncoder<Object> any = encoder();
        ResourceEncoder<String> strings = encoder();
        registry.register(CharSequence.class, chars);
        registry.register(Object.class, any);
        registry.register(String.class, strings);
        assertSame(chars, registry.find(String.class));
        // Integer is not a CharSequence, so the search moves on to Object's handler.
        assertSame(any, registry.find(Integer.class));

        HandlerRegistry numbers = new HandlerRegistry();
        // An empty registry gives null, not an exception.
        assertNull(numbers.find(String.class));
        // The type witness makes the generic method produce ResourceEncoder<Number> inside the
        // argument.
        numbers.register(Number.class, LibraryTest.<Number>encoder());
        // A registration whose type is unrelated to the asked class is skipped, so the result is
        // still null.
        assertNull(numbers.find(String.class));
    }

    /** Handlers that the registries only store and compare, never call. */
    private static <T, R> ResourceDecoder<T, R> decoder() {
        // Every call returns a new anonymous instance with identity equality, so two stubs never
        // compare equal and the list assertions can tell them apart.
        return new ResourceDecoder<T, R>() {
            @Override public boolean handles(T source, Options options) { return false; }
            @Override public Resource<R> decode(T source, int width, int height, Options options) { return null; }
        };
    }

    /**
     * Like decoder(), each call gives a distinct instance, and its return values only satisfy the
     * interface.
     */
    private static <T> ResourceEncoder<T> encoder() {
        return new ResourceEncoder<T>() {
            @Override public EncodeStrategy getEncodeStrategy(Options options) { return EncodeStrategy.NONE; }
            @Override public boolean encode(Resource<T> data, File file, Options options) { return false; }
        };
    }

    @Test
    public void datesFormatAndParse() {
        // The defaults are saved before any change so the finally block can restore them. The
        // expected strings depend on US month names and on UTC.
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        try {
            Locale.setDefault(Locale.US);
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            assertEquals("14 November 2023", DateUtilsKt.formatDate(1_700_000_000_000L));
            assertEquals("", DateUtilsKt.formatDate(null));
            // parseDate reads the same pattern back as midnight UTC of that day, so the time of
            // day is lost: the result is 80,000,000 ms (22 h 13 m 20 s) below the value formatted
            // above.
            assertEquals(1_699_920_000_000L, DateUtilsKt.parseDate("14 November 2023"));
            // A string in any other pattern, and null, both give 0 instead of throwing.
            assertEquals(0L, DateUtilsKt.parseDate("2023-11-14"));
            assertEquals(0L, DateUtilsKt.parseDate(null));
            // The store page's "Updated" value, as UpdateChecker passes it on.
            assertEquals("05 Mar 2024", DateUtilsKt.formatUpdateDate("March 5, 2024"));
        } finally {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void baseIndexedListSubclassWorksAsMutableList() {
        // The anonymous subclass supplies only indexed get, set, add, removeAt and getSize.
        // addAll, remove(int), indexOf, size and equals must therefore come from BaseIndexedList
        // and reach the private backing list through those five methods.
        List<String> list = new BaseIndexedList<String>() {
            private final List<String> items = new ArrayList<>();
            @Override public String get(int index) { return items.get(index); }
            @Override public String set(int index, String element) { return items.set(index, element); }
            @Override public void add(int index, String element) { items.add(index, element); }
            @Override public String removeAt(int index) { return items.remove(index); }
            @Override public int getSize() { return items.size(); }
        };
        list.addAll(asList("a", "b", "c"));
        assertEquals("b", list.remove(1));
        list.set(0, "z");
        // Equality with an ordinary list holds, so the subclass follows the List equals contract.
        assertEquals(asList("z", "c"), list);
        assertEquals(1, list.indexOf("c"));
        assertEquals(2, list.size());
    }
}
