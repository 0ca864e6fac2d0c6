/*
 * Runtime-visible annotation carrying one required value string and optional alternate strings.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Aliased {
  String value();

  String[] alternate() default {};
}
