package com.jalvinex.sf.server.services.integration;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** An outside system integrated with the site, set up by its adapter's parameters. */
public class ExternalSystemDO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Map<String, String> mAdapterParams = new HashMap<String, String>();

    public ExternalSystemDO() {
    }

    public Map<String, String> getAdapterParams() {
        return mAdapterParams;
    }

    public void setAdapterParams(Map<String, String> adapterParams) {
        mAdapterParams = adapterParams;
    }
}
