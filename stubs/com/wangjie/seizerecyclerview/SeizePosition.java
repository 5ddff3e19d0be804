// Stand-in for SeizeRecyclerView (not served): where a row of a BaseRecyclerAdapter sits.
package com.wangjie.seizerecyclerview;

public class SeizePosition {
    private final int seizeAdapterIndex;
    private final int position;
    private final int subPosition;
    private final int subSourcePosition;

    public SeizePosition(int seizeAdapterIndex, int position, int subPosition, int subSourcePosition) {
        this.seizeAdapterIndex = seizeAdapterIndex;
        this.position = position;
        this.subPosition = subPosition;
        this.subSourcePosition = subSourcePosition;
    }

    /** Index of the section (SeizeAdapter) that holds the row. */
    public int getSeizeAdapterIndex() {
        return seizeAdapterIndex;
    }

    /** Position in the whole RecyclerView adapter. */
    public int getPosition() {
        return position;
    }

    /** Position inside the section. */
    public int getSubPosition() {
        return subPosition;
    }

    /** Index of the row's item in the section's data list. */
    public int getSubSourcePosition() {
        return subSourcePosition;
    }
}
