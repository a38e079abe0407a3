/*
 * Declares a single members-injection method through which a Dagger component fills the
 * dependencies of a GrooveReviewApplication; SingletonC implements it.
 */
package be.kdg.albumreview;

public interface GrooveReviewApplication_GeneratedInjector {
  void injectGrooveReviewApplication(GrooveReviewApplication grooveReviewApplication);
}
