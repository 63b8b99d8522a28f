/*
 * Message list adapter that lets the base class bind each row, then reloads the visible avatar as
 * a circle-cropped Glide image, checking the right icon first and then the left. A default head
 * image serves as both placeholder and error image. The portrait source depends on conversation
 * type and direction. Received customer-service and public-service messages use the message's user
 * info. Public-service messages without user info fall back to the cached public-service profile.
 * Other messages fall back to the user-info cache keyed by sender id. When no portrait is found,
 * the icon is reset with setAvatar(null, 0).
 */
package io.rong.app;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lib.rc.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ConversationKey;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;

public class ChatMessageListAdapter extends MessageListAdapter {
    /**
     * Context passed to Glide.with for every image load, taken from the constructor.
     */
    private Context mContext;

    public ChatMessageListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        // The base binding runs first and leaves the ViewHolder as the row's tag, which the cast
        // below relies on; the avatar loads that follow override whatever image it set.
        super.bindView(v, position, data);
        ViewHolder holder = (ViewHolder) v.getTag();

        if (data != null) {
            Uri uri = null;
            UserInfo userInfo = data.getUserInfo();
            // Only one icon is handled per row: when the right icon is visible, the left one is
            // not checked at all.
            if (holder.rightIconView.getVisibility() == View.VISIBLE) {
                userInfo = data.getUserInfo();
                // This customer-service branch needs user info as well as the received direction.
                // A received customer-service message without user info drops to the else branch.
                // It is not public-service there, so it ends up in the sender-id lookup.
                if (data.getConversationType().equals(Conversation.ConversationType.CUSTOMER_SERVICE)
                        && data.getUserInfo() != null && data.getMessageDirection().equals(Message.MessageDirection.RECEIVE)) {
                    uri = userInfo != null ? userInfo.getPortraitUri() : uri;
                    RequestOptions circleOptions = RequestOptions.bitmapTransform(new CircleCrop())
                            .error(R.mipmap.dft_head).placeholder(R.mipmap.dft_head);
                    // A null portrait still goes to Glide as a null model, and since placeholder
                    // and error are both the default head, that image is what appears.
                    Glide.with(mContext).load(uri != null ? uri.toString() : null).apply(circleOptions).into(holder.rightIconView);
                } else {
                    if ((data.getConversationType().equals(Conversation.ConversationType.PUBLIC_SERVICE)
                            || data.getConversationType().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE))
                            && data.getMessageDirection().equals(Message.MessageDirection.RECEIVE)) {
                        if (userInfo != null) {
                            uri = userInfo.getPortraitUri();
                            RequestOptions circleOptions = RequestOptions.bitmapTransform(new CircleCrop())
                                    .error(R.mipmap.dft_head).placeholder(R.mipmap.dft_head);
                            Glide.with(mContext).load(uri != null ? uri.toString() : null).apply(circleOptions).into(holder.rightIconView);
                        } else {
                            // The public-service profile is looked up only in the local cache, by
                            // a key built from target id and conversation type; nothing is fetched
                            // here, so a cache miss resets the avatar.
                            ConversationKey key = ConversationKey.obtain(data.getTargetId(),
                                    data.getConversationType());
                            PublicServiceProfile userInfo1 = RongContext.getInstance()
                                    .getPublicServiceInfoFromCache(key.getKey());
                            if (userInfo1 != null && userInfo1.getPortraitUri() != null) {
                                uri = userInfo1.getPortraitUri();
                                RequestOptions circleOptions = RequestOptions.bitmapTransform(new CircleCrop())
                                        .error(R.mipmap.dft_head).placeholder(R.mipmap.dft_head);
                                Glide.with(mContext).load(uri.toString()).apply(circleOptions).into(holder.rightIconView);
                            } else {
                                holder.rightIconView.setAvatar(null, 0);
                            }
                        }
                    } else {
                        // An empty sender id skips the avatar update entirely, leaving whatever
                        // the base binding set.
                        if (!TextUtils.isEmpty(data.getSenderUserId())) {
                            if (userInfo == null) {
                                // Falls back to the shared user-info cache by sender id when the
                                // message carries no user info.
                                userInfo = RongUserInfoManager.getInstance().getUserInfo(data.getSenderUserId());
                            }
                            // The portrait must be non-null on this path because uri.toString() is
                            // called on it directly, unlike the customer-service path.
                            if (userInfo != null && userInfo.getPortraitUri() != null) {
                                uri = userInfo.getPortraitUri();
                                RequestOptions circleOptions = RequestOptions.bitmapTransform(new CircleCrop())
                                        .error(R.mipmap.dft_head).placeholder(R.mipmap.dft_head);
                                Glide.with(mContext).load(uri.toString()).apply(circleOptions).into(holder.rightIconView);
                            } else {
                                holder.rightIconView.setAvatar(null, 0);
                            }
                        }
                    }

                }
            } else if (holder.leftIconView.getVisibility() == View.VISIBLE) {
                userInfo = data.getUserInfo();
                // Unlike the right-icon path, this customer-service check does not require user
                // info; when it is missing, nothing is loaded and the base binding's avatar stays.
                if (data.getConversationType().equals(Conversation.ConversationType.CUSTOMER_SERVICE)
                        && data.getMessageDirection().equals(Message.MessageDirection.RECEIVE)) {
                    if (userInfo != null) {
                        uri = userInfo.getPortraitUri();
                        RequestOptions circleOptions = RequestOptions.bitmapTransform(new CircleCrop())
                                .error(R.mipmap.dft_head).placeholder(R.mipmap.dft_head);
                        Glide.with(mContext).load(uri != null ? uri.toString() : null).apply(circleOptions).into(holder.leftIconView);
                    }
                } else {
                    if ((data.getConversationType().equals(Conversation.ConversationType.PUBLIC_SERVICE)
                            || data.getConversationType().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE))
                            && data.getMessageDirection().equals(Message.MessageDirection.RECEIVE)) {
                        if (userInfo != null) {
                            uri = userInfo.getPortraitUri();
                            RequestOptions circleOptions = RequestOptions.bitmapTransform(new CircleCrop())
                                    .error(R.mipmap.dft_head).placeholder(R.mipmap.dft_head);
                            Glide.with(mContext).load(uri != null ? uri.toString() : null).apply(circleOptions).into(holder.leftIconView);
                        } else {
                            // Same cache-only public-service lookup as for the right icon, keyed
                            // by target id and conversation type.
                            ConversationKey key = ConversationKey.obtain(data.getTargetId(),
                                    data.getConversationType());
                            PublicServiceProfile userInfo1 = RongContext.getInstance()
                                    .getPublicServiceInfoFromCache(key.getKey());
                            if (userInfo1 != null && userInfo1.getPortraitUri() != null) {
                                uri = userInfo1.getPortraitUri();
                                RequestOptions circleOptions = RequestOptions.bitmapTransform(new CircleCrop())
                                        .error(R.mipmap.dft_head).placeholder(R.mipmap.dft_head);
                                Glide.with(mContext).load(uri.toString()).apply(circleOptions).into(holder.leftIconView);
                            } else {
                                holder.leftIconView.setAvatar(null, 0);
                            }
                        }
                    } else {
                        // Same rule as for the right icon: an empty sender id leaves the avatar as
                        // the base binding set it.
                        if (!TextUtils.isEmpty(data.getSenderUserId())) {
                            if (userInfo == null) {
                                userInfo = RongUserInfoManager.getInstance().getUserInfo(data.getSenderUserId());
                            }
                            if (userInfo != null && userInfo.getPortraitUri() != null) {
                                uri = userInfo.getPortraitUri();
                                RequestOptions circleOptions = RequestOptions.bitmapTransform(new CircleCrop())
                                        .error(R.mipmap.dft_head).placeholder(R.mipmap.dft_head);
                                Glide.with(mContext).load(uri.toString()).apply(circleOptions).into(holder.leftIconView);
                            } else {
                                holder.leftIconView.setAvatar(null, 0);
                            }
                        }
                    }
                }
            }
        }


    }
}
