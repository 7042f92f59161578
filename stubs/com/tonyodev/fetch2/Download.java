/* Stand-in for Fetch2 (com.tonyodev.fetch2), which no registry here serves: a download as listeners see it. */
package com.tonyodev.fetch2;

/**
 * Only the link and file, unlike Fetch2's Download.
 */
public interface Download {
    String getUrl();

    String getFile();
}
