/*
 * Shows a bottom-anchored dialog that lists the discounts passed to its constructor. The list is
 * only held until onCreate runs. onCreate styles the window, then initViews binds the adapter to
 * the RecyclerView and loads the list, and initListener makes the close icon dismiss the dialog.
 * initListener must run after initViews, because it uses the close view that initViews looks up.
 */
package com.calvavo.seasonchoice.widget.discount;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.ui.order.paytype.bean.ThirdPayListRes;

import java.util.List;

public class DiscountMessageDialog extends AlertDialog {

    private Context mContext;

    private List<ThirdPayListRes.DiscountListBean> discountList;

    public DiscountMessageDialog(Context context, List<ThirdPayListRes.DiscountListBean> discountList){
        super(context);
        mContext=context;
        this.discountList=discountList;
    }

    private ImageView ivClose;

    /**
     * The adapter is created with the dialog but shows no rows until initViews binds it to the
     * RecyclerView.
     */
    private DiscountMessageAdapter adapter=new DiscountMessageAdapter();
    private RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_discount_message);

        setCanceledOnTouchOutside(false);//外部点击不取消
        // Clearing the window background leaves only the layout's own background visible.
        getWindow().setBackgroundDrawable(null);
        // 设置窗口显示在底部
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.pop_window_animate);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The dialog is made as wide as the display in pixels, so the bottom sheet can span the
        // screen.
        p.width = d.getWidth();
        p.horizontalMargin = 0;
        initViews();
        initListener();
    }

    private void initViews(){
        ivClose=findViewById(R.id.ic_close);
        recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Binding comes before setNewData so the adapter can notify this RecyclerView when the
        // list is replaced.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(discountList);
    }

    private void initListener(){
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }



}
