package com.app.general.di.scopes;

import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * One instance per ActivityComponent.
 */
@Scope
@Retention(RUNTIME)
public @interface ActivityScope {
}
