/*
 * Empty injectable class that Dagger builds through its no-argument constructor.
 */
package com.app.general.materialhelper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MaterialUtils {

    @Inject
    public MaterialUtils() {
    }
}
