/*
 * Stand-in for the second nullability annotation the decompiled code doubles next to androidx's
 * (@NonNull @NonNull2, @Nullable @Nullable2); the library it came from can't be told. A marker only.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Nullable2 {
}
