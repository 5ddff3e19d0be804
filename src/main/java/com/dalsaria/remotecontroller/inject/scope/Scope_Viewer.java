/*
 * Declares a javax.inject scope annotation, retained at runtime, for marking Dagger components and
 * bindings.
 */
package com.dalsaria.remotecontroller.inject.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface Scope_Viewer {
}
