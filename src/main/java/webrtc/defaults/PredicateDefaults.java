/*
 * Builds combined Predicates from existing ones. The or and and results call their inputs at each
 * test rather than once, and negate flips the result.
 */
package webrtc.defaults;

import com.baidu.armvm.mciwebrtc.Predicate;

public final class PredicateDefaults {
    public static Predicate $default$or(Predicate predicate, Predicate other) {
        return new Predicate() {
            @Override
            public boolean test(Object t) {
                // other is not tested when predicate already returns true.
                return predicate.test(t) || other.test(t);
            }
        };
  }

  public static Predicate $default$and(Predicate predicate, Predicate other) {
        return new Predicate() {
            @Override
            public boolean test(Object t) {
                // other runs only when predicate returns true.
                return predicate.test(t) && other.test(t);
            }
        };
  }

  public static Predicate $default$negate(Predicate predicate) {
        return new Predicate() {
            @Override
            public boolean test(Object t) {
                return !predicate.test(t);
            }
        };
  }
}
