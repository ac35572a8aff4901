/*
 * Stand-in for the uni-app runtime's module base class, which no registry here serves: just the
 * instance field that modules read. The runtime (here the example) sets it after creating the module.
 */
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

public abstract class UniModule {

    public UniSDKInstance mUniSDKInstance;
}
