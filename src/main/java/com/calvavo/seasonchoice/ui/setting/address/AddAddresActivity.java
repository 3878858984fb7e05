/*
 * Form screen for adding or editing an address. On start it parses province.json on a background
 * thread into three index-aligned nested lists (provinces, cities per province, districts per
 * city), which feed a three-level picker whose chosen names are kept for saving. The isEdit intent
 * extra selects add or edit mode; in edit mode the name and phone fields are prefilled. Saving
 * validates the fields in order and passes them to AddAddressP, whose success callback closes the
 * screen.
 */
package com.calvavo.seasonchoice.ui.setting.address;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.BaseActivity;
import com.calvavo.seasonchoice.ui.setting.address.bean.JsonBean;
import com.calvavo.seasonchoice.utils.GetJsonDataUtil;
import com.calvavo.seasonchoice.utils.PhoneUtil;
import com.calvavo.seasonchoice.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public class AddAddresActivity extends BaseActivity<AddAddressP> implements AddAddressContract.V {

    @BindView(R.id.addres_title)
    TextView addresTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.choose_addr)
    TextView chooseAddr;
    @BindView(R.id.et_detail)
    EditText etDetail;

    /**
     * The lists are index-aligned: options2Items.get(p) holds the cities of province p, and
     * options3Items.get(p).get(c) holds the districts of city c in that province, matching the
     * picker's three positions.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Written by the loader thread after all lists are filled and read on the UI thread; volatile
     * makes that write visible, and choose_addr opens the picker only once this is true.
     */
    private volatile boolean isLoaded = false;
    /**
     * These stay empty until a picker selection is made; validation checks the displayed region
     * text, not these fields.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    String addrID = "";
    /**
     * A value of 1 means editing the address identified by addrID; 0, the default when the extra
     * is absent, means adding a new one.
     */
    int isEdit = 0;

    @Override
    public int getContentLayout() {
        return R.layout.activity_add_addres;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Parsing runs off the UI thread, and until it finishes a tap on choose_addr only shows a
        // wait message.
        new Thread(this::initJsonData).start();
        Intent intent = getIntent();
        isEdit = intent.getIntExtra("isEdit", 0);
        // Only name and phone are prefilled; the region and detail fields start empty, so an edit
        // must pick the region again to pass validation.
        if (isEdit == 1) {
            addresTitle.setText("编辑地址");
            addrID = intent.getStringExtra("addrID");
            String linkman = intent.getStringExtra("linkman");
            etName.setText(linkman);
            String mobile = intent.getStringExtra("mobile");
            etTel.setText(mobile);
        }
    }

    @Override
    public void setP() {
        this.mP = new AddAddressP(this);
    }

    @OnClick({R.id.icon_back, R.id.address_save, R.id.choose_addr})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.address_save:
                // The checks run in order and stop at the first failure, each with its own toast.
                // The region check rejects both empty text and the same prompt string that its
                // toast shows.
                if (TextUtils.isEmpty(etName.getText())) {
                    ToastUtils.showShort(AddAddresActivity.this, "请填写收货人信息");
                } else if (PhoneUtil.isPhoneNumber(etTel.getText().toString()) == false) {
                    ToastUtils.showShort(AddAddresActivity.this, "请输入正确的联系电话");
                } else if (TextUtils.isEmpty(chooseAddr.getText()) || chooseAddr.getText().toString().equals("请选择地区")) {
                    ToastUtils.showShort(AddAddresActivity.this, "请选择地区");
                } else if (TextUtils.isEmpty(etDetail.getText())) {
                    ToastUtils.showShort(AddAddresActivity.this, "请填写详细地址");
                } else if (isEdit == 0) {
                    mP.addAddresData(etName.getText().toString(), etTel.getText().toString(),
                            province, city, district, etDetail.getText().toString());
                } else if (isEdit == 1) {
                    mP.editAddresData(addrID, etName.getText().toString(), etTel.getText().toString(),
                            province, city, district, etDetail.getText().toString());
                }
                break;
            case R.id.choose_addr:
                if (isLoaded) {
                    showPickerView();
                } else {
                    ToastUtils.showShort(AddAddresActivity.this, "请稍等，地区数据加载中...");
                }
                break;
        }
    }

    /**
     * Example: a province with two cities, where the second has no areas, yields a city list of
     * two names and district lists of that city's areas and [""]. The "" placeholder keeps all
     * three levels the same length.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(AddAddresActivity.this, "province.json");//获取json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        // options1Items is replaced while the other two lists are appended to, so they stay
        // aligned only if this runs once per activity.
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        isLoaded = true;
    }

    /**
     * Each array element is turned back into a string and mapped to a JsonBean. Any error is
     * printed and the beans parsed so far are returned, so a bad file yields an empty or partial
     * list instead of an exception.
     */
    public ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Call this only after isLoaded is true, because setPicker reads all three lists.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            // The three positions index the aligned lists directly. The shown text joins province,
            // city and district with no separator; for example, positions 0, 1, 0 give province
            // 0's name followed by its city 1 and that city's first district.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);

                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(option2);
                district = options3Items.get(options1).get(option2).get(options3);

                chooseAddr.setText(tx);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Serves as the success callback for both add and edit: it shows a toast and closes the form.
     */
    @Override
    public void addSuccess() {
        ToastUtils.showShort(AddAddresActivity.this, "地址保存成功");
        finish();
    }
}
