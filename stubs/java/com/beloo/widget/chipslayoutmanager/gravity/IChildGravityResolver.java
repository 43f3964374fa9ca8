// Stand-in for the ChipsLayoutManager library (not served): only the members this app calls.
package com.beloo.widget.chipslayoutmanager.gravity;

/**
 * Gives the gravity of the item at a position inside its row.
 */
public interface IChildGravityResolver {
    int getItemGravity(int position);
}
