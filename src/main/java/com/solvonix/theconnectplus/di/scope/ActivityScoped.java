package com.solvonix.theconnectplus.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * A scoping annotation to permit objects whose lifetime should conform to an Activity to be
 * memorized in the correct component.
 */
@Scope
@Documented
@Retention(value=RetentionPolicy.RUNTIME)
public @interface ActivityScoped {
}
