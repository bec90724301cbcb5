package l1;

/**
 * Handler type that HandlerRegistry stores per type Z. The registry only stores and returns
 * handlers, so the type declares no members.
 */
public interface j_2<Z> {
}
