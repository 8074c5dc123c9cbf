/*
 * A generic body holding a list of items, read from and written to the JSON key service_items.
 */
package com.kt.nfc.mgr.mocatree.si;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerIntegrationService$ServiceItemListBody<T> {

    @SerializedName("service_items")
    private List<T> serviceItems;

    public List<T> getServiceItems() {
        return serviceItems;
    }

    public void setServiceItems(List<T> serviceItems) {
        this.serviceItems = serviceItems;
    }

}
