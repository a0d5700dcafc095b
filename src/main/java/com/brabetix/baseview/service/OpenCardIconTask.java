package com.brabetix.baseview.service;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.brabetix.baseview.module.LittleImg;
import com.brabetix.baseview.module.OpenCardIconInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the open-card guide images and tip icons into Glide's cache, so the open screens show them
 * at once. Runs on its own thread and waits for each image in turn; a failed image is skipped.
 */
final class OpenCardIconTask implements Runnable {
    private GetInitService service;
    private OpenCardIconInfo info;

    OpenCardIconTask(GetInitService service, OpenCardIconInfo info) {
        this.service = service;
        this.info = info;
    }

    @Override
    public final void run() {
        if (info == null) {
            return;
        }
        List<String> urls = new ArrayList<>();
        urls.add(info.getGuide_image());
        urls.add(info.getFront_guide_image());
        LittleImg[] littleImgs = info.getLittle_img();
        if (littleImgs != null) {
            for (LittleImg littleImg : littleImgs) {
                urls.add(littleImg.getImg());
            }
        }
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                FutureTarget<?> target = Glide.with(service.getApplicationContext()).load(url).submit();
                try {
                    target.get();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Glide.with(service.getApplicationContext()).clear(target);
                }
            }
        }
    }
}
