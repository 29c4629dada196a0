// Part of the stand-in for the device OAID service (the MSA SDK, which no registry serves): only
// the members MiitHelper calls. It gives this device one random id, kept in its preferences.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
