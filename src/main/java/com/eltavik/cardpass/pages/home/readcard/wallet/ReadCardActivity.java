/*
 * Waits for an NFC card tap and sends the result on to a detail screen. A good read goes to
 * ReadCardDetial with the card as a serializable extra, but cards of subtype "02" to "05" first
 * get a choice between month and wallet top-up. A failed read goes to the same detail screen with
 * only the error message. The title-bar button switches to the month card reader.
 */
package com.eltavik.cardpass.pages.home.readcard.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.nfc.NFCReaderActivity;
import com.eltavik.cardpass.nfc.zyreader.ReadCardException;
import com.eltavik.cardpass.nfc.zyreader.ZYCPUCard;
import com.eltavik.cardpass.pages.home.readcard.month.ReadMonthCardActivity;
import com.eltavik.cardpass.pages.home.readcard.month.ReadMonthDetial;

public class ReadCardActivity extends NFCReaderActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_card);
        setTitle("读卡");
        setRightTitle("月票卡");
        // Opens the month card reader and closes this screen, so back does not return here.
        setRightTitleOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReadCardActivity.this,ReadMonthCardActivity.class));
                finish();
            }
        });



    }

    @Override
    protected void onCardReadSuccess(final ZYCPUCard card) {
        // Subtypes "02", "03", "04" and "05" are the ones offered month top-up; any other subtype
        // goes straight to the wallet detail.
        if(card.subType.equals("02")||card.subType.equals("03")||card.subType.equals("04")||card.subType.equals("05")){
            new TipsDialog(ReadCardActivity.this).setTitle("卡片支持月票充值").setContent("您的卡片支持月票充值，是否前往月票充值")
                    .setSubText("充值月票").setCancelText("充值钱包")
                    .setOnSubLintener(new TipsDialog.OnSubListener() {
                        @Override
                        public void OnSumbit() {
                            // The month detail gets only an "info" text and not the card, so the
                            // card has to be read there again.
                            Intent i = new Intent(ReadCardActivity.this,ReadMonthDetial.class);
                            i.putExtra("info","请重新拍卡");
                            startActivity(i);
                        }
                    }).setOnCancelLintener(new TipsDialog.OnCancelListener() {
                @Override
                public void OnCancel() {
                    // Choosing wallet passes the card just read, the same as the direct path
                    // below.
                    Intent i = new Intent(ReadCardActivity.this,ReadCardDetial.class);
                    Bundle b = new Bundle();
                    b.putSerializable("card",card);
                    i.putExtras(b);
                    startActivity(i);
                }
            });
        }else {
            Intent i = new Intent(ReadCardActivity.this, ReadCardDetial.class);
            Bundle b = new Bundle();
            b.putSerializable("card", card);
            i.putExtras(b);
            startActivity(i);
        }

    }

    @Override
    protected void onCardReadError(ReadCardException e) {
        // On error no card is passed, only the exception message under "info".
        Intent i = new Intent(ReadCardActivity.this, ReadCardDetial.class);
        i.putExtra("info", e.getMessage());
        startActivity(i);
    }

    @Override
    protected boolean onlyReadBasic() {
        return true;
    }

}
