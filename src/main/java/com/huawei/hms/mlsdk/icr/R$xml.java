/*
 * Int identifier for the one XML resource, network_security_config.
 */
package com.huawei.hms.mlsdk.icr;

public final class R$xml {
    public static final int network_security_config = 2131820548;
}
