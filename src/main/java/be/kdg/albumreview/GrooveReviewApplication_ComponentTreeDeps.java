/*
 * Declares an empty final class with no fields or methods; only its type is used.
 */
package be.kdg.albumreview;

public final class GrooveReviewApplication_ComponentTreeDeps {
}
