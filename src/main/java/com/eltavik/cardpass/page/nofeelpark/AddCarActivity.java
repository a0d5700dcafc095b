/*
 * Collects a vehicle plate through eight single-character fields that are filled from an in-page
 * key grid, then submits it once the agreement box is ticked and the user confirms. When a field
 * gains focus, it becomes selectedEditText and the shared keyBoardItems list is refilled with the
 * key set for that field, so the grid always types into the focused field. Filling a field moves
 * focus to the next one. On submit, buildPlateNumber validates the input and stores plateNumber,
 * and submitAddCar sends it only after confirmation. On success it posts a bus message and closes
 * the page.
 */
package com.eltavik.cardpass.page.nofeelpark;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.BaseRecyclerAdapter;
import com.eltavik.cardpass.adapter.CommonViewHolder;
import com.eltavik.cardpass.adapter.SpaceItemDecoration;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.KeyBoardItem;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.helper.BusMessagePoster;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.util.List;

@Route(path = "/activity/nofeelparkaddcar")
public class AddCarActivity extends BaseActivity {

    /**
     * Order matters: index 0 is the province field and index 1 the letter field, followed by six
     * more. Auto-advance and buildPlateNumber both work by list position, and the last entry is
     * the optional one.
     */
    @BindViews({R.id.car_prov,R.id.car_char,
            R.id.car_number_1,
            R.id.car_number_2,
            R.id.car_number_3,
            R.id.car_number_4,
            R.id.car_number_5,
            R.id.car_number_6,
    })
    List<EditText> editTexts;


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * The field that grid key presses write into. It stays null until one of the fields first
     * gains focus.
     */
    EditText selectedEditText;


    /**
     * Backing list for the key grid. The focus listener clears and refills this same list, and
     * onBindViewHolder reads it by position.
     */
    List<KeyBoardItem> keyBoardItems;

    @BindView(R.id.car_profile)
    TextView profile;
    @BindView(R.id.agree_check)
    CheckBox agree_check;
    @BindView(R.id.new_energy_text)
    TextView new_energy_text;


