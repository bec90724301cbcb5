package dom.events;

/**
 * 可注册事件侦听器的事件目标。
 */
public interface EventTarget {

    /**
     * 此方法允许将事件侦听器注册到事件目标上。
     */
    void addEventListener(final String type, final EventListener listener, final boolean useCapture);

    /**
     * 此方法允许从 EventTarget 中删除事件侦听器。
     */
    void removeEventListener(final String type, final EventListener listener, final boolean useCapture);
}
