// Stand-in for the ConvenientBanner library (not served): only the members this app calls.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes one page holder per banner page.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
