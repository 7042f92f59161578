/* Stand-in for Fetch2 (com.tonyodev.fetch2), which no registry here serves: the queue order of a request. */
package com.tonyodev.fetch2;

public enum Priority {
    /**
     * Fetch2 also has LOW, below NORMAL.
     */
    NORMAL, HIGH
}
