package l1;

/**
 * Handler type that EventBus registers per input type T and output type R. EventBus only stores,
 * matches and returns handlers, so the type declares no members.
 */
public interface i_2<T, R> {
}
