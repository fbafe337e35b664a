package com.tencent.tac.option;

/**
 * Stand-in for the Tencent TAC SDK (tac-core 1.2.1), written for this project (not the real SDK): base of each
 * service's options, named by its key in the config.
 */
public abstract class TACServiceOptions {

    protected final String serviceKey;

    protected TACServiceOptions(String serviceKey) {
        this.serviceKey = serviceKey;
    }
}
