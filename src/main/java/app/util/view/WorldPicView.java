/*
 * Shows a world post's pictures in a RecyclerView grid sized from the screen width. setData stores
 * the count in picCount and picks the layout manager: one column for one picture, two for two or
 * four, three otherwise. The adapter built in initViews reads picCount while binding each cell to
 * choose its size and margins. Tapping a cell opens WordPicPreviewActivity with all items and the
 * tapped position.
 */
package app.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.PicsInfoModel;
import app.model2.WorldItemWrapper;
import app.ui.word.WordPicPreviewActivity;
import app.util.ScreenUtils2;
import app.util.size.SizeHelper;
import app.adapter2.ItemAdapter;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;

import cn.fenberel.app.R;

public class WorldPicView extends FrameLayout {
    private Context context;
    private RecyclerView picRecyclerView;
    /**
     * Read by onBindItem, so setData must set it before items are bound. It keeps its old value
     * when setData gets no pictures.
     */
    private int picCount = 1;

    public WorldPicView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public void setData(WorldItemWrapper worldItem) {
        // A null or empty list returns early, leaving the previous layout manager and items in
        // place.
        if (worldItem.getPicInfo() == null || worldItem.getPicInfo().size() == 0) {
            return;
        }
        picCount = worldItem.getPicInfo().size();
        if (worldItem.getPicInfo().size() > 1) {
            if (worldItem.getPicInfo().size() == 4 || worldItem.getPicInfo().size() == 2) {
                picRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            } else {
                picRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            }

        } else {
            picRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        ItemAdapter.bindItems(picRecyclerView, worldItem.getPicInfo());
    }

    public void initViews() {
        LayoutInflater.from(context).inflate(R.layout.item_word_pic_view, WorldPicView.this);
        RelativeLayout linearLayout = findViewById(R.id.rlPic);
        picRecyclerView = findViewById(R.id.rlRecyclerView);
        // Nested scrolling is off so the grid does not scroll on its own inside a scrolling
        // parent.
        picRecyclerView.setNestedScrollingEnabled(false);

        picRecyclerView.setAdapter(new ClickItemAdapter<PicsInfoModel>(R.layout.item_world_my_photo) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, PicsInfoModel item) {
                holder.loadImageWithPlaceholder(R.id.ivPhotoImage, item.url, R.mipmap.dft_head);
                LinearLayout linearLayout1 = (LinearLayout) holder.findView(R.id.lyHeads);
                MarginLayoutParams params = (RecyclerView.LayoutParams) linearLayout1.getLayoutParams();
                // Screen width minus 40 dp; for example, 1080 px at 3x density gives 1080-120=960.
                double screenWidth = ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(context, 40);
                if (picCount == 1) {
                    // Empty sizes default to 1080 by 640 and are written back onto the item.
                    if (item.w.equals("")) item.w = "1080";
                    if (item.h.equals("")) item.h = "640";
                    params.width = (int) screenWidth;
                    // Equal strings give a square cell. Otherwise the height comes from
                    // SizeHelper.scaleHeight, with a floor of two thirds of the width, such as 640
                    // px for a 960 px width.
                    if (item.w.equals(item.h)) {
                        params.height = (int) screenWidth;
                    } else {
                        params.height = (int) SizeHelper.scaleHeight(Double.valueOf(item.w), Double.valueOf(item.h), screenWidth, screenWidth);
                        if (params.height < screenWidth / 3 * 2) {
                            params.height = (int) (screenWidth / 3 * 2);
                        }
                    }
                    linearLayout1.setLayoutParams(params);
                } else if (picCount == 2 || picCount == 4) {
                    // Square cells of (width - 6 dp) / 2, for example (960-18)/2=471 px at 3x. The
                    // right margin is 3 dp, and the bottom margin is 3 dp only with four pictures.
                    params.setMargins(0, 0, ScreenUtils2.dp2px(context, 3), picCount == 4 ? ScreenUtils2.dp2px(context, 3) : 0);
                    params.width = ((int) screenWidth - ScreenUtils2.dp2px(context, 3) * 2) / 2;
                    params.height = ((int) screenWidth - ScreenUtils2.dp2px(context, 3) * 2) / 2;
                } else {
                    // Square cells of (width - 9 dp) / 3, for example (960-27)/3=311 px. The
                    // bottom margin appears only with more than three pictures.
                    params.setMargins(0, 0, ScreenUtils2.dp2px(context, 3), picCount > 3 ? ScreenUtils2.dp2px(context, 3) : 0);
                    params.width = ((int) screenWidth - ScreenUtils2.dp2px(context, 3) * 3) / 3;
                    params.height = ((int) screenWidth - ScreenUtils2.dp2px(context, 3) * 3) / 3;
                }
                linearLayout1.setLayoutParams(params);
                // The adapter itself is registered as each cell's click listener.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                WordPicPreviewActivity.start(context, getItems(), position + "");
            }
        });
    }

    public WorldPicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public WorldPicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }


}
