/*
 * Source-only method annotation holding a required string and a list of named int mappings.
 */
package annotation;

import androidx.annotation.NonNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface MethodIntMapping {
	
	@NonNull String value();
	
	@NonNull Mapping[] intMapping() default {};
	
	/**
	 * An empty Target lets Mapping appear only as an element value, such as inside intMapping,
	 * never on a declaration.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@Target({})
	@interface Mapping {
		@NonNull String name();
		
		int value();
		
		int mask() default 0;
	}
}
