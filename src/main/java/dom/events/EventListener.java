package dom.events;

/**
 * 事件侦听器通过由 EventTarget 对象实现的 EventTarget.addEventListener 方法进行注册。
 */
public interface EventListener {

    /**
     * Called for each event whose type this listener was registered for on an EventTarget.
     */
    void handleEvent(Event evt);
}
