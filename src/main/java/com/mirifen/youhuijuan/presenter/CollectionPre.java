/*
 * Presenter for the collection screen. Besides the shared BasePre1 setup, it sorts a list of
 * CollectionInfo.lists entries in place by the number in getI().
 */
package com.mirifen.youhuijuan.presenter;

import android.content.Context;

import com.mirifen.youhuijuan.bean.CollectionInfo;
import com.mirifen.youhuijuan.minterface.UpdateUI;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CollectionPre extends BasePre1{
    public CollectionPre(Context context, UpdateUI updateUI){
        super(context,updateUI);
    }
    //int类型的排序
    public void sortIntMethod(List l) {
        Collections.sort(l, new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {
                // Every element must be a CollectionInfo.lists, or this cast throws
                // ClassCastException.
                CollectionInfo.lists a = (CollectionInfo.lists) lhs;
                CollectionInfo.lists b = (CollectionInfo.lists) rhs;
                // Sorts ascending by the parsed int, so "10" against "9" gives 1, unlike a string
                // comparison. A non-numeric getI() throws NumberFormatException out of the sort.
                return Integer.parseInt(a.getI()) > Integer.parseInt(b.getI()) ? 1 : ((Integer.parseInt(a.getI()) == Integer.parseInt(b.getI())) ? 0 : -1);
            }
        });
    }

}
