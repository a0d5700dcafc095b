package com.galnelin.sdk.cardCos.model;

import java.util.List;

/**
 * What a purchase wrote (Gson bean): the public application data (SFI 15) and the records written
 * through 80 DC.
 */
public class UpdateRecordInfo {
    private String BinSFI_15;
    private List<UpdataCardSFI> updataCardSFIList;

    public String getBinSFI_15() {
        return BinSFI_15;
    }

    public void setBinSFI_15(String binSFI_15) {
        BinSFI_15 = binSFI_15;
    }

    public List<UpdataCardSFI> getUpdataCardSFIList() {
        return updataCardSFIList;
    }

    public void setUpdataCardSFIList(List<UpdataCardSFI> updataCardSFIList) {
        this.updataCardSFIList = updataCardSFIList;
    }
}
