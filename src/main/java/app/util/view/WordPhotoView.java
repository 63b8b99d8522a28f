/*
 * Lays out the photos and videos of a feed item. A single item fills the row, with a height taken
 * from its pixel size. With several items, the first shows large on the left and up to three more
 * are stacked in a vertical list beside it. bindItem computes the sizes and fills the views. It
 * also turns every item into an album entry, so a tap opens the detail screen at the matching
 * index. pageSize, set in bindItem, tells the list adapter how tall each stacked tile must be.
 */
package app.util.view;

import app.adapter.RefreshCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.model2.Album;
import app.model2.WorldItem;
import app.ui.album.AlbumImageDetailsActivity;
import app.util.ImageLoader;
import app.util.ScreenUtils2;
import app.util.TextCheck;
import app.util.UserProfileManager;
import app.util.size.SizeHelper;

import cn.fenberel.app.R;

import com.ruffian.library.widget.RImageView;

import java.util.ArrayList;
import java.util.List;

/*
 动态中的照片列表组件
 */
public class WordPhotoView extends FrameLayout {

    private RelativeLayout photoLayout;
    private RecyclerView recyclerView;
    private RImageView onePic;
    private ImageView playIcon;


    /**
     * Items left for the side list once the first item is removed. allContents keeps the full set.
     */
    private List<WorldItem.AlbumContent> albumContents = new ArrayList<>();
    private List<WorldItem.AlbumContent> allContents = new ArrayList<>();
    /**
     * Number of tiles in the side list (1 to 3). The adapter uses it to split the available
     * height.
     */
    private int pageSize=1;
    /**
     * Detail-screen entries for every item, including the first. Index 0 is the large image.
     */
    private List<Album.ImageItem> imageItems = new ArrayList<>();
    private String ownerId;
    private Context context;


