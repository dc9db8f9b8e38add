package com.cyvenor.newbee.ui.view.recyclerview.decoration;

public class GridLayoutItemDecoration extends NBRecyclerItemDecoration{

    protected GridLayoutItemDecoration() {
        super(null, 0.0F, 0);
    }

    /**
     * Even positions, including 0, get no offsets. In Java, -1 % 2 is -1, so negative positions
     * never match.
     */
    @Override
    public boolean[] getItemSidesIsHaveOffsets(int position) {
        boolean[] isHaveOffsetSides = {false,false,false,false};

        // items in odd positions get an offset on the first side
        if(position%2==1){
            isHaveOffsetSides[0] = true;
        }

        return isHaveOffsetSides;
    }

}
