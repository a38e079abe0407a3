/*
 * Declares the members-injection method ActivityC uses to fill a MainActivity's dependencies.
 */
package be.kdg.albumreview;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
