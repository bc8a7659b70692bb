// Stand-in for the MSA OAID SDK's IdSupplierImpl (com.bun.miitmdid): the empty supplier of an unsupported device.
package com.bun.miitmdid.pojo;

import com.bun.miitmdid.interfaces.IdSupplier;

public class IdSupplierImpl implements IdSupplier {

    /** No OAID on this device: an empty id. */
    @Override
    public String getOAID() {
        return "";
    }
}
