/*
 * Base for mutable lists; subclasses must supply size and removal by index.
 */
package app.collections

import java.util.AbstractList

abstract class BaseIndexedList<E> protected constructor() : AbstractList<E>(), MutableList<E> {

    abstract override fun removeAt(index: Int): E

    abstract override val size: Int
}