    public WordPhotoView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * A null or empty image list returns at once and leaves the views as they were.
     */
    public void bindItem(WorldItem worldItem, int position, RefreshCallback onRefresh) {

        if(worldItem.images == null || worldItem.images.size() == 0){
            return;
        }
        ownerId = worldItem.user.id;
        albumContents.clear();
        allContents.clear();
        allContents.addAll(worldItem.images);
        albumContents.addAll(worldItem.images);
        fillImageItems(worldItem.images);

        if (albumContents.size() > 1) {
            double dip39 = ScreenUtils2.dpToPx(context, 40);
            int screenW = ScreenUtils2.getScreenWidth(context);
            double dip3 = ScreenUtils2.dpToPx(context, 3);
            // Available width is the screen width minus 40dp and 3dp. For example, 1080px at
            // density 3 gives w = 951, so the block is 951/3*2 = 634px wide. It is 634px tall for
            // 2–3 items, and 951px for 4 or more.
            double w = (int) (screenW - dip39 - dip3);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) photoLayout.getLayoutParams();
            layoutParams.width = (int) w / 3*2;
            if(albumContents.size() < 4){
                layoutParams.height =  (int) w / 3*2;
            }else{
                layoutParams.height =  (int) w ;
            }
            photoLayout.setLayoutParams(layoutParams);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            // Image type "2" is treated as a video: the cover is shown with a play icon.
            if (albumContents.get(0).image_type.equals("2")) {
                playIcon.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithCache(onePic, albumContents.get(0).video_cover,R.mipmap.dft_head);
            } else {
                playIcon.setVisibility(View.GONE);
                ImageLoader.loadImageWithCache(onePic, albumContents.get(0).url,R.mipmap.dft_head);
            }
            // The first item is shown in the large image, so it is dropped from the side-list
            // data.
            albumContents.remove(0);
            recyclerView.setVisibility(View.VISIBLE);
            List<WorldItem.AlbumContent> images = new ArrayList<>();
            // The side list shows at most three items; further items are reachable only through
            // the detail screen.
            if (albumContents.size() > 3) {
                images.addAll(albumContents.subList(0, 3));
            } else {
                images.addAll(albumContents);
            }
             pageSize = images.size();
            ItemAdapter.bindItems(recyclerView, images);
            // The large image is entry 0. The last flag is true when the viewer owns the post.
            onePic.setOnClickListener((v)->AlbumImageDetailsActivity.createIntent(context, imageItems, 0, ownerId.equals(UserProfileManager.getUserId()),"word").start());
        } else {
            double dip31 = ScreenUtils2.dpToPx(context, 40);
            int screenW1 = ScreenUtils2.getScreenWidth(context);
            // Single item: it fills the screen width minus 40dp.
            double w = (int) (screenW1 - dip31);
            // pixel must look like "W*H" with two numeric parts, or parsing throws.
            String[] scale = albumContents.get(0).pixel.split("\\*");
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) photoLayout.getLayoutParams();
            layoutParams.width = (int) w;
            double wrad = Double.valueOf(scale[0]);
            double  hrad = Double.valueOf(scale[1]);
            // A square item gets a height equal to its width. Otherwise SizeHelper computes the
            // height, which is never less than two-thirds of the width; for example, w = 960 gives
            // at least 640.
            if (wrad==hrad){
                layoutParams.height =  (int) w;
            }else {
                layoutParams.height =  (int)SizeHelper.scaleHeight(wrad,hrad, w, w);
                if (layoutParams.height < w/3*2){
                    layoutParams.height = (int)(w/3*2);
                }
            }
            layoutParams.width = (int) w;
            photoLayout.setLayoutParams(layoutParams);
            if (albumContents.get(0).image_type.equals("2")) {
                playIcon.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithCache(onePic, albumContents.get(0).video_cover,R.mipmap.dft_head);
            } else {
                playIcon.setVisibility(View.GONE);
                ImageLoader.loadImageWithCache(onePic, albumContents.get(0).url,R.mipmap.dft_head);
            }
            recyclerView.setVisibility(View.GONE);
            onePic.setOnClickListener((v)->AlbumImageDetailsActivity.createIntent(context, imageItems, 0, ownerId.equals(UserProfileManager.getUserId()),"word").start());
        }

    }

    public WordPhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public WordPhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Parses album_id, image_id and image_type as integers, so a non-numeric value throws. Only
     * non-video items get a thumbnail URL.
     */
    public void fillImageItems(List<WorldItem.AlbumContent> imageContents) {
        imageItems.clear();
        for (WorldItem.AlbumContent content : imageContents) {
            Album.ImageItem imageItem = new Album.ImageItem();
            imageItem.album_id = Integer.parseInt(content.album_id);
            imageItem.id = Integer.parseInt(content.image_id);
            imageItem.url = content.getImageSrcUrl();
            if (!content.isVideo()) {
                imageItem.thumbnail_url = content.url;
            }
            imageItem.type = Integer.parseInt(content.image_type);
            imageItem.video_time = content.video_time;
            imageItem.video_cover = content.video_cover;
            imageItem.pixel = content.pixel;
            imageItems.add(imageItem);
        }
    }

    public void initViews() {
        LayoutInflater.from(context).inflate(R.layout.item_word_photo_view, this);
        photoLayout = (RelativeLayout) findViewById(R.id.rlPhoto);
        recyclerView = (RecyclerView) findViewById(R.id.rlRecyclerView);
        onePic = (RImageView) findViewById(R.id.itemOnePic);

        // The adapter sizes each tile from pageSize, so bindItem must set pageSize before the
        // items are bound.
        recyclerView.setAdapter(new ClickItemAdapter<WorldItem.AlbumContent>(R.layout.item_world_my_photo) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, WorldItem.AlbumContent model) {
                TextCheck.checkNotEmpty("PageSize333"+pageSize);
                if(model.image_type.equals("2")){
                    holder. findView(R.id.ivPlay).setVisibility(View.VISIBLE);
                    holder.loadImageWithPlaceholder(R.id.ivPhotoImage, model.video_cover,R.mipmap.dft_head);
                }else {
                    holder. findView(R.id.ivPlay).setVisibility(View.GONE);
                    holder.loadImageWithPlaceholder(R.id.ivPhotoImage, model.url,R.mipmap.dft_head);
                }
                RecyclerView.LayoutParams layoutParams2 = null;
                LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.lyHeads);
                layoutParams2 = (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
                double dip391 = ScreenUtils2.dpToPx(context, 43);
                int screenW1 = ScreenUtils2.getScreenWidth(context);
                // Column width is the screen width minus 43dp. At 1080px and density 3, w = 951
                // and each tile is 317px wide.
                double w = (int) (screenW1 - dip391);
                // One tile takes the full 634px block height.
                if (pageSize ==1){
                    layoutParams2.width = (int) w /3;
                    layoutParams2.height = (int) w/3*2;
                    linearLayout.setLayoutParams(layoutParams2);
                    TextCheck.checkNotEmpty("PageSize"+pageSize);
                }
                // Two tiles split the 634px height less one 3dp gap: (634 - 9) / 2 = 312. Only the
                // first tile gets the bottom margin.
                if (pageSize ==2){
                    layoutParams2.setMargins(0, 0, 0, position == 1 ? 0 : ScreenUtils2.dpToPx(context, 3));
                    layoutParams2.width = (int) w /3;
                    layoutParams2.height = ((int) w /3*2 -ScreenUtils2.dpToPx(context, 3))/2 ;
                    linearLayout.setLayoutParams(layoutParams2);
                }
                // Three tiles share w minus two 3dp gaps: (951 - 18) / 3 = 311. The last tile has
                // no bottom margin.
                if ( pageSize ==3){
                    layoutParams2.setMargins(0, 0, 0, position == 2 ? 0 : ScreenUtils2.dpToPx(context, 3));
                    layoutParams2.width = (int) w /3;
                    layoutParams2.height = (int) (w -ScreenUtils2.dpToPx(context, 6))/3 ;
                    linearLayout.setLayoutParams(layoutParams2);
                }
                linearLayout.setLayoutParams(layoutParams2);
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int pos) {
                // Adding 1 skips the large first image, so side-list position 0 opens album entry
                // 1.
                AlbumImageDetailsActivity.createIntent(context, imageItems, pos + 1, ownerId.equals(UserProfileManager.getUserId()),"word").start();
            }
        });
        playIcon = (ImageView) findViewById(R.id.ivPlay);
    }



}
