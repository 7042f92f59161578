/* Stand-in for Fetch2 core (com.tonyodev.fetch2core), which no registry here serves: one part of a download
   (this downloader writes each file as one part). */
package com.tonyodev.fetch2core;

/**
 * Declares none of Fetch2's byte-range getters.
 */
public interface DownloadBlock {
}
