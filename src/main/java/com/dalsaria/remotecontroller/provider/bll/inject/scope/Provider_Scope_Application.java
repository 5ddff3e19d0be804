/*
 * Scope annotation for bindings that live as long as the application component, retained at
 * runtime.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface Provider_Scope_Application {
}
