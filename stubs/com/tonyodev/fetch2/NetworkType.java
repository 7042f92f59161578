/* Stand-in for Fetch2 (com.tonyodev.fetch2), which no registry here serves: the networks a request may
   use (ALL: any). */
package com.tonyodev.fetch2;

public enum NetworkType {
    /**
     * Fetch2 also offers WIFI_ONLY and other limits.
     */
    ALL
}
