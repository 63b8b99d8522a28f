/*
 * Shows the name of an agreement item and opens its URL in ActWeb when tapped. Each constructor
 * calls init, which makes the view its own click listener and, when the layout gave no text but a
 * hint starting with "agree-", looks that name up in AgreeNav.list() and binds the result.
 * bindItem stores the item that onClick later reads.
 */
package app.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.model2.AgreeItem;
import app.model2.AgreeNav;
import app.ui.ActWeb;

/**
 * 显示协议条目的名称，点击时用 ActWeb 打开其链接。
 * 无文字时，可在 HINT 中以 "agree-" 前缀写入要查找的条目。
 * @see AgreeNav
 * */
public class AgreeTextView extends TextView implements View.OnClickListener {

    public AgreeTextView(Context context) {
        super(context);
        init(null);
    }

    public AgreeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }


    public AgreeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    void init(AttributeSet attrs) {
        setOnClickListener(this);
        if( TextUtils.isEmpty( getText() ) ) { // 无文字时，读取写于 HINT 的节点配置
            CharSequence hint = getHint();
            String name = hint == null ? "" : hint.toString();
            if(name.startsWith("agree-")){
                // For a hint "agree-privacy", cutting the 6-character prefix leaves "privacy" as
                // the lookup key; the hint is then cleared so the key never shows as placeholder
                // text.
                name = name.substring(6);
                setHint(null);
                AgreeItem item = AgreeNav.find(name, AgreeNav.list());
                bindItem(item);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // With no bound item or an empty URL, a tap does nothing.
        String url = agreeItem == null ? null : agreeItem.url();
        if(TextUtils.isEmpty(url)) return;
        ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getContext());
        builder.setUrl(url);
        builder.setTitle(agreeItem.name);
        builder.setNeedToken(false);
        builder.start();
    }

    AgreeItem agreeItem;
    public AgreeTextView bindItem(AgreeItem item) {
        // A null item or one with an empty name clears the stored item but leaves the current text
        // as it was.
        String name = item == null ? null : item.name;
        agreeItem = item;
        if (!TextUtils.isEmpty(name)) {
            setText(name);
        }
        return this;
    }
}
