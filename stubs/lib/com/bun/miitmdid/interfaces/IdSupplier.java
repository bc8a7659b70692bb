// Stand-in for the MSA OAID SDK's IdSupplier (com.bun.miitmdid).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
