/*
 * Shows a waiting screen while the superclass reads a month card over NFC. The superclass then
 * calls back with either a card or an error, and both paths open ReadMonthDetial with different
 * extras.
 */
package com.eltavik.cardpass.pages.home.readcard.month;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.nfc.NFCMonthReaderActivity;
import com.eltavik.cardpass.nfc.zyreader.ReadCardException;
import com.eltavik.cardpass.nfc.zyreader.ZYMonthCard;

public class ReadMonthCardActivity extends NFCMonthReaderActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind because binding looks up views in the current
        // content.
        setContentView(R.layout.activity_wait_card);
        ButterKnife.bind(this);
        setTitle("月票卡");
    }

    private void initView() {

    }

    @Override
    protected void readMonthCardSuccess(ZYMonthCard card) {
        Intent intent=new Intent(this, ReadMonthDetial.class);
        Bundle bundle = new Bundle();
        // The card is passed as a Serializable extra under the key "card", so ZYMonthCard must be
        // Serializable.
        bundle.putSerializable("card", card);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void readMonthCardError(ReadCardException error) {
        Intent intent=new Intent(this, ReadMonthDetial.class);
        // On failure only the error message is sent, under the key "info", and the "card" extra is
        // absent.
        intent.putExtra("info",error.getMessage());
        startActivity(intent);
    }

}
