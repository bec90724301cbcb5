/*
 * Event describing a DOM change: the related node, the kind of attribute change, and the old and
 * new values, all set together through initMutationEvent.
 */
package dom.events;

import org.w3c.dom.Node;

/**
 * DOM 修改事件，携带相关节点以及属性的旧值和新值。
 */
public interface MutationEvent extends Event {

    String getPrevValue();

    String getNewValue();

    Node getRelatedNode();

    short getAttrChange();

    void initMutationEvent(final String type, final boolean canBubble, final boolean cancelable,
                           final Node relatedNode, final String prevValue, final String newValue, final String attrName, final short attrChange);
}
