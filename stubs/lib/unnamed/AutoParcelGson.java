/*
 * Stand-in for auto-parcel-gson's marker annotation, which no registry serves. The generated
 * AutoParcelGson_* classes are checked in, so no annotation processor runs; JsonTypeFactory reads
 * this marker at run time.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an abstract model whose concrete class is the generated AutoParcelGson_ class beside it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoParcelGson {
}
