/*
 * Meta-annotation that, when applied to a scope, makes type uses there default to non-null for
 * JSR-305-aware tools and for Kotlin in strict mode; CLASS retention keeps it in class files but
 * not at runtime.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierDefault;

import kotlin.annotations.jvm.MigrationStatus;
import kotlin.annotations.jvm.UnderMigration;

@Nonnull
@TypeQualifierDefault({ElementType.TYPE_USE})
@UnderMigration(status = MigrationStatus.STRICT)
@Retention(value = RetentionPolicy.CLASS)
public @interface NonNullTypeDefault {
}
