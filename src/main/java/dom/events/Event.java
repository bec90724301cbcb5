/*
 * Event reduced to a single query: the target it belongs to.
 */
package dom.events;

/**
 * 事件，可获取其目标。
 */
public interface Event {

    EventTarget getTarget(); 
}
