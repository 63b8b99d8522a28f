/*
 * Web screen preset to the "/Agency" page under the media URL, with a fixed title and a required
 * token; otherwise it behaves exactly like ActWeb.
 */
package app.ui;

import app.api.ApiRequest;

import android.content.Context;
import android.os.Bundle;

public class ActWebWithGoldPreOrder extends ActWeb {
    public static ActWebIntentBuilder createWithUrl(Context context, String url) {
        // Passing this class makes the builder start the subclass, not ActWeb.
        ActWebIntentBuilder builder = new ActWebIntentBuilder(context, ActWebWithGoldPreOrder.class);
        builder.setUrl(url);
        builder.setTitle("渠道代理预购");
        builder.setNeedToken(true);
        return builder;
    }

    /**
     * Hides ActWeb.builder, so ActWebWithGoldPreOrder.builder(context) always opens the fixed
     * page.
     */
    public static ActWebIntentBuilder builder(Context context) {
        return createWithUrl(context, ApiRequest.mediaUrl("/Agency"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
