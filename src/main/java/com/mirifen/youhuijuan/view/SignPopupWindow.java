/*
 * Full-screen sign-in result popup that builds on BasicPop. It shows one of two states from
 * SignInfo: reward amounts when getError() is 1, or an "already signed" view together with a toast
 * otherwise. Its popShow replaces the BasicPop version without calling super. It dims by setting
 * the activity window's alpha directly and does not register in WINDOW_INTERS. BasicPop's own
 * dismiss listener still runs on close and calls the presenter with alpha 1. The close area
 * dismisses, resets alpha, refreshes myFrag after a fresh sign-in, and then asks mainPre to open
 * the share flow with the stored anchor view.
 */
package com.mirifen.youhuijuan.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mirifen.youhuijuan.MainActivity;
import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.bean.SignInfo;
import com.mirifen.youhuijuan.fragment.MyFrag;
import com.mirifen.youhuijuan.presenter.MainPre;

public class SignPopupWindow extends BasicPop {


    private Context context;
    private LayoutInflater layoutInflater;

    private LinearLayout qiandaoLl;
    private LinearLayout yiqiandaoLl;
    private TextView jfbTv;
    private TextView jinfenTv;
    private TextView huidouTv;
    private LinearLayout huidouLl;
    private RelativeLayout guanbiRl;
    private SignInfo signInfo;
    private MainPre mainPre;
    private MainActivity activity;
    private View anchorView;
    private MyFrag myFrag;
    /**
     * mainPre is passed to BasicPop as its presenter, and this class's own context field hides the
     * inherited one.
     */
    public SignPopupWindow(Context context,SignInfo signInfo,MainPre mainPre,MainActivity activity,View view,MyFrag myFrag) {
        super(context,mainPre);
        this.context = context;
        this.signInfo = signInfo;
        this.mainPre = mainPre;
        this.activity = activity;
        this.anchorView = view;
        this.myFrag = myFrag;
        init();
    }

    private void init() {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.popup_sign, null);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(view);

        setFocusable(true);

        // With MATCH_PARENT size there is no area outside the popup, so the close area is the
        // intended way out.
        setOutsideTouchable(false);

        setTouchable(true);

        qiandaoLl = (LinearLayout) view.findViewById(R.id.qiandao_ll);
        yiqiandaoLl = (LinearLayout) view.findViewById(R.id.yiqiandao_ll);
        jfbTv = (TextView) view.findViewById(R.id.jfb_tv);
        jinfenTv = (TextView) view.findViewById(R.id.jinfen_tv);
        huidouTv = (TextView) view.findViewById(R.id.huidou_tv);
        huidouLl = (LinearLayout) view.findViewById(R.id.huidou_ll);
        guanbiRl = (RelativeLayout) view.findViewById(R.id.guanbi_rl);

        // Each reward is shown with a "+" prefix; a jifen of 5, for example, shows "+5". The
        // huidou row appears only when getDoudou() is not the string "0".
        if (signInfo.getError()==1){
            qiandaoLl.setVisibility(View.VISIBLE);
            jinfenTv.setText("+"+signInfo.getJifen());
            if (!signInfo.getDoudou().equals("0")){
                huidouTv.setText("+"+signInfo.getDoudou());
                huidouLl.setVisibility(View.VISIBLE);
            }else {
                huidouLl.setVisibility(View.GONE);
            }
            jfbTv.setText("+"+signInfo.getJfb());
        }else {
            Toast.makeText(context,"您今天已经签到过了!",Toast.LENGTH_SHORT).show();
            yiqiandaoLl.setVisibility(View.VISIBLE);
        }

        guanbiRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                setBackgroundAlpha(1f);
                // Only a fresh sign-in (error 1) refreshes the fragment; the share flow is opened
                // in either case.
                if (signInfo.getError()==1){
                    myFrag.getInfo(0);
                }
                mainPre.selectShareType(anchorView,activity);
            }
        });
    }

    /**
     * Sets the activity alpha itself rather than calling super, so this popup is never put in
     * WINDOW_INTERS.
     */
    @Override
    public void popShow(View view) {
        setBackgroundAlpha(0.5f);
        showAtLocation(view, Gravity.CENTER, 0, 0);

    }

    /**
     * Writes alpha into the activity window's attributes and adds FLAG_DIM_BEHIND; setAttributes
     * is what applies the change.
     */
    private void setBackgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();

        lp.alpha = bgAlpha;

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        activity.getWindow().setAttributes(lp);
    }

}
