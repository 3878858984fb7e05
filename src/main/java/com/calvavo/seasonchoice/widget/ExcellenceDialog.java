/*
 * Bottom-anchored, full-width dialog that lists the promotion texts of an ExcellenceRes. The
 * constructor only stores the context and the data. onCreate sets the layout and window options,
 * then initViews wires the close icon to dismiss and builds the list from the second element of
 * each promotion entry. Touches outside the dialog don't close it.
 */
package com.calvavo.seasonchoice.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.home.recommend.bean.ExcellenceRes;

import java.util.ArrayList;
import java.util.List;

public class ExcellenceDialog extends AlertDialog {

    private Context mContext;

    /**
     * Must be non-null with a non-null promotion list by the time the dialog is created, because
     * initViews iterates it directly.
     */
    ExcellenceRes excellence;

    public ExcellenceDialog(Context context, ExcellenceRes excellence) {
        super(context);
        mContext = context;
        this.excellence = excellence;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_excellence);

        setCanceledOnTouchOutside(false);
        // Clearing the window background leaves only the layout's own drawing visible, so the
        // default dialog frame doesn't show.
        getWindow().setBackgroundDrawable(null);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.pop_window_animate);
        //设置dialog宽充满父窗体
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Setting the width to the display's pixel width, together with the bottom gravity, makes
        // the dialog span the bottom edge of the screen.
        lp.width = display.getWidth();
        lp.horizontalMargin = 0f;

        // initViews runs after setContentView, because its findViewById calls need the inflated
        // layout.
        initViews();
        initListener();
    }

    private void initViews() {
        findViewById(R.id.ic_close).setOnClickListener(v -> dismiss());

        List<String> promotions = new ArrayList<>();
        for (List<String> entry : excellence.getPromotionList()) {
            // Only entries with at least two elements contribute, and they contribute their
            // element at index 1. Shorter entries are skipped.
            if (entry.size() > 1)
            promotions.add(entry.get(1));
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter gets the filtered list built above, so its row count equals the number of
        // entries that have at least two elements.
        CommonRecyclerAdapter<String> adapter = new CommonRecyclerAdapter<String>(getContext(), R.layout.item_dialog_excellence, promotions) {
            @Override
            protected void convert(ViewHolder holder, String promotion, int position) {
                holder.setText(R.id.text, promotion);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {

    }
}
