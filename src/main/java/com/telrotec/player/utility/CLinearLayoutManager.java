package com.telrotec.player.utility;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager built from the orientation alone (the RecyclerView supplies the context).
 */
public class CLinearLayoutManager extends LinearLayoutManager {
    public CLinearLayoutManager(int orientation) {
        super(orientation);
    }
}
