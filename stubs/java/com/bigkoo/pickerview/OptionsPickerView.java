// Stand-in for OptionsPickerView (library Android-PickerView 3.x): a dialog with three linked NumberPicker columns whose OK button reports the chosen positions.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /** Look only; the plain NumberPicker keeps its own divider. */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        /** Look only; the plain NumberPicker keeps its own text colour. */
        public Builder setTextColorCenter(int textColorCenter) {
            return this;
        }

        /** Look only; the plain NumberPicker keeps its own text size. */
        public Builder setContentTextSize(int textSize) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private List<?> options1Items;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /**
     * options2Items.get(i) are the choices under options1Items.get(i), and
     * options3Items.get(i).get(j) those under options2Items.get(i).get(j).
     */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void show() {
        Context context = builder.context;
        NumberPicker picker1 = new NumberPicker(context);
        NumberPicker picker2 = new NumberPicker(context);
        NumberPicker picker3 = new NumberPicker(context);
        LinearLayout columns = new LinearLayout(context);
        for (NumberPicker picker : new NumberPicker[]{picker1, picker2, picker3}) {
            columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(picker1, options1Items);
        fill(picker2, level2(0));
        fill(picker3, level3(0, 0));
        picker1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(picker2, level2(newVal));
            fill(picker3, level3(newVal, 0));
        });
        picker2.setOnValueChangedListener((picker, oldVal, newVal) -> fill(picker3, level3(picker1.getValue(), newVal)));

        // This is a plain AlertDialog, whereas Android-PickerView 3.x slides its own wheel panel
        // up over the bottom of the activity.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(builder.title)
                .setView(columns)
                .setPositiveButton("确定", (d, which) -> builder.listener.onOptionsSelect(
                        picker1.getValue(), picker2.getValue(), picker3.getValue(), columns))
                .setNegativeButton("取消", null)
                .create();
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.show();
    }

    private List<?> level2(int option1) {
        return option1 < options2Items.size() ? options2Items.get(option1) : Collections.emptyList();
    }

    private List<?> level3(int option1, int option2) {
        if (option1 >= options3Items.size() || option2 >= options3Items.get(option1).size()) {
            return Collections.emptyList();
        }
        return options3Items.get(option1).get(option2);
    }

    /** Shows the items in the column, one blank row when there are none, and selects the first. */
    private static void fill(NumberPicker picker, List<?> items) {
        String[] texts = new String[Math.max(items.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
    }
}