    /**
     * Set by buildPlateNumber, then read by the confirm dialog text and by submitAddCar.
     */
    String plateNumber;

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText(getString(R.string.app_store_title));
    }

    private void submitAddCar(){
        // On success it posts the bus message, shows a toast and finishes. On failure, error code
        // -13 builds a MessageDialog naming the plate, and any other error shows the server's
        // errorMessage as a toast.
        HSHttpRequest.getInstance().addCarNum(plateNumber).subscribe(new HttpSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                BusMessagePoster.postMessage9();
                showShortToast("开通成功");
                finish();
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                if (e.code == -13) {
                    MessageDialog dialog = new MessageDialog(AddCarActivity.this);
                    dialog.setTitle("开通失败");
                    dialog.setContent("车辆 "+plateNumber + " 已被其他账号绑定，请确认您的车牌号输入正确或联系客服。");
                }
                else{
                    showShortToast(e.errorMessage);
                }
            }
        });
    }

    @OnClick({R.id.car_submit})
    public void onClick(View view) {
        if (view.getId() == R.id.car_submit) {
            // The agreement check runs before plate validation, so an unticked box is reported
            // first even when the plate is incomplete.
            if (!agree_check.isChecked()) {
                showShortToast("请阅读并勾选同意协议");
                return;
            }

            if (!buildPlateNumber()) {
                return ;
            }

            // Nothing is sent here; submitAddCar runs only from this dialog's confirm listener.
            MessageDialog dialog = new MessageDialog(AddCarActivity.this);
            dialog.setTitle("确认开通无感支付");
            dialog.setContent("您将为 "+plateNumber + " 车辆开通无感支付，请确认车牌号正确，避免带来不必要的损失。");
            dialog.setConfirmText("确认开通");
            dialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    submitAddCar();
                }
            });
        }
    }

    @Override
    protected void initViews() {
        super.initViews();


        recyclerview = findViewById(R.id.recyclerview);
        // Ten keys per row, with SpaceItemDecoration(10) spacing them.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerview.getContext(),10);
        recyclerview.setLayoutManager(gridLayoutManager);

        recyclerview.addItemDecoration(new SpaceItemDecoration(10));


        // Starts with the province keys, matching field 0, which gets focus at the end of
        // initViews.
        keyBoardItems = KeyBoardItem.getCarProvinces();
        recyclerview.setAdapter(new BaseRecyclerAdapter<KeyBoardItem>(recyclerview.getContext(), R.layout.item_car_key, keyBoardItems) {
            @Override
            public void convert(CommonViewHolder holder, KeyBoardItem item) {
                holder.setText2(R.id.car_prov_key,item.key);
            }

            @Override
            public void onBindViewHolder(CommonViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                KeyBoardItem item = keyBoardItems.get(position);
                TextView textView = (TextView) holder.getView(R.id.car_prov_key);


                // There are three key styles: negative ids are function keys, non-selectable keys
                // are greyed out, and the rest use the normal background.
                if (item.id < 0) {
                    textView.setBackgroundResource(R.drawable.bg_car_key_grey);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    //功能按键
                }
                else if (!item.selectable) {
                    textView.setBackgroundResource(R.drawable.bg_car_key_grey_light);
                    textView.setTextColor(getResources().getColor(R.color.deep_grey));
                }
                else{
                    textView.setBackgroundResource(R.drawable.bg_car_key);
                    textView.setTextColor(getResources().getColor(R.color.black));
                }


                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Greyed keys ignore taps before any other handling.
                        if (!item.selectable) {
                            //不可选择
                            return;
                        }
                        // Id -2 clears every field and refocuses field 0. Execution then continues
                        // below, where the negative id also empties the newly focused field.
                        if (item.id == -2) {
                            //清除
                            clearPlateInput();
                        }


                        // Any other negative id empties only the focused field. A normal key
                        // writes its value, which fires that field's TextWatcher and moves focus
                        // on.
                        if (selectedEditText != null) {
                            if (item.id < 0) {
                                selectedEditText.setText("");
                            }
                            else{
                                selectedEditText.setText(item.value);
                            }
                        }
                    }
                });

            }
        });




        for (int i = 0; i < editTexts.size(); i++) {
            EditText editText = editTexts.get(i);
            // TYPE_NULL keeps the system input method from editing the field, so text arrives only
            // through setText calls from the grid.
            editText.setInputType(InputType.TYPE_NULL);

            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        selectedEditText = (EditText) v;

                        // The key set depends on the field. car_prov gets provinces, car_char gets
                        // getCarNumbers(false), and the six number fields get getCarNumbers(true).
                        // notifyDataSetChanged then redraws the grid.
                        keyBoardItems.clear();
                        if (v.getId() == R.id.car_prov) {
                            keyBoardItems.addAll(KeyBoardItem.getCarProvinces());
                        } else if (v.getId() == R.id.car_char) {
                            keyBoardItems.addAll(KeyBoardItem.getCarNumbers(false));
                        }
                        else {
                            keyBoardItems.addAll(KeyBoardItem.getCarNumbers(true));
                        }


                        recyclerview.getAdapter().notifyDataSetChanged();
                    }
                }
            });

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example: writing into field 2 gives index 2, so focus moves to field 3.
                    // Writing into field 7, the last one, hides new_energy_text instead, and
                    // emptying it shows the hint again.
                    int index = editTexts.indexOf(editText);
                    if (!TextUtils.isEmpty(s.toString())) {
                        if (index < editTexts.size() - 1) {
                            editTexts.get(index+1).requestFocus();
                        }
                        else if (index == editTexts.size() - 1) {
                            new_energy_text.setVisibility(View.GONE);
                        }
                    }
                    else{
                        if (index == editTexts.size() - 1) {
                            new_energy_text.setVisibility(View.VISIBLE);
                        }
                    }

                }
            });
        }
        // Requesting focus fires the focus listener, which sets selectedEditText and loads the
        // province keys.
        editTexts.get(0).requestFocus();
    }

    /**
     * Concatenates the first seven fields, skipping empty ones, and requires at least 7
     * characters. For example, province plus letter plus five single characters gives 7 and
     * passes; one empty field among them gives 6 and fails with a toast. The eighth field is
     * appended only if filled, so a valid plate has 7 or 8 characters. On failure it returns false
     * and leaves plateNumber unchanged.
     */
    private boolean buildPlateNumber() {
        StringBuilder rawCar = new StringBuilder();
        for (int i = 0; i < editTexts.size() - 1; i++) {
            EditText editText = editTexts.get(i);
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                rawCar.append(editText.getText().toString());
            }
        }

        if (rawCar.length()<7) {
            showShortToast("请输入完整的车牌号");
            return false;
        }

        if (!TextUtils.isEmpty(editTexts.get(editTexts.size() - 1).getText().toString())) {
            rawCar.append(editTexts.get(editTexts.size() - 1).getText().toString());
        }

        plateNumber = rawCar.toString();
        return true;
    }

    /**
     * Emptying each field fires its TextWatcher, so clearing the last field shows new_energy_text
     * again. Refocusing field 0 reloads the province keys.
     */
    private void clearPlateInput() {
        for (EditText textview : editTexts) {
            textview.setText("");
        }
        editTexts.get(0).requestFocus();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_add;
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "无感停车添加车辆";
    }
}
