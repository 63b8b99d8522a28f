/*
 * Turns an agreement entry into a clickable text link that opens its URL inside the app's web page
 * screen, titled with the entry's name.
 */
package app.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.model2.AgreeItem;
import app.ui.ActWeb;

public class AgreeLinkSpan extends URLSpan {
    String name;
    Context context;

    boolean underline;

    /**
     * The URL is handed to URLSpan, so getURL() later returns it, while the name is kept for the
     * page title.
     */
    public AgreeLinkSpan(Context context, AgreeItem agreeItem) {
        super(agreeItem.url());
        this.context = context;
        this.name = agreeItem.name;
    }

    @Override
    public void onClick(View widget) {
        ActWeb.ActWebIntentBuilder builder = ActWeb.builder(context);
        builder.setUrl(getURL());
        builder.setTitle(name);
        // The page is opened without a token.
        builder.setNeedToken(false);
        builder.start();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(underline);
    }
}
