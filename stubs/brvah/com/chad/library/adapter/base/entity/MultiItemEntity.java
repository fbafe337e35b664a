// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library), written for this project: not the real library.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
