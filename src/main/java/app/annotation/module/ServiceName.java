/*
 * Type-level annotation holding one string; it is kept in class files but is not readable by
 * runtime reflection.
 */
package app.annotation.module;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface ServiceName {
    String value();
}
