/*
 * Uses a WebView built in code as the whole screen, requests the item, and on reply replaces the
 * title and renders a header plus the article into it. Errors only show a toast, leaving the page
 * empty.
 */
package com.eltavik.cardpass.pages.home.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.NewsDetialBean;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.http.ZYHttp.ZYProgressSubscriber;
import com.eltavik.cardpass.http.ZYHttp.ZYResponseError;

/**
 * One news item, by the int extra "id" (ZY GET yktapp/m/news/{id}): its category as the title,
 * then headline, author and date above the article's HTML.
 */
public class DisCoverNewsDetialActivity extends BaseActivity {
    WebView content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new WebView(this);
        setContentView(content);
        setTitle("资讯详情");
        // Without the extra the id defaults to 0, and that id is still requested.
        ZYHttpMethods.getInstance().getNewsDetial(getIntent().getIntExtra("id", 0))
                .subscribe(new ZYProgressSubscriber<NewsDetialBean>(this) {
                    @Override
                    public void onSuccess(NewsDetialBean news) {
                        // A null category keeps the fixed title 资讯详情.
                        if (news.getCategoryname_text() != null) {
                            setTitle(news.getCategoryname_text());
                        }
                        // Fields are joined as given, so a null headline or author prints as the
                        // text "null".
                        String head = "<h3>" + news.getTitle_text() + "</h3><p>" + news.getAuthor_text() + " "
                                + news.getCreate_datetime() + "</p>";
                        // With a null base address the page has no origin for resolving relative
                        // links or images in the article.
                        content.loadDataWithBaseURL(null, head + news.getDescribe_editor(), "text/html", "utf-8", null);
                    }

                    @Override
                    public void onErrorH(ZYResponseError error) {
                        showToast(error.getErrorResponse());
                    }
                });
    }
}
