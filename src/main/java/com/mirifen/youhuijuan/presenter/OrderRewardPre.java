/*
 * Handles the tab titles and fragment switching of the order-reward screen. It highlights the
 * selected title and swaps the visible fragment in the add_rl container. The current fragment is
 * tracked in the static AliOrderRewardActivity.mContent.
 */
package com.mirifen.youhuijuan.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.activity.my.AliOrderRewardActivity;
import com.mirifen.youhuijuan.fragment.AliOrderRewardFrag;
import com.mirifen.youhuijuan.minterface.UpdateUI;

import java.util.List;

public class OrderRewardPre extends BasePre1{
    public OrderRewardPre(Context context, UpdateUI updateUI){
        super(context,updateUI);
    }

    //设置标题颜色
    public void setTitleColors(int selected,TextView[] titleViews){
        // The title at index selected gets main_red and every other title gets color_242424. A
        // selected value outside the array leaves all titles in the second color.
        for (int i = 0; i < titleViews.length; i++) {
            if (i == selected) {
                titleViews[i].setTextColor(context.getResources().getColor(R.color.main_red));
            } else {
                titleViews[i].setTextColor(context.getResources().getColor(R.color.color_242424));
            }

        }
    }

    public void  switchPage(AliOrderRewardActivity activity,Fragment toFragment, List<AliOrderRewardFrag> listFragments,int isNewAdd){
        try {
            // mContent must already hold the fragment on screen, because it is hidden before the
            // target is added or shown.
            if (AliOrderRewardActivity.mContent != toFragment) {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                if (!toFragment.isAdded()) {    // 先判断是否被add过
                    transaction.hide(AliOrderRewardActivity.mContent)
                            .add(R.id.add_rl, toFragment).commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    //从未显示状态变更新添加
                    if(isNewAdd == 0) {
                        transaction.hide(AliOrderRewardActivity.mContent).show(toFragment).commit(); // 隐藏当前的fragment，显示下一个
                    }else if(isNewAdd == 1){//待确认更新操作
                        transaction.hide(AliOrderRewardActivity.mContent).show(toFragment).commit(); // 隐藏当前的fragment，显示下一个
                        // isNewAdd 1 also refreshes the fragment at index 1, so listFragments
                        // needs at least two entries. Any other value commits no transaction but
                        // still records toFragment as current.
                        AliOrderRewardFrag aliOrderRewardFrag = listFragments.get(1);
                        aliOrderRewardFrag.onRefresh();
                    }
                }
                AliOrderRewardActivity.mContent = toFragment;
            } else {
                // Selecting the tab that is already current triggers a refresh only when it is the
                // fragment at index 1.
                if(toFragment == listFragments.get(1)){
                    AliOrderRewardFrag aliOrderRewardFrag = listFragments.get(1);
                    aliOrderRewardFrag.onRefresh();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
